/*
 * Static helpers that the Robolectric tests share. They build activities, read the app's
 * preferences file, seed a returning user with a plan and levels, and save series at a day offset.
 * They also run the main looper and check started intents and view text. Test classes call context
 * first so that code going through ContextHolder sees the current test's state.
 */
package pl.nortania;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import pl.nortania.activities.TrainingPlanListActivity;
import pl.nortania.activities.templates.BasicActivity;
import pl.nortania.logic.UserPreferences;
import pl.nortania.logic.trainingclasses.Day;
import pl.nortania.logic.trainingclasses.Exercise;
import pl.nortania.logic.trainingclasses.ExerciseGroup;
import pl.nortania.logic.trainingclasses.ExerciseGroupLevel;
import pl.nortania.logic.trainingclasses.Series;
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
        // This is the file that AppRater and UserPreferences use, read through the application so
        // that it works before any activity exists.
        return RuntimeEnvironment.getApplication().getSharedPreferences(UserPreferences.prefName, Context.MODE_PRIVATE);
    }

    /** A returning user: introduction and first-visit help seen, the plan chosen, every group at level. */
    public static void returningUser(TrainingPlan plan, int level) {
        // The plan is stored by ordinal, so the value follows TrainingPlan's declaration order.
        SharedPreferences.Editor editor = prefs().edit().putInt("trainingOrdinal", plan.ordinal());
        for (UserPreferences.BooleanPreference p : UserPreferences.BooleanPreference.values())
            if (p.name().endsWith("WasShown"))
                editor.putBoolean(p.name(), true);
        editor.commit();
        for (ExerciseGroup g : ExerciseGroup.values())
            new ExerciseGroupLevel(g, level).save();
    }

    public static TrainingPlanListActivity openList() {
        // setup takes the activity through create, start and resume, so onCreate side effects such
        // as the rate prompt have already happened on return.
        return Robolectric.buildActivity(TrainingPlanListActivity.class).setup().get();
    }

    /** A saved Normal series of daysAgo, done with times when done. */
    public static Series series(Exercise e, int times, int daysAgo, boolean done) {
        Series s = new Series(e, times, Series.Type.Normal);
        // Example: with daysAgo 2 and today's day count 19,000, the series is stored on day
        // 18,998.
        s.setDay(Day.getDay() - daysAgo);
        // A done series is stored through setDone with times as its count; an open series is saved
        // as it is.
        if (done) s.setDone(times); else s.save();
        return s;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Asserts that act started c next and returns its intent. */
    public static Intent opens(Activity act, Class<?> c) {
        // getNextStartedActivity takes intents from a queue, so each call checks the next launch.
        // If nothing was started, the component lookup throws instead of failing the assertion.
        Intent i = shadowOf(act).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return i;
    }

    public static String text(Activity act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }
}
