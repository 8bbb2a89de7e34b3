/*
 * Shows a form for creating or editing an A1C reading and writes it to the app's database.
 * onCreate reads an optional a1c_id extra; createForm then prefills the value, notes and date from
 * gl_a1c_logs when that ID is present, and wires up the date picker and save button. The chosen
 * date lives in readingRecordDate, which the date-time dialog rewrites on dismissal and
 * saveButtonClicked formats into the stored record. Saving inserts or updates the gl_a1c_logs row,
 * keeps a matching gl_master_logs row in step, then closes the screen.
 */
package com.jallazo.glucose.logreadings;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.jallazo.glucose.Constants;
import com.jallazo.glucose.ExternalDbOpenHelper;
import com.jallazo.glucose.R;
import com.jallazo.glucose.common.AppLib;
import com.jallazo.glucose.common.CommonLib;
import com.jallazo.glucose.common.DecimalDigitsInputFilter;
import com.jallazo.glucose.common.SharedInfo;

import java.util.Calendar;
import java.util.Date;

/**
 * Deprecation warnings are suppressed because the time picker is driven through setCurrentHour,
 * setCurrentMinute, getCurrentHour and getCurrentMinute.
 */
@SuppressWarnings("deprecation")
public class AddA1CActivity extends AppCompatActivity {
    /**
     * Null means a new reading is being created. Otherwise it selects the row to edit in
     * gl_a1c_logs and, together with the A1C log type, the matching gl_master_logs row.
     */
    private String a1cID;
    /**
     * Shared between the form label, the picker dialog and saving; createForm sets it before
     * anything reads it.
     */
    private Date readingRecordDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_a1c_activity);
        new AppLib();
        // Set title
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setTitle(R.string.add_a1c_title);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        Bundle extras = getIntent().getExtras();
        if (null != extras) {
            // The extra is kept only when it is a non-null string, so a missing key leaves a1cID
            // null and the screen in add mode.
            if (extras.getString("a1c_id") != null) {
                a1cID = extras.getString("a1c_id");
            }
        }

        createForm();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Routes the toolbar up arrow through the back dispatcher, so it behaves like the system
        // back button.
        OnBackPressedDispatcher onBackPressedDispatcher = getOnBackPressedDispatcher();
        onBackPressedDispatcher.onBackPressed();
        return true;
    }

    private void createForm() {
        new AppLib();
        // Check if A1C exists then fill it's details
        String a1cValue = "";
        String a1cNotes = "";
        Date a1cDate = null;
        if (null != a1cID) {
            ExternalDbOpenHelper dbHelper = ExternalDbOpenHelper.getInstance(this, Constants.DATABASE_NAME);
            // The ID is passed as a selection argument rather than concatenated into the SQL.
            Cursor cursor = dbHelper.database.rawQuery("SELECT * FROM gl_a1c_logs WHERE a1c_id=?", new String[]{a1cID});

            if (null != cursor) {
                try {
                    // If several rows matched, the last one's values win. If none matched, the
                    // empty defaults and a null date remain.
                    while (cursor.moveToNext()) {
                        a1cValue = cursor.getString(cursor.getColumnIndexOrThrow("a1c_percentage"));
                        a1cNotes = cursor.getString(cursor.getColumnIndexOrThrow("a1c_notes"));

                        String mDate = cursor.getString(cursor.getColumnIndexOrThrow("a1c_datetime"));

                        // A parse failure jumps to the catch, so the value and notes read just
                        // above are kept while the date stays null and falls back to the current
                        // time below.
                        Date mDateObj = SharedInfo.getInstance().databaseDateAndTimeFormatter.parse(mDate);
                        if (mDateObj != null) {
                            a1cDate = mDateObj;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // close cursor
                    cursor.close();
                }
            }
        }

        // A new reading, or one whose stored date could not be read, defaults to the current date
        // and time.
        if (a1cDate == null) {
            readingRecordDate = new Date();
        } else {
            readingRecordDate = a1cDate;
        }

        // Declare view items
        EditText a1cReadingValueEditText = findViewById(R.id.add_a1c_reading_value_edittext);
        EditText a1cNotesEditText = findViewById(R.id.add_a1c_notes_edittext);

        // values filter and default values
        a1cReadingValueEditText.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(3, 2)});
        a1cReadingValueEditText.setText(a1cValue);
        a1cNotesEditText.setText(a1cNotes);

        // Reading date picker layout
        LinearLayout reminderTimePickerButton = findViewById(R.id.add_a1c_time_picker_layout);
        reminderTimePickerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing the current readingRecordDate reopens the dialog at the last chosen date
                // and time rather than at the current time.
                openDateTimePicker(readingRecordDate);
            }
        });

        // Reading date and time label
        showDueDateValueOnLabel();

        // Save button listener
        Button saveButton = findViewById(R.id.add_a1c_save_button);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveButtonClicked();
            }
        });
    }

    // Save button click
    private void saveButtonClicked() {

        new AppLib();
        EditText a1cReadingValueEditText = findViewById(R.id.add_a1c_reading_value_edittext);
        EditText a1cNotesEditText = findViewById(R.id.add_a1c_notes_edittext);

        // The filtered text is what gets validated and stored, so input that filters down to
        // nothing counts as empty.
        String readingValue = CommonLib.fetchFilteredString(a1cReadingValueEditText.getText().toString());
        if (readingValue.length() == 0) {
            CommonLib.showNativeAlert("Alert", "Please enter A1C reading.", this);
            return;
        }

        String readingNotes = CommonLib.fetchFilteredString(a1cNotesEditText.getText().toString());

        // Formatted once with the database formatter from SharedInfo, and the same string goes to
        // both tables so their timestamps match.
        String readingDatetime = SharedInfo.getInstance().databaseDateAndTimeFormatter.format(readingRecordDate);

        ExternalDbOpenHelper dbHelper = ExternalDbOpenHelper.getInstance(this, Constants.DATABASE_NAME);

        ContentValues a1cLogValues = new ContentValues();
        a1cLogValues.put("a1c_percentage", readingValue);
        a1cLogValues.put("a1c_datetime", readingDatetime);
        a1cLogValues.put("a1c_notes", readingNotes);
        long insertedId;
        if (null == a1cID) {
            // SQLiteDatabase.insert returns the new row ID, or -1 on error, so the check below
            // creates the master row only when the A1C row was actually written.
            insertedId = dbHelper.database.insert("gl_a1c_logs", null, a1cLogValues);
            if (insertedId > 0) {
                ContentValues masterLogValues = new ContentValues();
                masterLogValues.put("ml_value_for_unit_1", readingValue);
                masterLogValues.put("ml_value_for_unit_2", "");
                masterLogValues.put("ml_subtitle", "");
                masterLogValues.put("ml_log_datetime", readingDatetime);
                masterLogValues.put("ml_type", String.valueOf(Constants.LOG_TYPE_A1C));
                // ml_ref_id links the master row back to the new A1C row. Together with ml_type,
                // it is the key the edit branch uses to find this row again.
                masterLogValues.put("ml_ref_id", String.valueOf(insertedId));
                masterLogValues.put("ml_notes", readingNotes);
                masterLogValues.put("ml_status", String.valueOf(Constants.STATUS_ACTIVE));

                dbHelper.database.insert("gl_master_logs", null, masterLogValues);
            }
        } else {
            // a1c exists
            dbHelper.database.update("gl_a1c_logs", a1cLogValues, "a1c_id=?", new String[]{a1cID});
            // Only the value, date and notes are updated on the master row. Its type, reference,
            // status, ml_value_for_unit_2 and ml_subtitle keep their stored values.
            ContentValues masterLogValues = new ContentValues();
            masterLogValues.put("ml_value_for_unit_1", readingValue);
            masterLogValues.put("ml_log_datetime", readingDatetime);
            masterLogValues.put("ml_notes", readingNotes);
            dbHelper.database.update("gl_master_logs", masterLogValues, "ml_ref_id=? AND ml_type=?", new String[]{a1cID, String.valueOf(Constants.LOG_TYPE_A1C)});
        }
        // Closes the screen after either branch; the earlier return on an empty reading is the
        // only path that keeps it open.
        this.finish();

    }

    // Date Time picker
    private void openDateTimePicker(Date defaultDate) {
        final Dialog d = new Dialog(this, R.style.full_screen_dialog);
        d.setContentView(R.layout.date_time_picker_dialog);
        d.setTitle(this.getString(R.string.time_title));

        Button dialogButton = d.findViewById(R.id.dialogButtonOK);

        // The pickers are seeded first so that the label computed next reflects defaultDate rather
        // than the picker's own initial date.
        setDateForPicker(d, defaultDate);

        DatePicker datePickerView = d.findViewById(R.id.datePicker);
        int datePickerMonth = datePickerView.getMonth();
        int datePickerYear = datePickerView.getYear();
        int datePickerDay = datePickerView.getDayOfMonth();

        // Calendar.getInstance starts at the current moment, but only the date part is set and
        // only the date is formatted for the button, so the leftover time of day does not show.
        Calendar datePickerCalendar = Calendar.getInstance();
        datePickerCalendar.set(Calendar.YEAR, datePickerYear);
        datePickerCalendar.set(Calendar.MONTH, datePickerMonth);
        datePickerCalendar.set(Calendar.DAY_OF_MONTH, datePickerDay);

        Button datePickerButton = d.findViewById(R.id.datePickerButton);
        String formattedDate = SharedInfo.getInstance().displayDateFormatter.format(datePickerCalendar.getTime());

        datePickerButton.setText(formattedDate);


        datePickerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePicker datePickerView = d.findViewById(R.id.datePicker);
                int datePickerMonth = datePickerView.getMonth();
                int datePickerYear = datePickerView.getYear();
                int datePickerDay = datePickerView.getDayOfMonth();

                Calendar datePickerCalendar = Calendar.getInstance();
                datePickerCalendar.set(Calendar.YEAR, datePickerYear);
                datePickerCalendar.set(Calendar.MONTH, datePickerMonth);
                datePickerCalendar.set(Calendar.DAY_OF_MONTH, datePickerDay);

                // Opens a separate calendar dialog starting at the date currently held by the
                // dialog's DatePicker.
                openCalendar(d, datePickerCalendar.getTime());
            }
        });

        TimePicker timePickerView = d.findViewById(R.id.timePicker);
        // Shows the time picker in 12-hour mode, while the hour read back on dismiss is still in
        // the 0–23 range.
        timePickerView.setIs24HourView(false);


        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });

        // Any dismissal, not only the OK button, commits the pickers' values into
        // readingRecordDate.
        d.setOnDismissListener(new DialogInterface.OnDismissListener() {

            public void onDismiss(DialogInterface dialog) {
                setDateAfterDialogDismiss(d);
            }
        });

        d.show();
    }

    private void setDateForPicker(Dialog d, Date defaultDate) {
        Calendar cal = Calendar.getInstance();

        DatePicker datePickerView = d.findViewById(R.id.datePicker);
        TimePicker timePickerView = d.findViewById(R.id.timePicker);

        cal.setTime(defaultDate);
        // Calendar and DatePicker both number months from zero, so the month passes straight
        // through; a reading on 5 March goes in as month 2.
        datePickerView.updateDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));

        // HOUR_OF_DAY gives 0–23, which setCurrentHour expects even though the picker shows
        // 12-hour time, so 14:30 appears as 2:30 PM.
        timePickerView.setCurrentHour(cal.get(Calendar.HOUR_OF_DAY));
        timePickerView.setCurrentMinute(cal.get(Calendar.MINUTE));
    }

    private void openCalendar(final Dialog timeDialog, Date selectedDate) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(selectedDate);

        int dateYear = cal.get(Calendar.YEAR);
        int dateMonth = cal.get(Calendar.MONTH);
        int dateDay = cal.get(Calendar.DAY_OF_MONTH);
        // The chosen date is copied only into the time dialog's DatePicker and button label.
        // readingRecordDate changes later, when that dialog is dismissed.
        final DatePickerDialog picker = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {


                Calendar selectedCalender = Calendar.getInstance();

                selectedCalender.set(Calendar.YEAR, year);
                selectedCalender.set(Calendar.MONTH, monthOfYear);
                selectedCalender.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                Date selectedDateVal = selectedCalender.getTime();

                Button timeDialogButton = timeDialog.findViewById(R.id.datePickerButton);
                DatePicker datePickerView = timeDialog.findViewById(R.id.datePicker);
                // Keeping the embedded DatePicker in sync matters because
                // setDateAfterDialogDismiss reads the date from it, not from this listener.
                datePickerView.updateDate(year, monthOfYear, dayOfMonth);

                String selectedDateStr = SharedInfo.getInstance().displayDateFormatter.format(selectedDateVal);
                timeDialogButton.setText(selectedDateStr);
            }
        }, dateYear, dateMonth, dateDay);
        picker.show();
    }

    private void setDateAfterDialogDismiss(Dialog d) {
        Calendar cal = Calendar.getInstance();

        DatePicker datePickerView = d.findViewById(R.id.datePicker);
        TimePicker timePickerView = d.findViewById(R.id.timePicker);

        // The date comes from the DatePicker even when it was chosen through the separate calendar
        // dialog, since onDateSet copied it there.
        int datePickerDate = datePickerView.getDayOfMonth();
        int datePickerMonth = datePickerView.getMonth();
        int datePickerYear = datePickerView.getYear();
        int timePickerHour = timePickerView.getCurrentHour();
        int timePickerMinute = timePickerView.getCurrentMinute();

        cal.set(Calendar.YEAR, datePickerYear);
        cal.set(Calendar.MONTH, datePickerMonth);
        cal.set(Calendar.DAY_OF_MONTH, datePickerDate);

        cal.set(Calendar.HOUR_OF_DAY, timePickerHour);
        cal.set(Calendar.MINUTE, timePickerMinute);
        // Seconds and milliseconds are cleared because the pickers only capture minutes; otherwise
        // the current second from Calendar.getInstance would end up in the stored time.
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);


        readingRecordDate = cal.getTime();

        // Refreshes the label so the form shows the date and time that will be saved.
        showDueDateValueOnLabel();
    }

    private void showDueDateValueOnLabel() {

        TextView readingDateValueTextView = findViewById(R.id.add_a1c_time_value_textview);
        // Reads readingRecordDate, so it must run only after that field has been set, which
        // createForm does before calling it.
        String formattedReminderDateTime = SharedInfo.getInstance().displayDateWithTimeFormatter.format(readingRecordDate);
        readingDateValueTextView.setText(formattedReminderDateTime);

    }
}
