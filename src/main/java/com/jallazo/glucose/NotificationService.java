/*
 * Runs as a JobIntentService. enqueueWork queues an intent carrying title, desc, id and item
 * extras, and onHandleWork turns each one into a high-priority notification that opens
 * MainActivity. It then reloads settings and reschedules reminders through SharedInfo and
 * NotificationLib. The id extra serves as both the notification id and the PendingIntent request
 * code, so different ids give separate notifications and the same id replaces an existing one.
 */
package com.jallazo.glucose;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.JobIntentService;
import androidx.core.app.NotificationCompat;

import com.jallazo.glucose.common.NotificationLib;
import com.jallazo.glucose.common.SharedInfo;

public class NotificationService extends JobIntentService {
    /**
     * JobIntentService expects one job id for every enqueueWork call on the same service class.
     */
    private static final int JOB_ID = 1000;
    private int currentNotificationId = 1;

    public static int REQUEST_CODE = 100;
    /**
     * Same channel id as NotificationScheduler, so both post into one channel. Once a channel
     * exists, creating it again does not change its lights or vibration settings, so whichever
     * class creates it first decides them.
     */
    String CHANNEL_ID = "my_channel_id_01";
    public static void enqueueWork(Context context, Intent intent){
        Log.d(Constants.LOG_TAG, "Enque in NS");
        enqueueWork(context, NotificationService.class, JOB_ID, intent);
    }
    @Override
    protected void onHandleWork(Intent intent) {
        setNotification(intent);
    }

    private void setNotification(Intent data){
        Log.d(Constants.LOG_TAG, "Handel in NS");
        NotificationManager manager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        //NotificationChannels are required for Notifications on O (API 26) and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    "PeriodTracker", NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription(this.getString(R.string.app_name));
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            // The pattern is delay 0 ms, vibrate 1000 ms, pause 500 ms, vibrate 1000 ms.
            channel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
            channel.enableVibration(true);
            manager.createNotificationChannel(channel);
        }
        String title = data.getExtras().getString("title");
        String desc = data.getExtras().getString("desc");
        int id = data.getExtras().getInt("id");
        String subCat = data.getExtras().getString("item");

        NotificationCompat.Builder builder;
        builder = new NotificationCompat.Builder(this, CHANNEL_ID);
        builder.setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.baseline_notifications_24)
                .setTicker(this.getString(R.string.app_name))
                .setPriority(Notification.PRIORITY_HIGH)
                .setContentTitle(title)
                .setContentText(desc)
                .setOngoing(true)
                .setContentInfo(desc);
        Intent intent = new Intent(this, MainActivity.class);

        Log.d(Constants.LOG_TAG, "TITLE IS: " + title);
        // pass the title and item to the launched activity
        Bundle args = new Bundle();
        args.putString("title", title);
        intent.putExtras(args);
        intent.putExtra("title", title);
        intent.putExtra("item", subCat);
        // With CLEAR_TOP and SINGLE_TOP, an existing MainActivity receives the intent instead of a
        // new instance stacking on top of it.
        intent.setFlags(intent.FLAG_ACTIVITY_CLEAR_TOP|intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder.setContentIntent(pendingIntent);
        manager.notify(id, builder.build());

        // reevaluate notifications and add next notification (if any)
        SharedInfo.getInstance().updateSettings(this);
        NotificationLib.addAllNotifications(getApplicationContext());
    }

}
