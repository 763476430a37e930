/*
 * Robolectric tests for the choice screens: the training manager's plan spinner with save and
 * cancel, the level seek bar, and browsing groups, exercises and exercise info. manager opens the
 * manager, selects the NewBlood plan and idles the looper so the selection updates the week text
 * before any assertion. toList checks that the screen went to the training list next. The tests
 * share nothing but the Fixture helpers.
 */
package pl.nortania.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static pl.nortania.Fixture.*;
import static pl.nortania.logic.trainingclasses.ExerciseGroup.SQUATS;
import static pl.nortania.logic.trainingclasses.TrainingPlan.NewBlood;

import android.app.Activity;
import android.content.Intent;
import android.widget.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import pl.nortania.Fixture;
import pl.nortania.logic.UserPreferences;
import pl.nortania.logic.trainingclasses.*;

@RunWith(RobolectricTestRunner.class)
public class ChoiceScreensTest {

    private Activity manager() {
        // On a first visit the manager starts its help screen, so a test calling toList must set
        // the help flag first, or the help intent would be the next one started.
        Activity m = Robolectric.buildActivity(TrainingManagerActivity.class).setup().get();
        ((Spinner) m.findViewById(R.id.trainingManagerSpinner)).setSelection(NewBlood.ordinal());
        // Spinner selection callbacks are posted to the main looper, and idling runs them.
        idle();
        return m;
    }

    private void toList(Activity act) {
        opens(act, TrainingPlanListActivity.class);
    }

    /** Job 2: a plan's week shows; Save stores it, drops open series. */
    @Test
    public void saveStoresPlan() throws Throwable {
        Fixture.context();
        Fixture.returningUser(TrainingPlan.Supermax, 3);
        // Marks one series done with 5 times. After Save drops the open series, this should be the
        // only series left in the history.
        TrainingList.getSeries(1).setDone(5);
        Activity m = manager();
        for (TrainingPlan p : TrainingPlan.values())
            assertEquals(m.getString(p.getNameID()), ((Spinner) m.findViewById(R.id.trainingManagerSpinner)).getItemAtPosition(p.ordinal()));
        String week = text(m, R.id.trainingManagerPerformanceText);
        // The week text starts with the plan's description and lists group names, squats among
        // them.
        assertTrue(week.startsWith(m.getString(NewBlood.getPerformanceID())));
        assertTrue(week.contains(m.getString(R.string.groupSquatsName)));
        m.findViewById(R.id.trainingManagerSaveButton).performClick();
        assertEquals(NewBlood.ordinal(), UserPreferences.getTrainingOrdinal());
        // Saving a plan leaves today off the training dates table.
        assertFalse(TrainingDates.isTodayOnDatesTable());
        assertEquals(1, Series.getHistoryList().size());
        toList(m);
    }

    /** Job 2: with no plan chosen yet, Cancel and Back store nothing. */
    @Test
    public void cancelAndBackStoreNothing() {
        // Only the manager's help flag is set, so no help intent comes before the list intent. No
        // trainingOrdinal is stored, and the final assertion relies on that.
        Fixture.prefs().edit().putBoolean("TrainingManagerHelpWasShown", true).commit();
        Activity m = manager();
        m.findViewById(R.id.trainingManagerCancelButton).performClick();
        toList(m);
        m = manager();
        m.onBackPressed();
        toList(m);
        assertFalse(Fixture.prefs().contains("trainingOrdinal"));
    }

    /** Job 3: the seek bar shows a level; the button saves it. */
    @Test
    public void seekBarSavesLevel() throws Throwable {
        Fixture.prefs().edit().putBoolean("ExerciseLevelChooseHelpWasShown", true).commit();
        // Saving two levels in turn for the same group checks that the second save updates the one
        // record rather than adding another, as the count of 1 shows.
        for (int level : new int[]{7, 4}) {
            // The group travels in the intent as its ordinal.
            Activity c = Robolectric.buildActivity(ExercisesLevelChooseActivity.class, new Intent()
                    .putExtra(ExercisesLevelChooseActivity.INTENT_GROUP_ID, SQUATS.ordinal())).setup().get();
            ((SeekBar) c.findViewById(R.id.exerciseChooseSeekBar)).setProgress(level);
            assertEquals(c.getString(SQUATS.getExercises().get(level).getNameId()), text(c, R.id.exerciseChooseExerciseName));
            assertEquals(c.getResources().getStringArray(R.array.levelChooseComments)[level], text(c, R.id.exerciseChooseComment));
            c.findViewById(R.id.exerciseChooseButton).performClick();
            assertEquals(level, ExerciseGroupLevel.getBy(SQUATS).getLevel());
            assertEquals(1, ExerciseGroupLevel.count(ExerciseGroupLevel.class));
            toList(c);
        }
    }

    /** Job 9: groups, their exercises, the info. */
    @Test
    public void browseGroupsAndExercises() {
        Activity a = Robolectric.buildActivity(ExerciseGroupListActivity.class).setup().get();
        ListView l = a.findViewById(R.id.exercisesGroupList);
        for (ExerciseGroup g : ExerciseGroup.values())
            assertEquals(a.getString(g.getNameId()), l.getItemAtPosition(g.ordinal()));
        shadowOf(l).performItemClick(SQUATS.ordinal());
        // The intent that the group list started is used to build the exercise list, so the extra
        // it carries selects the group.
        a = Robolectric.buildActivity(ExerciseListActivity.class, opens(a, ExerciseListActivity.class)).setup().get();
        l = a.findViewById(R.id.exerciseListView);
        // Squats lists ten exercises, in getExercises order.
        assertEquals(10, l.getCount());
        for (int i = 0; i < 10; i++)
            assertEquals(a.getString(SQUATS.getExercises().get(i).getNameId()), l.getItemAtPosition(i));
        shadowOf(l).performItemClick(4);
        // The info screen receives the exercise's enum ordinal, not its position in the group's
        // list.
        assertEquals(SQUATS.getExercises().get(4).ordinal(), opens(a, ExerciseInfoActivity.class).getIntExtra(ExerciseInfoActivity.EXERCISE_CHOOSE, -1));
    }
}
