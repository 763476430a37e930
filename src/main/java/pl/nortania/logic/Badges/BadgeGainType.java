/*
 * Tells checkForNewBadges which check, if any, awards each badge.
 */
package pl.nortania.logic.Badges;

public enum BadgeGainType {
    seriesDone,
    trainingDone,
    other
}
