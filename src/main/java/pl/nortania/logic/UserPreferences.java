/*
 * Static accessors over the single private SharedPreferences file named by prefName, which the
 * badges also write to. The chosen training plan is stored as its ordinal under "trainingOrdinal".
 * Boolean flags are keyed by their BooleanPreference name, each with its own default, and the day
 * shift is kept as a string.
 */
package pl.nortania.logic;

import android.content.Context;
import android.content.SharedPreferences;

import pl.nortania.logic.trainingclasses.TrainingPlan;

public class UserPreferences {
    public static String prefName = "pl.nortania.activities_preferences";

    public static int getTrainingOrdinal() throws noChosenTrainingPlan {
        SharedPreferences preferences = ContextHolder.getContext().getSharedPreferences(prefName, Context.MODE_PRIVATE);
        int trainingOrdinal = preferences.getInt("trainingOrdinal", -1);
        // -1 marks that no plan was chosen and becomes noChosenTrainingPlan, a checked Throwable
        // that callers must handle.
        if (trainingOrdinal == -1)
            throw new noChosenTrainingPlan();
        return trainingOrdinal;
    }

    public static void setTrainingOrdinal(int trainingOrdinal) {
        SharedPreferences preferences = ContextHolder.getContext().getSharedPreferences(prefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("trainingOrdinal", trainingOrdinal);
        // commit writes synchronously, so a read right after it sees the new value.
        editor.commit();
    }
    public static TrainingPlan getTraining() throws noChosenTrainingPlan {
        // Maps the stored ordinal back by position, so reordering the TrainingPlan constants
        // changes which plan a stored value points to.
        return TrainingPlan.values()[getTrainingOrdinal()];
    }
    public static class noChosenTrainingPlan extends Throwable {}

    /**
     * Same as the overload below, but uses an explicit context instead of ContextHolder.
     */
    public static boolean isTrue(BooleanPreference field, Context context) {
        SharedPreferences preferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        return preferences.getBoolean(field.name(), field.getDefaultValue());
    }
    public static boolean isTrue(BooleanPreference field) {
        SharedPreferences preferences = ContextHolder.getContext().getSharedPreferences(prefName, Context.MODE_PRIVATE);
        return preferences.getBoolean(field.name(), field.getDefaultValue());
    }

    public static void setBoolAsTrue(BooleanPreference field) {
        SharedPreferences preferences = ContextHolder.getContext().getSharedPreferences(prefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(field.name(), true);
        editor.commit();
    }
    /**
     * Keys are the constant names, so renaming one resets its stored value to the default given
     * here.
     */
    public enum BooleanPreference {
        IntroWasShown(false),
        TrainingPlanListHelpWasShown(false),
        TrainingManagerHelpWasShown(false),
        ExerciseLevelChooseHelpWasShown(false),
        AddWarmUp(true),
        AddStretching(true),
        ShowTimer(true),
        ShowNotifications(true),
        ShowHelp(true);

        private boolean defaultValue;

        BooleanPreference(boolean defaultValue) {
            this.defaultValue = defaultValue;
        }
        public boolean getDefaultValue() {return this.defaultValue;}
    }
    public static int getDayShift() {
        SharedPreferences preferences = ContextHolder.getContext().getSharedPreferences(prefName, Context.MODE_PRIVATE);
        // Stored as a string: a missing value gives 0, text such as "2" gives 2, and non-numeric
        // text makes parseInt throw NumberFormatException.
        return Integer.parseInt(preferences.getString("dayShift", "0"));
    }
}
