/*
 * Robolectric tests of Series state changes and preference reads, each starting from
 * Fixture.context. The first test saves one series for today and one for yesterday, takes today's
 * series through every state, and then uses the dayShift preference to make yesterday count as
 * today. The second reads preferences that were never set.
 */
package pl.nortania.logic;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pl.nortania.Fixture;
import pl.nortania.logic.UserPreferences.BooleanPreference;
import pl.nortania.logic.trainingclasses.Day;
import pl.nortania.logic.trainingclasses.Exercise;
import pl.nortania.logic.trainingclasses.Series;

/** Rules: series states, today's series, preference defaults. */
@RunWith(RobolectricTestRunner.class)
public class PreferencesRulesTest {

    /** Series states; today's series with a day shift; a series not done reminds. */
    @Test
    public void seriesStatesAndToday() {
        Fixture.context();
        Series s = new Series(Exercise.values()[0], Series.Type.Normal);
        s.save();
        Series yesterday = new Series(Exercise.values()[1], Series.Type.Normal);
        yesterday.setDay(Day.getDay() - 1);
        yesterday.save();
        // A new series is not done without being done or undone, and it makes someSeriesAreUndone
        // true.
        assertTrue(s.isNotDone() && !s.isDone() && !s.isUndone() && Series.someSeriesAreUndone());
        // Too hard still counts as not done, but not as undone.
        s.setTooHard();
        assertTrue(s.isTooHard() && s.isNotDone() && !s.isUndone());
        s.setUndone();
        assertTrue(s.isUndone() && s.isNotDone() && !s.isTooHard());
        s.setDone(5);
        assertTrue(s.isDone() && !s.isNotDone() && !s.isUndone());
        // Yesterday's series is not done either and still gives false, so only today's series
        // count here.
        assertFalse(Series.someSeriesAreUndone());
        // dayShift is stored as a string. "1" moves today back by one day, so yesterday's series
        // becomes the only series of today.
        Fixture.prefs().edit().putString("dayShift", "1").commit();
        assertEquals(yesterday.getId(), Series.getTodaySeries().get(0).getId());
        assertEquals(1, Series.getTodaySeries().size());
    }

    /** No plan chosen throws; unset settings read as their defaults. */
    @Test
    public void preferenceDefaults() {
        Fixture.context();
        try {
            // getTraining throws noChosenTrainingPlan when no plan has been stored.
            UserPreferences.getTraining();
            fail();
        } catch (UserPreferences.noChosenTrainingPlan expected) {
        }
        // ShowHelp reads as true and IntroWasShown as false when unset; the day shift reads as 0.
        assertTrue(UserPreferences.isTrue(BooleanPreference.ShowHelp));
        assertFalse(UserPreferences.isTrue(BooleanPreference.IntroWasShown));
        assertEquals(0, UserPreferences.getDayShift());
    }
}
