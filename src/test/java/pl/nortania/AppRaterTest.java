/*
 * Drives AppRater through TrainingPlanListActivity's Back handling with Robolectric, seeding the
 * launch counters in the shared preferences before each Back. back reports whether the dialog kept
 * the list from finishing, and setDue makes the time condition already true. press clicks a dialog
 * button and runs the main looper so the listener's writes land. The single test walks one
 * preferences state through remind later, rate and never in turn, so each step depends on the one
 * before.
 */
package pl.nortania;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import pl.nortania.activities.R;
import pl.nortania.activities.TrainingPlanListActivity;
import pl.nortania.logic.trainingclasses.TrainingPlan;

/** Job 19: the rate prompt on leaving the training list. */
@RunWith(RobolectricTestRunner.class)
public class AppRaterTest {

    private TrainingPlanListActivity list;

    /** Presses Back on a fresh list; true when the prompt kept it open. */
    private boolean back() {
        // Each call opens a fresh list, so the field always holds the activity of the latest Back.
        list = Fixture.openList();
        list.onBackPressed();
        return !list.isFinishing();
    }

    private static void setDue(int count) {
        Fixture.prefs().edit().putLong("launch_count", count)
                .putLong("date_firstlaunch", System.currentTimeMillis() - 4 * 86400000L).commit();
    }

    private static void press(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** The 7th Back after 3 days prompts; then each of its answers. */
    @Test
    public void backPromptsToRate() {
        Fixture.context();
        Fixture.returningUser(TrainingPlan.Supermax, 1);
        setDue(0);
        // Backs 1 to 6 leave the count below seven, so the list finishes each time.
        for (int i = 1; i < 7; i++)
            assertFalse(back());
        assertTrue(back());
        assertEquals(list.getString(R.string.rateIt),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        press(AlertDialog.BUTTON_NEUTRAL);
        assertEquals(0, Fixture.prefs().getLong("launch_count", -1));
        // Remind later also reset the first-launch date to now, so even from a count of 6 the next
        // Back, the seventh, still waits out the three days.
        Fixture.prefs().edit().putLong("launch_count", 6).commit();
        assertFalse(back());

        setDue(6);
        assertTrue(back());
        press(AlertDialog.BUTTON_POSITIVE);
        Intent market = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=pl.nortania.activities", market.getDataString());
        setDue(6);
        // The rate answer set the stop flag, so even a due state no longer prompts.
        assertFalse(back());

        Fixture.prefs().edit().remove("dontshowagain").commit();
        assertTrue(back());
        press(AlertDialog.BUTTON_NEGATIVE);
        setDue(6);
        // Choosing never sets the same flag and blocks the prompt as well.
        assertFalse(back());
    }
}
