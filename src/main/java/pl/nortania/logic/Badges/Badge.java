/*
 * Defines the badges the user can earn, each tied to a name string, a picture and a condition
 * checked against a finished Series. After a series ends, checkForNewBadges walks every constant
 * and asks the eligible ones shouldBeGiven. For each one that passes, giveBadge shows a dialog and
 * stores a true flag in the shared preferences file named by UserPreferences. Award state lives
 * only in those preferences, keyed by the constant's name. GrandMaster is awarded automatically
 * once every other badge has been given.
 */
package pl.nortania.logic.Badges;

import android.content.Context;
import android.content.SharedPreferences;

import pl.nortania.activities.R;
import pl.nortania.dialogs.BadgeGainDialogBuilder;
import pl.nortania.logic.ContextHolder;
import pl.nortania.logic.UserPreferences;
import pl.nortania.logic.trainingclasses.ExerciseGroup;
import pl.nortania.logic.trainingclasses.Series;
import pl.nortania.logic.trainingclasses.TrainingPlan;

public enum Badge {
    /**
     * Built with the picture constructor, so its condition never passes and its gain type is
     * other; it is awarded only from checkIfNotAllBadgesGiven.
     */
    GrandMaster(R.string.BadgeGrandMasterName, R.string.BadgeGrandMasterReason, R.drawable.medalbest),
    /**
     * Training-plan badges are checked only while the user's chosen plan matches the plan given
     * here.
     */
    SupermaxGrandMaster(R.string.SupermaxGrandMasterName, BadgeType.GoldWater, TrainingPlan.Supermax),
    SupermaxMaster(R.string.SupermaxMasterName, BadgeType.SilverWater, TrainingPlan.Supermax),
    SupermaxPractician(R.string.SupermaxPracticianName, BadgeType.BronzeWater, TrainingPlan.Supermax),
    SolitaryConfinementGrandMaster(R.string.PushUpsMasterName, BadgeType.GoldWater, TrainingPlan.SolitaryConfinement),
    SolitaryConfinementMaster(R.string.PushUpsMasterName, BadgeType.SilverWater, TrainingPlan.SolitaryConfinement),
    SolitaryConfinementPractician(R.string.PushUpsMasterName, BadgeType.BronzeWater, TrainingPlan.SolitaryConfinement),
    VeteranoGrandMaster(R.string.VeteranoGrandMasterName, BadgeType.GoldWater, TrainingPlan.Veterano),
    VeteranoMaster(R.string.VeteranoMasterName, BadgeType.SilverWater, TrainingPlan.Veterano),
    VeteranoPractician(R.string.VeteranoPracticianName, BadgeType.BronzeWater, TrainingPlan.Veterano),
    GoodBehaviorGrandMaster(R.string.GoodBehaviorGrandMasterName, BadgeType.GoldWater, TrainingPlan.GoodBehavior),
    GoodBehaviorMaster(R.string.GoodBehaviorMasterName, BadgeType.SilverWater, TrainingPlan.GoodBehavior),
    GoodBehaviorPractician(R.string.GoodBehaviorPracticianName, BadgeType.BronzeWater, TrainingPlan.GoodBehavior),
    NewBloodGrandMaster(R.string.NewBloodGrandMasterName, BadgeType.GoldWater, TrainingPlan.NewBlood),
    NewBloodMaster(R.string.NewBloodMasterName, BadgeType.SilverWater, TrainingPlan.NewBlood),
    NewBloodPractician(R.string.NewBloodPracticianName, BadgeType.BronzeWater, TrainingPlan.NewBlood),
    /**
     * Exercise-group badges are checked after every finished series, and their performance text
     * adds the group's name.
     */
    PushUpsMaster(R.string.PushUpsMasterName, BadgeType.GoldFire, ExerciseGroup.PUSH_UPS),
    PullUpsMaster(R.string.PullUpsMasterName, BadgeType.GoldFire, ExerciseGroup.PULL_UPS),
    SquatsMaster(R.string.SquatsMasterName, BadgeType.GoldFire, ExerciseGroup.SQUATS),
    HandstandPushUpsMaster(R.string.HandstandPushUpsMasterName, BadgeType.GoldFire, ExerciseGroup.HANDSTAND_PUSH_UPS),
    BridgesMaster(R.string.BridgesMasterName, BadgeType.GoldFire, ExerciseGroup.BRIDGES),
    StomachMaster(R.string.StomachMasterName, BadgeType.GoldFire, ExerciseGroup.LEG_RISES),
    PushUpsSilverMaster(R.string.PushUpsSilverMasterName, BadgeType.SilverFire, ExerciseGroup.PUSH_UPS),
    PullUpsSilverMaster(R.string.PullUpsSilverMasterName, BadgeType.SilverFire, ExerciseGroup.PULL_UPS),
    SquatsSilverMaster(R.string.SquatsSilverMasterName, BadgeType.SilverFire, ExerciseGroup.SQUATS),
    HandstandPushUpsSilverMaster(R.string.HandstandPushUpsSilverMasterName, BadgeType.SilverFire, ExerciseGroup.HANDSTAND_PUSH_UPS),
    BridgesSilverMaster(R.string.BridgesSilverMasterName, BadgeType.SilverFire, ExerciseGroup.BRIDGES),
    StomachSilverMaster(R.string.StomachSilverMasterName, BadgeType.SilverFire, ExerciseGroup.LEG_RISES),
    PushUpsBronzeMaster(R.string.PushUpsBronzeMasterName, BadgeType.BronzeFire, ExerciseGroup.PUSH_UPS),
    PullUpsBronzeMaster(R.string.PullUpsBronzeMasterName, BadgeType.BronzeFire, ExerciseGroup.PULL_UPS),
    SquatsBronzeMaster(R.string.SquatsBronzeMasterName, BadgeType.BronzeFire, ExerciseGroup.SQUATS),
    HandstandPushUpsBronzeMaster(R.string.HandstandPushUpsBronzeMasterName, BadgeType.BronzeFire, ExerciseGroup.HANDSTAND_PUSH_UPS),
    BridgesBronzeMaster(R.string.BridgesBronzeMasterName, BadgeType.BronzeFire, ExerciseGroup.BRIDGES),
    StomachBronzeMaster(R.string.StomachBronzeMasterName, BadgeType.BronzeFire, ExerciseGroup.LEG_RISES),
    PushUpsEpicFighter(R.string.PushUpsEpicFighterName, BadgeType.GoldChain, ExerciseGroup.PUSH_UPS),
    PullUpsEpicFighter(R.string.PullUpsEpicFighterName, BadgeType.GoldChain, ExerciseGroup.PULL_UPS),
    SquatsEpicFighter(R.string.SquatsEpicFighterName, BadgeType.GoldChain, ExerciseGroup.SQUATS),
    HandstandPushUpsEpicFighter(R.string.HandstandPushUpsEpicFighterName, BadgeType.GoldChain, ExerciseGroup.HANDSTAND_PUSH_UPS),
    BridgesEpicFighter(R.string.BridgesEpicFighterName, BadgeType.GoldChain, ExerciseGroup.BRIDGES),
    StomachEpicFighter(R.string.StomachEpicFighterName, BadgeType.GoldChain, ExerciseGroup.LEG_RISES),
    PushUpsGreatFighter(R.string.PushUpsGreatFighterName, BadgeType.SilverChain, ExerciseGroup.PUSH_UPS),
    PullUpsGreatFighter(R.string.PullUpsGreatFighterName, BadgeType.SilverChain, ExerciseGroup.PULL_UPS),
    SquatsGreatFighter(R.string.SquatsGreatFighterName, BadgeType.SilverChain, ExerciseGroup.SQUATS),
    HandstandPushUpsGreatFighter(R.string.HandstandPushUpsGreatFighterName, BadgeType.SilverChain, ExerciseGroup.HANDSTAND_PUSH_UPS),
    BridgesGreatFighter(R.string.BridgesGreatFighterName, BadgeType.SilverChain, ExerciseGroup.BRIDGES),
    StomachGreatFighter(R.string.StomachGreatFighterName, BadgeType.SilverChain, ExerciseGroup.LEG_RISES),
    PushUpsFighter(R.string.PushUpsFighterName, BadgeType.BronzeChain, ExerciseGroup.PUSH_UPS),
    PullUpsFighter(R.string.PullUpsFighterName, BadgeType.BronzeChain, ExerciseGroup.PULL_UPS),
    SquatsFighter(R.string.SquatsFighterName, BadgeType.BronzeChain, ExerciseGroup.SQUATS),
    HandstandPushUpsFighter(R.string.HandstandPushUpsFighterName, BadgeType.BronzeChain, ExerciseGroup.HANDSTAND_PUSH_UPS),
    BridgesFighter(R.string.BridgesFighterName, BadgeType.BronzeChain, ExerciseGroup.BRIDGES),
    StomachFighter(R.string.StomachFighterName, BadgeType.BronzeChain, ExerciseGroup.LEG_RISES),
    /**
     * Its gain type is other, so checkForNewBadges skips it, and its condition never passes.
     */
    Interested(R.string.BadgeInterestedName, R.string.BadgeInterestedReason, R.drawable.medalsmall);

    private int nameId = 0;
    /**
     * Zero here means getPerformance takes the reason text from badgeType.
     */
    private int reasonId = 0;
    private int picId = 0;
    private BadgeType badgeType;
    /**
     * The picture constructor leaves this as other, and checkForNewBadges has no case for it, so
     * such badges are not checked there.
     */
    private BadgeGainType badgeGainType = BadgeGainType.other;
    private ExerciseGroup exerciseGroup;
    private ExerciseFulfillmentCondition exerciseFulfillmentCondition;
    private TrainingPlan trainingPlan;

    /**
     * Used for badges with their own reason text and picture, and no badge type, exercise group or
     * plan.
     */
    Badge(final int name, final int why, final int picId) {
        nameId = name;
        reasonId = why;
        this.picId = picId;
        setExerciseFulfillmentCondition(new ExerciseFulfillmentCondition() {
            @Override
            public boolean check(Series series) {
                return false;
            }
        });
    }
    /**
     * The picture comes from the badge type, and the reason stays zero so getPerformance borrows
     * it from the type.
     */
    Badge(final int name, final BadgeType badgeType, final ExerciseGroup exerciseGroup) {
        badgeGainType = BadgeGainType.seriesDone;
        nameId = name;
        picId = badgeType.getPicId();
        this.badgeType = badgeType;
        this.exerciseGroup = exerciseGroup;
        setExerciseFulfillmentCondition(new ExerciseFulfillmentCondition() {
            @Override
            public boolean check(Series series) {
                // Passes the badge itself so the type's check can read this badge's exercise group
                // or plan.
                return badgeType.isBadgeTypeConditionFulfilled(series, Badge.this);
            }
        });
    }

    /**
     * Works like the exercise-group constructor except for the gain type and the stored plan.
     * exerciseGroup stays null, so the performance text has no category suffix.
     */
    Badge(final int name, final BadgeType badgeType, final TrainingPlan trainingPlan) {
        badgeGainType = BadgeGainType.trainingDone;
        this.trainingPlan = trainingPlan;
        nameId = name;
        picId = badgeType.getPicId();
        this.badgeType = badgeType;
        setExerciseFulfillmentCondition(new ExerciseFulfillmentCondition() {
            @Override
            public boolean check(Series series) {
                return badgeType.isBadgeTypeConditionFulfilled(series, Badge.this);
            }
        });
    }

    /**
     * Reads the flag written by giveBadge; a missing key counts as not given.
     */
    public Boolean wasGiven() {
        SharedPreferences badgesPreferences = ContextHolder.getContext().getSharedPreferences(UserPreferences.prefName, Context.MODE_PRIVATE);
        return badgesPreferences.getBoolean(toPreferenceField(), false);
    }

    /**
     * Shows the dialog before saving, then persists synchronously with commit, so the GrandMaster
     * check that follows already sees this badge as given.
     */
    public void giveBadge() {
        BadgeGainDialogBuilder.create(ContextHolder.getContext(), this).show();
        SharedPreferences badgesPreferences = ContextHolder.getContext().getSharedPreferences(UserPreferences.prefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = badgesPreferences.edit();
        editor.putBoolean(toPreferenceField(), true);
        editor.commit();
        // When this runs for GrandMaster itself, the wasGiven check inside now sees it set and
        // does nothing, so the recursion stops after one level.
        checkIfNotAllBadgesGiven();
    }

    /**
     * Returns at the first badge other than GrandMaster that is not yet given. Only when all the
     * rest are set does it award GrandMaster, and only if GrandMaster is not already given.
     */
    private void checkIfNotAllBadgesGiven() {
        for (Badge b : Badge.values())
            if (!b.wasGiven() && b != Badge.GrandMaster)
                return;
        if (!Badge.GrandMaster.wasGiven())
            Badge.GrandMaster.giveBadge();
    }

    public boolean shouldBeGiven(Series series) {
        // Short-circuits, so once a badge is given its condition is not evaluated again.
        return !wasGiven() && exerciseFulfillmentCondition.check(series);
    }

    public void setExerciseFulfillmentCondition(ExerciseFulfillmentCondition exerciseFulfillmentCondition) {
        this.exerciseFulfillmentCondition = exerciseFulfillmentCondition;
    }

    public int getNameId() {
        return nameId;

    }

    /**
     * Fills badgePerformanceFormatter with the name and reason texts, then, for exercise-group
     * badges, appends the category formatter filled with the group's name.
     */
    public String getPerformance() {
        if (reasonId == 0)
            reasonId = badgeType.getTypeWhy();
        String performance = String.format(ContextHolder.getContext().getString(R.string.badgePerformanceFormatter),
                ContextHolder.getContext().getString(getNameId()), ContextHolder.getContext().getString(reasonId));
        if (exerciseGroup != null)
            performance += " " + String.format(ContextHolder.getContext().getString(R.string.badgePerformanceFormatterCategory),
                    ContextHolder.getContext().getString(exerciseGroup.getNameId()));
        return performance;
    }

    public String toPreferenceField() {
        // For PushUpsMaster the key is "isPushUpsMasterAcheved". Because it is built from name(),
        // renaming a constant or changing this spelling makes stored awards read as not given.
        return "is" + name() + "Acheved";
    }

    public int getPicId() {
        return picId;
    }

    /**
     * Goes through the constants in declaration order, and awarding one may award GrandMaster at
     * once through giveBadge.
     */
    public static void checkForNewBadges(Series finishedSeries) {
        for (final Badge b : Badge.values())
            switch (b.badgeGainType) {
                case seriesDone:
                    if (b.shouldBeGiven(finishedSeries))
                        b.giveBadge();
                    break;
                case trainingDone:
                    try {
                        // The plan comparison runs first, so a badge for another plan never has
                        // its condition checked. If no plan is chosen, getTraining throws, the
                        // catch swallows it and the badge is skipped for this series.
                        if (b.getTrainingPlan() == UserPreferences.getTraining() && b.shouldBeGiven(finishedSeries))
                            b.giveBadge();
                        break;
                    } catch (UserPreferences.noChosenTrainingPlan e) {
                    }
            }
    }

    public ExerciseGroup getExerciseGroup() {
        return exerciseGroup;
    }

    public TrainingPlan getTrainingPlan() {
        return trainingPlan;
    }

    /**
     * Each constructor supplies one of these, and setExerciseFulfillmentCondition can replace it.
     * check returns whether the given finished series earns the badge.
     */
    public static abstract class ExerciseFulfillmentCondition {
        public abstract boolean check(Series series);
    }
}
