/*
 * Checks SettingsUiUx on its own: the bounds of the date picker, that a filled-in name and date
 * are saved as JSON under "account" in PREFS and lead to MainUiUx with settings finishing, and
 * that an empty name only shows a toast.
 */
package com.dorverel.chatroulette;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.DatePicker;
import android.widget.EditText;

import com.dorverel.chatroulette.ms.Account;
import com.dorverel.chatroulette.uiux.MainUiUx;
import com.dorverel.chatroulette.uiux.SettingsUiUx;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsUiUxTest {

    private SettingsUiUx activity;

    @Before
    public void setUp() {
        // Clears the static Account cache so getInstance below reads what this test saved.
        Account.clearInstance();
        activity = Robolectric.buildActivity(SettingsUiUx.class).setup().get();
    }

    /**
     * Gives the calendar year of a time in milliseconds, in the default time zone.
     */
    private static int year(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar.get(Calendar.YEAR);
    }

    @Test
    public void savingANameAndBirthDateStoresTheAccountAndOpensMain() {
        DatePicker date = activity.findViewById(R.id.editDate);
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        // The picker's bounds lie 100 and 18 years back and are compared by year only, so their
        // day and month are not checked.
        assertEquals(thisYear - 100, year(date.getMinDate()));
        assertEquals(thisYear - 18, year(date.getMaxDate()));

        ((EditText) activity.findViewById(R.id.editName)).setText("Cleo");
        // Calendar months are zero-based; only the year of this date is checked after saving.
        date.updateDate(2000, Calendar.MARCH, 4);
        activity.findViewById(R.id.editButton).performClick();

        // The raw JSON is checked by substring, so the other stored fields and their order do not
        // matter.
        assertTrue(activity.getSharedPreferences("PREFS", 0).getString("account", "").contains("\"name\":\"Cleo\""));
        Account account = Account.getInstance(activity);
        assertEquals("Cleo", account.getName());
        assertEquals(2000, year(account.getDate().getTime()));
        assertEquals(MainUiUx.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anEmptyNameOnlyShowsTheMessage() {
        activity.findViewById(R.id.editButton).performClick();

        assertEquals(activity.getString(R.string.enter_name), ShadowToast.getTextOfLatestToast());
        // Nothing was written, so the default null comes back.
        assertNull(activity.getSharedPreferences("PREFS", 0).getString("account", null));
        assertFalse(activity.isFinishing());
    }
}
