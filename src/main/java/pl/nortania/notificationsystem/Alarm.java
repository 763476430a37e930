/*
 * Chooses the next reminder time from the current clock and passes it to
 * SampleAlarmReceiver.setEverydayAlarm.
 */
package pl.nortania.notificationsystem;

import android.content.Context;

import java.util.Calendar;

public class Alarm {

    public static void setAlarm(Context context) {
        // Schedule the daily reminder for 18:00, or for 23:10 if 18:00 has already passed today,
        // or for 18:00 tomorrow if 23:10 has passed too.
        Calendar calendarMidTime = Calendar.getInstance();
        calendarMidTime.setTimeInMillis(System.currentTimeMillis());
        // Only hour and minute are overwritten, so seconds and milliseconds keep their current
        // values in both targets.
        calendarMidTime.set(Calendar.HOUR_OF_DAY, 18);
        calendarMidTime.set(Calendar.MINUTE, 0);

        Calendar calendarLateTime = Calendar.getInstance();
        calendarLateTime.setTimeInMillis(System.currentTimeMillis());
        calendarLateTime.set(Calendar.HOUR_OF_DAY, 23);
        calendarLateTime.set(Calendar.MINUTE, 10);

        Calendar calendarNow = Calendar.getInstance();
        calendarNow.setTimeInMillis(System.currentTimeMillis());

        SampleAlarmReceiver alarm = new SampleAlarmReceiver();
        // after compares instants, so at 20:00 the 18:00 target has passed and the 23:10 one is
        // chosen.
        if(calendarMidTime.after(calendarNow)) alarm.setEverydayAlarm(context, calendarMidTime);
        else if(calendarLateTime.after(calendarNow)) alarm.setEverydayAlarm(context, calendarLateTime);
        else {
            // Adding a day to the 18:00 calendar rolls over month and year ends automatically.
            calendarMidTime.add(Calendar.DAY_OF_YEAR, 1);
            alarm.setEverydayAlarm(context, calendarMidTime);
        }

    }
}
