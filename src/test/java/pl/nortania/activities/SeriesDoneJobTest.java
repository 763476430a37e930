/*
 * Robolectric tests cover marking a training-list row done by swiping it right, and what follows:
 * the count dialog, the break timer, the level-up question, the end of the day and a badge. setUp
 * creates a returning user on the Supermax plan at level 3. It takes the first group of today's
 * plan and that group's exercise at index 3, gives every media source a 100 ms duration so
 * MediaPlayer can prepare under Robolectric, and opens the list. swipeRight sends synthetic
 * touches to the ListView and reports the dialog they opened, and pick sets the number picker and
 * presses Set. The tests then advance the main looper to run timers and dialog callbacks.
 */
package pl.nortania.activities;

import static android.os.Looper.getMainLooper;
import static android.view.MotionEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.app.*;
import android.view.*;
import android.widget.*;
import java.time.Duration;
import java.util.List;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;
import pl.nortania.Fixture;
import pl.nortania.dialogs.CountDownDialog;
import pl.nortania.logic.trainingclasses.*;

/** Job 5: a series is marked done by swiping its row right. */
@RunWith(RobolectricTestRunner.class)
public class SeriesDoneJobTest {
    private TrainingPlanListActivity list;
    private ExerciseGroup group;
    private Exercise exercise;

    @Before
    public void setUp() {
        Fixture.context();
        // At level 3 today's open rows use the exercise at index 3, which is the one held in the
        // exercise field.
        Fixture.returningUser(TrainingPlan.Supermax, 3);
        group = TrainingPlan.Supermax.getDayTraining(Day.getWeekDay()).get(0).getGroup();
        exercise = group.getExercises().get(3);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        list = Fixture.openList();
    }

    /** Swipes a row right by half its width; returns the dialog opened, or null. */
    private Dialog swipeRight(int row) {
        // Idling first lets the list lay out its rows, so getChildAt returns a real view with a
        // width and top.
        shadowOf(getMainLooper()).idle();
        ListView rows = list.findViewById(R.id.trainingList);
        View v = rows.getChildAt(row);
        // x is half the row width. The gesture goes down at 0, makes a short move to 30, moves on
        // to x and lifts there: a rightward drag over half the row.
        int x = v.getWidth() / 2;
        // The previous dialog is kept so that a swipe that opens nothing returns null rather than
        // an older dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        // obtain takes (downTime, eventTime, action, x, y, metaState). y lies 5 pixels below the
        // row's top, so every event lands on that row.
        for (int[] e : new int[][] {{ACTION_DOWN, 0}, {ACTION_MOVE, 30}, {ACTION_MOVE, x}, {ACTION_UP, x}})
            rows.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], e[1], v.getTop() + 5, 0));
        Dialog d = ShadowDialog.getLatestDialog();
        return d == before ? null : d;
    }

    private void pick(Dialog d, int times) {
        ((NumberPicker) d.findViewById(R.id.numberPicker1)).setValue(times);
        d.findViewById(R.id.numberPickerButtonSet).performClick();
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /** Max count, break timer, level-up accepted: today's open series move to the next exercise. */
    @Test
    public void maxCountAfterBreakRaisesLevel() throws Throwable {
        // The exercise's max threshold, so this series counts as a max count.
        int max = exercise.getMax().getTimes();
        pick(swipeRight(0), max);
        assertTrue(TrainingList.getSeries(0).isDone() && TrainingList.getSeries(0).getTimes() == max);
        // After Set, the newest dialog is the break timer.
        Dialog timer = ShadowDialog.getLatestDialog();
        shadowOf(getMainLooper()).idle();
        assertEquals(" 120s ", text(timer, R.id.breakTimeDialogTextCounter));
        assertTrue(timer instanceof CountDownDialog && timer.isShowing());
        // Moving the clock forward by the whole 120 s lets the countdown finish. That dismisses
        // the timer and brings up the level-up question.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(120));
        assertFalse(timer.isShowing());
        AlertDialog up = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(list.getString(R.string.dialog_increase_level), shadowOf(up).getMessage().toString());
        // Accepting raises the group from level 3 to 4.
        up.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(4, ExerciseGroupLevel.getBy(group).getLevel());
        List<Series> today = TrainingList.getSeriesList();
        // Row 0, already done, keeps its exercise; every other row of today's list moves to the
        // next exercise.
        for (Series s : today)
            assertEquals(s == today.get(0) ? exercise : exercise.getNext(), s.getExercise());
        // No screen is started, because the day is not finished.
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    /** Cancel changes nothing; the last series (no timer) ends the day and earns a badge; done rows ignore swipes. */
    @Test
    public void lastSeriesFinishesDay() {
        // With the timer off, finishing a series goes straight on to the end-of-day checks.
        Fixture.prefs().edit().putBoolean("ShowTimer", false).commit();
        // Marks rows 1 to 9 done, so row 0 is the only open row.
        for (Series s : TrainingList.getSeriesList().subList(1, 10))
            s.setDone(5);
        // With this series from yesterday the group has eleven, the count at which
        // chainAndItsDialog first sees the bronze chain badge.
        Series old = new Series(exercise, 5, Series.Type.Normal);
        old.setDay(Day.getDay() - 1);
        old.save();
        // Cancel leaves row 0 not done.
        swipeRight(0).findViewById(R.id.numberPickerButtonCancel).performClick();
        assertTrue(TrainingList.getSeries(0).isNotDone());
        // Setting 6 completes the last open row.
        pick(swipeRight(0), 6);
        assertEquals(6, TrainingList.getSeries(0).getTimes());
        // With every row done, the day-finished screen is started.
        assertEquals(DayFinishedActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        String badge = text(ShadowDialog.getLatestDialog(), R.id.badgeGainBadgePerformance);
        assertTrue(badge, badge.contains(list.getString(R.string.badgeTypeBronzeChainPerformance))
                && badge.contains(list.getString(group.getNameId())));
        // Row 1 is done, so a right swipe opens no dialog.
        assertNull(swipeRight(1));
    }

    /** Skip or Back ends the break once: the cancelled timer does not dismiss again. */
    @Test
    public void skipOrBackDismissesOnce() {
        // A one-element array lets the lambda increase the count.
        int[] calls = {0};
        // First pass presses Skip, second pass presses Back.
        for (int back = 0; back < 2; back++) {
            CountDownDialog c = new CountDownDialog(list);
            c.setTimeInSec(5);
            c.setOnDismissListener(d -> calls[0]++);
            c.show();
            if (back == 1)
                c.onBackPressed();
            else
                c.findViewById(R.id.breakTimeDialogSkipButton).performClick();
            // Idling past the 5 s countdown would fire its end. Because the count stays at one
            // dismissal per dialog, the cancelled timer does not dismiss again.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        }
        assertEquals(2, calls[0]);
    }
}
