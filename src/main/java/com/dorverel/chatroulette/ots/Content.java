package com.dorverel.chatroulette.ots;

import com.dorverel.chatroulette.R;
import com.dorverel.chatroulette.ms.User;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Supplies fixed sample users for the feed and discover lists. Each call builds a fresh list, so a
 * caller can change its copy without affecting later calls.
 */
public class Content {

    public static ArrayList<User> FEED() {
        ArrayList<User> users = new ArrayList<>();
        // Arguments are name, rank, age, photo drawable and zodiac drawable; this entry shows as
        // "Rank: #177" and "Age: 22".
        users.add(new User("Julie", 177, 22, R.drawable.user10, R.drawable.ic_cancer));
        users.add(new User("Laura", 64, 24, R.drawable.user11, R.drawable.ic_scorpio));
        users.add(new User("Kylie", 105, 20, R.drawable.user12, R.drawable.ic_gemini));
        users.add(new User("Jess", 137, 28, R.drawable.user13, R.drawable.ic_libra));
        users.add(new User("Mira", 141, 24, R.drawable.user14, R.drawable.ic_taurus));
        return users;
    }

    /**
     * Nine users for the discover grid.
     */
    public static ArrayList<User> DISCOVER() {
        ArrayList<User> users = new ArrayList<>();
        users.add(new User("Olivia", 69, 29, R.drawable.user1, R.drawable.ic_leo));
        users.add(new User("Kim", 125, 28, R.drawable.user2, R.drawable.ic_gemini));
        users.add(new User("Brittany", 81, 24, R.drawable.user3, R.drawable.ic_scorpio));
        users.add(new User("Valeriya", 44, 27, R.drawable.user4, R.drawable.ic_libra));
        users.add(new User("Ghazaleh", 57, 23, R.drawable.user5, R.drawable.ic_taurus));
        users.add(new User("Ruslana", 161, 31, R.drawable.user6, R.drawable.ic_virgo));
        users.add(new User("Rosie", 74, 25, R.drawable.user7, R.drawable.ic_cancer));
        users.add(new User("Mira", 169, 29, R.drawable.user8, R.drawable.ic_libra));
        users.add(new User("Ava", 201, 24, R.drawable.user9, R.drawable.ic_aries));
        // Shuffled on every call, so the grid order changes each time DiscoverUiUx builds its
        // view; FEED keeps its order.
        Collections.shuffle(users);
        return users;
    }
}
