/*
 * Opens UserUiUx with the first feed user and checks the texts and image of that user after a
 * recreation, then checks that CallUiUx opens and stays open with call set to false.
 */
package com.dorverel.chatroulette;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorverel.chatroulette.ots.Content;
import com.dorverel.chatroulette.uiux.CallUiUx;
import com.dorverel.chatroulette.uiux.UserUiUx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class UserUiUxTest {

    private static String text(UserUiUx activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void profileShowsTheHandedUserAlsoWhenRecreated() throws Exception {
        // The first user of Content.FEED is Julie, whose rank and age give the texts expected
        // below.
        Intent intent = new Intent().putExtra("user", Content.FEED().get(0));
        ActivityController<UserUiUx> controller = Robolectric.buildActivity(UserUiUx.class, intent).setup();
        // Recreating before reading makes the checks cover an activity rebuilt from the same
        // intent.
        controller.recreate();
        UserUiUx activity = controller.get();

        assertEquals("Julie", text(activity, R.id.name));
        assertEquals("Rank: #177", text(activity, R.id.rank));
        assertEquals("Age: 22", text(activity, R.id.age));
        ImageView zodiac = activity.findViewById(R.id.zodiac);
        // The zodiac image arrives asynchronously, so the test idles the looper until a drawable
        // is set.
        FirstUiUxTest.waitFor(() -> zodiac.getDrawable() != null);
    }

    @Test
    public void callOpensItsScreen() {
        CallUiUx activity = Robolectric.buildActivity(CallUiUx.class, new Intent().putExtra("call", false)).setup().get();
        assertFalse(activity.isFinishing());
        // The content root holds exactly one child, the screen's own layout.
        assertEquals(1, ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
    }
}
