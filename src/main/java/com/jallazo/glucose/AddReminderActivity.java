/*
 * Lets the user pick a reminder type, a day option and a time of day, then stores the reminder in
 * the gl_reminders table and reschedules notifications. The chosen time lives in reminderDate:
 * initView sets it to the current moment, the time picker replaces it, and showDueDateValueOnLabel
 * formats it for display. saveButtonClicked turns its hour and minute into an HH:mm:ss string,
 * looks for a row with the same day, time and type, and stops with an alert if one exists.
 * Otherwise it inserts the row, calls NotificationLib.addAllNotifications and closes the screen.
 */
package com.jallazo.glucose;

import android.app.TimePickerDialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.jallazo.glucose.adapters.StringItemSpinnerAdapter;
import com.jallazo.glucose.common.CommonLib;
import com.jallazo.glucose.common.NotificationLib;
import com.jallazo.glucose.common.SharedInfo;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AddReminderActivity extends AppCompatActivity {

    /**
     * Selected reminder time; saving reads only its hour and minute, so the date part has no
     * effect on what is stored.
     */
    private Date reminderDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_reminder);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.add_reminders_title);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        initView();
    }

    @Override
    public boolean onSupportNavigateUp() {
        getOnBackPressedDispatcher().onBackPressed();
        return true;
    }

    /**
     * Must run after setContentView because every findViewById here needs the inflated layout, and
     * reminderDate must be set before showDueDateValueOnLabel formats it.
     */
    private void initView(){
        reminderDate = new Date();
        Spinner typeSpinner = findViewById(R.id.add_reminder_type_spinner);
        Spinner daySpinner = findViewById(R.id.add_reminder_day_spinner);

        StringItemSpinnerAdapter spinnerAdapterType = new StringItemSpinnerAdapter(this, getResources().getStringArray(R.array.reminder_type_spinner_array));
        StringItemSpinnerAdapter spinnerAdapterDays = new StringItemSpinnerAdapter(this, getResources().getStringArray(R.array.reminder_days_spinner_array));

        typeSpinner.setAdapter(spinnerAdapterType);
        daySpinner.setAdapter(spinnerAdapterDays);

        // Both spinner listeners only right-align the selected item's text, and only when the row
        // view has a td_textview; they store nothing.
        typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                TextView textView = view.findViewById(R.id.td_textview);
                if (textView != null) {
                    textView.setGravity(Gravity.END);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        daySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                TextView textView = view.findViewById(R.id.td_textview);
                if (textView != null) {
                    textView.setGravity(Gravity.END);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Both spinners start on their first entry, so saving without touching them stores type 1
        // and day 0.
        typeSpinner.setSelection(0);
        daySpinner.setSelection(0);

        // Tapping the time row opens the picker seeded with the current reminderDate, so it
        // reopens on the last chosen time.
        LinearLayout dueDatePickerLayout = findViewById(R.id.add_reminder_time_picker_layout);
        dueDatePickerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDateTimePicker(reminderDate);
            }
        });

        showDueDateValueOnLabel();

        Button saveButton = findViewById(R.id.add_reminder_save_button);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveButtonClicked();
            }
        });
    }

    /**
     * Reads the spinners again instead of caching their values, so it always saves what is
     * selected at the moment of the tap.
     */
    private void saveButtonClicked(){
        Spinner typeSpinner = findViewById(R.id.add_reminder_type_spinner);
        Spinner daySpinner = findViewById(R.id.add_reminder_day_spinner);
        // Type codes are stored 1-based, so spinner position 0 saves as type 1. The day position
        // is stored unchanged, so the first day entry saves as 0.
        int type = typeSpinner.getSelectedItemPosition() + 1;
        int day = daySpinner.getSelectedItemPosition();

        // Seconds are always zero: choosing 7:05 PM gives "19:05" and then "19:05:00", which is
        // the exact text the duplicate query compares rem_time against.
        String timeString = new SimpleDateFormat(
                "HH:mm", Locale.getDefault()).format(reminderDate);
        timeString = timeString + ":00";

        ExternalDbOpenHelper externalDbOpenHelper = ExternalDbOpenHelper.getInstance(this, Constants.DATABASE_NAME);
        // Arguments are bound in the placeholder order days, time, type, each as a string.
        Cursor cursor = externalDbOpenHelper.database.rawQuery("SELECT * FROM gl_reminders WHERE rem_days=? AND rem_time=? AND rem_type=?", new String[]{String.valueOf(day), timeString, String.valueOf(type)});
        if (cursor != null){
            boolean doesExist = false;
            try {
                // Any returned row marks a duplicate; the finally block closes the cursor even if
                // iteration throws.
                while (cursor.moveToNext()){
                    doesExist = true;
                }
            } finally {
                cursor.close();
            }

            if (doesExist){
                CommonLib.showNativeAlert("Alert", "The reminder already exists", this);
                return;
            }
        }

        // Values are written as strings, in the same form the duplicate query binds them.
        ContentValues contentValues = new ContentValues();
        contentValues.put("rem_type", String.valueOf(type));
        contentValues.put("rem_days", String.valueOf(day));
        contentValues.put("rem_time", timeString);
        externalDbOpenHelper.database.insert("gl_reminders", null, contentValues);
        // Runs after the insert so that rescheduling includes the new reminder.
        NotificationLib.addAllNotifications(this);
        //after insertion completes, close the screen
        finish();
    }

    /**
     * The Calendar is final because the listener captures it and writes the picked hour and minute
     * into it. The last argument, false, shows a 12-hour clock.
     */
    private void openDateTimePicker(Date date) {
        final Calendar mcurrentTime = Calendar.getInstance();
        mcurrentTime.setTime(date);
        mcurrentTime.set(Calendar.SECOND, 0);
        mcurrentTime.set(Calendar.MILLISECOND, 0);
        int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
        int minute = mcurrentTime.get(Calendar.MINUTE);

        TimePickerDialog mTimePicker;
        mTimePicker = new TimePickerDialog(AddReminderActivity.this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                mcurrentTime.set(Calendar.HOUR_OF_DAY, selectedHour);
                mcurrentTime.set(Calendar.MINUTE, selectedMinute);
                mcurrentTime.set(Calendar.SECOND, 0);
                mcurrentTime.set(Calendar.MILLISECOND, 0);

                //keep the date fields fixed so only the time varies
                mcurrentTime.set(Calendar.DAY_OF_MONTH, 1);
                mcurrentTime.set(Calendar.MONTH, 1);
                mcurrentTime.set(Calendar.YEAR, 2024);

                // Replaces reminderDate only when the user confirms a time; cancelling the dialog
                // leaves the old value and label.
                reminderDate = mcurrentTime.getTime();
                showDueDateValueOnLabel();
            }
        }, hour, minute, false);
        mTimePicker.setTitle("Select Time");
        mTimePicker.show();
    }

    /**
     * Uses the shared 12-hour formatter, so 19:05 appears as 07:05 PM in the label.
     */
    private void showDueDateValueOnLabel(){
        TextView dueDateTextView = findViewById(R.id.add_reminder_time_value_textview);
        dueDateTextView.setText(SharedInfo.getInstance().timeFormatter12Hour.format(reminderDate));
    }
}
