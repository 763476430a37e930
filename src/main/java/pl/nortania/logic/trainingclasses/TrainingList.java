/*
 * Serves today's series by position and moves a group up or down its exercise list, changing both
 * the stored level and today's unfinished series of that exercise. Each call reloads today's rows
 * through Series.getTodaySeries.
 */
package pl.nortania.logic.trainingclasses;

import java.util.List;

public class TrainingList {
    public static List<Series> getSeriesList(){
        return Series.getTodaySeries();
    }

    public static void toNextLevel(Exercise exercise) {
        ExerciseGroup eG = ExerciseGroup.find(exercise);
        if(eG.getExercises().indexOf(exercise) == eG.getExercises().size() - 1)
            return;
        try {
            // Only an exercise at or below the stored level raises it: with level 4, the exercise
            // at index 4 moves the level to 5, while index 6 returns with nothing changed.
            if (eG.getExercises().indexOf(exercise) > ExerciseGroupLevel.getBy(eG).getLevel())
                return;
            ExerciseGroupLevel.getBy(eG).increaseLevel();
        } catch (ExerciseGroupLevel.noGroupLevel ignored){}
        // Also reached when the group has no stored level, so today's pending series still switch
        // exercise.
        for (Series s : getSeriesList())
            if (s.getExercise() == exercise && s.isNotDone())
                s.setExercise(s.getExercise().getNext());
    }

    public static void toPrevLevel(Exercise exercise){
        ExerciseGroup eG = ExerciseGroup.find(exercise);
        if (eG.getExercises().indexOf(exercise) == 0)
            return;
        try {
            // Mirrors toNextLevel: only an exercise at or above the stored level lowers it.
            if ( eG.getExercises().indexOf(exercise) < ExerciseGroupLevel.getBy(eG).getLevel())
                return;
            ExerciseGroupLevel.getBy(eG).decreaseLevel();
        } catch (ExerciseGroupLevel.noGroupLevel e) {
            System.out.print("Nie zostala okreslona grupa w miejscu wymaganym");
        }
        for (Series s : getSeriesList())
            if (s.getExercise() == exercise && s.isNotDone())
                s.setExercise(s.getExercise().getPrev());
    }

    public static Series getSeries(int position){
        return getSeriesList().get(position);
    }

    public static int getSeriesSize(){
        return getSeriesList().size();
    }

    public static boolean areAllExercisesFinished() {
        // Warm-ups are ignored, and with no series for today the result is true.
        for (Series s : getSeriesList())
            if (!s.isDone() && s.getType() != Series.Type.WarmUp)
                return false;
        return true;
    }
}
