/*
 * Shows a form for logging one glucose reading. The form is blank for a new entry, or filled from
 * an existing gl_glucose_logs row when the launching intent carries a glucose_id extra. onCreate
 * loads the time-of-day list and the id, then createForm fills the fields, and the save button
 * writes the reading in both units to gl_glucose_logs and mirrors it into gl_master_logs. The
 * reading's date and time live in readingRecordDate: createForm seeds it, the full-screen
 * date/time dialog replaces it on dismiss, and saveButtonClicked formats it for storage. The
 * glucose unit setting decides which unit the user types, and the other unit is derived on save.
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
import com.jallazo.glucose.adapters.TimeOfDayAdapter;
import com.jallazo.glucose.common.AppLib;
import com.jallazo.glucose.common.CommonLib;
import com.jallazo.glucose.common.DecimalDigitsInputFilter;
import com.jallazo.glucose.common.SharedInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class AddGlucoseActivity extends AppCompatActivity {

    /**
     * Null means the screen creates a new reading; otherwise it holds the key from the glucose_id
     * extra, and save updates that row and its master log entry.
     */
    private String glucoseID;
    /**
     * Date and time of the reading. It is never null after createForm, which falls back to now,
     * and it is rewritten only when the picker dialog is dismissed.
     */
    private Date readingRecordDate;
    /**
     * Time-of-day rows backing the spinner. The spinner position indexes straight into this list,
     * so it must be the same list passed to TimeOfDayAdapter; the initial empty list is replaced
     * in onCreate.
     */
    private ArrayList<HashMap<String, String>> timeInfoArray = new ArrayList<HashMap<String, String>>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_glucose);

        AppLib appLib = new AppLib();
        // Loaded before createForm, which builds the spinner adapter and restores the selection
        // from this list.
        timeInfoArray = appLib.fetchTimeOfDay(AddGlucoseActivity.this);

        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null) {
            actionBar.setTitle(R.string.add_glucose_title);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // An absent bundle or a missing glucose_id leaves glucoseID null, so the screen opens in
        // add mode.
        Bundle bundle = getIntent().getExtras();
        if(bundle != null) {
            if(bundle.getString("glucose_id") != null) {
                this.glucoseID = bundle.getString("glucose_id");
            }
        }

        createForm();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Routes the toolbar up arrow through the back dispatcher so it behaves exactly like the
        // back button; returning true marks the event handled.
        this.getOnBackPressedDispatcher().onBackPressed();
        return true;
    }

    /**
     * Fills the form from the stored row in edit mode or with defaults in add mode, wires the
     * listeners, and sets readingRecordDate, which showDueDateValueOnLabel needs before it runs.
     */
    private void createForm() {

        AppLib appLib = new AppLib();

        // These empty defaults stay in the fields when no row matches the id.
        String glucoseMGDL = "";
        String glucoseMMOLL = "";
        String insulinUnits = "";
        String glucoseNotes = "";
        String glucoseTimeID = "";
        Date glucoseDate = null;


        if(this.glucoseID != null) {

            ExternalDbOpenHelper dbOpenHelper = ExternalDbOpenHelper.getInstance(AddGlucoseActivity.this, Constants.DATABASE_NAME);
            SQLiteDatabase database = dbOpenHelper.database;
            String[] selectionArgs = {this.glucoseID};
            // The id is bound as a query argument. If more than one row matched, the loop would
            // keep the values of the last one.
            Cursor cursor = database.rawQuery("SELECT * FROM gl_glucose_logs WHERE glucose_id=?", selectionArgs);

            if(cursor != null) {
                try {
                    while (cursor.moveToNext()) {
                        glucoseMMOLL = cursor.getString(cursor.getColumnIndexOrThrow("glucose_mmoll"));
                        glucoseMGDL = cursor.getString(cursor.getColumnIndexOrThrow("glucose_mgdl"));
                        insulinUnits = cursor.getString(cursor.getColumnIndexOrThrow("glucose_insulin_units"));
                        glucoseTimeID = cursor.getString(cursor.getColumnIndexOrThrow("glucose_time_id"));
                        glucoseNotes = cursor.getString(cursor.getColumnIndexOrThrow("glucose_notes"));
                        String glucoseDateString = cursor.getString(cursor.getColumnIndexOrThrow("glucose_datetime"));

                        // A parse failure throws into the catch below, keeping the values already
                        // read for that row but leaving glucoseDate null, so the reading falls
                        // back to the current time.
                        Date date = SharedInfo.getInstance().databaseDateAndTimeFormatter.parse(glucoseDateString);
                        if(date != null) {
                            glucoseDate = date;
                        }
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                } finally {
                    // Closed in finally so the cursor is released even when a column lookup or the
                    // date parse throws.
                    cursor.close();
                }
            }
        } else {
            // Add mode asks AppLib for the default time-of-day id, turned into a String so it has
            // the same type as the id read from the database in edit mode.
            glucoseTimeID = String.valueOf(appLib.fetchTimeOfDayIDForNewRecord());
        }

        // Covers add mode and any edit-mode row whose date was missing or unparsable.
        if(glucoseDate == null) {
            glucoseDate = new Date();
        }
        this.readingRecordDate = glucoseDate;

        EditText glucoseReadingEditText = findViewById(R.id.add_glucose_reading_value_edittext);
        EditText insulinUnitsReadingEditText = findViewById(R.id.add_glucose_insulin_unit_reading_value_edittext);
        EditText notesEditText = findViewById(R.id.add_glucose_notes_edittext);
        Spinner timeOfDaySpinner = findViewById(R.id.add_glucose_time_of_day_spinner);

        // Unlike the glucose field, this filter is installed before setText below, so the stored
        // insulin value also passes through it.
        insulinUnitsReadingEditText.setFilters(new InputFilter[] { new DecimalDigitsInputFilter(4, 2) });

        TimeOfDayAdapter adapter = new TimeOfDayAdapter(AddGlucoseActivity.this, timeInfoArray);
        timeOfDaySpinner.setAdapter(adapter);

        timeOfDaySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view,int position, long id) {
                // Right-aligns the label of the chosen item in the closed spinner, using the text
                // view id from the adapter's item layout.
                TextView textView = view.findViewById(R.id.td_textview);
                if(textView != null) {
                    textView.setGravity(Gravity.END);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // Nothing to do
            }
        });


        // The unit setting picks which stored column is shown and which hint labels the field;
        // saveButtonClicked reads the same setting to know how to interpret the typed value.
        int selectedGlucoseUnit = appLib.fetchGlucoseUnitInteger();
        if(selectedGlucoseUnit == Constants.GLUCOSE_UNIT_MG_DL) {
            glucoseReadingEditText.setText(glucoseMGDL);
            glucoseReadingEditText.setHint(Constants.GLUCOSE_UNIT_DISPLAY_MG_DL);
        } else {
            glucoseReadingEditText.setText(glucoseMMOLL);
            glucoseReadingEditText.setHint(Constants.GLUCOSE_UNIT_DISPLAY_MMOL_L);
        }
        // Set after the stored value, which can have three decimals in mmol/L (110 mg/dL is 6.105).
        glucoseReadingEditText.setFilters(new InputFilter[] { new DecimalDigitsInputFilter(4, 2) });

        insulinUnitsReadingEditText.setText(insulinUnits);
        notesEditText.setText(glucoseNotes);

        LinearLayout dateLinearLayout = findViewById(R.id.add_glucose_time_picker_layout);
        // Tapping the date row opens the picker seeded with the current readingRecordDate, so
        // repeated edits start from the last choice.
        dateLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDateTimePicker(readingRecordDate);
            }
        });

        showDueDateValueOnLabel();

        Button saveButton = findViewById(R.id.add_glucose_save_button);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // store the data
                saveButtonClicked();
            }
        });

        // Runs last, after the adapter is attached, to select the spinner entry matching
        // glucoseTimeID.
        appLib.applySpinnerSelectionOnLoad(timeInfoArray, glucoseTimeID, timeOfDaySpinner);
    }

    /**
     * Validates the form, derives both glucose units, writes gl_glucose_logs and its
     * gl_master_logs mirror, then closes the screen.
     */
    private void saveButtonClicked() {

        AppLib appLib = new AppLib();

        int selectedGlucoseUnit = appLib.fetchGlucoseUnitInteger();

        EditText glucoseReadingEditText = findViewById(R.id.add_glucose_reading_value_edittext);
        EditText insulinUnitsReadingEditText = findViewById(R.id.add_glucose_insulin_unit_reading_value_edittext);
        EditText notesEditText = findViewById(R.id.add_glucose_notes_edittext);
        Spinner timeOfDaySpinner = findViewById(R.id.add_glucose_time_of_day_spinner);

        String glucoseReading = CommonLib.fetchFilteredString(glucoseReadingEditText.getText().toString());

        // An empty reading stops here with an alert; nothing is written and the activity stays
        // open.
        if(glucoseReading.length() == 0) {
            CommonLib.showNativeAlert("Alert", "Please enter glucose reading.", AddGlucoseActivity.this);
            return;
        }

        String glucoseReadingMGDL = "0.0";
        String glucoseReadingMMOLL = "0.0";
        // Only the typed unit is kept as entered, and the other comes from AppLib. For example,
        // typing 110 with mg/dL selected stores "110.0" (String.valueOf of the double) as
        // glucose_mgdl and AppLib's converted text as glucose_mmoll.
        double glucoseEnteredValue = Double.parseDouble(glucoseReading);
        if(selectedGlucoseUnit == Constants.GLUCOSE_UNIT_MG_DL) {
            glucoseReadingMGDL = String.valueOf(glucoseEnteredValue);
            glucoseReadingMMOLL = appLib.convertMGDLToMMOLL(glucoseEnteredValue);
        } else {
            glucoseReadingMMOLL = String.valueOf(glucoseEnteredValue);
            glucoseReadingMGDL = appLib.convertMMOLLToMGDL(glucoseEnteredValue);
        }

        String insulinReadingString = CommonLib.filterInputString(insulinUnitsReadingEditText.getText().toString());
        if(insulinReadingString.length() == 0) {
            // A blank insulin field is stored as "0.0" rather than as an empty string.
            insulinReadingString = "0.0";
        }

        String notesString = CommonLib.fetchFilteredString(notesEditText.getText().toString());
        // Uses the same database formatter that createForm parses with, so an edited record reads
        // back its own date.
        String readingTimeString = SharedInfo.getInstance().databaseDateAndTimeFormatter.format(this.readingRecordDate);
        // The selected position maps straight into timeInfoArray because the adapter was built
        // over that list; the stored value is that row's gl_time_master_id.
        String timeOfDayID = this.timeInfoArray.get(timeOfDaySpinner.getSelectedItemPosition()).get("gl_time_master_id");

        Log.d(Constants.LOG_TAG, "glucoseReadingMGDL: " + glucoseReadingMGDL);
        Log.d(Constants.LOG_TAG, "glucoseReadingMMOLL: " + glucoseReadingMMOLL);
        Log.d(Constants.LOG_TAG, "insulinReadingString: " + insulinReadingString);
        Log.d(Constants.LOG_TAG, "readingTimeString: " + readingTimeString);
        Log.d(Constants.LOG_TAG, "timeOfDayID: " + timeOfDayID);
        Log.d(Constants.LOG_TAG, "notesString: " + notesString);

        ExternalDbOpenHelper dbOpenHelper = ExternalDbOpenHelper.getInstance(AddGlucoseActivity.this, Constants.DATABASE_NAME);
        ContentValues values = new ContentValues();
        values.put("glucose_mgdl", glucoseReadingMGDL);
        values.put("glucose_mmoll", glucoseReadingMMOLL);
        values.put("glucose_insulin_units", insulinReadingString);
        values.put("glucose_time_id", timeOfDayID);
        values.put("glucose_datetime", readingTimeString);
        values.put("glucose_notes", notesString);

        if(this.glucoseID == null) {
            // this is an insert
            long status = dbOpenHelper.database.insert("gl_glucose_logs", null, values);
            if(status > 0) {
                // add entry to master data for further processing
                long glucoseIDForRef = status;
                ContentValues masterValues = new ContentValues();
                masterValues.put("ml_value_for_unit_1", glucoseReadingMGDL);
                masterValues.put("ml_value_for_unit_2", glucoseReadingMMOLL);
                masterValues.put("ml_subtitle", "");
                masterValues.put("ml_time_id", timeOfDayID);
                masterValues.put("ml_log_datetime", readingTimeString);
                // ml_type marks the entry as a glucose log and ml_status starts active; unit 1
                // holds the mg/dL value and unit 2 the mmol/L value.
                masterValues.put("ml_type", String.valueOf(Constants.LOG_TYPE_GLUCOSE));
                masterValues.put("ml_ref_id", String.valueOf(glucoseIDForRef));
                masterValues.put("ml_notes", notesString);
                masterValues.put("ml_status", String.valueOf(Constants.STATUS_ACTIVE));

                dbOpenHelper.database.insert("gl_master_logs", null, masterValues);
            }
        } else {
            // this is an update
            // update gl_glucose_logs table first
            String[] whereArgs = {this.glucoseID};
            // Only the row with this id changes; the returned row count is not checked.
            dbOpenHelper.database.update("gl_glucose_logs", values, "glucose_id=?", whereArgs);

            // then update gl_master_logs

            ContentValues masterValues = new ContentValues();
            // ml_subtitle, ml_type, ml_ref_id and ml_status are left out, so the update keeps
            // their stored values.
            masterValues.put("ml_value_for_unit_1", glucoseReadingMGDL);
            masterValues.put("ml_value_for_unit_2", glucoseReadingMMOLL);
            masterValues.put("ml_time_id", timeOfDayID);
            masterValues.put("ml_log_datetime", readingTimeString);
            masterValues.put("ml_notes", notesString);

            String[] whereArgsMaster = {this.glucoseID, String.valueOf(Constants.LOG_TYPE_GLUCOSE)};
            // The type filter limits this update to glucose entries that reference this id.
            dbOpenHelper.database.update("gl_master_logs", masterValues, "ml_ref_id=? AND ml_type=?", whereArgsMaster);
        }


        // go to the previous screen
        AddGlucoseActivity.this.finish();
    }


    /**
     * Builds the full-screen date/time dialog from inDate. The inline pickers are seeded first,
     * and the date button shows the seeded date and opens a separate DatePickerDialog. Every
     * dismissal copies the picker values back into readingRecordDate.
     */
    private void openDateTimePicker(Date inDate) {

        Date currentDate = inDate;

        final Dialog dateTimeDialog = new Dialog(AddGlucoseActivity.this, R.style.full_screen_dialog);
        dateTimeDialog.setContentView(R.layout.date_time_picker_dialog);

        dateTimeDialog.setTitle(AddGlucoseActivity.this.getString(R.string.time_title));

        Button okButton = dateTimeDialog.findViewById(R.id.dialogButtonOK);

        setDateForPicker(dateTimeDialog, currentDate);

        // Getting the values stored from the Date picker control
        DatePicker datePicker = dateTimeDialog.findViewById(R.id.datePicker);

        // Read back from the picker just seeded, so the button label matches inDate. Only year,
        // month and day are set on the Calendar; the rest comes from now and is used only for the
        // label.
        int selectedMonth = datePicker.getMonth();
        int selectedYear = datePicker.getYear();
        int selectedDay = datePicker.getDayOfMonth();

        // Creating a new calendar instance
        Calendar calendar = Calendar.getInstance();

        // Changing the calendar date according to the selected values
        calendar.set(Calendar.YEAR, selectedYear);
        calendar.set(Calendar.MONTH, selectedMonth);
        calendar.set(Calendar.DATE, selectedDay);

        Button button = dateTimeDialog.findViewById(R.id.datePickerButton);
        button.setText(SharedInfo.getInstance().displayDateFormatter.format(calendar.getTime()));

        // code when data picker button clicked
        button.setOnClickListener(new View.OnClickListener() {
            // Seeds the pop-up calendar from what the inline picker shows now, not from
            // readingRecordDate, so an earlier choice made in this dialog is kept.
            public void onClick(View v) {
                // Getting the values stored from the Date picker control
                DatePicker datePicker = dateTimeDialog.findViewById(R.id.datePicker);

                int selectedMonth = datePicker.getMonth();
                int selectedYear  = datePicker.getYear();
                int selectedDay   = datePicker.getDayOfMonth();

                // Creating a new calendar instance
                Calendar calendar = Calendar.getInstance();

                // Changing the calendar date according to the selected values
                calendar.set(Calendar.YEAR, selectedYear);
                calendar.set(Calendar.MONTH, selectedMonth);
                calendar.set(Calendar.DATE, selectedDay);

                openCalendar(dateTimeDialog, calendar.getTime());
            }
        });

        TimePicker timePicker = dateTimeDialog.findViewById(R.id.timePicker);
        // Only the display is 12-hour. getCurrentHour still returns 0 to 23, so 2:30 PM reads back
        // as hour 14.
        timePicker.setIs24HourView(false);

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dateTimeDialog.dismiss();
            }
        });

        // The commit runs on every dismissal, not only through OK, so closing the dialog by back
        // also keeps the picker values.
        dateTimeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                setDateAfterDialogDismiss(dateTimeDialog);
            }
        });

        dateTimeDialog.show();
    }

    /**
     * Copies inDate into both inline pickers. Calendar.MONTH is zero-based like DatePicker's
     * month, so it passes through unchanged, and HOUR_OF_DAY supplies the 24-hour value the
     * TimePicker expects.
     */
    private void setDateForPicker(Dialog dateTimeDialog, Date inDate) {
        Calendar calendar = Calendar.getInstance();
        DatePicker datePicker = dateTimeDialog.findViewById(R.id.datePicker);
        TimePicker timePicker = dateTimeDialog.findViewById(R.id.timePicker);

        calendar.setTime(inDate);

        datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
    }

    /**
     * Opens the system date picker on inDate's day. Choosing a date only updates the inline
     * DatePicker and the button label; readingRecordDate changes later, when the main dialog is
     * dismissed.
     */
    private void openCalendar(final Dialog dateTimeDialog, Date inDate) {

        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(inDate);
        int mYear = calendar.get(Calendar.YEAR);
        int mMonth = calendar.get(Calendar.MONTH);
        int mDay = calendar.get(Calendar.DAY_OF_MONTH);

        // Launch Date Picker Dialog
        DatePickerDialog datePickerDialog = new DatePickerDialog(AddGlucoseActivity.this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int selectedYear,
                                          int selectedMonth, int selectedDay) {

                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Calendar.YEAR, selectedYear);
                        calendar.set(Calendar.MONTH, selectedMonth);
                        calendar.set(Calendar.DATE, selectedDay);

                        Date selectedDate = calendar.getTime();

                        Button button = dateTimeDialog.findViewById(R.id.datePickerButton);
                        DatePicker datePicker = dateTimeDialog.findViewById(R.id.datePicker);
                        // Updating the inline picker is what makes the choice count, because
                        // setDateAfterDialogDismiss reads from it and not from this calendar.
                        datePicker.updateDate(selectedYear, selectedMonth, selectedDay);

                        button.setText(SharedInfo.getInstance().displayDateFormatter.format(selectedDate));
                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    /**
     * Rebuilds readingRecordDate from both inline pickers and refreshes the form label.
     */
    private void setDateAfterDialogDismiss(Dialog dateTimeDialog) {
        Calendar calendar = Calendar.getInstance();
        DatePicker datePicker = dateTimeDialog.findViewById(R.id.datePicker);
        TimePicker timePicker = dateTimeDialog.findViewById(R.id.timePicker);

        int day = datePicker.getDayOfMonth();
        int month = datePicker.getMonth();
        int year = datePicker.getYear();
        int hour = timePicker.getCurrentHour();
        int minute = timePicker.getCurrentMinute();

        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DATE, day);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        // Seconds and milliseconds are zeroed so stored times have minute precision instead of
        // carrying the seconds of the moment getInstance ran.
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);


        this.readingRecordDate = calendar.getTime();
        showDueDateValueOnLabel();
    }

    /**
     * Shows readingRecordDate with date and time on the form. It needs the field to be non-null,
     * which createForm ensures before its first call.
     */
    private void showDueDateValueOnLabel() {
        TextView dateTextView = findViewById(R.id.add_glucose_time_value_textview);
        dateTextView.setText(SharedInfo.getInstance().displayDateWithTimeFormatter.format(this.readingRecordDate));
    }
}
