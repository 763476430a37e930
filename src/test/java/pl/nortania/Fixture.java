package pl.nortania;

import android.content.SharedPreferences;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import pl.nortania.activities.TrainingPlanListActivity;
import pl.nortania.activities.templates.BasicActivity;
import pl.nortania.logic.UserPreferences;
import pl.nortania.logic.trainingclasses.ExerciseGroup;
import pl.nortania.logic.trainingclasses.ExerciseGroupLevel;
import pl.nortania.logic.trainingclasses.TrainingPlan;

/** Test setup shared by the test classes. */
public final class Fixture {

    /**
     * ContextHolder keeps activities of earlier tests; a new one on top makes the code use this
     * test's preferences.
     */
    public static BasicActivity context() {
        return Robolectric.buildActivity(BasicActivity.class).create().get();
    }

    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(UserPreferences.prefName, 0);
    }

    /** A returning user: introduction and first-visit help seen, the plan chosen, every group at level. */
    public static void returningUser(TrainingPlan plan, int level) {
        SharedPreferences.Editor editor = prefs().edit().putInt("trainingOrdinal", plan.ordinal());
        for (UserPreferences.BooleanPreference p : UserPreferences.BooleanPreference.values())
            if (p.name().endsWith("WasShown"))
                editor.putBoolean(p.name(), true);
        editor.commit();
        for (ExerciseGroup g : ExerciseGroup.values())
            new ExerciseGroupLevel(g, level).save();
    }

    public static TrainingPlanListActivity openList() {
        return Robolectric.buildActivity(TrainingPlanListActivity.class).setup().get();
    }
}
