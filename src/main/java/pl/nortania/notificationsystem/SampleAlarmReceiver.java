/*
 * Schedules and receives a repeating daily broadcast. setEverydayAlarm registers the broadcast
 * with AlarmManager, and onReceive forwards each delivery to SampleSchedulingService under a wake
 * lock.
 */
package pl.nortania.notificationsystem;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import java.util.Calendar;

/**
 * Receives the daily alarm and hands the work to SampleSchedulingService while holding a wake
 * lock.
 */
public class SampleAlarmReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The service releases the wake lock with completeWakefulIntent when it is done.
        startWakefulService(context, new Intent(context, SampleSchedulingService.class));
    }

    /**
     * Repeats the alarm roughly once a day, starting at the given time.
     */
    public void setEverydayAlarm(Context context, Calendar calendar) {
        AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // With request code 0 and no flags, a later call with an equal intent gets the same
        // PendingIntent, so a new schedule replaces the old alarm rather than adding a second one.
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 0, new Intent(context, SampleAlarmReceiver.class), 0);
        // RTC_WAKEUP fires on wall-clock time and wakes the device. The inexact repeat lets the
        // system shift deliveries so it can batch them.
        alarmMgr.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY, alarmIntent);
    }
}
