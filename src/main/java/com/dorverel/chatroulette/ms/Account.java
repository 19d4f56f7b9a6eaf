/*
 * Holds a name and a date, read from shared preferences through a lazily filled static cache and
 * passed between screens as a Parcelable. getInstance parses the stored JSON with Gson only while
 * the cache is empty, so a later change to the prefs is seen only after clearInstance. The parcel
 * carries the name, then the date as milliseconds.
 */
package com.dorverel.chatroulette.ms;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.Date;

public class Account implements Parcelable {

    private static Account instance;

    private String name;
    private Date date;

    public Account() {
    }

    // The account that SettingsUiUx stored as JSON under "account" in the prefs "PREFS", or null.
    public static Account getInstance(Context context) {
        if (instance == null) {
            String json = context.getSharedPreferences("PREFS", Context.MODE_PRIVATE).getString("account", null);
            // When the key is absent, instance stays null and the next call reads the prefs again.
            if (json != null) instance = new Gson().fromJson(json, Account.class);
        }
        return instance;
    }

    public static void clearInstance() {
        instance = null;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        // date must be non-null here; this long is read back by the Parcel constructor in the same
        // position, after the name.
        dest.writeLong(this.date.getTime());
    }

    protected Account(Parcel in) {
        this.name = in.readString();
        this.date = new Date(in.readLong());
    }

    public static final Parcelable.Creator<Account> CREATOR = new Parcelable.Creator<Account>() {
        @Override
        public Account createFromParcel(Parcel source) {
            return new Account(source);
        }

        @Override
        public Account[] newArray(int size) {
            return new Account[size];
        }
    };
}
