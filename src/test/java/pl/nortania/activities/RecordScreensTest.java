/*
 * Robolectric tests drive four record screens through their real activities and check what those
 * screens store or display. Every test first calls Fixture.context, then seeds series and
 * preferences, and only then opens the screen, because the activity reads that state when it is
 * created. The open helper runs the whole lifecycle and then drains the main looper, so adapters
 * and dialogs that were posted during startup already exist when the assertions run. Expected text
 * is built from the app's own string resources through str, so it follows whatever locale the test
 * runs with.
 */
package pl.nortania.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static pl.nortania.logic.trainingclasses.Exercise.*;
import android.app.Activity;
import android.widget.*;
import java.text.DateFormat;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;
import pl.nortania.Fixture;
import pl.nortania.logic.Badges.Badge;
import pl.nortania.logic.trainingclasses.*;

/** Jobs 10-13: extra series, history, badges collection and statistics screens. */
@RunWith(RobolectricTestRunner.class)
public class RecordScreensTest {

    @Before
    public void setUp() {
        Fixture.context();
    }

    /**
     * Builds the activity and takes it through create, start and resume with setup. It then idles
     * the main looper so that work posted from onCreate or onResume has run before the caller
     * reads any view.
     */
    private static <T extends Activity> T open(Class<T> c) {
        T a = Robolectric.buildActivity(c).setup().get();
        shadowOf(getMainLooper()).idle();
        return a;
    }

    /** Job 10: two series of 12 of the chosen exercise are saved as Extra rows; Cancel saves nothing. */
    @Test
    public void addExtraSeries() {
        // The group spinner is set before the exercise spinner, and the looper is idled after each
        // selection so the selection listener runs. The expected FULL_PULLUPS shows that exercise
        // index 4 is taken from the list of the group chosen at index 1.
        AddExtraSeries a = open(AddExtraSeries.class);
        ((Spinner) a.findViewById(R.id.addExtraSeriesGroupsSpinner)).setSelection(1);
        shadowOf(getMainLooper()).idle();
        ((Spinner) a.findViewById(R.id.addExtraSeriesExerciseSpinner)).setSelection(4);
        shadowOf(getMainLooper()).idle();
        ((NumberPicker) a.findViewById(R.id.addExtraSeriesNumberSetsNewExercisePicker)).setValue(2);
        ((NumberPicker) a.findViewById(R.id.addExtraSeriesNumberTimesNewExercisePicker)).setValue(12);
        // Accept turns the picker values into rows: 2 sets become two saved series, and 12 becomes
        // each series' times.
        a.findViewById(R.id.addExtraSeriesAcceptButton).performClick();
        assertTrue(a.isFinishing());
        // getHistoryList returns every stored series, so a size of 2 also proves that nothing else
        // was saved.
        List<Series> saved = Series.getHistoryList();
        assertEquals(2, saved.size());
        for (Series s : saved)
            assertEquals("FULL_PULLUPS 12 Extra", s.getExercise() + " " + s.getTimes() + " " + s.getType());
        // A second instance checks Cancel: it finishes the activity, and the history still holds
        // only the two rows from Accept.
        AddExtraSeries b = open(AddExtraSeries.class);
        b.findViewById(R.id.addExtraSeriesCancelButton).performClick();
        assertTrue(b.isFinishing());
        assertEquals(2, Series.getHistoryList().size());
    }

    /**
     * Job 11: the history lists series newest day first with date, exercise name and times; the date
     * is the day that Day counts, also west of UTC.
     */
    @Test
    public void historyNewestFirst() {
        // The default zone is set to New York, which is behind UTC, and restored in finally so
        // that other tests in the same JVM keep their zone even when an assertion fails.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            // The expected rows show these series on days 2 and 0 before today.
            Fixture.series(FULL_PUSHUPS, 12, 2, true);
            Fixture.series(SHORT_BRIDGES, 20, 0, true);
            ListView l = open(ExerciseHistoryListActivity.class).findViewById(R.id.listExerciseHistory);
            assertEquals(2, l.getCount());
            // Newest first: today's bridges come at position 0 and the push-ups from two days back
            // at position 1.
            assertEquals(row(0, R.string.shortBridgesName, 20), l.getItemAtPosition(0));
            assertEquals(row(2, R.string.fullPushUpsName, 12), l.getItemAtPosition(1));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /**
     * Builds the expected history line. Day.getDay is used as a count of whole days since the
     * epoch, so (day - daysAgo) * 86400000 is midnight UTC of that day, and formatting in UTC
     * prints that date whatever the default zone is. For example, day 19000 with daysAgo 2 gives
     * 18998 * 86400000 ms. The long literal makes the product long, which keeps it from
     * overflowing int.
     */
    private String row(int daysAgo, int name, int times) {
        DateFormat dateFormat = DateFormat.getDateInstance();
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return dateFormat.format(new Date((Day.getDay() - daysAgo) * 86400000L)) + " "
                + str(name) + " " + times + " " + str(R.string.times);
    }

    /**
     * Resolves a string resource through the Robolectric application, so expectations use the same
     * text the screens use.
     */
    private static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Job 12: pictures of given badges, a tapped badge's name and reason, Interested awarded once. */
    @Test
    public void badgesCollection() {
        // Marks PushUpsMaster as already given by writing its preference flag directly, before the
        // screen opens.
        Fixture.prefs().edit().putBoolean(Badge.PushUpsMaster.toPreferenceField(), true).commit();
        BadgesCollectionActivity a = open(BadgesCollectionActivity.class);
        // Opening the collection by itself awards Interested, which shows up as that preference
        // flag being true.
        assertTrue(Fixture.prefs().getBoolean("isInterestedAcheved", false));
        GridView grid = a.findViewById(R.id.badgesGridView);
        // Given badges show their own pictures; Interested counts as given because it was just
        // awarded. A badge never given shows the placeholder picture.
        assertEquals(R.drawable.medalgoldfire, pic(grid, Badge.PushUpsMaster));
        assertEquals(R.drawable.medalsmall, pic(grid, Badge.Interested));
        assertEquals(R.drawable.no_pic, pic(grid, Badge.PullUpsMaster));
        // A badge's enum ordinal is also its grid position; pic relies on the same mapping.
        int p = Badge.PushUpsMaster.ordinal();
        // performItemClick needs a view, so one is built from the adapter for that position. Both
        // the position and the id are the ordinal.
        grid.performItemClick(grid.getAdapter().getView(p, null, grid), p, p);
        String shown = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.badgeGainBadgePerformance)).getText().toString();
        assertTrue(shown, shown.contains(str(R.string.PushUpsMasterName)) && shown.contains(str(R.string.badgeTypeGoldFirePerformance)));
        // The number of shown dialogs is taken before reopening, to check that a second visit does
        // not announce Interested again.
        int dialogs = ShadowDialog.getShownDialogs().size();
        open(BadgesCollectionActivity.class);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    /**
     * Renders the grid cell for a badge and reads, through its shadow, which drawable resource the
     * ImageView was created from. This assumes each cell view is itself an ImageView.
     */
    private static int pic(GridView grid, Badge b) {
        return shadowOf(((ImageView) grid.getAdapter().getView(b.ordinal(), null, grid)).getDrawable()).getCreatedFromResId();
    }

    /** Job 13: one line per group with the count and sum of its done series. */
    @Test
    public void statisticsPerGroup() {
        // Expected totals: PUSH_UPS has two done series, 10 + 15 = 25 times. The 50 wall push-ups
        // are not done (last argument false) and are left out. SQUATS gives 1 series and 30 times.
        Fixture.series(FULL_PUSHUPS, 10, 1, true);
        Fixture.series(KNEELING_PUSHUPS, 15, 0, true);
        Fixture.series(WALL_PUSHUPS, 50, 0, false);
        Fixture.series(FULL_SQUATS, 30, 0, true);
        // The layout holds one child per ExerciseGroup, in ordinal order, so
        // getChildAt(g.ordinal()) is that group's line.
        LinearLayout lines = open(StatisticsActivity.class).findViewById(R.id.LinearLayout01);
        assertEquals(ExerciseGroup.values().length, lines.getChildCount());
        for (ExerciseGroup g : ExerciseGroup.values()) {
            // new int[2] gives zero series and zero times for the groups with no done series.
            int[] cs = g == ExerciseGroup.PUSH_UPS ? new int[] {2, 25} : g == ExerciseGroup.SQUATS ? new int[] {1, 30} : new int[2];
            assertEquals(str(g.getNameId()) + ": " + cs[0] + " " + str(R.string.series) + ", " + cs[1] + " " + str(R.string.times),
                    ((TextView) lines.getChildAt(g.ordinal())).getText().toString());
        }
    }
}
