/*
 * Defines the exercises, each with a name string, a picture and three target sets named min, mid
 * and max; BadgeType compares a finished series against getMax. Set holds a reps count and a times
 * count. getNext and getPrev step through the list of the group that getGroup finds by scanning
 * ExerciseGroup, and they stop at either end of that list.
 */
package pl.nortania.logic.trainingclasses;

import java.util.List;

import pl.nortania.activities.R;

public enum Exercise {
    /**
     * Each constant passes a name string, then the min, mid and max sets, then a drawable. Because
     * Set takes reps before times, new Set(1, 10) means 1 rep and 10 times.
     */
    WALL_PUSHUPS(R.string.wallPushUpsName,
            new Set(1, 10), new Set(2, 25), new Set(3, 50), R.drawable.pushup1),
    INCLINE_PUSHUPS(R.string.inclinePushUpsName,
            new Set(1, 10), new Set(2, 20), new Set(3, 40), R.drawable.pushup2),
    KNEELING_PUSHUPS(R.string.kneelingPushUpsName,
            new Set(1, 10), new Set(2, 15), new Set(3, 30), R.drawable.pushup3),
    HALF_PUSHUPS(R.string.halfPushUpsName,
            new Set(1, 8), new Set(2, 12), new Set(2, 25), R.drawable.pushup4),
    FULL_PUSHUPS(R.string.fullPushUpsName,
            new Set(1, 5), new Set(2, 10), new Set(2, 20), R.drawable.pushup5),
    CLOSE_PUSHUPS(R.string.closePushUpsName,
            new Set(1, 5), new Set(2, 10), new Set(2, 20), R.drawable.pushup6),
    UNEVEN_PUSHUPS(R.string.unevenPushUpsName,
            new Set(1, 5), new Set(2, 10), new Set(2, 20), R.drawable.pushup7),
    HALF_ONEARM_PUSHUPS(R.string.halfOneArmPushUpsName,
            new Set(1, 5), new Set(2, 10), new Set(2, 20), R.drawable.pushup8),
    LEVER_PUSHUPS(R.string.leverPushUpsName,
            new Set(1, 5), new Set(2, 10), new Set(2, 20), R.drawable.pushup9),
    ONEARM_PUSHUPS(R.string.oneArmPushUpsName,
            new Set(1, 5), new Set(2, 10), new Set(2, 100), R.drawable.pushup10),

    VERTICAL_PULLS(R.string.verticalPullsName,
            new Set(1, 10), new Set(2, 20), new Set(3, 40), R.drawable.pullups1),
    HORIZONTAL_PULLS(R.string.horizontalPullsName,
            new Set(1, 10), new Set(2, 20), new Set(3, 30), R.drawable.pullups2),
    JACKKNIFE_PULLS(R.string.jackknifePullsName,
            new Set(1, 10), new Set(2, 15), new Set(3, 20), R.drawable.pullups3),
    HALF_PULLUPS(R.string.halfPullUpsName,
            new Set(1, 8), new Set(2, 11), new Set(2, 15), R.drawable.pullups4),
    FULL_PULLUPS(R.string.fullPullUpsName,
            new Set(1, 5), new Set(2, 8), new Set(2, 10), R.drawable.pullups5),
    CLOSE_PULLUPS(R.string.closePullUpsName,
            new Set(1, 5), new Set(2, 8), new Set(2, 10), R.drawable.pullups6),
    UNEVEN_PULLUPS(R.string.unevenPullUpsName,
            new Set(1, 5), new Set(2, 7), new Set(2, 9), R.drawable.pullups7),
    HALF_ONEARM_PULLUPS(R.string.halfOneArmPullUpsName,
            new Set(1, 4), new Set(2, 6), new Set(2, 8), R.drawable.pullups8),
    ASSISTED_PULLUPS(R.string.assistedPullUpsName,
            new Set(1, 3), new Set(2, 5), new Set(2, 7), R.drawable.pullups9),
    ONEARM_PULLUPS(R.string.oneArmPullUpsName,
            new Set(1, 1), new Set(2, 3), new Set(2, 6), R.drawable.pullups10),

    SHORT_BRIDGES(R.string.shortBridgesName,
            new Set(1, 10), new Set(2, 25), new Set(3, 50), R.drawable.bridges1),
    STRAIGHT_BRIDGES(R.string.straightBridgesName,
            new Set(1, 10), new Set(2, 20), new Set(3, 40), R.drawable.bridges2),
    ANGLED_BRIDGES(R.string.angledBridgesName,
            new Set(1, 8), new Set(2, 15), new Set(3, 30), R.drawable.bridges3),
    HEAD_BRIDGES(R.string.headBridgesName,
            new Set(1, 8), new Set(2, 15), new Set(2, 25), R.drawable.bridges4),
    HALF_BRIDGES(R.string.halfBridgesName,
            new Set(1, 8), new Set(2, 15), new Set(2, 20), R.drawable.bridges5),
    FULL_BRIDGES(R.string.fullBridgesName,
            new Set(1, 6), new Set(2, 10), new Set(2, 15), R.drawable.bridges6),
    WALL_WALKING_DOWN(R.string.wallWalkingDownName,
            new Set(1, 3), new Set(2, 6), new Set(2, 10), R.drawable.bridges7),
    WALL_WALKING_UP(R.string.wallWalkingUpName,
            new Set(1, 2), new Set(2, 4), new Set(2, 8), R.drawable.bridges8),
    CLOSING_BRIDGES(R.string.closingBridgesName,
            new Set(1, 1), new Set(2, 3), new Set(2, 6), R.drawable.bridges9),
    STANDTOSTAND_BRIDGES(R.string.standToStandBridgesName,
            new Set(1, 1), new Set(2, 3), new Set(2, 30), R.drawable.bridges10),

    SHOULDERSTAND_SQUATS(R.string.shoulderstandSquatsName,
            new Set(1, 10), new Set(2, 25), new Set(3, 50), R.drawable.squats1),
    JACKKNIFE_SQUATS(R.string.jackknifeSquatsName,
            new Set(1, 10), new Set(2, 20), new Set(3, 40), R.drawable.squats2),
    SUPPORTED_SQUATS(R.string.supportedSquatsName,
            new Set(1, 10), new Set(2, 15), new Set(3, 30), R.drawable.squats3),
    HALF_SQUATS(R.string.halfSquatsName,
            new Set(1, 8), new Set(2, 35), new Set(2, 50), R.drawable.squats4),
    FULL_SQUATS(R.string.fullSquatsName,
            new Set(1, 5), new Set(2, 10), new Set(2, 30), R.drawable.squats5),
    CLOSE_SQUATS(R.string.closeSquatsName,
            new Set(1, 5), new Set(2, 10), new Set(2, 20), R.drawable.squats6),
    UNEVEN_SQUATS(R.string.unevenSquatsName,
            new Set(1, 5), new Set(2, 10), new Set(2, 20), R.drawable.squats7),
    HALF_ONELEG_SQUATS(R.string.halfOneLegSquatsName,
            new Set(1, 5), new Set(2, 10), new Set(2, 20), R.drawable.squats8),
    ASSISTED_ONELED_SQUATS(R.string.assistedOneLegSquatsName,
            new Set(1, 5), new Set(2, 10), new Set(2, 20), R.drawable.squats9),
    ONELEG_SQUATS(R.string.oneLegSquatsName,
            new Set(1, 5), new Set(2, 10), new Set(2, 50), R.drawable.squats10),

    KNEE_TUCKS(R.string.kneeTucksName,
            new Set(1, 10), new Set(2, 25), new Set(3, 40), R.drawable.legrise1),
    FLAT_KNEE_RAISES(R.string.flatKneeRaisesName,
            new Set(1, 10), new Set(2, 20), new Set(3, 35), R.drawable.legrise2),
    FLAT_BENT_LEG_RAISES(R.string.flatBentLegRaisesName,
            new Set(1, 10), new Set(2, 15), new Set(3, 30), R.drawable.legrise3),
    FLAT_FROG_RAISES(R.string.flatFrogRaisesName,
            new Set(1, 8), new Set(2, 15), new Set(3, 25), R.drawable.legrise4),
    FLAT_STRAIGHT_LEG_RAISES(R.string.flatStraightLegRaisesName,
            new Set(1, 5), new Set(2, 10), new Set(2, 20), R.drawable.legrise5),
    HANGING_KNEE_RAISES(R.string.hangingKneeRaisesName,
            new Set(1, 5), new Set(2, 10), new Set(2, 15), R.drawable.legrise6),
    HANGING_BENT_LEG_RAISES(R.string.hangingBentLegRaisesName,
            new Set(1, 5), new Set(2, 10), new Set(2, 15), R.drawable.legrise7),
    HANGING_FROG_RAISES(R.string.hangingFrogRaisesName,
            new Set(1, 5), new Set(2, 10), new Set(2, 15), R.drawable.legrise8),
    PARTIAL_STRAIGHT_LEG_RAISES(R.string.partialStraightLegRaisesName,
            new Set(1, 5), new Set(2, 10), new Set(2, 15), R.drawable.legrise9),
    HANGING_STRAIGHT_LEG_RAISES(R.string.hangingStraightLegRaisesName,
            new Set(1, 5), new Set(2, 10), new Set(2, 30), R.drawable.legrise10),

    /**
     * These three keep one rep in every set, so only the times value differs between min, mid and
     * max, for example 30, 60 and 120.
     */
    WALL_HEADSTANDS(R.string.wallHeadstandName,
            new Set(1, 30), new Set(1, 60), new Set(1, 120), R.drawable.hp1),
    CROW_STANDS(R.string.crowStandsName,
            new Set(1, 10), new Set(1, 30), new Set(1, 60), R.drawable.hp2),
    WALL_HANDSTANDS(R.string.wallHandstandsName,
            new Set(1, 30), new Set(1, 60), new Set(1, 120), R.drawable.hp3),
    HALF_HANDSTANDS_PUSHUPS(R.string.halfHandstandPushUpsName,
            new Set(1, 5), new Set(2, 10), new Set(2, 20), R.drawable.hp4),
    HANDSTANDS_PUSHUPS(R.string.handstandPushUpsName,
            new Set(1, 5), new Set(2, 10), new Set(2, 15), R.drawable.hp5),
    CLOSE_HANDSTANDS_PUSHUPS(R.string.closeHandstandPushUpsName,
            new Set(1, 5), new Set(2, 9), new Set(2, 12), R.drawable.hp6),
    UNEVEN_HANDSTANDS_PUSHUPS(R.string.unevenHandstandPushUpsName,
            new Set(1, 5), new Set(2, 8), new Set(2, 10), R.drawable.hp7),
    HALF_ONEARM_HANDSTANDS_PUSHUPS(R.string.halfOneArmHandstandPushUpsName,
            new Set(1, 4), new Set(2, 6), new Set(2, 8), R.drawable.hp8),
    LEVER_HANDSTANDS_PUSHUPS(R.string.leverHandstandPushUpsName,
            new Set(1, 3), new Set(2, 4), new Set(2, 6), R.drawable.hp9),
    /**
     * Here the max set has fewer reps than the mid set (1 against 2), while its times value is
     * higher (5 against 2).
     */
    ONEARM_HANDSTANDS_PUSHUPS(R.string.oneArmHandstandPushUpsName,
            new Set(1, 1), new Set(2, 2), new Set(1, 5), R.drawable.hp10);

    /**
     * These are fixed at construction, and Set exposes only final fields through getters, so no
     * caller can change the targets.
     */
    private final int nameId;
    private final Set min, mid, max;
    private final int picId;

    /**
     * The four-argument form falls back to the no_pic drawable; every constant above uses the
     * five-argument form with its own picture.
     */
    Exercise(int nameId, Set min, Set mid, Set max) {
        this.nameId = nameId;
        this.min = min;
        this.mid = mid;
        this.max = max;
        picId = R.drawable.no_pic;
    }

    Exercise(int nameId, Set min, Set mid, Set max, int picId) {
        this.nameId = nameId;
        this.min = min;
        this.mid = mid;
        this.max = max;
        this.picId = picId;
    }

    public int getNameId() {
        return nameId;
    }

    public int getPicId() {
        return picId;
    }

    public Set getMin() {
        return min;
    }

    public Set getMid() {
        return mid;
    }

    public Set getMax() {
        return max;
    }

    /**
     * Finds the position with indexOf in the group's list and returns the entry after it, or this
     * exercise itself when it is last, so repeated calls stop at the end of the group. It uses
     * getGroup's result directly, so the exercise must appear in some group.
     */
    public Exercise getNext() {
        List<Exercise> list = getGroup().getExercises();
        return (list.indexOf(this) != list.size() - 1) ? list.get(list.indexOf(this) + 1) : this;
    }

    /**
     * Mirrors getNext: returns the entry before this one, or this exercise itself when it is first
     * in its group.
     */
    public Exercise getPrev() {
        List<Exercise> list = getGroup().getExercises();
        return (list.indexOf(this) != 0) ? list.get(list.indexOf(this) - 1) : this;
    }

    /**
     * Scans each group's exercise list until it finds this constant by identity. The first
     * matching group wins if more than one lists it, and null comes back when none does. The scan
     * repeats on every call, including each call to getNext and getPrev.
     */
    public ExerciseGroup getGroup() {
        for (ExerciseGroup group : ExerciseGroup.values())
            for (Exercise e : group.getExercises())
                if (e == this) return group;
        return null;
    }

    /**
     * Holds the target counts for one set. The constructor takes reps first and times second, so
     * new Set(2, 25) gives reps 2 and times 25.
     */
    public static class Set {
        private final int times, reps;

        public Set(int reps, int times) {
            this.times = times;
            this.reps = reps;
        }

        public int getReps() {
            return reps;
        }

        /**
         * The Fire conditions in BadgeType compare a series' times against this value on the max
         * set.
         */
        public int getTimes() {
            return times;
        }
    }
}
