/*
 * Drives MainUiUx under Robolectric, whose drawer sits in a SlidingPaneLayout beside the
 * crossfade_content container and swaps the feed, discover and map fragments, while its fourth
 * item opens settings for a result. The helpers reach the drawer's RecyclerView through the pane,
 * click items, pump the looper and draw frames so pane slides finish, and pop the intents the
 * activity started. Each test covers one screen: its list, the clicks that open UserUiUx or
 * CallUiUx, the map's radius label and the back handling.
 */
package com.dorverel.chatroulette;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.slidingpanelayout.widget.SlidingPaneLayout;
import androidx.test.platform.app.InstrumentationRegistry;

import com.dorverel.chatroulette.ms.Account;
import com.dorverel.chatroulette.ms.User;
import com.dorverel.chatroulette.uiux.CallUiUx;
import com.dorverel.chatroulette.uiux.DiscoverUiUx;
import com.dorverel.chatroulette.uiux.FeedUiUx;
import com.dorverel.chatroulette.uiux.MainUiUx;
import com.dorverel.chatroulette.uiux.OnTheMapUiUx;
import com.dorverel.chatroulette.uiux.SettingsUiUx;
import com.dorverel.chatroulette.uiux.UserUiUx;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainUiUxTest {

    private ActivityController<MainUiUx> controller;
    private MainUiUx activity;

    @Before
    public void setUp() {
        Account.clearInstance();
        // The feed is the screen shown after setup, which feedListsFiveUsersWithMoreAndCall relies
        // on without clicking the drawer.
        controller = Robolectric.buildActivity(MainUiUx.class).setup();
        activity = controller.get();
    }

    private SlidingPaneLayout pane() {
        // The content container's parent is the sliding pane that wraps it, so the pane is found
        // without an id of its own.
        return (SlidingPaneLayout) activity.findViewById(R.id.crossfade_content).getParent();
    }

    // Clicks an item of the full drawer, the first view beside the content.
    private void clickDrawerItem(int position) {
        // Child 0 of the pane holds the drawers, and its child 0 is the full drawer, which is
        // added before the narrow one.
        View drawer = ((ViewGroup) pane().getChildAt(0)).getChildAt(0);
        RecyclerView items = drawer.findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_recycler_view);
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // only visible items can be clicked this way.
        items.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Runs the work the click posted to the main looper, such as a fragment transaction,
        // before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Runs the pane's slide animation: Robolectric draws no frames by itself.
    private void settle() {
        // The bitmap is only a scratch canvas; drawing the decor view on each step lets the pane's
        // drag helper advance, and 30 steps of 20 ms give the slide 600 ms to settle.
        Bitmap frame = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            activity.getWindow().getDecorView().draw(new Canvas(frame));
        }
    }

    private RecyclerView list() {
        return activity.findViewById(R.id.crossfade_content).findViewById(R.id.recyclerView);
    }

    private Intent next() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void drawerSwapsScreensAndBackUndoesTheCrossFadeFirst() {
        // Drawer items 0 to 2 map in order to these fragment classes.
        Class<?>[] screens = {FeedUiUx.class, DiscoverUiUx.class, OnTheMapUiUx.class};
        for (int i = 0; i < 3; i++) {
            clickDrawerItem(i);
            assertEquals(screens[i], activity.getSupportFragmentManager().findFragmentById(R.id.crossfade_content).getClass());
        }
        // Selecting screens leaves the pane closed.
        assertFalse(pane().isOpen());
        pane().openPane();
        settle();
        assertTrue(pane().isOpen());

        // A touch screen is in touch mode; the cross-fade survives a recreated activity.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        controller.recreate();
        // controller.get returns the new activity after recreate, so the field is refreshed before
        // pane() uses it.
        activity = controller.get();
        assertTrue(pane().isOpen());

        // The first back press only closes the open pane; the second one finishes the activity.
        activity.onBackPressed();
        settle();
        assertFalse(pane().isOpen());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void settingsItemEditsTheStoredAccount() {
        // setUp cleared the Account cache, so the settings screen reads this freshly saved
        // account.
        FirstUiUxTest.saveAccount();
        clickDrawerItem(3);
        // Settings is started for a result, so its intent sits in the for-result queue rather than
        // the plain one.
        ShadowActivity.IntentForResult forResult = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SettingsUiUx.class.getName(), forResult.intent.getComponent().getClassName());

        // The started intent is replayed into a real SettingsUiUx, which fills its fields from the
        // stored account: name Ann and year 1990.
        SettingsUiUx settings = Robolectric.buildActivity(SettingsUiUx.class, forResult.intent).setup().get();
        EditText name = settings.findViewById(R.id.editName);
        assertEquals("Ann", name.getText().toString());
        assertEquals(1990, ((DatePicker) settings.findViewById(R.id.editDate)).getYear());
        name.setText("Bea");
        settings.findViewById(R.id.editButton).performClick();

        // Saving returns RESULT_OK with the edited Account parcelled under "account", and
        // getInstance then gives the new name as well.
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        assertEquals("Bea", ((Account) shadowOf(settings).getResultIntent().getParcelableExtra("account")).getName());
        assertEquals("Bea", Account.getInstance(settings).getName());
    }

    @Test
    public void feedListsFiveUsersWithMoreAndCall() throws Exception {
        assertEquals(5, list().getAdapter().getItemCount());
        RecyclerView.ViewHolder julie = list().findViewHolderForAdapterPosition(0);
        assertEquals("Julie", ((TextView) julie.itemView.findViewById(R.id.name)).getText());
        ImageView photo = julie.itemView.findViewById(R.id.photo);
        // The photo arrives asynchronously, so the test idles the looper until a drawable is set.
        FirstUiUxTest.waitFor(() -> photo.getDrawable() != null);

        // The button opens the profile and button2 a call, each with the user parcelled under
        // "user".
        julie.itemView.findViewById(R.id.button).performClick();
        Intent more = next();
        assertEquals(UserUiUx.class.getName(), more.getComponent().getClassName());
        assertEquals("Julie", ((User) more.getParcelableExtra("user")).getName());
        julie.itemView.findViewById(R.id.button2).performClick();
        Intent call = next();
        assertEquals(CallUiUx.class.getName(), call.getComponent().getClassName());
        assertEquals("Julie", ((User) call.getParcelableExtra("user")).getName());
    }

    @Test
    public void discoverGridsNineUsersAndATapOpensOne() {
        clickDrawerItem(1);
        assertEquals(9, list().getAdapter().getItemCount());
        assertTrue(list().getLayoutManager() instanceof GridLayoutManager);

        // In the grid, tapping the whole cell opens the profile.
        list().findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent more = next();
        assertEquals(UserUiUx.class.getName(), more.getComponent().getClassName());
        assertTrue(more.getParcelableExtra("user") instanceof User);
    }

    @Test
    public void mapRadiusFollowsTheSeekBarAndCalls() {
        clickDrawerItem(2);
        TextView radius = activity.findViewById(R.id.radius);
        // Both checks fit a label of progress plus one: progress 9 gives 10, and 51 matches a
        // starting progress of 50.
        assertEquals(activity.getString(R.string.radius, 51), radius.getText().toString());
        ((SeekBar) activity.findViewById(R.id.seekbar)).setProgress(9);
        assertEquals(activity.getString(R.string.radius, 10), radius.getText().toString());

        // The lookup is scoped to the content container so that only the map screen's button is
        // found.
        activity.findViewById(R.id.crossfade_content).findViewById(R.id.button).performClick();
        Intent call = next();
        assertEquals(CallUiUx.class.getName(), call.getComponent().getClassName());
        // The default of true makes this fail if the extra is missing, so it proves the map starts
        // CallUiUx with call set to false.
        assertFalse(call.getBooleanExtra("call", true));
    }
}
