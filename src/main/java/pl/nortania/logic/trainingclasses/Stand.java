/*
 * Pairs an exercise group with a count, used both for plan entries and for finished series.
 */
package pl.nortania.logic.trainingclasses;

public class Stand {
    private ExerciseGroup group;
    private int reps;

    public Stand(ExerciseGroup group, int reps) {
        this.group = group;
        this.reps = reps;
    }

    public ExerciseGroup getGroup() {
        return group;
    }

    public int getReps() {
        return reps;
    }
}
