/*
 * Robolectric tests of TrainingGenerator and of TrainingList level moves, working on stored data
 * through Series, ExerciseGroupLevel and TrainingDates. regenerate clears all series and today's
 * date entry before generating again, so that today is generated anew. rows lists the exercises of
 * today's list in order, and group takes a stand's group from a plan's day for today's weekday.
 */
package pl.nortania.logic.trainingclasses;

import static org.junit.Assert.*;
import static pl.nortania.logic.trainingclasses.Exercise.*;
import static pl.nortania.logic.trainingclasses.ExerciseGroup.PUSH_UPS;
import static pl.nortania.logic.trainingclasses.TrainingPlan.WeekDay.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.*;

import pl.nortania.Fixture;

@RunWith(RobolectricTestRunner.class)
public class TrainingRulesTest {

    @Before
    public void setUp() {
        Fixture.context();
    }

    private ExerciseGroup group(TrainingPlan p, int i) {
        return p.getDayTraining(Day.getWeekDay()).get(i).getGroup();
    }

    /**
     * Returns the number of all stored series after generating. The double call in the first test
     * yields a single list, so a day already in the dates table is not generated twice; that is
     * why today's entry is deleted here first.
     */
    private int regenerate() throws Throwable {
        Series.deleteAll(Series.class);
        TrainingDates.deleteTodayFromDatesTable();
        TrainingGenerator.generate();
        return Series.getHistoryList().size();
    }

    private List<Exercise> rows() {
        List<Exercise> r = new ArrayList<>();
        for (Series s : TrainingList.getSeriesList())
            r.add(s.getExercise());
        return r;
    }

    /** A series per stand rep; a warm-up above level 3 with AddWarmUp on. */
    @Test
    public void generateFollowsPlanLevelAndWarmUp() throws Throwable {
        Fixture.returningUser(TrainingPlan.Supermax, 4);
        ExerciseGroup g = group(TrainingPlan.Supermax, 0);
        TrainingGenerator.generate();
        TrainingGenerator.generate();
        // Ten series at level 4 come after the warm-up, and generating twice still gives one list
        // of 11.
        List<Exercise> r = new ArrayList<>(Collections.nCopies(10, g.getExercises().get(4)));
        r.add(0, g.getWarmUpSeries().getExercise());
        assertEquals(r, rows());
        ExerciseGroupLevel.getBy(g).setLevel(3);
        // At level 3 there is no warm-up, so only 10 series.
        assertEquals(10, regenerate());
        ExerciseGroupLevel.getBy(g).setLevel(4);
        Fixture.prefs().edit().putBoolean("AddWarmUp", false).commit();
        // Back at level 4 but with AddWarmUp off, again 10.
        assertEquals(10, regenerate());
        TrainingPlan two = TrainingPlan.SolitaryConfinement;
        // Switches to SolitaryConfinement. On a Sunday a shift of one day moves the effective day
        // off Sunday, and the second stand of that day gives the group.
        Fixture.prefs().edit().putInt("trainingOrdinal", two.ordinal())
                .putString("dayShift", Day.getWeekDay() == Calendar.SUNDAY ? "1" : "0").commit();
        g = group(two, 1);
        ExerciseGroupLevel.getBy(g).delete();
        // The missing level throws noGroupLevel naming that group. The failed run leaves no series
        // and no date entry for today.
        try {
            regenerate();
            fail();
        } catch (ExerciseGroupLevel.noGroupLevel e) {
            assertEquals(g, e.getExerciseGroup());
        }
        assertEquals(0, Series.getHistoryList().size());
        assertFalse(TrainingDates.isTodayOnDatesTable());
    }

    private void level(int expected) throws Throwable {
        assertEquals(expected, ExerciseGroupLevel.getBy(PUSH_UPS).getLevel());
    }

    /** Next and back move the level and today's open rows, within bounds. */
    @Test
    public void levelMovesOnlyWithinBounds() throws Throwable {
        // Push-ups start at level 0 with five open rows; row 2, the second HALF_PUSHUPS, is then
        // done with 8.
        ExerciseGroupLevel l = new ExerciseGroupLevel(PUSH_UPS, 0);
        l.save();
        List<Exercise> r = Arrays.asList(WALL_PUSHUPS, HALF_PUSHUPS, HALF_PUSHUPS, CLOSE_PUSHUPS, ONEARM_PUSHUPS);
        for (Exercise e : r)
            new Series(e, Series.Type.Normal).save();
        TrainingList.getSeries(2).setDone(8);
        // Going back from level 0 and forward from level 9 both stay in bounds. Next on
        // CLOSE_PUSHUPS at level 3 changes nothing, as the level and rows asserted below show.
        TrainingList.toPrevLevel(WALL_PUSHUPS);
        l.setLevel(9);
        TrainingList.toNextLevel(ONEARM_PUSHUPS);
        l.setLevel(3);
        TrainingList.toNextLevel(CLOSE_PUSHUPS);
        level(3);
        assertEquals(r, rows());
        // Next on HALF_PUSHUPS raises the level to 4. Only the open HALF_PUSHUPS row becomes
        // FULL_PUSHUPS; the done one stays.
        TrainingList.toNextLevel(HALF_PUSHUPS);
        level(4);
        assertEquals(Arrays.asList(WALL_PUSHUPS, FULL_PUSHUPS, HALF_PUSHUPS, CLOSE_PUSHUPS, ONEARM_PUSHUPS), rows());
        // Back on HALF_PUSHUPS at level 4 changes nothing. Back on FULL_PUSHUPS returns to level 3
        // and restores the row.
        TrainingList.toPrevLevel(HALF_PUSHUPS);
        level(4);
        TrainingList.toPrevLevel(FULL_PUSHUPS);
        level(3);
        assertEquals(r, rows());
    }

    /** The level stays at the last exercise; a later day generates, old rows kept. */
    @Test
    public void lastLevelStaysAndLaterDayGenerates() throws Throwable {
        // Level 9 uses the group's last exercise, index 9.
        Fixture.returningUser(TrainingPlan.Supermax, 9);
        TrainingGenerator.generate();
        // A shift of -7 makes today a week later: the same weekday, and a day not yet in the dates
        // table.
        Fixture.prefs().edit().putString("dayShift", "-7").commit();
        ExerciseGroup g = group(TrainingPlan.Supermax, 0);
        // Increasing the level at the last exercise keeps it there, so row 10, after the warm-up,
        // still uses index 9.
        ExerciseGroupLevel.getBy(g).increaseLevel();
        TrainingGenerator.generate();
        assertEquals(g.getExercises().get(9), rows().get(10));
        // 22 is two days of 11 rows each, the warm-up plus ten series, with the earlier day's rows
        // kept.
        assertEquals(22, Series.getHistoryList().size());
    }

    /** Calendar's 1 (Sunday) to 7 (Saturday); other values fall back to Monday. */
    @Test
    public void calendarDayMapsToWeekDay() {
        // Index i is the Calendar value; 0 and 8 lie out of range and map to MONDAY.
        TrainingPlan.WeekDay[] d = {MONDAY, SUNDAY, MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY, MONDAY};
        for (int i = 0; i < d.length; i++)
            assertEquals(d[i], TrainingPlan.calendarDayToWeekDay(i));
    }
}
