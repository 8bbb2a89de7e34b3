/*
 * Shows a form for creating or editing one ketone reading, and writes it to gl_ketones_logs while
 * mirroring it into gl_master_logs. onCreate loads the time-of-day rows and the optional "ket_id"
 * extra, then createForm fills the fields from the stored row (edit) or picks a default
 * time-of-day (new). readingRecordDate is the shared state: createForm sets it, the date/time
 * dialog replaces it when dismissed, the label shows it and the save writes it. The save inserts
 * or updates both tables, then finishes the activity.
 */
package com.jallazo.glucose.logreadings;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.jallazo.glucose.Constants;
import com.jallazo.glucose.ExternalDbOpenHelper;
import com.jallazo.glucose.R;
import com.jallazo.glucose.adapters.TimeOfDayAdapter;
import com.jallazo.glucose.common.AppLib;
import com.jallazo.glucose.common.CommonLib;
import com.jallazo.glucose.common.DecimalDigitsInputFilter;
import com.jallazo.glucose.common.SharedInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class AddKetonesActivity extends AppCompatActivity {

    /**
     * Time-of-day rows that back the spinner; the save looks up the selected row by spinner
     * position, so the list order must match the adapter's, and each map needs a
     * "gl_time_master_id" entry.
     */
    private ArrayList<HashMap<String, String>> timeInfoArray = new ArrayList<HashMap<String, String>>();
    /**
     * Null means a new reading; non-null makes createForm load that row and makes the save update
     * instead of insert.
     */
    private String ketoneID;
    /**
     * Reading timestamp; createForm guarantees it is non-null before any listener or formatter
     * reads it.
     */
    private Date readingRecordDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_ketones);

        AppLib appLib = new AppLib();
        // Must be filled before createForm, which builds the adapter and applies the selection
        // from this list.
        timeInfoArray = appLib.fetchTimeOfDay(this);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.add_ketones_title);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Only a non-null string switches the form to edit mode.
            if (extras.getString("ket_id") != null) {
                ketoneID = extras.getString("ket_id");
            }
        }

        // Runs after ketoneID is read, because the form's mode depends on it.
        createForm();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation behaves like Back, so nothing is saved.
        getOnBackPressedDispatcher().onBackPressed();
        return true;
    }

    private void createForm() {
        AppLib appLib = new AppLib();
        String loadedKetoneValue = "";
        String selectedTimeID = "";
        String loadedKetonesNote = "";
        String loadedDate = "";
        Date readingDate = null;

        if (ketoneID != null) {
            // Editing ketones
            String query = "SELECT * FROM gl_ketones_logs WHERE ket_id=?";
            String[] parms = {ketoneID};
            SQLiteDatabase db = ExternalDbOpenHelper.getInstance(this, Constants.DATABASE_NAME).database;
            Cursor cursor = db.rawQuery(query, parms);

            if (cursor != null) {
                try {
                    // If several rows matched, the last one's values win; with no rows the fields
                    // stay empty and the date falls back to now.
                    while (cursor.moveToNext()) {

                        loadedKetoneValue = cursor.getString(cursor.getColumnIndexOrThrow("ket_unit"));
                        selectedTimeID = cursor.getString(cursor.getColumnIndexOrThrow("ket_time_id"));
                        loadedKetonesNote = cursor.getString(cursor.getColumnIndexOrThrow("ket_notes"));
                        loadedDate = cursor.getString(cursor.getColumnIndexOrThrow("ket_datetime"));

                        // Values read before a parse failure are kept; the exception skips only
                        // the date assignment.
                        Date parsedDate = SharedInfo.getInstance().databaseDateAndTimeFormatter.parse(loadedDate);
                        if (parsedDate != null) {
                            readingDate = parsedDate;
                        }

                    }
                } catch (Exception e) {
                    // Errors are printed and swallowed, so the form opens with whatever was read.
                    e.printStackTrace();
                } finally {
                    cursor.close();
                }
            }

        } else {

            // New readings get a default time-of-day id from AppLib.
            selectedTimeID = String.valueOf(appLib.fetchTimeOfDayIDForNewRecord());
        }

        this.readingRecordDate = readingDate;
        // Covers both a new reading and an edit whose date could not be parsed: the current time
        // is used.
        if (this.readingRecordDate == null) {
            this.readingRecordDate = new Date();
        }

        final EditText ketonesValueEditText = findViewById(R.id.add_ketones_reading_value_edittext);
        final EditText ketonesNotesEditText = findViewById(R.id.add_ketones_notes_edittext);
        final Spinner timeOfDaySpinner = findViewById(R.id.add_ketones_time_of_day_spinner);
        ketonesValueEditText.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(3, 2)});
        timeOfDaySpinner.setAdapter(new TimeOfDayAdapter(this, timeInfoArray));
        timeOfDaySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Right-aligns the selected item's text inside the spinner.
                TextView selectedTextView = view.findViewById(R.id.td_textview);
                if (selectedTextView != null) {
                    selectedTextView.setGravity(Gravity.END);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        ketonesValueEditText.setText(loadedKetoneValue);
        ketonesNotesEditText.setText(loadedKetonesNote);

        LinearLayout levelMiniLayout = findViewById(R.id.add_ketones_time_picker_layout);
        levelMiniLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // readingRecordDate is read at click time, so the dialog opens on the latest
                // chosen value.
                openDateTimePicker(readingRecordDate);
            }
        });
        // Shows the initial timestamp before the user picks anything.
        showDueDateValueOnLabel();
        Button saveButton = findViewById(R.id.add_ketones_save_button);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveButtonClicked();
            }
        });

        // Done last, after the adapter is set, so the spinner has items to match selectedTimeID
        // against.
        appLib.applySpinnerSelectionOnLoad(timeInfoArray, selectedTimeID, timeOfDaySpinner);
    }

    private void saveButtonClicked() {
        // Save the info entered in form
        new AppLib();
        EditText ketonesValueEditText = findViewById(R.id.add_ketones_reading_value_edittext);
        EditText ketonesNotesEditText = findViewById(R.id.add_ketones_notes_edittext);
        Spinner timeOfDaySpinner = findViewById(R.id.add_ketones_time_of_day_spinner);

        String ketonesValueString = CommonLib.fetchFilteredString(ketonesValueEditText.getText().toString());
        // An empty reading after filtering shows an alert and writes nothing.
        if (ketonesValueString.length() == 0) {
            CommonLib.showNativeAlert("Alert", "Please enter ketones reading.", AddKetonesActivity.this);
            return;
        }

        String ketonesNoteString = CommonLib.fetchFilteredString(ketonesNotesEditText.getText().toString());
        String readingDateString = SharedInfo.getInstance().databaseDateAndTimeFormatter.format(readingRecordDate);
        // Position indexes timeInfoArray directly.
        HashMap<String, String> ketoneTimeInfoSelected = timeInfoArray.get(timeOfDaySpinner.getSelectedItemPosition());
        String timeIDSelected = ketoneTimeInfoSelected.get("gl_time_master_id");

        SQLiteDatabase db = ExternalDbOpenHelper.getInstance(this, Constants.DATABASE_NAME).database;
        ContentValues values = new ContentValues();
        values.put("ket_unit", ketonesValueString);
        values.put("ket_time_id", timeIDSelected);
        values.put("ket_datetime", readingDateString);
        values.put("ket_notes", ketonesNoteString);

        if (ketoneID == null) {
            long newRowId = db.insert("gl_ketones_logs", null, values);
            // The master-log row is added only when the insert returned a positive row id;
            // ml_ref_id stores that id to link the two rows.
            if (newRowId > 0) {
                ContentValues masterLogValues = new ContentValues();
                masterLogValues.put("ml_value_for_unit_1", ketonesValueString);
                masterLogValues.put("ml_value_for_unit_2", "");
                masterLogValues.put("ml_subtitle", "");
                masterLogValues.put("ml_time_id", timeIDSelected);
                masterLogValues.put("ml_log_datetime", readingDateString);
                masterLogValues.put("ml_type", String.valueOf(Constants.LOG_TYPE_KETONES));
                masterLogValues.put("ml_ref_id", String.valueOf(newRowId));
                masterLogValues.put("ml_notes", ketonesNoteString);
                masterLogValues.put("ml_status", String.valueOf(Constants.STATUS_ACTIVE));
                db.insert("gl_master_logs", null, masterLogValues);
            }
        } else {
            String whereClause = "ket_id=?";
            String[] whereArgs = {ketoneID};
            db.update("gl_ketones_logs", values, whereClause, whereArgs);

            ContentValues mlValues = new ContentValues();
            mlValues.put("ml_value_for_unit_1", ketonesValueString);
            mlValues.put("ml_time_id", timeIDSelected);
            mlValues.put("ml_log_datetime", readingDateString);
            mlValues.put("ml_notes", ketonesNoteString);

            // The match is on both ref id and log type, so master rows of other types with the
            // same ref id are not touched; unit 2, subtitle and status keep their stored values.
            db.update("gl_master_logs", mlValues, "ml_ref_id=? AND ml_type=?", new String[]{ketoneID, String.valueOf(Constants.LOG_TYPE_KETONES)});
        }

        // Closes the form whether or not the database calls changed any row.
        finish();
    }

    /**
     * Builds a full-screen dialog with a date button and a 12-hour time picker; readingRecordDate
     * changes only when the dialog is dismissed.
     */
    private void openDateTimePicker(Date selectedDate) {
        Dialog timeDialog = new Dialog(this, R.style.full_screen_dialog);
        timeDialog.setContentView(R.layout.date_time_picker_dialog);
        timeDialog.setTitle(getString(R.string.time_title));

        Button buttonOK = timeDialog.findViewById(R.id.dialogButtonOK);
        // The pickers must be set first, because the date button's label is built from the
        // picker's values just below.
        setDateForPicker(timeDialog, selectedDate);

        DatePicker datePickerTemp = timeDialog.findViewById(R.id.datePicker);
        int pMonth = datePickerTemp.getMonth();
        int pYear = datePickerTemp.getYear();
        int pDay = datePickerTemp.getDayOfMonth();

        // Starts from the current time and replaces only the date fields; only the date is
        // formatted for the label.
        Calendar calForDateFormat = Calendar.getInstance();
        calForDateFormat.set(Calendar.YEAR, pYear);
        calForDateFormat.set(Calendar.MONTH, pMonth);
        calForDateFormat.set(Calendar.DAY_OF_MONTH, pDay);

        Button dateButton = timeDialog.findViewById(R.id.datePickerButton);

        dateButton.setText(SharedInfo.getInstance().displayDateFormatter.format(calForDateFormat.getTime()));
        dateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Re-reads the picker on each click so the calendar opens on the date currently
                // chosen, not the one from when the dialog opened.
                DatePicker datePickerTemp = timeDialog.findViewById(R.id.datePicker);
                int pMonth = datePickerTemp.getMonth();
                int pYear = datePickerTemp.getYear();
                int pDay = datePickerTemp.getDayOfMonth();

                Calendar calForDateFormat = Calendar.getInstance();
                calForDateFormat.set(Calendar.YEAR, pYear);
                calForDateFormat.set(Calendar.MONTH, pMonth);
                calForDateFormat.set(Calendar.DAY_OF_MONTH, pDay);
                openCalendar(timeDialog, calForDateFormat.getTime());
            }
        });

        TimePicker timePicker = timeDialog.findViewById(R.id.timePicker);
        timePicker.setIs24HourView(false);

        buttonOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK only dismisses; the dismiss listener below commits the values, so closing the
                // dialog any other way commits them too.
                timeDialog.dismiss();
            }

        });

        timeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                setDateAfterDialogDismiss(timeDialog);
            }
        });

        timeDialog.show();
    }

    /**
     * Copies year, month, day, hour and minute of the given date into the dialog's pickers;
     * seconds are not shown. Calendar and DatePicker both use zero-based months, so the month
     * passes through unchanged.
     */
    private void setDateForPicker(Dialog timeDialog, Date selectedDate) {
        Calendar dueDate = Calendar.getInstance();

        DatePicker datePicker = timeDialog.findViewById(R.id.datePicker);
        TimePicker timePicker = timeDialog.findViewById(R.id.timePicker);

        dueDate.setTime(selectedDate);
        datePicker.updateDate(dueDate.get(Calendar.YEAR), dueDate.get(Calendar.MONTH), dueDate.get(Calendar.DAY_OF_MONTH));

        timePicker.setCurrentHour(dueDate.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(dueDate.get(Calendar.MINUTE));
    }

    /**
     * Opens the system date dialog on the given date; picking a day updates the inline DatePicker
     * and the button label, but not readingRecordDate, which waits for the outer dialog's
     * dismissal.
     */
    private void openCalendar(final Dialog timeDialog, Date selectedDate) {
        Calendar dueDate = Calendar.getInstance();
        dueDate.setTime(selectedDate);

        int px = dueDate.get(Calendar.YEAR);
        int pm = dueDate.get(Calendar.MONTH);
        int pd = dueDate.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                Date date = calendar.getTime();

                Button dateButton = timeDialog.findViewById(R.id.datePickerButton);
                DatePicker currentDatePicker = timeDialog.findViewById(R.id.datePicker);
                currentDatePicker.updateDate(year, monthOfYear, dayOfMonth);

                dateButton.setText(SharedInfo.getInstance().displayDateFormatter.format(date));
            }
        }, px, pm, pd);

        // Show the DatePicker dialog
        datePickerDialog.show();
    }

    /**
     * Builds the new timestamp from the pickers with seconds and milliseconds zeroed; for example
     * 5 March at 2:30 PM gives month 2, hour 14, stored as 14:30:00.000. Then refreshes the label.
     */
    private void setDateAfterDialogDismiss(Dialog timeDialog) {
        Calendar datetime = Calendar.getInstance();

        DatePicker datePicker = timeDialog.findViewById(R.id.datePicker);
        TimePicker timePicker = timeDialog.findViewById(R.id.timePicker);

        int pickedDay = datePicker.getDayOfMonth();
        int pickedMonth = datePicker.getMonth();
        int pickedYear = datePicker.getYear();
        int pickedHour = timePicker.getCurrentHour();
        int pickedMinute = timePicker.getCurrentMinute();

        datetime.set(Calendar.YEAR, pickedYear);
        datetime.set(Calendar.MONTH, pickedMonth);
        datetime.set(Calendar.DAY_OF_MONTH, pickedDay);
        datetime.set(Calendar.HOUR_OF_DAY, pickedHour);
        datetime.set(Calendar.MINUTE, pickedMinute);
        datetime.set(Calendar.SECOND, 0);
        datetime.set(Calendar.MILLISECOND, 0);

        this.readingRecordDate = datetime.getTime();
        showDueDateValueOnLabel();
    }

    /**
     * Formats readingRecordDate with the shared date-and-time display formatter into the form's
     * time label.
     */
    private void showDueDateValueOnLabel() {
        TextView dueDateValueTV = findViewById(R.id.add_ketones_time_value_textview);
        dueDateValueTV.setText(SharedInfo.getInstance().displayDateWithTimeFormatter.format(readingRecordDate));
    }
}
