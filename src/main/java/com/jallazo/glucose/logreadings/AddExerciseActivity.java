/*
 * Adds a new exercise log or edits an existing one, depending on whether the launching intent
 * carries an "ex_log_id" extra. In edit mode, createForm reads the duration, exercise id and
 * datetime from gl_exercise_logs and fills in the form; in add mode the form starts empty with the
 * current time. The chosen datetime is kept in readingRecordDate. A custom dialog with date and
 * time pickers changes it, a system DatePickerDialog can be nested inside that dialog, and a label
 * shows the current value. Saving first validates the form, then either inserts into
 * gl_exercise_logs plus a linked gl_master_logs row or updates both, and closes the screen.
 */
package com.jallazo.glucose.logreadings;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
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
import com.jallazo.glucose.adapters.ExerciseNameSpinnerAdapter;
import com.jallazo.glucose.common.AppLib;
import com.jallazo.glucose.common.CommonLib;
import com.jallazo.glucose.common.DecimalDigitsInputFilter;
import com.jallazo.glucose.common.SharedInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class AddExerciseActivity extends AppCompatActivity {

    /**
     * Row id of the exercise log being edited. It stays null in add mode, and that null is what
     * makes saveButtonClicked insert instead of update.
     */
    private String exerciseID;
    /**
     * Datetime shown on the label and written on save. createForm sets it, and
     * setDateAfterDialogDismiss replaces it whenever the picker dialog closes.
     */
    private Date readingRecordDate;
    /**
     * Each map holds "exec_id" and "exec_name". The spinner adapter is built from this same list,
     * so a spinner position is used directly as an index into it.
     */
    private ArrayList<HashMap<String, String>> exerciseNameArray = new ArrayList<HashMap<String, String>>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_exercise);

        // This must run before createForm, because the spinner adapter and
        // applyExerciseSpinnerSelectionOnLoad both read this list.
        exerciseNameArray = new AppLib().fetchExerciseNameArray(this);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.add_exercise_title);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        //Get Bundle data from previous activity
        Bundle extras = getIntent().getExtras();
        // If the extra is missing or null, exerciseID stays null and the screen works as an add
        // form.
        if (extras != null && extras.getString("ex_log_id") != null)
            exerciseID = extras.getString("ex_log_id");
        createForm();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow behaves like back and leaves without saving anything.
        getOnBackPressedDispatcher().onBackPressed();
        return true;
    }

    private void createForm() {

        AppLib appLib = new AppLib();
        Date logRecordDate = null;
        ExternalDbOpenHelper dbHelper = ExternalDbOpenHelper.getInstance(this, Constants.DATABASE_NAME);

        String minuteValue = "";
        String exerciseNameID = "";
        if (exerciseID != null) {
            // Db Query
            // Get exercise duration value from gl_exercise_logs table where 'ex_log_id'=exerciseID

            String query = "SELECT * FROM gl_exercise_logs WHERE ex_log_id=?";
            Cursor cursor = dbHelper.database.rawQuery(query, new String[]{exerciseID});

            if (cursor != null) {
                try {
                    // If several rows matched, the last one's values would win. If none match,
                    // minuteValue and exerciseNameID stay empty strings and logRecordDate stays
                    // null.
                    while (cursor.moveToNext()) {
                        minuteValue = cursor.getString(cursor.getColumnIndexOrThrow("ex_log_duration"));
                        exerciseNameID = cursor.getString(cursor.getColumnIndexOrThrow("ex_log_master_ex_id"));

                        String logRecordDateString = cursor.getString(cursor.getColumnIndexOrThrow("ex_log_datetime"));
                        // A parse failure jumps to the catch block. The duration and exercise id
                        // read earlier in the same row are kept, but the date falls back to the
                        // current time.
                        Date parsedDate = SharedInfo.getInstance().databaseDateAndTimeFormatter.parse(logRecordDateString);
                        if (parsedDate != null) {
                            logRecordDate = parsedDate;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The cursor is closed in finally, so it is released even when reading or
                    // parsing throws.
                    cursor.close();
                }
            }
        }

        // Fall back to the current time when no stored date was found
        readingRecordDate = logRecordDate == null ? new Date() : logRecordDate;

        EditText minutesValueEditText = findViewById(R.id.add_exercise_minutes_value_edittext);
        Spinner exerciseNameSpinner = findViewById(R.id.add_exercise_exercise_name_spinner);

        minutesValueEditText.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(4, 0)});
        minutesValueEditText.setText(minuteValue);

        ExerciseNameSpinnerAdapter exerciseNameSpinnerAdaptor = new ExerciseNameSpinnerAdapter(this, exerciseNameArray);
        exerciseNameSpinner.setAdapter(exerciseNameSpinnerAdaptor);

        exerciseNameSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapter, View v, int position, long id) {
                // The selected view can be null, so it is checked before its td_textview is
                // right-aligned.
                if (v != null) {
                    TextView spinnerTextView = v.findViewById(R.id.td_textview);
                    if (spinnerTextView != null) {
                        Log.d(Constants.LOG_TAG, "Yes item is there");
                        spinnerTextView.setGravity(Gravity.END);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapter) {

            }
        });


        LinearLayout timePickerLayout = findViewById(R.id.add_exercise_time_picker_layout);
        timePickerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog opens at the currently held datetime, so reopening it keeps earlier
                // edits.
                AddExerciseActivity.this.openDateTimePicker(readingRecordDate);
            }
        });
        // Fills the label with the initial datetime, either the stored one or now.
        showDueDateValueOnLabel();


        // Set listener to Save button
        Button saveButton = findViewById(R.id.add_exercise_save_button);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddExerciseActivity.this.saveButtonClicked();
            }
        });

        // This runs after the adapter is set so that positions line up with exerciseNameArray. In
        // add mode an empty id matches nothing, and the spinner keeps its default position.
        applyExerciseSpinnerSelectionOnLoad(exerciseNameID);
    }

    private void applyExerciseSpinnerSelectionOnLoad(String selectedExerciseID) {

        Log.d(Constants.LOG_TAG, "selectedExerciseID: " + selectedExerciseID);
        Spinner exerciseNameSpinner = findViewById(R.id.add_exercise_exercise_name_spinner);

        for (int i = 0; i < exerciseNameArray.size(); i++) {
            // The loop stops at the first element whose "exec_id" equals the stored id. Selecting
            // without animation avoids a visible jump on load.
            if (selectedExerciseID.equals(exerciseNameArray.get(i).get("exec_id"))) {
                exerciseNameSpinner.setSelection(i, false);
                break;
            }
        }
    }

    private void saveButtonClicked() {

        AppLib appLib = new AppLib();
        EditText minutesValueEditText = findViewById(R.id.add_exercise_minutes_value_edittext);
        Spinner exerciseNameSpinner = findViewById(R.id.add_exercise_exercise_name_spinner);

        String minValueString = CommonLib.fetchFilteredString(minutesValueEditText.getText().toString());

        // Check for the exercise

        if (exerciseNameSpinner.getSelectedItemPosition() == 0) {
            CommonLib.showNativeAlert("Alert", "Please select the exercise.", this);
            return;
        }

        // Check exercise duration
        if (minValueString.length() == 0) {
            CommonLib.showNativeAlert("Alert", "Please enter exercise duration.", this);
            return;
        }

        // The duration is parsed as a double and stored through String.valueOf, so an entry of 45
        // is saved as "45.0".
        double minuteValue = Double.parseDouble(minValueString);
        String dateString = SharedInfo.getInstance().databaseDateAndTimeFormatter.format(readingRecordDate);

        // The spinner position indexes the same list the adapter was built from, which gives the
        // id and the name for the selected row.
        HashMap<String, String> exerciseMap = exerciseNameArray.get(exerciseNameSpinner.getSelectedItemPosition());
        String exerciseNameID = exerciseMap.get("exec_id");
        String exerciseName = exerciseMap.get("exec_name");


        ExternalDbOpenHelper dbHelper = ExternalDbOpenHelper.getInstance(this, Constants.DATABASE_NAME);
        ContentValues cv = new ContentValues();

        cv.put("ex_log_duration", String.valueOf(minuteValue));
        cv.put("ex_log_master_ex_id", exerciseNameID);
        cv.put("ex_log_datetime", dateString);


        // With no exerciseID this is a new entry. It is written to gl_exercise_logs first, and the
        // returned row id then links the master log row.
        if (exerciseID == null) {
            // Add Insert logic
            long refId = dbHelper.database.insert("gl_exercise_logs", null, cv);


            // The master row is only written when insert returned a positive row id. That id is
            // stored in ml_ref_id and later used to find the row on update.
            if (refId > 0) {
                // Insert the exercise log in 'gl_master_logs' table
                ContentValues contentValues = new ContentValues();
                contentValues.put("ml_value_for_unit_1", String.valueOf(minuteValue));
                // Exercise entries carry one value, so the second unit column is left empty.
                contentValues.put("ml_value_for_unit_2", "");
                contentValues.put("ml_subtitle", exerciseName);
                contentValues.put("ml_log_datetime", dateString);
                contentValues.put("ml_type", String.valueOf(Constants.LOG_TYPE_EXERCISE));
                contentValues.put("ml_ref_id", String.valueOf(refId));
                contentValues.put("ml_status", String.valueOf(Constants.STATUS_ACTIVE));

                dbHelper.database.insert("gl_master_logs", null, contentValues);
            }


        } else {
            // Add Update logic
            dbHelper.database.update("gl_exercise_logs", cv, "ex_log_id=?", new String[]{exerciseID});


            // Only the value, subtitle and datetime are rewritten. ml_value_for_unit_2, ml_type
            // and ml_status keep their stored values.
            ContentValues contentValues = new ContentValues();
            // Set exercise duration for the master log entry.
            contentValues.put("ml_value_for_unit_1", String.valueOf(minuteValue));
            contentValues.put("ml_subtitle", exerciseName);
            contentValues.put("ml_log_datetime", dateString);

            dbHelper.database.update("gl_master_logs", contentValues, "ml_ref_id=? AND ml_type=?", new String[]{exerciseID, String.valueOf(Constants.LOG_TYPE_EXERCISE)});
        }

        // Both branches close the screen right after writing and set no result.
        finish();
    }


    //---------------------------- Date time picker creation logic ----------------------- Started----------------------------//

    private void openDateTimePicker(Date dateTimeValue) {
        // Custom dialog
        final Dialog dateTimePicker = new Dialog(AddExerciseActivity.this, R.style.full_screen_dialog);
        // The dialog is filled by setDateForPicker, and the date button is then labelled from the
        // inline DatePicker's values. Whatever the pickers hold when the dialog closes is copied
        // back into readingRecordDate by the dismiss listener.
        dateTimePicker.setContentView(R.layout.date_time_picker_dialog);
        dateTimePicker.setTitle(this.getString(R.string.time_title));

        // Set up the OK button
        Button dateButton = dateTimePicker.findViewById(R.id.dialogButtonOK);

        // Set up date and time pickers with the given value
        setDateForPicker(dateTimePicker, dateTimeValue);

        // These are read back right after setDateForPicker, so the button label shows the date of
        // dateTimeValue.
        DatePicker datePicker = dateTimePicker.findViewById(R.id.datePicker);

        int month = datePicker.getMonth();
        int year = datePicker.getYear();
        int day = datePicker.getDayOfMonth();

        Calendar logDate = Calendar.getInstance();
        logDate.set(Calendar.YEAR, year);
        logDate.set(Calendar.MONTH, month);
        logDate.set(Calendar.DAY_OF_MONTH, day);

        Date datePickerDate = logDate.getTime();
        String dateString = SharedInfo.getInstance().displayDateFormatter.format(datePickerDate);

        Button calendarButton = dateTimePicker.findViewById(R.id.datePickerButton);
        calendarButton.setText(dateString);

        // Tapping the date button opens the system date dialog, which starts at the inline
        // picker's current date rather than at the original value.
        calendarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                DatePicker datePicker = dateTimePicker.findViewById(R.id.datePicker);

                int month = datePicker.getMonth();
                int year = datePicker.getYear();
                int day = datePicker.getDayOfMonth();

                Calendar logDate = Calendar.getInstance();
                logDate.set(Calendar.YEAR, year);
                logDate.set(Calendar.MONTH, month);
                logDate.set(Calendar.DAY_OF_MONTH, day);

                Date datePickerDate = logDate.getTime();

                AddExerciseActivity.this.openCalendar(dateTimePicker, datePickerDate);


            }
        });


        TimePicker timePicker = dateTimePicker.findViewById(R.id.timePicker);
        // Only the display uses 12 hours. getCurrentHour still returns 0–23, and that is what
        // setDateAfterDialogDismiss stores.
        timePicker.setIs24HourView(false);

        // if button is clicked, close the custom dialog
        dateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateTimePicker.dismiss();
            }
        });

        // Dismiss fires however the dialog closes, including a back press that cancels it, so the
        // picked values are always applied.
        dateTimePicker.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                AddExerciseActivity.this.setDateAfterDialogDismiss(dateTimePicker);
            }
        });

        dateTimePicker.show();
    }

    private void setDateForPicker(Dialog dateDialog, Date dateTime) {

        Calendar cal = Calendar.getInstance();
        DatePicker dp = dateDialog.findViewById(R.id.datePicker);
        TimePicker tp = dateDialog.findViewById(R.id.timePicker);

        cal.setTime(dateTime);

        dp.updateDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        // The time picker takes a 24-hour value; for 14:30, hour 14 and minute 30 are set.
        tp.setCurrentHour(cal.get(Calendar.HOUR_OF_DAY));
        tp.setCurrentMinute(cal.get(Calendar.MINUTE));
    }

    private void openCalendar(final Dialog timeDialog, Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        int year = calendar.get(Calendar.YEAR);
        // Calendar months are zero-based, just like DatePickerDialog's month argument, so the
        // value is passed through unchanged.
        int month = calendar.get(Calendar.MONTH) + 0;
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // Create a DatePickerDialog
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // Apply the selected date to the picker and the date button
                        Calendar selectedDate = Calendar.getInstance();
                        selectedDate.set(Calendar.YEAR, year);
                        selectedDate.set(Calendar.MONTH, monthOfYear);
                        selectedDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        Date dateTime = selectedDate.getTime();
                        Button dateButton = timeDialog.findViewById(R.id.datePickerButton);
                        DatePicker datePick = timeDialog.findViewById(R.id.datePicker);
                        // The inline DatePicker is updated too, because setDateAfterDialogDismiss
                        // reads the date from it and not from the button text.
                        datePick.updateDate(year, monthOfYear, dayOfMonth);
                        String dateString = SharedInfo.getInstance().displayDateFormatter.format(dateTime);
                        dateButton.setText(dateString);

                    }
                },
                year, month, day
        );

        datePickerDialog.show();
    }

    /**
     * Builds the new datetime from the inline date picker and the time picker, then refreshes the
     * label. For example, day 3, month 4, 9:05 PM gives hour 21 and minute 5.
     */
    private void setDateAfterDialogDismiss(Dialog dateDialog) {

        Calendar cal = Calendar.getInstance();
        DatePicker datePicker = dateDialog.findViewById(R.id.datePicker);
        TimePicker timePicker = dateDialog.findViewById(R.id.timePicker);

        int day = datePicker.getDayOfMonth();
        int month = datePicker.getMonth();
        int year = datePicker.getYear();
        int hour = timePicker.getCurrentHour();
        int min = timePicker.getCurrentMinute();

        /*********** set Date Dialog ************/

        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DAY_OF_MONTH, day);

        /********* set Time Dialog ************/

        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, min);
        // Seconds and milliseconds are zeroed so that stored times fall on whole minutes, matching
        // what the pickers can show.
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);

        readingRecordDate = cal.getTime();
        this.showDueDateValueOnLabel();


    }

    private void showDueDateValueOnLabel() {
        TextView selectedDateTextView = findViewById(R.id.add_exercise_time_value_textview);

        // This uses the date-with-time display format, not the database format used when saving.
        String dateTimeString = SharedInfo.getInstance().displayDateWithTimeFormatter.format(readingRecordDate);
        selectedDateTextView.setText(dateTimeString);
    }
    //---------------------------- Date time picker creation logic ----------------------- END----------------------------//

}
