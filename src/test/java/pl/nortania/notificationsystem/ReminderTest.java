/*
 * Robolectric tests for the daily reminder. In the first test, opening the training plan list
 * schedules a wakeup alarm, the alarm's broadcast is passed by hand to the receiver, and the
 * receiver starts the scheduling service, which posts the notification or holds it back. The
 * second test shifts the default time zone so the current moment falls at chosen local times, then
 * checks when Alarm.setAlarm sets the next trigger.
 */
package pl.nortania.notificationsystem;

import static java.util.Calendar.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import pl.nortania.Fixture;
import pl.nortania.activities.R;
import pl.nortania.activities.TrainingPlanListActivity;
import pl.nortania.activities.templates.BasicActivity;
import pl.nortania.logic.ContextHolder;
import pl.nortania.logic.trainingclasses.Series;
import pl.nortania.logic.trainingclasses.TrainingPlan;

/** Job 18: the daily reminder. */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    /**
     * The list sets the evening alarm; it starts the service, which posts the reminder even when no
     * screen is alive any more.
     */
    @Test
    public void alarmLeadsToReminder() throws Exception {
        Fixture.context();
        Fixture.returningUser(TrainingPlan.Supermax, 1);
        TrainingPlanListActivity list = Fixture.openList();
        ShadowAlarmManager.ScheduledAlarm alarm =
                shadowOf(list.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        // The pending intent of the alarm holds the broadcast that the receiver would get when the
        // alarm fires.
        Intent broadcast = shadowOf(alarm.operation).getSavedIntent();
        new SampleAlarmReceiver().onReceive(list, broadcast);
        Intent start = shadowOf(list.getApplication()).getNextStartedService();
        assertEquals(SampleSchedulingService.class.getName(), start.getComponent().getClassName());

        NotificationManager nm = list.getSystemService(NotificationManager.class);
        // Emptying ContextHolder's static contexts list by reflection leaves no screen alive, so
        // the service must post the notification using only its own context.
        Field contexts = ContextHolder.class.getDeclaredField("contexts");
        contexts.setAccessible(true);
        ((List<?>) contexts.get(null)).clear();
        run(start);
        Notification n = shadowOf(nm).getNotification(SampleSchedulingService.NOTIFICATION_ID);
        assertEquals(list.getString(R.string.notificationTitle), shadowOf(n).getContentTitle().toString());
        assertEquals(list.getString(R.string.notificationContent), shadowOf(n).getContentText().toString());
        assertEquals(R.drawable.ic_launcher, n.getSmallIcon().getResId());
        assertEquals(TrainingPlanListActivity.class.getName(),
                shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());

        // Removes the notification posted above so that the final count covers only the two runs
        // below.
        nm.cancelAll();
        // With ShowNotifications off, this run must post nothing.
        Fixture.prefs().edit().putBoolean("ShowNotifications", false).commit();
        run(start);
        Fixture.prefs().edit().putBoolean("ShowNotifications", true).commit();
        // With notifications back on, marking every series of today done must also stop the
        // reminder.
        for (Series s : Series.getTodaySeries())
            s.setDone(1);
        run(start);
        assertEquals(0, shadowOf(nm).size());
    }

    /** Due at 18:00; once that has passed, at 23:10; after 23:10, at 18:00 the next day. */
    @Test
    public void alarmTimes() {
        BasicActivity context = Fixture.context();
        TimeZone zone = TimeZone.getDefault();
        // Each case is {local minute of day now, expected day offset, expected trigger minute};
        // for example, at 23:40 the trigger is 18:00 on the next day.
        int[][] cases = {{12 * 60, 0, 18 * 60}, {20 * 60 + 30, 0, 23 * 60 + 10}, {23 * 60 + 40, 1, 18 * 60}};
        try {
            for (int[] c : cases) {
                int utc = (int) (System.currentTimeMillis() / 60000 % 1440);
                // The offset makes local time equal c[0]; with c[0]=720 and utc=1000,
                // (720-1000+2160)%1440-720 gives -280 minutes, so local time is 720. Adding 2160
                // keeps the operand positive, and subtracting 720 puts the offset in -720..719.
                TimeZone.setDefault(new SimpleTimeZone(((c[0] - utc + 2160) % 1440 - 720) * 60000, "local"));
                Alarm.setAlarm(context);
                Calendar due = getInstance(), at = getInstance();
                due.add(DAY_OF_YEAR, c[1]);
                at.setTimeInMillis(shadowOf(context.getSystemService(AlarmManager.class)).getNextScheduledAlarm().triggerAtTime);
                assertEquals(due.get(DAY_OF_YEAR), at.get(DAY_OF_YEAR));
                assertEquals(c[2], at.get(HOUR_OF_DAY) * 60 + at.get(MINUTE));
            }
        } finally {
            // Restores the zone so that later tests are not run in the shifted zone.
            TimeZone.setDefault(zone);
        }
    }

    private static void run(Intent intent) {
        // Calls onHandleIntent directly, so the service's work finishes before the assertions that
        // follow.
        Robolectric.buildIntentService(SampleSchedulingService.class, intent).create().get().onHandleIntent(intent);
    }
}
