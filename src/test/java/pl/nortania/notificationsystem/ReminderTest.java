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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import pl.nortania.Fixture;
import pl.nortania.activities.R;
import pl.nortania.activities.TrainingPlanListActivity;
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
        Calendar at = getInstance();
        int today = at.get(DAY_OF_YEAR), minute = at.get(HOUR_OF_DAY) * 60 + at.get(MINUTE);
        int due = minute < 18 * 60 ? 18 * 60 : minute < 23 * 60 + 10 ? 23 * 60 + 10 : -1;
        ShadowAlarmManager.ScheduledAlarm alarm =
                shadowOf(list.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        Intent broadcast = new Intent(list, SampleAlarmReceiver.class);
        if (due < 0) {
            assertNull(alarm);
        } else {
            assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
            at.setTimeInMillis(alarm.triggerAtTime);
            assertEquals(today, at.get(DAY_OF_YEAR));
            assertEquals(due, at.get(HOUR_OF_DAY) * 60 + at.get(MINUTE));
            broadcast = shadowOf(alarm.operation).getSavedIntent();
        }
        new SampleAlarmReceiver().onReceive(list, broadcast);
        Intent start = shadowOf(list.getApplication()).getNextStartedService();
        assertEquals(SampleSchedulingService.class.getName(), start.getComponent().getClassName());

        NotificationManager nm = list.getSystemService(NotificationManager.class);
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

        nm.cancelAll();
        Fixture.prefs().edit().putBoolean("ShowNotifications", false).commit();
        run(start);
        Fixture.prefs().edit().putBoolean("ShowNotifications", true).commit();
        for (Series s : Series.getTodaySeries())
            s.setDone(1);
        run(start);
        assertEquals(0, shadowOf(nm).size());
    }

    private static void run(Intent intent) {
        Robolectric.buildIntentService(SampleSchedulingService.class, intent).create().get().onHandleIntent(intent);
    }
}
