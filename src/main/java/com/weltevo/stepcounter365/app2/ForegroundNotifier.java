/*
 * Puts the service into the foreground with a silent, ongoing notification that opens MainActivity
 * when tapped. The constructor builds the tap intent and the builder. On Android 8.0+ it also
 * creates the low-importance channel. It then calls startForeground. updateNotification later
 * rebuilds from the same builder and reposts under the same id. Both catch every exception and
 * only print it.
 */
package com.weltevo.stepcounter365.app2;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.weltevo.stepcounter365.MainActivity;
import com.weltevo.stepcounter365.R;

public class ForegroundNotifier {

    /**
     * Kept from the constructor so updateNotification can rebuild from the same settings and post
     * through the same manager.
     */
    private NotificationManager notificationManager;
    private NotificationCompat.Builder notificationBuilder;


    // constructor
    // -------------------------------------------------
    public ForegroundNotifier(Service_ service) {
        //
        String steps = service.getString(R.string.steps);
        String calories = service.getString(R.string.calories);
        //
        if (notificationManager != null) return;
        //
        try {
            //
            // notification manager of the application
            notificationManager = (NotificationManager) service.getApplicationContext().
                    getSystemService(Context.NOTIFICATION_SERVICE);
            // set up initiation
            Intent notificationIntent = new Intent(service.getApplicationContext(),
                    MainActivity.class);
            // Action MAIN with the LAUNCHER category matches the launcher's own intent for
            // MainActivity. NEW_TASK is needed because a service, not an activity, starts it.
            notificationIntent.setAction(Intent.ACTION_MAIN);
            notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // OS 6.0+
            PendingIntent pendingIntent;
            // FLAG_IMMUTABLE exists only from Android 6.0, so older versions pass
            // FLAG_UPDATE_CURRENT alone. That flag makes a matching existing PendingIntent take
            // this intent's extras.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                pendingIntent = PendingIntent.getActivity(service.getApplicationContext(),
                        0, notificationIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            } else {
                pendingIntent = PendingIntent.getActivity(service.getApplicationContext(),
                        0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            //
            // notification aesthetics
            notificationBuilder = new NotificationCompat.Builder(service.getApplicationContext(), "_81188136");
            //
            notificationBuilder.setSmallIcon(R.drawable.ic_stat_name);
            //
            notificationBuilder.setContentIntent(pendingIntent);
            notificationBuilder.setAutoCancel(false);
            // The id must equal the one given to the builder and to the NotificationChannel below.
            // On Android 8.0+ a notification posted to a channel that does not exist is not shown.
            notificationBuilder.setChannelId("_81188136");
            //
            notificationBuilder.setOngoing(true);
            notificationBuilder.setShowWhen(false);
            //
            // notification settings
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // OS 8.0+
                // Low importance, with vibration, lights and sound turned off, keeps the ongoing
                // notification silent. The channel's visible name is the app name.
                NotificationChannel channel = new NotificationChannel("_81188136",
                        service.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
                channel.enableVibration(false);
                channel.enableLights(false);
                channel.setSound(null, null);
                if (notificationManager != null) {
                    notificationManager.createNotificationChannel(channel);
                }
            }
            //
            // content
            Notification notification = notificationBuilder.build();
            //
            notification.flags |= Notification.FLAG_NO_CLEAR;
            notification.flags |= Notification.FLAG_ONGOING_EVENT;
            //
            service.startForeground(81188136, notification);
            //
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    // updateNotification
    // -------------------------------------------------
    public void updateNotification() {
        // If the constructor failed, these fields stay null and this throws; the exception is only
        // printed. Each repost keeps the no-clear flag of the first.
        try { Notification notification = notificationBuilder.build();
            notification.flags |= Notification.FLAG_NO_CLEAR;
            // Reusing the id given to startForeground replaces the existing notification instead
            // of adding a second one.
            notificationManager.notify(81188136, notification); }
        catch (Exception ex) { ex.printStackTrace(); }
    }
}
