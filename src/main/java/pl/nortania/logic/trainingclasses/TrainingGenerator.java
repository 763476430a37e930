/*
 * Builds today's training once: it reads the chosen plan, turns the weekday's stands into saved
 * series at each group's current level, and then records today so that later calls return at once.
 */
package pl.nortania.logic.trainingclasses;

import java.util.List;

import pl.nortania.logic.UserPreferences;

public class TrainingGenerator {
    public static void generate() throws UserPreferences.noChosenTrainingPlan, ExerciseGroupLevel.noGroupLevel{
        final TrainingPlan trainingPlan = UserPreferences.getTraining();
        if (!TrainingDates.isTodayOnDatesTable()) {
            List<Stand> trainingList = trainingPlan.getDayTraining(Day.getWeekDay());
            // Looks up the level of each group before anything is saved, so a missing level throws
            // before any series is written and today stays unmarked.
            for (Stand stand : trainingList)
                ExerciseGroupLevel.getBy(stand.getGroup()).getLevel();
            for (Stand stand : trainingList){
                Integer level = ExerciseGroupLevel.getBy(stand.getGroup()).getLevel();
                Exercise exercise = stand.getGroup().getExercises().get(level);
                // Levels 0 to 3 get no warm-up; a group at level 4 or above gets one when the
                // preference is on.
                if (UserPreferences.isTrue(UserPreferences.BooleanPreference.AddWarmUp) && level > 3 && stand.getGroup().getWarmUpSeries() != null) {
                    // A copy of the group's shared warm-up, so that each day keeps a row of its own.
                    Series series = new Series(stand.getGroup().getWarmUpSeries());
                    series.setDay(Day.getDay());
                    series.save();
                }
                // Reps is the number of Normal series, each saved as its own row with a count of
                // 0.
                for (int i = 0; i < stand.getReps(); i++)
                    new Series(exercise, Series.Type.Normal).save();
            }
            TrainingDates.addTodayToDatesTable();
        }
    }

    public static void fillTrainingIfNotGenerated() {
        try {
            // Both failures are ignored; nothing is generated and today is not recorded, so the
            // next call tries again.
            generate();
        } catch (UserPreferences.noChosenTrainingPlan | ExerciseGroupLevel.noGroupLevel e){}
    }
}
