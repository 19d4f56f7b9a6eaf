package com.dorverel.chatroulette.ms;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds one profile's display data and makes it Parcelable so it can travel as the "user" Intent
 * extra between screens. The public constructor sets five fields. It never assigns hobbie, so
 * hobbie stays 0 unless it is read back from a Parcel. writeToParcel and the Parcel constructor
 * must keep the same field order, because Parcel values are read back by position.
 */
public class User implements Parcelable {

    private String name;
    private int rank;
    private int age;
    /**
     * photo and zodiac hold drawable resource ids, as Content passes R.drawable values, and
     * UserAdapter hands them straight to Glide.
     */
    private int photo;
    private int zodiac;
    private int hobbie;

    public User(String name, int rank, int age, int photo, int zodiac) {
        this.name = name;
        this.rank = rank;
        this.age = age;
        this.photo = photo;
        this.zodiac = zodiac;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns a formatted label, not the number: a rank of 177 gives "Rank: #177", and getAge
     * likewise turns 22 into "Age: 22".
     */
    public String getRank() {
        return "Rank: #"+rank;
    }

    public String getAge() {
        return "Age: "+age;
    }

    public int getPhoto() {
        return photo;
    }

    public int getZodiac() {
        return zodiac;
    }

    public int getHobbie() {
        return hobbie;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here (name, rank, age, photo, zodiac, hobbie) must match the reads in
        // User(Parcel), or fields come back swapped.
        dest.writeString(this.name);
        dest.writeInt(this.rank);
        dest.writeInt(this.age);
        dest.writeInt(this.photo);
        dest.writeInt(this.zodiac);
        dest.writeInt(this.hobbie);
    }

    protected User(Parcel in) {
        this.name = in.readString();
        this.rank = in.readInt();
        this.age = in.readInt();
        this.photo = in.readInt();
        this.zodiac = in.readInt();
        this.hobbie = in.readInt();
    }

    public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
