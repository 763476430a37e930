/*
 * Tests the first launch across three activity instances, each built from the intent the previous
 * one started. With no flag stored, the list starts the introduction and finishes itself. The
 * introduction's button stores IntroWasShown and starts the list again, and that list then starts
 * TrainingManagerActivity.
 */
package pl.nortania.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pl.nortania.activities.helpers.IntroductionActivity;
import pl.nortania.logic.UserPreferences;

/** Job 1: the first launch shows the introduction, whose button leads on to the training list. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstLaunchShowsIntroductionThenPlanChoice() {
        TrainingPlanListActivity list = Robolectric.buildActivity(TrainingPlanListActivity.class).setup().get();
        // getNextStartedActivity takes the intent the shadow recorded when the activity called
        // startActivity.
        Intent intro = shadowOf(list).getNextStartedActivity();
        assertEquals(IntroductionActivity.class.getName(), intro.getComponent().getClassName());
        assertTrue(list.isFinishing());

        IntroductionActivity introduction = Robolectric.buildActivity(IntroductionActivity.class, intro).setup().get();
        introduction.findViewById(R.id.IntroductionBackButton).performClick();
        // The flag is stored before the next screen starts, so the second list does not send the
        // user back to the introduction.
        assertTrue(UserPreferences.isTrue(UserPreferences.BooleanPreference.IntroWasShown));
        Intent next = shadowOf(introduction).getNextStartedActivity();
        assertEquals(TrainingPlanListActivity.class.getName(), next.getComponent().getClassName());

        // This list is built from the intent the introduction started.
        TrainingPlanListActivity again = Robolectric.buildActivity(TrainingPlanListActivity.class, next).setup().get();
        assertEquals(TrainingManagerActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
