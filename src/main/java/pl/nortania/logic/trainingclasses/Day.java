/*
 * Gives the current moment shifted back by the user's dayShift setting in days, as milliseconds,
 * as a day count since the epoch, and as a Calendar weekday.
 */
package pl.nortania.logic.trainingclasses;

import java.util.Calendar;
import java.util.Date;

import pl.nortania.logic.UserPreferences;

public class Day {

    public static final long MILLIS_IN_DAY = 1000 * 60 * 60 * 24;

    public static long getMilis() {
        int dayShift = UserPreferences.getDayShift();
        return new Date().getTime() - dayShift * MILLIS_IN_DAY;
    }

    public static int getDay() {
        // Integer division counts whole days from UTC midnight, while getWeekDay reads the weekday
        // in the default time zone.
        return (int) (getMilis() / MILLIS_IN_DAY);
    }

    public static int getWeekDay() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getMilis());
        return calendar.get(Calendar.DAY_OF_WEEK);
    }
}
