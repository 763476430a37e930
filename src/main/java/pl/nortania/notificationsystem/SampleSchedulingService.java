package pl.nortania.notificationsystem;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import pl.nortania.activities.R;
import pl.nortania.activities.TrainingPlanListActivity;
import pl.nortania.logic.ContextHolder;
import pl.nortania.logic.UserPreferences;
import pl.nortania.logic.trainingclasses.Series;

/**
 * This {@code IntentService} creates a notification that the
 *   Notification Manager displays.
 */
public class SampleSchedulingService extends IntentService {
    /**
     * A fixed ID makes each new reminder replace the previous one instead of stacking.
     */
    public static final int NOTIFICATION_ID = 523;
    private NotificationManager mNotificationManager;
    public static final String TAG = "Scheduling reminder";


    public SampleSchedulingService() {
        // IntentService uses this name for its worker thread.
        super("SchedulingService");
    }
    @Override
    protected void onHandleIntent(Intent intent) {
        // Runs on the worker thread before the wake lock is released below, so the device stays
        // awake until the notification is posted. The preferences and today's series are read
        // through ContextHolder, which falls back to the application context when no screen is alive.
        ContextHolder.setFallbackContext(getApplicationContext());
        sendNotification();

        // Release the wake lock provided by the BroadcastReceiver.
        SampleAlarmReceiver.completeWakefulIntent(intent);
    }

    // Post a training reminder when notifications are enabled and today's series are not all done.
    private void sendNotification() {
        if(UserPreferences.isTrue(UserPreferences.BooleanPreference.ShowNotifications, this)) {
            // The emptiness check comes first, so no reminder is posted on a day with no series at
            // all.
            if (!Series.getTodaySeries().isEmpty() && Series.someSeriesAreUndone()){
                mNotificationManager = (NotificationManager)
                        this.getSystemService(Context.NOTIFICATION_SERVICE);
                Intent trainingIntent = new Intent(this, TrainingPlanListActivity.class);
                // Request code 0 with no flags yields the same PendingIntent on every call.
                // Tapping the notification opens the training plan list.
                PendingIntent contentIntent =
                        PendingIntent.getActivity(this, 0, trainingIntent, 0);

                NotificationCompat.Builder mBuilder =
                        new NotificationCompat.Builder(this)
                                .setSmallIcon(R.drawable.ic_launcher)
                                .setContentTitle(getString(R.string.notificationTitle))
                                .setContentText(getString(R.string.notificationContent));
                mBuilder.setContentIntent(contentIntent);
                mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());
            }
        }
    }
}
