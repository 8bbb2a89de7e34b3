/*
 * Shows a form for adding a new weight reading or editing an existing one. onCreate loads the
 * time-of-day rows and an optional weight_id extra, then createForm either reads the existing row
 * from gl_weight_logs or defaults to the current time, fills the fields and wires the listeners.
 * readingRecordDate is the shared state: createForm sets it, the date/time dialog replaces it when
 * dismissed, and the label and the save both read it. Saving stores the weight in both kg and lbs
 * in gl_weight_logs, inserts or updates the matching gl_master_logs row, and closes the screen.
 */
package com.jallazo.glucose.logreadings;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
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

public class AddWeightActivity extends AppCompatActivity {
    /**
     * Null means a new record; otherwise it is the key used to load and update the row in
     * gl_weight_logs and to find its gl_master_logs row through ml_ref_id.
     */
    private String weightID;
    /**
     * Must be set before showDueDateValueOnLabel or saveButtonClicked runs, because both format it
     * directly.
     */
    private Date readingRecordDate;
    /**
     * Each map holds one time-of-day row, including "gl_time_master_id"; spinner positions index
     * straight into this list, so the adapter must be built from this same list.
     */
    private ArrayList<HashMap<String, String>> timeInfoArray = new ArrayList<HashMap<String, String>>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_weight);

        AppLib appLib = new AppLib();
        // Loaded before createForm because the spinner adapter and the initial selection both read
        // this list.
        timeInfoArray = appLib.fetchTimeOfDay(this);

        ActionBar supportActionBar = getSupportActionBar();
        if(supportActionBar != null) {
            supportActionBar.setTitle(R.string.add_weight_title);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }

        Bundle extras = getIntent().getExtras();
        // Only a non-null "weight_id" string switches the screen into edit mode.
        if(extras != null && extras.getString("weight_id") != null)
            this.weightID = extras.getString("weight_id");

        createForm();
    }

    @Override
    @SuppressWarnings("deprecation")
    public boolean onSupportNavigateUp()
    {
        // Sends the Up arrow through the back dispatcher so it behaves like the back button;
        // returning true marks the event as handled.
        getOnBackPressedDispatcher().onBackPressed();
        return true;
    }

    private void createForm() {
        String weightInKG = "";
        String weightInLBS = "";
        String timeID = "";
        String notes = "";

        AppLib appLib = new AppLib();
        if(this.weightID != null) {
            ExternalDbOpenHelper externalDbOpenHelper = ExternalDbOpenHelper.getInstance(this, Constants.DATABASE_NAME);
            // Rows are read in a loop, so if several match, the last one's values win; if none
            // match, the fields keep their empty defaults.
            Cursor weightDataCursor = externalDbOpenHelper.database.rawQuery("SELECT * FROM gl_weight_logs WHERE weight_id=?", new String[]{this.weightID});

            Date recordDateTime = null;
            if (weightDataCursor != null) {
                try {
                    while (weightDataCursor.moveToNext()) {
                        weightInKG = weightDataCursor.getString(weightDataCursor.getColumnIndexOrThrow("weight_kg"));
                        weightInLBS = weightDataCursor.getString(weightDataCursor.getColumnIndexOrThrow("weight_lbs"));
                        timeID = weightDataCursor.getString(weightDataCursor.getColumnIndexOrThrow("weight_time_id"));
                        notes = weightDataCursor.getString(weightDataCursor
                                .getColumnIndexOrThrow("weight_notes"));

                        String recordDateTimeString = weightDataCursor.getString(weightDataCursor.
                                getColumnIndexOrThrow("weight_datetime"));
                        // If this parse throws, the catch below stops the loop; values read before
                        // the failure are kept and recordDateTime may stay null.
                        Date tempDate = SharedInfo.getInstance().databaseDateAndTimeFormatter.parse(recordDateTimeString);
                        if (tempDate != null)
                            recordDateTime = tempDate;
                    }
                } catch (Exception e) {
                    // Any failure (a missing column or an unparseable date) is only printed, so
                    // the form still opens with whatever was read.
                    e.printStackTrace();
                } finally {
                    // Closed in finally so the cursor is released whether or not reading
                    // succeeded.
                    weightDataCursor.close();
                }
            }

            // A missing or unparseable stored datetime falls back to now, so readingRecordDate is
            // never null when it is later formatted.
            if(recordDateTime == null)
                this.readingRecordDate = new Date();
            else
                this.readingRecordDate = recordDateTime;
        } else {
            // New records start with the time-of-day id that AppLib suggests, which the spinner
            // selection below uses.
            timeID = String.valueOf(appLib.fetchTimeOfDayIDForNewRecord());
            this.readingRecordDate = new Date();
        }

        EditText valueEditText = findViewById(R.id.add_weight_reading_value_edittext);
        EditText notesEditText = findViewById(R.id.add_weight_notes_edittext);
        Spinner timeOfDaySpinner = findViewById(R.id.add_weight_time_of_day_spinner);

        valueEditText.setFilters(new InputFilter[] { new DecimalDigitsInputFilter(3,2)});
        timeOfDaySpinner.setAdapter(new TimeOfDayAdapter(this, timeInfoArray));
        timeOfDaySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Right-aligns the selected item's label inside the spinner; the null check covers
                // item views that lack td_textview.
                TextView tv = view.findViewById(R.id.td_textview);
                if(tv != null)
                    tv.setGravity(Gravity.END);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Both units are stored per row, so the edit form only picks the column for the user's
        // current unit and converts nothing on load.
        if(appLib.fetchWeightUnitInteger() == Constants.WEIGHT_UNIT_KG) {
            valueEditText.setText(weightInKG);
            valueEditText.setHint(Constants.WEIGHT_UNIT_DISPLAY_KG);
        } else {
            valueEditText.setText(weightInLBS);
            valueEditText.setHint(Constants.WEIGHT_UNIT_DISPLAY_LBS);
        }

        notesEditText.setText(notes);
        LinearLayout timeLayout = findViewById(R.id.add_weight_time_picker_layout);
        timeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the current readingRecordDate, so the dialog reopens at the last chosen
                // time rather than at the stored one.
                openDateTimePicker(readingRecordDate);
            }
        });

        // Safe to call here because both branches above have already set readingRecordDate.
        showDueDateValueOnLabel();
        Button saveButton = findViewById(R.id.add_weight_save_button);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveButtonClicked();
            }
        });

        // Runs after the adapter is attached; it matches timeID against the rows of timeInfoArray
        // to choose the initial spinner item.
        appLib.applySpinnerSelectionOnLoad(timeInfoArray, timeID, timeOfDaySpinner);
    }

    /**
     * Validates the typed weight, derives the other unit, writes both tables and closes the
     * screen.
     */
    private void saveButtonClicked() {
        AppLib appLib = new AppLib();
        int currentWeightUnit = appLib.fetchWeightUnitInteger();

        EditText valueEditText = findViewById(R.id.add_weight_reading_value_edittext);
        EditText notesEditText = findViewById(R.id.add_weight_notes_edittext);
        Spinner timeOfDaySpinner = findViewById(R.id.add_weight_time_of_day_spinner);

        String preFilteredValue = CommonLib.fetchFilteredString(valueEditText.getText().toString());
        // Empty input shows an alert and returns without writing anything.
        if(preFilteredValue.length() == 0) {
            CommonLib.showNativeAlert("Alert","Please enter weight reading.", this);
            return;
        }

        // The typed value becomes the current unit's column and the other unit is converted from
        // it; for example, typing "70" in kg stores weightInKG as "70.0" (String.valueOf of a
        // double) and weightInLBS as the result of convertKGtoLBS(70.0).
        double preFilteredValueDouble = Double.parseDouble(preFilteredValue);
        String weightInKG = "";
        String weightInLBS = "";
        if(currentWeightUnit == Constants.WEIGHT_UNIT_KG) {
            weightInKG = String.valueOf(preFilteredValueDouble);
            weightInLBS = appLib.convertKGtoLBS(preFilteredValueDouble);
        } else {
            weightInLBS = String.valueOf(preFilteredValueDouble);
            weightInKG = appLib.convertLBStoKG(preFilteredValueDouble);
        }

        String notes = CommonLib.fetchFilteredString(notesEditText.getText().toString());
        // Uses the same database formatter that createForm parses with, so a saved record loads
        // back with the same time.
        String recordDateTime = SharedInfo.getInstance().databaseDateAndTimeFormatter.format(this.readingRecordDate);
        // Relies on the spinner position matching the index in timeInfoArray.
        String timeOfDayID = timeInfoArray.get(timeOfDaySpinner.getSelectedItemPosition()).get("gl_time_master_id");

        ExternalDbOpenHelper externalDbOpenHelper = ExternalDbOpenHelper.getInstance(this, Constants.DATABASE_NAME);
        ContentValues weightDataContentValue = new ContentValues();
        weightDataContentValue.put("weight_kg", weightInKG);
        weightDataContentValue.put("weight_lbs", weightInLBS);
        weightDataContentValue.put("weight_time_id", timeOfDayID);
        weightDataContentValue.put("weight_datetime", recordDateTime);
        weightDataContentValue.put("weight_notes", notes);

        if(this.weightID == null) {
            long bloodPressureRecordID = externalDbOpenHelper.database.insert("gl_weight_logs", null, weightDataContentValue);
            // SQLiteDatabase.insert returns -1 on failure, so the master log row is only written
            // after a successful weight insert. Its ml_ref_id holds the new row id and ml_type
            // marks it as weight, which is the pair the edit branch uses to find it.
            if(bloodPressureRecordID > 0) {
                ContentValues masterLogContentValue = new ContentValues();
                masterLogContentValue.put("ml_value_for_unit_1", weightInKG);
                masterLogContentValue.put("ml_value_for_unit_2", weightInLBS);
                masterLogContentValue.put("ml_subtitle", "");
                masterLogContentValue.put("ml_time_id", timeOfDayID);
                masterLogContentValue.put("ml_log_datetime", recordDateTime);
                masterLogContentValue.put("ml_type", String.valueOf(Constants.LOG_TYPE_WEIGHT));
                masterLogContentValue.put("ml_ref_id", String.valueOf(bloodPressureRecordID));
                masterLogContentValue.put("ml_notes", notes);
                masterLogContentValue.put("ml_status", String.valueOf(Constants.STATUS_ACTIVE));

                externalDbOpenHelper.database.insert("gl_master_logs", null, masterLogContentValue);
            }
        } else {
            // The master row update rewrites only the values, time id, datetime and notes; type,
            // ref id, status and subtitle keep the values set at insert.
            externalDbOpenHelper.database.update("gl_weight_logs", weightDataContentValue, "weight_id=?", new String[]{this.weightID});
            ContentValues masterLogContentValue = new ContentValues();
            masterLogContentValue.put("ml_value_for_unit_1", weightInKG);
            masterLogContentValue.put("ml_value_for_unit_2", weightInLBS);
            masterLogContentValue.put("ml_time_id", timeOfDayID);
            masterLogContentValue.put("ml_log_datetime", recordDateTime);
            masterLogContentValue.put("ml_notes", notes);

            externalDbOpenHelper.database.update("gl_master_logs", masterLogContentValue, "ml_ref_id=? AND ml_type=?",
                    new String[]{this.weightID, String.valueOf(Constants.LOG_TYPE_WEIGHT)});
        }

        // Closes the screen on both paths, including when the weight insert returned no row id.
        finish();
    }

    /**
     * Builds a full-screen dialog holding a date picker, a button that shows the date and a time
     * picker, all set from recordDate. Nothing changes readingRecordDate until the dialog is
     * dismissed.
     */
    private void openDateTimePicker(final Date recordDate){

        final Dialog pickerDialog = new Dialog(this, R.style.full_screen_dialog);
        pickerDialog.setContentView(R.layout.date_time_picker_dialog);
        pickerDialog.setTitle(getString(R.string.time_title));

        Button okButton = pickerDialog.findViewById(R.id.dialogButtonOK);
        // Must run before the date is read back below, or the button would show the picker's
        // default date.
        setDateForPicker(pickerDialog, recordDate);
        DatePicker datePicker = pickerDialog.findViewById(R.id.datePicker);

        int month = datePicker.getMonth();
        int year = datePicker.getYear();
        int day = datePicker.getDayOfMonth();

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);

        Button dateButton = pickerDialog.findViewById(R.id.datePickerButton);
        dateButton.setText(SharedInfo.getInstance().displayDateFormatter.format(calendar.getTime()));

        dateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the picker's current date so the calendar dialog opens on the date already
                // chosen, not on recordDate.
                DatePicker datePicker = pickerDialog.findViewById(R.id.datePicker);

                int month = datePicker.getMonth();
                int year = datePicker.getYear();
                int day = datePicker.getDayOfMonth();

                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, day);

                Date selectedDate = calendar.getTime();
                openCalendar(pickerDialog, selectedDate);
            }
        });

        TimePicker timePicker = pickerDialog.findViewById(R.id.timePicker);
        // Only the display switches to 12-hour; getCurrentHour still returns 0–23, which
        // setDateAfterDialogDismiss expects.
        timePicker.setIs24HourView(false);

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickerDialog.dismiss();
            }
        });

        // The change is committed on any dismissal, so closing with back or a tap outside applies
        // the picked values just as OK does.
        pickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                setDateAfterDialogDismiss(pickerDialog);
            }
        });

        pickerDialog.show();
    }

    /**
     * Copies the date, hour and minute of dueDate into the dialog's pickers; seconds are not kept,
     * and setCurrentHour takes the 24-hour value.
     */
    private void setDateForPicker(Dialog pickerDialog, Date dueDate){
        Calendar calendar = Calendar.getInstance();
        DatePicker datePicker = pickerDialog.findViewById(R.id.datePicker);
        TimePicker timePicker = pickerDialog.findViewById(R.id.timePicker);

        calendar.setTime(dueDate);
        datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
    }

    /**
     * Opens the system date dialog on pickerInitialDate; a chosen date is written back into the
     * embedded DatePicker and the button label, so the dismiss handler sees it.
     */
    private void openCalendar(final Dialog timeDialog, final Date pickerInitialDate){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(pickerInitialDate);

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {

                        // Starts from now, so its time fields are the current ones, but only the
                        // date part reaches the label.
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, month);
                        calendar.set(Calendar.DAY_OF_MONTH, day);

                        Date selectedDate = calendar.getTime();
                        Button datePickerButton = timeDialog.findViewById(R.id.datePickerButton);
                        DatePicker datePicker2 = timeDialog.findViewById(R.id.datePicker);
                        datePicker2.updateDate(year, month, day);
                        datePickerButton.setText(SharedInfo.getInstance().displayDateFormatter.format(selectedDate));
                    }
                }, year, month, day);
        datePickerDialog.show();
    }

    /**
     * Rebuilds readingRecordDate from the two pickers. Both DatePicker and Calendar count months
     * from 0, so no offset is applied; hour 14 and minute 30 give 14:30:00.000 on the picked day,
     * with seconds and milliseconds forced to zero.
     */
    private void setDateAfterDialogDismiss(Dialog timeDialog) {
        Calendar calendar = Calendar.getInstance();
        DatePicker datePicker = timeDialog.findViewById(R.id.datePicker);
        TimePicker timePicker = timeDialog.findViewById(R.id.timePicker);

        int day = datePicker.getDayOfMonth();
        int month = datePicker.getMonth();
        int year = datePicker.getYear();
        int hour = timePicker.getCurrentHour();
        int minute = timePicker.getCurrentMinute();

        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        this.readingRecordDate = calendar.getTime();
        showDueDateValueOnLabel();
    }

    /**
     * Called when the form is built and again after each dialog dismissal, so the label always
     * matches readingRecordDate.
     */
    private void showDueDateValueOnLabel() {
        TextView dueDateTextView = findViewById(R.id.add_weight_time_value_textview);
        dueDateTextView.setText(SharedInfo.getInstance().displayDateWithTimeFormatter.format(this.readingRecordDate));
    }
}
