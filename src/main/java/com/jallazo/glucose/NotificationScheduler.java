/*
 * Schedules, cancels and shows a daily reminder. setReminder works out the next moment at the
 * given hour and minute, enables the given receiver class and registers an inexact repeating daily
 * alarm that broadcasts to it. cancelReminder disables that receiver and cancels the matching
 * alarm. showNotification posts one notification whose tap opens the given activity above its
 * declared parent stack. All three use request code 100, which showNotification also uses as its
 * notification id.
 */
package com.jallazo.glucose;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import java.util.Calendar;

public class NotificationScheduler {
    public static final String TAG = "PeriodLog";
    public static final int DAILY_REMINDER_REQUEST_CODE = 100;
    private static final String CHANNEL_ID = "my_channel_id_01";

    /**
     * Example: at 14:30, a call with hour 9 and min 0 sets today at 09:00:00, which is before now,
     * so the first alarm fires tomorrow at 09:00. With hour 18 it stays today. Milliseconds keep
     * the current time's value.
     */
    public static void setReminder(Context context, Class<?> cls, int hour, int min) {
        Calendar calendar = Calendar.getInstance();

        Calendar setcalendar = Calendar.getInstance();
        setcalendar.set(Calendar.HOUR_OF_DAY, hour);
        setcalendar.set(Calendar.MINUTE, min);
        setcalendar.set(Calendar.SECOND, 0);

        // Cancelling disables the receiver, so the enabling call below must come after it or the
        // receiver would end up disabled.
        cancelReminder(context, cls);

        // if the time has already passed today, schedule it for tomorrow
        if (setcalendar.before(calendar)) {
            setcalendar.add(Calendar.DATE, 1);
        }

        // enable a receiver
        ComponentName receiver = new ComponentName(context, cls);
        PackageManager pm = context.getPackageManager();

        pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);

        Intent intent1 = new Intent(context, cls);
        // The fixed request code and an intent with no extras mean each cls has one alarm, and
        // calling again replaces it. FLAG_IMMUTABLE is required from Android 12.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, DAILY_REMINDER_REQUEST_CODE, intent1, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The alarm is inexact, so the system may shift each delivery to batch alarms.
        // INTERVAL_DAY repeats it about once a day and survives until cancelled.
        am.setInexactRepeating(AlarmManager.RTC_WAKEUP, setcalendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    public static void cancelReminder(Context context, Class<?> cls) {
        // disable a receiver
        ComponentName receiver = new ComponentName(context, cls);
        PackageManager pm = context.getPackageManager();

        pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

        Intent intent1 = new Intent(context, cls);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, DAILY_REMINDER_REQUEST_CODE, intent1, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.cancel(pendingIntent);
        // The PendingIntent itself is cancelled too, so a later getBroadcast with the same request
        // code creates a new one.
        pendingIntent.cancel();
    }

    public static void showNotification(Context context, Class<?> cls, String title, String content) {
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Intent notificationIntent = new Intent(context, cls);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(cls);
        // Adds the Intent that starts the Activity to the top of the stack
        stackBuilder.addNextIntent(notificationIntent);
        // Uses the same fixed request code, so with FLAG_UPDATE_CURRENT each call reuses and
        // refreshes one PendingIntent.
        PendingIntent contentIntent = stackBuilder.getPendingIntent(DAILY_REMINDER_REQUEST_CODE, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // From Android 8 a notification needs a channel; this is the one NotificationService
        // posts in.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "PeriodTracker", NotificationManager.IMPORTANCE_HIGH));
        }
        // setAutoCancel with setOngoing gives a notification the user cannot swipe away but that
        // is removed when tapped.
        Notification notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setSound(alarmSound)
                .setSmallIcon(R.mipmap.ic_launcher_round)
                .setOngoing(true)
                .setContentIntent(contentIntent).build();

        // With the fixed id 100, each call replaces the notification posted by the previous call.
        notificationManager.notify(DAILY_REMINDER_REQUEST_CODE, notification);
    }
}
