/*
 * Defines six exercise groups, each with a display string resource, a warm-up series and an
 * ordered list of ten exercises. The position of an exercise in its list is what a group's stored
 * level indexes: ExerciseGroupLevel and TrainingGenerator pick the exercise for a level with
 * getExercises().get(level), so the list order decides which exercise follows which. find maps an
 * exercise back to its group by scanning the lists. The warm-up series are built once when the
 * enum loads and are shared, and TrainingGenerator saves copies of them rather than the shared
 * objects.
 */
package pl.nortania.logic.trainingclasses;

import java.util.ArrayList;
import java.util.List;

import pl.nortania.activities.R;

public enum ExerciseGroup {
    /**
     * Each warm-up uses the second exercise of its own group with 30, except SQUATS, which uses
     * 15, and BRIDGES, which uses the first exercise with 50.
     */
    PUSH_UPS(R.string.groupPushUpsName, new Series(Exercise.INCLINE_PUSHUPS, 30, Series.Type.WarmUp)),
    PULL_UPS(R.string.groupPullUpsName, new Series(Exercise.HORIZONTAL_PULLS, 30, Series.Type.WarmUp)),
    HANDSTAND_PUSH_UPS(R.string.groupHandstandPushUpsName, new Series(Exercise.CROW_STANDS, 30, Series.Type.WarmUp)),
    SQUATS(R.string.groupSquatsName, new Series(Exercise.JACKKNIFE_SQUATS, 15, Series.Type.WarmUp)),
    BRIDGES(R.string.groupBridgesName, new Series(Exercise.SHORT_BRIDGES, 50, Series.Type.WarmUp)),
    LEG_RISES(R.string.groupLegRisesName, new Series(Exercise.FLAT_KNEE_RAISES, 30, Series.Type.WarmUp));

    private final int nameId;
    /**
     * One instance per group for the whole process, handed out by getWarmUpSeries to every caller.
     */
    private Series warmUpSeries;
    private List<Exercise> exercises;

    ExerciseGroup(int nameId, Series warmUpSeries) {
        this.nameId = nameId;
        this.warmUpSeries = warmUpSeries;
        // Placeholder list that the static blocks below replace; those blocks run only after all
        // six constants have been constructed.
        exercises = new ArrayList<>();
    }

    static {PUSH_UPS.exercises = new ArrayList<>();
        // Order is the level scale: index 0 is level 0, so the default level 3 of
        // ExerciseGroupLevel selects HALF_PUSHUPS here.
        PUSH_UPS.exercises.add(Exercise.WALL_PUSHUPS);
        PUSH_UPS.exercises.add(Exercise.INCLINE_PUSHUPS);
        PUSH_UPS.exercises.add(Exercise.KNEELING_PUSHUPS);
        PUSH_UPS.exercises.add(Exercise.HALF_PUSHUPS);
        PUSH_UPS.exercises.add(Exercise.FULL_PUSHUPS);
        PUSH_UPS.exercises.add(Exercise.CLOSE_PUSHUPS);
        PUSH_UPS.exercises.add(Exercise.UNEVEN_PUSHUPS);
        PUSH_UPS.exercises.add(Exercise.HALF_ONEARM_PUSHUPS);
        PUSH_UPS.exercises.add(Exercise.LEVER_PUSHUPS);
        PUSH_UPS.exercises.add(Exercise.ONEARM_PUSHUPS);
    }
    static {PULL_UPS.exercises = new ArrayList<>();
        PULL_UPS.exercises.add(Exercise.VERTICAL_PULLS);
        PULL_UPS.exercises.add(Exercise.HORIZONTAL_PULLS);
        PULL_UPS.exercises.add(Exercise.JACKKNIFE_PULLS);
        PULL_UPS.exercises.add(Exercise.HALF_PULLUPS);
        PULL_UPS.exercises.add(Exercise.FULL_PULLUPS);
        PULL_UPS.exercises.add(Exercise.CLOSE_PULLUPS);
        PULL_UPS.exercises.add(Exercise.UNEVEN_PULLUPS);
        PULL_UPS.exercises.add(Exercise.HALF_ONEARM_PULLUPS);
        PULL_UPS.exercises.add(Exercise.ASSISTED_PULLUPS);
        PULL_UPS.exercises.add(Exercise.ONEARM_PULLUPS);
    }
    static {HANDSTAND_PUSH_UPS.exercises = new ArrayList<>();
        HANDSTAND_PUSH_UPS.exercises.add(Exercise.WALL_HEADSTANDS);
        HANDSTAND_PUSH_UPS.exercises.add(Exercise.CROW_STANDS);
        HANDSTAND_PUSH_UPS.exercises.add(Exercise.WALL_HANDSTANDS);
        HANDSTAND_PUSH_UPS.exercises.add(Exercise.HALF_HANDSTANDS_PUSHUPS);
        HANDSTAND_PUSH_UPS.exercises.add(Exercise.HANDSTANDS_PUSHUPS);
        HANDSTAND_PUSH_UPS.exercises.add(Exercise.CLOSE_HANDSTANDS_PUSHUPS);
        HANDSTAND_PUSH_UPS.exercises.add(Exercise.UNEVEN_HANDSTANDS_PUSHUPS);
        HANDSTAND_PUSH_UPS.exercises.add(Exercise.HALF_ONEARM_HANDSTANDS_PUSHUPS);
        HANDSTAND_PUSH_UPS.exercises.add(Exercise.LEVER_HANDSTANDS_PUSHUPS);
        HANDSTAND_PUSH_UPS.exercises.add(Exercise.ONEARM_HANDSTANDS_PUSHUPS);
    }
    static {SQUATS.exercises = new ArrayList<>();
        SQUATS.exercises.add(Exercise.SHOULDERSTAND_SQUATS);
        SQUATS.exercises.add(Exercise.JACKKNIFE_SQUATS);
        SQUATS.exercises.add(Exercise.SUPPORTED_SQUATS);
        SQUATS.exercises.add(Exercise.HALF_SQUATS);
        SQUATS.exercises.add(Exercise.FULL_SQUATS);
        SQUATS.exercises.add(Exercise.CLOSE_SQUATS);
        SQUATS.exercises.add(Exercise.UNEVEN_SQUATS);
        SQUATS.exercises.add(Exercise.HALF_ONELEG_SQUATS);
        SQUATS.exercises.add(Exercise.ASSISTED_ONELED_SQUATS);
        SQUATS.exercises.add(Exercise.ONELEG_SQUATS);
    }
    static {BRIDGES.exercises = new ArrayList<>();
        BRIDGES.exercises.add(Exercise.SHORT_BRIDGES);
        BRIDGES.exercises.add(Exercise.STRAIGHT_BRIDGES);
        BRIDGES.exercises.add(Exercise.ANGLED_BRIDGES);
        BRIDGES.exercises.add(Exercise.HEAD_BRIDGES);
        BRIDGES.exercises.add(Exercise.HALF_BRIDGES);
        BRIDGES.exercises.add(Exercise.FULL_BRIDGES);
        BRIDGES.exercises.add(Exercise.WALL_WALKING_DOWN);
        BRIDGES.exercises.add(Exercise.WALL_WALKING_UP);
        BRIDGES.exercises.add(Exercise.CLOSING_BRIDGES);
        BRIDGES.exercises.add(Exercise.STANDTOSTAND_BRIDGES);
    }
    static {LEG_RISES.exercises = new ArrayList<>();
        LEG_RISES.exercises.add(Exercise.KNEE_TUCKS);
        LEG_RISES.exercises.add(Exercise.FLAT_KNEE_RAISES);
        LEG_RISES.exercises.add(Exercise.FLAT_BENT_LEG_RAISES);
        LEG_RISES.exercises.add(Exercise.FLAT_FROG_RAISES);
        LEG_RISES.exercises.add(Exercise.FLAT_STRAIGHT_LEG_RAISES);
        LEG_RISES.exercises.add(Exercise.HANGING_KNEE_RAISES);
        LEG_RISES.exercises.add(Exercise.HANGING_BENT_LEG_RAISES);
        LEG_RISES.exercises.add(Exercise.HANGING_FROG_RAISES);
        LEG_RISES.exercises.add(Exercise.PARTIAL_STRAIGHT_LEG_RAISES);
        LEG_RISES.exercises.add(Exercise.HANGING_STRAIGHT_LEG_RAISES);
    }

    public int getNameId() {
        return nameId;
    }

    public List<Exercise> getExercises() {
        // Returns the list itself, so any change a caller makes to it alters the level scale for
        // every user of this group.
        return exercises;
    }

    public Series getWarmUpSeries() {
        return warmUpSeries;
    }

    /**
     * Scans groups in declaration order and compares by identity, so the first group holding the
     * exercise wins. An exercise found in no list raises an Error instead of returning null, which
     * is why callers use the result without a null check.
     */
    public static ExerciseGroup find(Exercise exercise){
        for (ExerciseGroup eG : ExerciseGroup.values())
            for (int i=0; i < eG.getExercises().size(); i++)
                if (eG.getExercises().get(i) == exercise)
                    return eG;
        throw new Error("Exercise not found");
    }


}
