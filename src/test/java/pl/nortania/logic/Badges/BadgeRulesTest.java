/*
 * Robolectric tests of Badge.checkForNewBadges. Each test seeds series with Fixture.series, runs
 * the check on one series and compares the whole set of given badges. check collects every badge
 * whose wasGiven is true, so awards from earlier steps of the same test stay in the set, which is
 * why the expected sets grow. The context from Fixture.context is kept to read string resources
 * for the dialog text.
 */
package pl.nortania.logic.Badges;

import static org.junit.Assert.*;
import static pl.nortania.Fixture.series;
import static pl.nortania.logic.Badges.Badge.*;
import android.widget.TextView;
import java.util.EnumSet;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import pl.nortania.Fixture;
import pl.nortania.activities.R;
import pl.nortania.activities.templates.BasicActivity;
import pl.nortania.logic.trainingclasses.*;

/** The badge rules that Badge.checkForNewBadges applies after each series. */
@RunWith(RobolectricTestRunner.class)
public class BadgeRulesTest {
    private BasicActivity context;

    @Before
    public void setUp() {
        context = Fixture.context();
    }

    /**
     * Runs the rules for s, then scans all badges and returns those marked as given.
     */
    private static EnumSet<Badge> check(Series s) {
        checkForNewBadges(s);
        EnumSet<Badge> given = EnumSet.noneOf(Badge.class);
        for (Badge b : values())
            if (b.wasGiven()) given.add(b);
        return given;
    }

    /** Fire: max times in a group's last, 2nd-last, 3rd-last exercise give gold, silver, bronze; less none. */
    @Test
    public void fire() {
        // 99 times gives nothing and 100 gives PushUpsMaster, so 100 is the point at which
        // ONEARM_PUSHUPS earns the gold fire badge.
        assertEquals(EnumSet.noneOf(Badge.class), check(series(Exercise.ONEARM_PUSHUPS, 99, 0, true)));
        assertEquals(EnumSet.of(PushUpsMaster), check(series(Exercise.ONEARM_PUSHUPS, 100, 0, true)));
        // 20 LEVER_PUSHUPS adds the silver badge and 20 HALF_ONEARM_PUSHUPS adds the bronze.
        assertEquals(EnumSet.of(PushUpsMaster, PushUpsSilverMaster), check(series(Exercise.LEVER_PUSHUPS, 20, 0, true)));
        assertEquals(EnumSet.of(PushUpsMaster, PushUpsSilverMaster, PushUpsBronzeMaster),
                check(series(Exercise.HALF_ONEARM_PUSHUPS, 20, 0, true)));
    }

    /** Chain: 10 series of a group give nothing, the 11th the bronze badge, whose dialog names it. */
    @Test
    public void chainAndItsDialog() {
        Series s = null;
        // Ten series, one on each of days 0 to 9, all with the last argument false.
        for (int i = 0; i < 10; i++)
            s = series(Exercise.KNEE_TUCKS, 5, i, false);
        assertEquals(EnumSet.noneOf(Badge.class), check(s));
        // An eleventh series, today, gives StomachFighter.
        assertEquals(EnumSet.of(StomachFighter), check(series(Exercise.KNEE_TUCKS, 5, 0, false)));
        TextView shown = ShadowDialog.getLatestDialog().findViewById(R.id.badgeGainBadgePerformance);
        assertTrue(shown.getText().toString().contains(context.getString(R.string.StomachFighterName)));
    }

    /** Water: the chosen plan's week within the newest 7 days gives its bronze badge, not with a day outside. */
    @Test
    public void water() {
        // Makes NewBlood the chosen plan.
        Fixture.prefs().edit().putInt("trainingOrdinal", TrainingPlan.NewBlood.ordinal()).commit();
        // A full Friday of the plan today. Monday seven days ago falls outside the newest 7 days,
        // which are days 0 to 6.
        Series s = week(TrainingPlan.WeekDay.FRIDAY, 0);
        week(TrainingPlan.WeekDay.MONDAY, 7);
        assertEquals(EnumSet.noneOf(Badge.class), check(s));
        // Monday six days ago lies inside those days and completes the week.
        week(TrainingPlan.WeekDay.MONDAY, 6);
        assertEquals(EnumSet.of(NewBloodPractician), check(s));
    }

    /**
     * Saves one series for each rep of every stand of that day in the plan, each using the group's
     * first exercise, 5 times and done. It returns the last series saved, or null when the day has
     * no stands.
     */
    private static Series week(TrainingPlan.WeekDay day, int daysAgo) {
        Series s = null;
        for (Stand st : TrainingPlan.NewBlood.getDayTraining(day))
            for (int i = 0; i < st.getReps(); i++)
                s = series(st.getGroup().getExercises().get(0), 5, daysAgo, true);
        return s;
    }

    /** GrandMaster comes only with the last missing badge. */
    @Test
    public void grandMaster() {
        // Every badge except three is marked given through preferences, and Interested is then
        // given directly, so PushUpsMaster is the last one missing.
        for (Badge b : values())
            if (b != GrandMaster && b != Interested && b != PushUpsMaster)
                Fixture.prefs().edit().putBoolean(b.toPreferenceField(), true).commit();
        Interested.giveBadge();
        // One badge is still missing, so GrandMaster has not been given yet.
        assertFalse(GrandMaster.wasGiven());
        // The series that earns PushUpsMaster also brings GrandMaster.
        assertTrue(check(series(Exercise.ONEARM_PUSHUPS, 100, 0, true)).contains(GrandMaster));
    }
}
