/*
 * Decides whether a badge is earned: each of the nine badge types pairs a text resource and a
 * medal picture with a fulfillment condition attached in the static block. Callers pass a Series
 * and a Badge to isBadgeTypeConditionFulfilled. The Water conditions look for consecutive weekly
 * windows of history that meet the badge's training plan. The Fire conditions check that a
 * finished series reached the max set on one of the group's last three exercises. The Chain
 * conditions count history series in the badge's exercise group.
 */
package pl.nortania.logic.Badges;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.nortania.activities.R;
import pl.nortania.logic.trainingclasses.Exercise;
import pl.nortania.logic.trainingclasses.ExerciseGroup;
import pl.nortania.logic.trainingclasses.Series;
import pl.nortania.logic.trainingclasses.Stand;
import pl.nortania.logic.trainingclasses.TrainingPlan;

public enum BadgeType {
    GoldWater(R.string.badgeTypeGoldWaterPerformance, R.drawable.medalgoldwater),
    SilverWater(R.string.badgeTypeSilverWaterPerformance, R.drawable.medalsilverwater),
    BronzeWater(R.string.badgeTypeBronzeWaterPerformance, R.drawable.medalbronzewater),
    GoldFire(R.string.badgeTypeGoldFirePerformance, R.drawable.medalgoldfire),
    SilverFire(R.string.badgeTypeSilverFirePerformance, R.drawable.medalsilverfire),
    BronzeFire(R.string.badgeTypeBronzeFirePerformance, R.drawable.medalbronzefire),
    GoldChain(R.string.badgeTypeGoldChainPerformance, R.drawable.medalgoldchain),
    SilverChain(R.string.badgeTypeSilverChainPerformance, R.drawable.medalsilverchain),
    BronzeChain(R.string.badgeTypeBronzeChainPerformance, R.drawable.medalbronzechain);

    static {
        // The static initializer runs only after all nine constants exist, so each type has its
        // condition before any outside call. Water badges ignore the series argument, and the
        // number passed is how many qualifying weeks in a row are needed: 1 for bronze, 4 for
        // silver, 12 for gold.
        BronzeWater.setBadgeTypeFulfillmentCondition(new BadgeTypeFulfillmentCondition() {
            @Override
            public boolean check(Series series, final Badge badge) {
                return trainingWasDoneSinceLastNWeeks(badge, 1);
            }
        });
        SilverWater.setBadgeTypeFulfillmentCondition(new BadgeTypeFulfillmentCondition() {
            @Override
            public boolean check(Series series, final Badge badge) {
                return trainingWasDoneSinceLastNWeeks(badge, 4);
            }
        });
        GoldWater.setBadgeTypeFulfillmentCondition(new BadgeTypeFulfillmentCondition() {
            @Override
            public boolean check(Series series, final Badge badge) {
                return trainingWasDoneSinceLastNWeeks(badge, 12);
            }
        });

        // Fire badges need a finished series whose times reach the exercise's max-set times. It
        // must be on the last exercise of the badge's group for gold, the second-last for silver
        // and the third-last for bronze, and a group shorter than that offset makes get throw.
        GoldFire.setBadgeTypeFulfillmentCondition(new BadgeTypeFulfillmentCondition() {
            @Override
            public boolean check(Series series, final Badge badge) {
                return series.getTimes() >= series.getExercise().getMax().getTimes() &&
                        series.getExercise() == (badge.getExerciseGroup().getExercises().get(badge.getExerciseGroup().getExercises().size() - 1)) &&
                        series.isDone();
            }
        });
        SilverFire.setBadgeTypeFulfillmentCondition(new BadgeTypeFulfillmentCondition() {
            @Override
            public boolean check(Series series, final Badge badge) {
                return series.getTimes() >= series.getExercise().getMax().getTimes() &&
                        series.getExercise() == (badge.getExerciseGroup().getExercises().get(badge.getExerciseGroup().getExercises().size() - 2)) &&
                        series.isDone();
            }
        });
        BronzeFire.setBadgeTypeFulfillmentCondition(new BadgeTypeFulfillmentCondition() {
            @Override
            public boolean check(Series series, final Badge badge) {
                return series.getTimes() >= series.getExercise().getMax().getTimes() &&
                        series.getExercise() == (badge.getExerciseGroup().getExercises().get(badge.getExerciseGroup().getExercises().size() - 3)) &&
                        series.isDone();
            }
        });

        // Chain badges count history series in the badge's group against strict thresholds, so 11
        // series earn bronze, 51 silver and 251 gold.
        GoldChain.setBadgeTypeFulfillmentCondition(new BadgeTypeFulfillmentCondition() {
            @Override
            public boolean check(Series series, final Badge badge) {
                return countExercisesInGroup(badge.getExerciseGroup()) > 250;
            }
        });
        SilverChain.setBadgeTypeFulfillmentCondition(new BadgeTypeFulfillmentCondition() {
            @Override
            public boolean check(Series series, final Badge badge) {
                return countExercisesInGroup(badge.getExerciseGroup()) > 50;
            }
        });
        BronzeChain.setBadgeTypeFulfillmentCondition(new BadgeTypeFulfillmentCondition() {
            @Override
            public boolean check(Series series, final Badge badge) {
                return countExercisesInGroup(badge.getExerciseGroup()) > 10;
            }
        });
    }

    BadgeType(int typeWhy, int picId) {
        this.typeWhy = typeWhy;
        this.picId = picId;
    }

    /**
     * Walks history from the newest day backward in 7-day windows and returns true once
     * weeksToSatisfy windows in a row each meet the plan. It returns false at the first failing
     * window or when history runs out, so an empty history gives false.
     */
    private static boolean trainingWasDoneSinceLastNWeeks(final Badge badge, final int weeksToSatisfy) {
        final List<Series> history = Series.getHistoryList();
        TrainingPlan trainingPlan = badge.getTrainingPlan();
        // Newest series first
        Collections.sort(history, new Comparator<Series>() {
            @Override
            public int compare(Series s1, Series s2) {
                return -(s1.getDay() - s2.getDay());
            }
        });
        int weeksCounter = 0;
        // Windows start at the newest remaining series, not at calendar weeks. With newest day 100
        // the first window takes days 94 to 100, and if the next series is on day 80 the second
        // covers 74 to 80, so stretches with no series are skipped rather than failed.
        while (!history.isEmpty()) {
            int actualDay = history.get(0).getDay();
            List<Series> seriesesInThisWeek = new ArrayList<>();
            // Take every series within 7 days back from the newest remaining one
            while (!history.isEmpty() && history.get(0).getDay() > (actualDay - 7)) {
                seriesesInThisWeek.add(history.get(0));
                history.remove(0);
            }
            if (!seriesesSatisfyTrainingPlanWeek(seriesesInThisWeek, trainingPlan))
                return false;
            else {
                if (++weeksCounter >= weeksToSatisfy) return true;
            }
        }
        return false;
    }

    /**
     * Totals the stands the plan asks for over all weekdays, per exercise group, and fails if any
     * group was done fewer times than planned. For example, three planned stands of one group
     * against two done gives false, while extra stands never cause a failure.
     */
    private static boolean seriesesSatisfyTrainingPlanWeek(List<Series> seriesesInThisWeek, TrainingPlan trainingPlan) {
        List<Stand> standsShouldDo = new ArrayList<>();
        for (TrainingPlan.WeekDay weekDay : TrainingPlan.WeekDay.values())
            standsShouldDo.addAll(trainingPlan.getDayTraining(weekDay));

        Map<ExerciseGroup, Integer> shouldDo = calculateExercisesForExerciseGroup(standsShouldDo);
        Map<ExerciseGroup, Integer> did = calculateExercisesForExerciseGroup(Series.toStand(seriesesInThisWeek));

        for (ExerciseGroup exerciseGroup : ExerciseGroup.values())
            if (shouldDo.get(exerciseGroup) > did.get(exerciseGroup))
                return false;
        return true;
    }

    /**
     * Every group starts at zero, so the increment below and the comparison in
     * seriesesSatisfyTrainingPlanWeek never meet a missing key for a group from values().
     */
    private static Map<ExerciseGroup, Integer> calculateExercisesForExerciseGroup(List<Stand> stands) {
        Map<ExerciseGroup, Integer> map = new HashMap<>();
        for (ExerciseGroup exerciseGroup : ExerciseGroup.values())
            map.put(exerciseGroup, 0);

        for (Stand stand : stands)
            map.put(stand.getGroup(), map.get(stand.getGroup()) + 1);
        return map;
    }

    /**
     * Counts each history series whose exercise belongs to the group by checking every group
     * exercise against the whole history, so the cost grows with both sizes.
     */
    private static int countExercisesInGroup(ExerciseGroup exerciseGroup) {
        int counter = 0;
        List<Series> historySeries = Series.getHistoryList();
        for (Exercise e : exerciseGroup.getExercises())
            for (Series s : historySeries)
                if (e == s.getExercise())
                    counter++;
        return counter;
    }

    private int typeWhy;
    private int picId;
    private BadgeTypeFulfillmentCondition badgeTypeFulfillmentCondition;

    public int getTypeWhy() {
        return typeWhy;
    }

    /**
     * Delegates to the condition set in the static block; the series argument matters only to the
     * Fire conditions.
     */
    public boolean isBadgeTypeConditionFulfilled(Series series, Badge badge) {
        return badgeTypeFulfillmentCondition.check(series, badge);
    }

    public void setBadgeTypeFulfillmentCondition(BadgeTypeFulfillmentCondition badgeTypeFulfillmentCondition) {
        this.badgeTypeFulfillmentCondition = badgeTypeFulfillmentCondition;
    }

    public int getPicId() {
        return picId;
    }

    public static abstract class BadgeTypeFulfillmentCondition {
        public abstract boolean check(Series series, Badge badge);
    }
}
