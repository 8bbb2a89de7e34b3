/*
 * Robolectric tests of reminders: the list screen reached from Settings, adding reminders through
 * spinners and the time picker, the alarms set through AlarmManager, and what happens when one
 * fires. Each added reminder sets an alarm whose PendingIntent targets NotificationReceiver with
 * the kind's item number and a title, read back from ShadowAlarmManager. Expected trigger times
 * are derived from the current clock, so the checks hold at any hour or weekday.
 */
package com.jallazo.glucose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;

public class ReminderTest extends AppTest {

    @Before
    public void exactAlarmsAllowed() {
        // Allows exact alarms in every test before any reminder is added.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
    }

    static Activity reminders() {
        Activity dashboard = launch();
        section(dashboard, R.id.nav_settings);
        // Each call launches a fresh dashboard and opens the list from the Settings reminder row,
        // so the list reloads from the database.
        return tap(dashboard, R.id.settings_reminder_layout);
    }

    /** From the list's add button: kind, day and time, then Save. */
    static Activity add(Activity list, int typePosition, int dayPosition, int hour, int minute) {
        Activity add = tap(list, R.id.fab_add_reminder);
        ((Spinner) add.findViewById(R.id.add_reminder_type_spinner)).setSelection(typePosition, false);
        ((Spinner) add.findViewById(R.id.add_reminder_day_spinner)).setSelection(dayPosition, false);
        idle();
        add.findViewById(R.id.add_reminder_time_picker_layout).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // updateTime sets the picker's fields, and its positive button passes them back to the
        // screen.
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Nothing is asserted after Save, so each caller checks whether the screen finished.
        add.findViewById(R.id.add_reminder_save_button).performClick();
        idle();
        return add;
    }

    static List<ShadowAlarmManager.ScheduledAlarm> alarms() {
        return shadowOf((AlarmManager) context().getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
    }

    static Calendar at(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    @Test
    public void listShowsEachReminderOrTheEmptyViewAndAsksForNotifications() {
        setupDone();
        Activity list = reminders();
        assertEquals(View.VISIBLE, list.findViewById(R.id.empty_reminder_list_item).getVisibility());
        // Opening the list requests permissions; the loop requires POST_NOTIFICATIONS among them.
        assertTrue(shadowOf(list).getLastRequestedPermission().requestedPermissions[0] != null);
        boolean asked = false;
        for (String permission : shadowOf(list).getLastRequestedPermission().requestedPermissions) {
            asked |= permission.equals(Manifest.permission.POST_NOTIFICATIONS);
        }
        assertTrue(asked);

        // rem_type 5 shows as Weight and rem_days 2 as Monday; the list is reopened to load the
        // inserted row.
        db().execSQL("INSERT INTO gl_reminders (rem_type, rem_days, rem_time) VALUES (?, ?, ?)", new Object[]{5, 2, "07:30:00"});
        list = reminders();
        ListView rows = list.findViewById(R.id.reminder_list_view);
        // The row view is built straight from the adapter, with no layout of the ListView.
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("Weight", ((TextView) row.findViewById(R.id.reminder_type_textview)).getText().toString());
        assertEquals("Monday - 07:30 AM", ((TextView) row.findViewById(R.id.reminder_day_time_textview)).getText().toString());
    }

    @Test
    public void addingADailyReminderSetsItsNextAlarmAndADuplicateIsRefused() {
        setupDone();
        Activity list = reminders();
        Calendar now = Calendar.getInstance();
        // One hour before now, wrapping 0 to 23: at 14:40 the hour is 13, so 13:15 has passed and
        // the alarm is the next day; at 00:40 it is 23:15 today. Either way the trigger is later
        // than now and within 24 hours.
        int hour = (now.get(Calendar.HOUR_OF_DAY) + 23) % 24;
        Activity add = add(list, 0, 0, hour, 15);
        assertTrue(add.isFinishing());

        assertEquals(1, alarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().get(0);
        Calendar next = at(alarm.getTriggerAtMs());
        assertEquals(hour, next.get(Calendar.HOUR_OF_DAY));
        assertEquals(15, next.get(Calendar.MINUTE));
        assertTrue(alarm.getTriggerAtMs() > now.getTimeInMillis());
        assertTrue(alarm.getTriggerAtMs() <= now.getTimeInMillis() + 24 * 3600000L);
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(NotificationReceiver.class.getName(), fired.getComponent().getClassName());
        // Type position 0 is glucose, sent as item 1.
        assertEquals("1", fired.getStringExtra("item"));
        assertEquals("Its time to log your Glucose", fired.getStringExtra("title"));

        // The same kind, day and time again is refused: the alert shows, the screen stays open and
        // one reminder remains.
        Activity again = add(list, 0, 0, hour, 15);
        assertFalse(again.isFinishing());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        try (Cursor c = db().rawQuery("SELECT count(*) FROM gl_reminders", null)) {
            c.moveToFirst();
            assertEquals(1, c.getInt(0));
        }
    }

    @Test
    public void aWeeklyReminderFiresOnItsNextWeekday() {
        setupDone();
        Calendar now = Calendar.getInstance();
        // Calendar weekdays run 1 (Sunday) to 7 (Saturday), so this is the day two days ahead:
        // Monday 2 gives 4 (Wednesday), Saturday 7 wraps to 2 (Monday). It is passed as the day
        // spinner position, so position n must mean that weekday.
        int inTwoDays = (now.get(Calendar.DAY_OF_WEEK) + 1) % 7 + 1;
        add(reminders(), 1, inTwoDays, 9, 0);
        Calendar next = at(alarms().get(0).getTriggerAtMs());
        assertEquals(inTwoDays, next.get(Calendar.DAY_OF_WEEK));
        assertEquals(9, next.get(Calendar.HOUR_OF_DAY));
        // Two days ahead at 09:00 is always less than three days from now.
        assertTrue(next.getTimeInMillis() - now.getTimeInMillis() < 3 * 24 * 3600000L);
        assertTrue(next.getTimeInMillis() > now.getTimeInMillis());
    }

    @Test
    public void deletingAReminderCancelsItsAlarm() {
        setupDone();
        Activity list = reminders();
        // Type positions 0 and 4 give items 1 and 5.
        add(list, 0, 0, 8, 0);
        add(list, 4, 0, 20, 0);
        assertEquals(2, alarms().size());

        list = reminders();
        // Item id 0 on the list deletes after confirming; the remaining alarm carries item 5, so
        // the first reminder, the glucose one, was removed and its alarm cancelled.
        list.onContextItemSelected(new RoboMenuItem(0));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(1, alarms().size());
        assertEquals("5", shadowOf(alarms().get(0).operation).getSavedIntent().getStringExtra("item"));
        assertEquals(1, ((ListView) list.findViewById(R.id.reminder_list_view)).getAdapter().getCount());
    }

    @Test
    public void anAlarmPostsTheNotificationThatOpensTheAppAndSetsTheNextAlarm() {
        setupDone();
        add(reminders(), 0, 0, 8, 0);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().get(0);
        Intent fired = shadowOf(alarm.operation).getSavedIntent();

        // The receiver leaves one pending job; the service is then built and onHandleWork called
        // with the same Intent to post the notification.
        new NotificationReceiver().onReceive(context(), fired);
        JobScheduler jobs = (JobScheduler) context().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        assertEquals(1, jobs.getAllPendingJobs().size());

        NotificationService service = Robolectric.buildService(NotificationService.class).create().get();
        service.onHandleWork(fired);
        NotificationManager manager = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Its time to log your Glucose", shadowOf(notification).getContentTitle().toString());
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        // Tapping the notification opens MainActivity, and one alarm is still scheduled after the
        // reminder fired.
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, alarms().size());
    }
}
