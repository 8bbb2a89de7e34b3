/*
 * Schedules reminder alarms from the gl_reminders table and keeps track of them so they can be
 * cancelled later. addAllNotifications first cancels every alarm whose request code is listed
 * under KEY_ALARM_IDS in shared preferences, clears that list and resets the counter. It then
 * schedules one exact one-shot alarm per reminder row. setNotification uses the static counter as
 * both request code and notification id, records the code in the list and increments the counter,
 * so counter and list must advance together. askForNotificationPermission requests the alarm and
 * notification permissions on Android 13 and later.
 */
package com.jallazo.glucose.common;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.util.Log;

import com.jallazo.glucose.Constants;
import com.jallazo.glucose.ExternalDbOpenHelper;
import com.jallazo.glucose.NotificationReceiver;
import com.jallazo.glucose.NotificationService;
import com.jallazo.glucose.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.StringTokenizer;

public class NotificationLib {

    /**
     * Next request code and notification id. It lives only in memory and restarts at 1 in a new
     * process, while the ID list in preferences persists.
     */
    private static int notificationCount = 1;

    public static void addAllNotifications(Context context) {
        Log.d(Constants.LOG_TAG, "adding notifications...");
        // Cancelling comes first because it also resets the counter; scheduling then reuses codes
        // from 1 and rebuilds the list from empty.
        cancelAlarm(context);
        addNotifications(context);
    }

    private static void cancelAlarm(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(context.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        String alarms = sharedPref.getString(Constants.KEY_ALARM_IDS, "");
        if (alarms.length() > 0) {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // The rebuilt intent carries no extras. PendingIntent matching ignores extras, so the
            // request code and the receiver class alone identify each scheduled alarm.
            Intent intent = new Intent(context, NotificationReceiver.class);

            StringTokenizer st = new StringTokenizer(alarms, ",");
            while (st.hasMoreElements()) {
                int id = Integer.parseInt(st.nextToken());
                PendingIntent pi = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE);
                if (alarmManager != null && pi != null) {
                    alarmManager.cancel(pi);
                }
            }
        }

        SharedPreferences.Editor editor = sharedPref.edit();
        // The key is removed even when the list was already empty.
        editor.remove(Constants.KEY_ALARM_IDS);
        editor.apply();
        notificationCount = 1;
    }


    private static void addNotifications(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(context.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        boolean isDone = sharedPref.getBoolean(Constants.KEY_BASIC_SETUP_DONE, false);
        // Nothing is scheduled until basic setup is marked done, and the alarms cancelled just
        // before stay cancelled.
        if (!isDone)
            return;

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            Log.d(Constants.LOG_TAG, "Inside this alarm manager check");
            // On Android 12 and later, if exact alarms are not allowed, the method returns before
            // setting any alarm, which leaves none scheduled.
            if (!alarmManager.canScheduleExactAlarms()) {
                Log.d(Constants.LOG_TAG, "Cant schedule exact....returning");
                return;
            }
            Log.d(Constants.LOG_TAG, "Yes,can schedule exact....working forward");
        }

        Date now = new Date();
        // Today's date in database format is joined with each row's rem_time and then parsed with
        // the date-and-time formatter, so rem_time must hold text that completes that pattern.
        String currentDate = SharedInfo.getInstance().databaseDateFormatter.format(now);

        ExternalDbOpenHelper externalDbOpenHelper = ExternalDbOpenHelper.getInstance(context, Constants.DATABASE_NAME);
        SQLiteDatabase database = externalDbOpenHelper.database;

        String selectQuery = "SELECT * FROM gl_reminders";
        Cursor cursor = database.rawQuery(selectQuery, new String[]{});

        if (cursor != null) {
            AppLib appLib = new AppLib();

            try {
                while (cursor.moveToNext()) {
                    String time = cursor.getString(cursor.getColumnIndexOrThrow("rem_time"));
                    int day = cursor.getInt(cursor.getColumnIndexOrThrow("rem_days"));
                    int type = cursor.getInt(cursor.getColumnIndexOrThrow("rem_type"));

                    HashMap<String, String> values = appLib.fetchIconAndTitleForType(type);
                    // The filtered title for the reminder type is used, with reading as the
                    // fallback when it is empty.
                    String title = CommonLib.fetchFilteredString(values.get("title")).length() > 0 ? CommonLib.fetchFilteredString(values.get("title")) : "reading";
                    String description = "Its time to log your " + title;

                    //add the time to current date
                    String timeStringWithDate = currentDate.concat(" ").concat(time);
                    Date timeDate = SharedInfo.getInstance().databaseDateAndTimeFormatter.parse(timeStringWithDate);
                    Date reminderDate;

                    // rem_days 0 means daily: the reminder fires today at rem_time if that is
                    // still ahead, otherwise tomorrow. A time equal to now counts as passed.
                    if (day == 0) { // daily
                        if (timeDate.compareTo(now) <= 0) {//time has passed
                            Log.d(Constants.LOG_TAG, "Yes adding for tomorrow");
                            reminderDate = DateLib.addDaysToDate(timeDate, 1);
                        } else {
                            reminderDate = timeDate;
                        }
                        // setNotification takes its arguments in item, title, desc order: the type
                        // is passed as item, the sentence as title and Reminder as desc.
                        setNotification(context, reminderDate, String.valueOf(type), description, "Reminder", 0);
                    } else { //weekly
                        // Other values are shifted down by one into nextDate's numbering where 0
                        // is Sunday, so rem_days 1 to 7 cover Sunday to Saturday. With same-day
                        // matching allowed, today can be chosen, and a week is added if that time
                        // has passed. Example: on Wednesday at 09:00, rem_days 4 at 08:00 gives
                        // next Wednesday at 08:00.
                        day = day - 1;
                        reminderDate = DateLib.nextDate(timeDate, day, true);
                        //if time has passed add 7 days
                        if (reminderDate.compareTo(now) <= 0) {
                            reminderDate = DateLib.addDaysToDate(reminderDate, 7);
                        }
                        //interval set to 0 to run once
                        setNotification(context, reminderDate, String.valueOf(type), description, "Reminder", 0);
                    }
                }
            } catch (Exception e) {
                // The try wraps the whole loop, so an exception from any row, such as a failed
                // parse, ends the loop; the finally block still closes the cursor.
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }
    }

    /**
     * Schedules one broadcast to NotificationReceiver at date, with id, title, desc and item as
     * extras. An interval above 0 sets an inexact repeating alarm with that period in
     * milliseconds; 0 or less sets one exact alarm allowed to fire while the device is idle.
     * RTC_WAKEUP uses wall-clock time and wakes the device.
     */
    public static void setNotification(Context context, Date date, String item, String title, String desc, long interval) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        Log.d(Constants.LOG_TAG, "Notification on:" + date.toString());
        Log.d(Constants.LOG_TAG, "For:" + desc);
        // the receiver gets the notification details when the alarm fires
        Intent myIntent = new Intent(context, NotificationReceiver.class);
        myIntent.putExtra("id", notificationCount);
        myIntent.putExtra("title", title);
        myIntent.putExtra("desc", desc);
        myIntent.putExtra("item", item);

        // Using the counter as request code keeps each PendingIntent distinct. A reused code would
        // update the existing PendingIntent instead, because FLAG_UPDATE_CURRENT replaces its
        // extras.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notificationCount, myIntent, PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE);

        /* Get the AlarmManager Service */
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (interval > 0) {
            alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP,
                    calendar.getTimeInMillis(), interval, pendingIntent);
        } else {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        }

        // The code is recorded before the increment so that cancelAlarm can find it later.
        addAlarmIDToken(context, notificationCount);

        notificationCount = notificationCount + 1;
    }

    /**
     * Appends id to the comma-separated list that cancelAlarm splits. apply writes to disk in the
     * background but updates the in-memory preferences at once, so the next call already reads the
     * appended list.
     */
    private static void addAlarmIDToken(Context context, int id) {
        SharedPreferences sharedPref = context.getSharedPreferences(context.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        String existing = sharedPref.getString(Constants.KEY_ALARM_IDS, "");
        String value;
        if (existing.length() > 0) {
            value = existing.concat(",").concat(Integer.toString(id));
        } else {
            value = Integer.toString(id);
        }
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(Constants.KEY_ALARM_IDS, value);
        editor.apply();
    }

    public static void askForNotificationPermission(Activity activity) {
        // Acts only on Android 13 and later and asks only for permissions not yet granted,
        // returning without a request when all are granted. 101 is the request code passed back to
        // the activity's result callback.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            ArrayList<String> list = new ArrayList<>();
            if (activity.checkSelfPermission(Manifest.permission.SCHEDULE_EXACT_ALARM) != PackageManager.PERMISSION_GRANTED) {
                list.add(Manifest.permission.SCHEDULE_EXACT_ALARM);
            }
            if (activity.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                list.add(Manifest.permission.POST_NOTIFICATIONS);
            }
            if (activity.checkSelfPermission(Manifest.permission.USE_EXACT_ALARM) != PackageManager.PERMISSION_GRANTED) {
                list.add(Manifest.permission.USE_EXACT_ALARM);
            }

            if (list.size() == 0) {
                return;
            }

            //try by asking
            String[] permissions = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                permissions[i] = list.get(i);
            }

            activity.requestPermissions(permissions, 101);
        }
    }
}
