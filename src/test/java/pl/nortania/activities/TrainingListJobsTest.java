/*
 * Robolectric tests of the training list screen, for a returning user at level 5 of the Supermax
 * plan. They cover row text, colours by series state, the empty-day dialog, redirects when
 * everything is done or a level is missing, the swipe-left choices, the row context menu and
 * tapping a row. setUp only prepares data; each test may change series, levels or preferences
 * first and then call open, so the activity reads that state when it is created. The helpers read
 * row strings, exercise names for a level and row background colours straight from the ListView
 * and its adapter.
 */
package pl.nortania.activities;

import static android.graphics.Color.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static pl.nortania.Fixture.*;
import static pl.nortania.logic.trainingclasses.TrainingPlan.*;

import android.app.Activity;
import android.content.*;
import android.graphics.drawable.ColorDrawable;
import android.view.*;
import android.widget.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowAlertDialog;

import pl.nortania.Fixture;
import pl.nortania.logic.trainingclasses.*;

@RunWith(RobolectricTestRunner.class)
public class TrainingListJobsTest {
    /**
     * g is set in setUp; a and list are set only by open, so they stay null in a test until open
     * is called.
     */
    ExerciseGroup g;
    Activity a;
    ListView list;

    @Before
    public void setUp() {
        Fixture.context();
        Fixture.returningUser(Supermax, 5);
        g = Supermax.getDayTraining(Day.getWeekDay()).get(0).getGroup();
    }

    /**
     * Opens the list and idles so the rows are bound before they are read.
     */
    private void open() {
        a = Fixture.openList();
        list = a.findViewById(R.id.trainingList);
        idle();
    }

    private String row(int i) {
        return (String) list.getItemAtPosition(i);
    }

    private String name(int level) {
        return a.getString(g.getExercises().get(level).getNameId());
    }

    /**
     * Asks the adapter for a fresh view of row i and reads its background colour. It throws
     * ClassCastException if the background is not a ColorDrawable.
     */
    private int colour(int i) {
        return ((ColorDrawable) list.getAdapter().getView(i, null, list).getBackground()).getColor();
    }

    /** Job 4: warm-up and rows at the level, coloured by state. */
    @Test
    public void rowsFromPlanColouredByState() {
        open();
        // Eleven rows: the warm-up first, then ten series at level 5, with the last one at index
        // 10.
        assertEquals(11, list.getCount());
        assertTrue(row(0).startsWith(a.getString(g.getWarmUpSeries().getExercise().getNameId())));
        assertEquals(name(5), row(10));
        // Rows 1 to 3 get three different states and row 4 stays open; refreshList makes the
        // adapter read them again.
        TrainingList.getSeries(1).setDone(7);
        TrainingList.getSeries(2).setTooHard();
        TrainingList.getSeries(3).setUndone();
        ((TrainingPlanListActivity) a).refreshList();
        assertEquals(name(5) + " 7 " + a.getString(R.string.times), row(1));
        // Expected colours for rows 1 to 4: done is green, too hard is yellow, not done is red,
        // still open is black.
        int[] c = {GREEN, YELLOW, RED, BLACK};
        for (int i = 0; i < 4; i++)
            assertEquals(c[i], colour(i + 1));
    }

    /** Job 4: a day without series shows the no-exercises dialog. */
    @Test
    public void emptyDayShowsDialog() {
        // The NONE plan has no series for today.
        Fixture.prefs().edit().putInt("trainingOrdinal", NONE.ordinal()).commit();
        open();
        assertEquals(a.getString(R.string.dialogNoExercisesForTodayMessage),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    /** Job 4: all done opens the day-finished screen. */
    @Test
    public void allDoneOpensDayFinished() {
        // Every series is done before the list opens.
        for (Series s : TrainingList.getSeriesList())
            s.setDone(5);
        open();
        opens(a, DayFinishedActivity.class);
    }

    /** Job 4: a missing level opens its level choice. */
    @Test
    public void missingLevelOpensLevelChoice() throws Throwable {
        // The group's level is deleted before the list opens.
        ExerciseGroupLevel.getBy(g).delete();
        open();
        // The intent carries the group's ordinal under INTENT_GROUP_ID. The default of -1 would
        // make the assertion fail if the extra were absent.
        assertEquals(g.ordinal(), opens(a, ExercisesLevelChooseActivity.class).getIntExtra(ExercisesLevelChooseActivity.INTENT_GROUP_ID, -1));
    }

    /**
     * Presses near the row's right edge, then moves and lifts at half the width. It then presses
     * the given button on the alert the swipe opened and idles.
     */
    private void swipeLeft(int pos, int button) {
        View v = list.getChildAt(pos);
        float y = v.getTop() + 5, x = v.getWidth() - 5, to = x / 2;
        for (int act : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP})
            list.dispatchTouchEvent(MotionEvent.obtain(0, act, act, act == 0 ? x : to, y, 0));
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    /** Job 6: swipe left: too hard or not done. */
    @Test
    public void swipeLeftMarksTooHardOrUndone() {
        open();
        // The positive button marks too hard (yellow) and the neutral button marks not done (red),
        // as the assertions below check.
        swipeLeft(2, DialogInterface.BUTTON_POSITIVE);
        swipeLeft(3, DialogInterface.BUTTON_NEUTRAL);
        assertEquals(YELLOW, colour(2));
        assertEquals(RED, colour(3));
    }

    /**
     * Opens row 1's context menu, which Robolectric shows as an alert with items, then clicks the
     * item at the given index.
     */
    private void menu(int item) {
        list.showContextMenuForChild(list.getChildAt(1));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        idle();
    }

    /** Job 7: row menu: next level, back, delete. */
    @Test
    public void rowMenuSkipsBacksDeletes() {
        open();
        // Item 0 moves to the next level, so the last row shows the level 6 exercise. Item 1 moves
        // back to level 5. Item 2 deletes row 1, leaving 10 rows.
        menu(0);
        assertEquals(name(6), row(10));
        menu(1);
        assertEquals(name(5), row(10));
        menu(2);
        assertEquals(10, list.getCount());
    }

    /** Job 8: a tapped row shows its exercise and thresholds. */
    @Test
    public void tapOpensExerciseInfo() {
        open();
        // Row 1 is the first series at level 5; row 0 is the warm-up.
        shadowOf(list).performItemClick(1);
        Exercise e = g.getExercises().get(5);
        // The started intent is used to build the info activity, which replaces a.
        a = Robolectric.buildActivity(ExerciseInfoActivity.class, opens(a, ExerciseInfoActivity.class)).setup().get();
        assertEquals(name(5), text(a, R.id.exerciseNameOnInfo));
        // The min, mid and max thresholds, each formatted from its reps and times.
        Exercise.Set[] s = {e.getMin(), e.getMid(), e.getMax()};
        int[] ids = {R.id.exerciseInfoMinimumStand, R.id.exerciseInfoMediumStand, R.id.exerciseInfoMiaximumStand};
        for (int i = 0; i < 3; i++)
            assertEquals(a.getString(R.string.tresholdSubscribeFormatter, s[i].getReps(), s[i].getTimes()), text(a, ids[i]));
    }
}
