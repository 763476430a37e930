/*
 * Counts app launches in the shared preferences file and, once there have been at least seven
 * launches and three days have passed since the first counted one, shows a dialog asking the user
 * to rate the app. app_launched updates the counters on every call and only then decides. The
 * buttons of showRateDialog write the outcome back to the same preferences. Rating or declining
 * sets the stop flag that makes every later app_launched return at once, while remind later resets
 * both counters.
 */
package pl.nortania;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import pl.nortania.activities.R;
import pl.nortania.logic.UserPreferences;

/**
 * Asks the user to rate the app once it has been used often enough and long enough.
 */
public class AppRater {
    /**
     * Both thresholds must be met together, and the >= checks make the seventh launch itself
     * qualify.
     */
    private static final int LAUNCHES_UNTIL_PROMPT = 7;
    private static final int DAYS_UNTIL_PROMPT = 3;
    /**
     * One day is 86,400,000 ms, so with DAYS_UNTIL_PROMPT the earliest prompt comes 259,200,000 ms
     * after the first counted launch.
     */
    private static final long MILLIS_IN_DAY = 24 * 60 * 60 * 1000L;

    /**
     * These keys share the file named by UserPreferences.prefName with the app's settings, so they
     * must not clash with its keys.
     */
    private static final String DONT_SHOW_AGAIN = "dontshowagain";
    private static final String LAUNCH_COUNT = "launch_count";
    private static final String DATE_FIRST_LAUNCH = "date_firstlaunch";

    /**
     * Counts one launch and shows the rating dialog when due. Returns true only if the dialog was
     * shown.
     */
    public static boolean app_launched(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(UserPreferences.prefName, Context.MODE_PRIVATE);
        if (prefs.getBoolean(DONT_SHOW_AGAIN, false))
            return false;

        SharedPreferences.Editor editor = prefs.edit();
        // A missing count reads as 0, so the first call stores 1.
        long launchCount = prefs.getLong(LAUNCH_COUNT, 0) + 1;
        editor.putLong(LAUNCH_COUNT, launchCount);

        long dateFirstLaunch = prefs.getLong(DATE_FIRST_LAUNCH, 0);
        // A value of 0 means no first launch is recorded yet. The first call stamps the current
        // time, and later calls keep that stamp.
        if (dateFirstLaunch == 0) {
            dateFirstLaunch = System.currentTimeMillis();
            editor.putLong(DATE_FIRST_LAUNCH, dateFirstLaunch);
        }
        // commit writes before returning, so the new count is stored even if the dialog shown next
        // is never answered.
        editor.commit();

        // Example: on the seventh launch, with the first launch four days ago, both checks pass.
        // After a remind-later reset it takes seven more launches and three more days.
        if (launchCount >= LAUNCHES_UNTIL_PROMPT
                && System.currentTimeMillis() >= dateFirstLaunch + DAYS_UNTIL_PROMPT * MILLIS_IN_DAY) {
            showRateDialog(context, prefs);
            return true;
        }
        return false;
    }

    private static void showRateDialog(final Context context, final SharedPreferences prefs) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.rateIt);
        builder.setMessage(R.string.rateItComment);
        builder.setPositiveButton(R.string.rateIt, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + context.getPackageName())));
                // The flag is set as soon as the store opens, so the prompt never returns whether
                // or not the user actually rates.
                prefs.edit().putBoolean(DONT_SHOW_AGAIN, true).commit();
            }
        });
        builder.setNeutralButton(R.string.remindLater, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Starts counting launches and days anew.
                prefs.edit().putLong(LAUNCH_COUNT, 0)
                        .putLong(DATE_FIRST_LAUNCH, System.currentTimeMillis()).commit();
            }
        });
        builder.setNegativeButton(R.string.rateDontShowAgain, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                prefs.edit().putBoolean(DONT_SHOW_AGAIN, true).commit();
            }
        });
        builder.create().show();
    }
}
