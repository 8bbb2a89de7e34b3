/*
 * Screen that creates a new blood pressure reading or edits an existing one, chosen by whether the
 * launching intent carries a "bp_id" extra. In edit mode, createForm loads that row from
 * gl_blood_pressure_logs and fills the form; otherwise the form starts empty with a default
 * time-of-day id. The reading's date and time are kept in readingRecordDate: createForm sets it,
 * the date/time dialog's dismiss handler replaces it, and the label shows it. Saving requires
 * systolic and diastolic, writes the blood pressure row plus a matching gl_master_logs row (insert
 * when new, update both when editing), then closes the screen.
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

public class AddBloodPressureActivity extends AppCompatActivity {

    /**
     * Time-of-day rows backing the spinner; a spinner position is used directly as an index into
     * this list, so save reads "gl_time_master_id" from the row at the selected position.
     */
    private ArrayList<HashMap<String, String>> timeInfoArray = new ArrayList<>();
    /**
     * Null means a new record; non-null selects both the load in createForm and the update branch
     * in saveButtonClicked.
     */
    private String bpID;
    /**
     * The date and time that get saved; createForm makes it non-null, falling back to the current
     * time.
     */
    private Date readingRecordDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_blood_pressure);

        // Must be loaded before createForm, which builds the adapter and applies the initial
        // selection from this list.
        timeInfoArray = new AppLib().fetchTimeOfDay(this);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.add_bp_title);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        Bundle bundle = getIntent().getExtras();
        // Only a non-null "bp_id" string switches to edit mode; missing extras leave bpID null and
        // the screen adds a new record.
        if (bundle != null) {
            if (bundle.getString("bp_id") != null)
                bpID = bundle.getString("bp_id");
        }

        createForm();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The action bar up arrow goes through the back dispatcher, so it behaves like the back
        // key and leaves without saving.
        getOnBackPressedDispatcher().onBackPressed();
        return true;
    }

    private void createForm() {
        AppLib appLib = new AppLib();

        // Empty defaults are what a new record shows, and also what an edit shows if no row
        // matches the id.
        String systolic = "", diastolic = "", heart_rate_str = "", notes = "", time_id = "";
        Date dt = null;

        if (bpID != null) {
            ExternalDbOpenHelper dbOpenHelper = ExternalDbOpenHelper.getInstance(this, Constants.DATABASE_NAME);
            SQLiteDatabase database = dbOpenHelper.database;
            String query = "SELECT * FROM gl_blood_pressure_logs WHERE bp_id=?";

            // If several rows match, each pass overwrites the locals, so the last row wins; if
            // none match, dt stays null and the current time is used below.
            Cursor cursor = database.rawQuery(query, new String[]{bpID});
            if (cursor != null) {
                try {
                    while (cursor.moveToNext()) {
                        systolic = cursor.getString(cursor.getColumnIndexOrThrow("bp_systolic"));
                        diastolic = cursor.getString(cursor.getColumnIndexOrThrow("bp_diastolic"));
                        heart_rate_str = cursor.getString(cursor.getColumnIndexOrThrow("bp_heartrate"));
                        // Save stores a blank heart rate as "0", so a stored "0" is shown as blank
                        // again here.
                        if (heart_rate_str.equals("0"))
                            heart_rate_str = "";
                        time_id = cursor.getString(cursor.getColumnIndexOrThrow("bp_time_id"));
                        notes = cursor.getString(cursor.getColumnIndexOrThrow("bp_notes"));
                        String datetime = cursor.getString(cursor.getColumnIndexOrThrow("bp_datetime"));
                        // An unparseable stored value throws a ParseException, which the catch
                        // below absorbs; fields already read keep their values and dt falls back
                        // to now.
                        Date date = SharedInfo.getInstance().databaseDateAndTimeFormatter.parse(datetime);
                        if (date != null)
                            dt = date;
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                } finally {
                    // Closing in finally releases the cursor even when a column lookup or the
                    // parse throws.
                    cursor.close();
                }
            }
        } else {
            // New records start with the time-of-day id that AppLib picks; edits keep the stored
            // bp_time_id.
            time_id = String.valueOf(appLib.fetchTimeOfDayIDForNewRecord());
        }

        if (dt == null) {
            dt = new Date();
        }
        readingRecordDate = dt;

        EditText systolicEditText = findViewById(R.id.add_bp_systolic_reading_value_edittext);
        EditText diastolicEditText = findViewById(R.id.add_bp_diastolic_reading_value_edittext);
        EditText heartRateEditText = findViewById(R.id.add_bp_heart_rate_reading_value_edittext);
        EditText notesEditText = findViewById(R.id.add_bp_notes_edittext);
        Spinner timeOfDaySpinner = findViewById(R.id.add_bp_time_of_day_spinner);

        // setFilters replaces any input filters the layout declared, so these three numeric fields
        // use only this filter.
        systolicEditText.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(4, 0)});
        diastolicEditText.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(4, 0)});
        heartRateEditText.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(4, 0)});

        TimeOfDayAdapter timeOfDayAdapter = new TimeOfDayAdapter(this, timeInfoArray);
        timeOfDaySpinner.setAdapter(timeOfDayAdapter);
        timeOfDaySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Only the selected view's td_textview, if it has one, is right-aligned; other
                // rows keep their own gravity.
                TextView tvTimeTitle = view.findViewById(R.id.td_textview);
                if (tvTimeTitle != null) {
                    tvTimeTitle.setGravity(Gravity.END);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        systolicEditText.setText(systolic);
        diastolicEditText.setText(diastolic);
        heartRateEditText.setText(heart_rate_str);
        notesEditText.setText(notes);

        LinearLayout addBPTimePickerLayout = findViewById(R.id.add_bp_time_picker_layout);
        addBPTimePickerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the dialog on the latest chosen value, because readingRecordDate is
                // replaced each time the dialog is dismissed.
                openDateTimePicker(readingRecordDate);
            }
        });

        // Shows the loaded or default date before the user opens the picker.
        showDueDateValueOnLabel();

        Button saveBPRecordButton = findViewById(R.id.add_bp_save_button);
        saveBPRecordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveButtonClicked();
            }
        });

        // Runs after the adapter is attached, selecting the row whose id matches time_id (stored
        // value when editing, default when new).
        appLib.applySpinnerSelectionOnLoad(timeInfoArray, time_id, timeOfDaySpinner);
    }

    private void saveButtonClicked() {
        AppLib appLib = new AppLib();

        EditText systolicEditText = findViewById(R.id.add_bp_systolic_reading_value_edittext);
        EditText diastolicEditText = findViewById(R.id.add_bp_diastolic_reading_value_edittext);
        EditText heartRateEditText = findViewById(R.id.add_bp_heart_rate_reading_value_edittext);
        EditText notesEditText = findViewById(R.id.add_bp_notes_edittext);
        Spinner timeOfDaySpinner = findViewById(R.id.add_bp_time_of_day_spinner);

        // Systolic and diastolic are required; an empty filtered value shows an alert and returns
        // without touching the database.
        String systolic = CommonLib.fetchFilteredString(systolicEditText.getText().toString());
        if (systolic.length() == 0) {
            CommonLib.showNativeAlert("Alert", "Please enter systolic reading.", this);
            return;
        }

        String diastolic = CommonLib.fetchFilteredString(diastolicEditText.getText().toString());
        if (diastolic.length() == 0) {
            CommonLib.showNativeAlert("Alert", "Please enter diastolic reading.", this);
            return;
        }

        String heart_rate = CommonLib.fetchFilteredString(heartRateEditText.getText().toString());
        // Heart rate is optional; "0" is stored for blank and turned back into blank when the
        // record is reopened.
        if (heart_rate.length() == 0) {
            heart_rate = "0";
        }

        String notes = CommonLib.fetchFilteredString(notesEditText.getText().toString());
        String datetime = SharedInfo.getInstance().databaseDateAndTimeFormatter.format(readingRecordDate);
        // Assumes the adapter lists items in the same order as timeInfoArray, since the position
        // is used as a list index.
        String time_id = timeInfoArray.get(timeOfDaySpinner.getSelectedItemPosition()).get("gl_time_master_id");

        ExternalDbOpenHelper dbOpenHelper = ExternalDbOpenHelper.getInstance(this, Constants.DATABASE_NAME);
        ContentValues contentValues = new ContentValues();
        contentValues.put("bp_systolic", systolic);
        contentValues.put("bp_diastolic", diastolic);
        contentValues.put("bp_heartrate", heart_rate);
        contentValues.put("bp_time_id", time_id);
        contentValues.put("bp_datetime", datetime);
        contentValues.put("bp_notes", notes);

        // New record: insert returns the new row id, or -1 on failure, so the master log row is
        // written only when the blood pressure row was stored.
        if (bpID == null) {
            long bp_id = dbOpenHelper.database.insert("gl_blood_pressure_logs", null, contentValues);

            if (bp_id > 0) {
                ContentValues masterContentValues = new ContentValues();
                masterContentValues.put("ml_value_for_unit_1", systolic);
                masterContentValues.put("ml_value_for_unit_2", diastolic);
                // The master log keeps heart rate in its subtitle column and links back through
                // ml_ref_id with ml_type set to the blood pressure log type.
                masterContentValues.put("ml_subtitle", heart_rate);
                masterContentValues.put("ml_time_id", time_id);
                masterContentValues.put("ml_log_datetime", datetime);
                masterContentValues.put("ml_type", String.valueOf(Constants.LOG_TYPE_BLOOD_PRESSURE));
                masterContentValues.put("ml_ref_id", String.valueOf(bp_id));
                masterContentValues.put("ml_notes", notes);
                masterContentValues.put("ml_status", String.valueOf(Constants.STATUS_ACTIVE));
                dbOpenHelper.database.insert("gl_master_logs", null, masterContentValues);
            }
        } else {
            // Edit: both rows are updated; the master row is found by reference id plus log type,
            // so a master row of another type with the same reference number is left alone;
            // ml_type and ml_status are not changed.
            String whereClause = "bp_id=?";
            dbOpenHelper.database.update("gl_blood_pressure_logs", contentValues, whereClause, new String[]{bpID});

            ContentValues masterContentValues = new ContentValues();
            masterContentValues.put("ml_value_for_unit_1", systolic);
            masterContentValues.put("ml_value_for_unit_2", diastolic);
            masterContentValues.put("ml_subtitle", heart_rate);
            masterContentValues.put("ml_time_id", time_id);
            masterContentValues.put("ml_log_datetime", datetime);
            masterContentValues.put("ml_notes", notes);

            whereClause = "ml_ref_id=? AND ml_type=?";
            dbOpenHelper.database.update("gl_master_logs", masterContentValues, whereClause, new String[]{bpID, String.valueOf(Constants.LOG_TYPE_BLOOD_PRESSURE)});
        }

        // Closes the screen after either branch, whatever the database calls returned.
        finish();
    }

    /**
     * Builds a full-screen dialog holding a DatePicker and a TimePicker seeded from date; the date
     * button opens the system calendar, and closing the dialog in any way commits the picker
     * values through the dismiss listener.
     */
    private void openDateTimePicker(Date date) {
        final Dialog dialog = new Dialog(this, R.style.full_screen_dialog);
        dialog.setContentView(R.layout.date_time_picker_dialog);

        dialog.setTitle(getString(R.string.time_title));

        Button okButton = dialog.findViewById(R.id.dialogButtonOK);

        // Seeds the pickers first so the button text computed below reflects the passed date
        // rather than the picker's default.
        setDateForPicker(dialog, date);

        //Show date in button...
        DatePicker datePicker = dialog.findViewById(R.id.datePicker);
        int month = datePicker.getMonth();
        int year = datePicker.getYear();
        int day = datePicker.getDayOfMonth();
        // Only year, month and day are copied; the time fields keep the current clock, and the
        // button shows whatever displayDateFormatter renders.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);

        Button datePickerButton = dialog.findViewById(R.id.datePickerButton);
        String dateStr = SharedInfo.getInstance().displayDateFormatter.format(calendar.getTime());
        datePickerButton.setText(dateStr);

        datePickerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Re-reads the picker at click time so the calendar opens on the date currently
                // chosen in this dialog, not the one it opened with.
                DatePicker datePicker = dialog.findViewById(R.id.datePicker);
                int m = datePicker.getMonth();
                int y = datePicker.getYear();
                int d = datePicker.getDayOfMonth();
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, y);
                calendar.set(Calendar.MONTH, m);
                calendar.set(Calendar.DAY_OF_MONTH, d);
                openCalendar(dialog, calendar.getTime());
            }
        });

        TimePicker timePicker = dialog.findViewById(R.id.timePicker);
        // Only the display is 12-hour; getCurrentHour still returns 0–23, which
        // setDateAfterDialogDismiss stores as HOUR_OF_DAY.
        timePicker.setIs24HourView(false);

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // A dialog cancel (back key) also triggers dismiss, so closing without OK still saves the
        // picker values into readingRecordDate.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                setDateAfterDialogDismiss(dialog);
            }
        });

        dialog.show();
    }

    /**
     * Copies date into both pickers; Calendar and DatePicker both count months from zero, so the
     * month passes through unchanged. Example: 14:05 on the 3rd of month index 2 sets the date
     * picker to (year, 2, 3) and shows the time as 2:05 PM.
     */
    private void setDateForPicker(Dialog dialog, Date date) {
        Calendar dueDateCalendar = Calendar.getInstance();
        DatePicker datePicker = dialog.findViewById(R.id.datePicker);
        TimePicker timePicker = dialog.findViewById(R.id.timePicker);

        dueDateCalendar.setTime(date);
        int year = dueDateCalendar.get(Calendar.YEAR);
        int month = dueDateCalendar.get(Calendar.MONTH);
        int day = dueDateCalendar.get(Calendar.DATE);
        datePicker.updateDate(year, month, day);

        int hour = dueDateCalendar.get(Calendar.HOUR_OF_DAY);
        int minute = dueDateCalendar.get(Calendar.MINUTE);
        timePicker.setCurrentHour(hour);
        timePicker.setCurrentMinute(minute);
    }

    /**
     * Shows the system date picker starting at date; a confirmed choice is written into the outer
     * dialog's DatePicker, which is what setDateAfterDialogDismiss later reads.
     */
    private void openCalendar(final Dialog timeDialog, Date date) {
        Calendar dueDateCalendar = Calendar.getInstance();
        dueDateCalendar.setTime(date);
        int year = dueDateCalendar.get(Calendar.YEAR);
        int month = dueDateCalendar.get(Calendar.MONTH);
        int day = dueDateCalendar.get(Calendar.DATE);

        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // Only the calendar date matters here; the time part of this Date is never used
                // except by the display formatter.
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, day);
                Date date = calendar.getTime();

                //Showing date in button...
                Button datePickerButton = timeDialog.findViewById(R.id.datePickerButton);

                DatePicker datePickerView = timeDialog.findViewById(R.id.datePicker);
                // Keeping the embedded picker in sync is what makes the calendar choice reach the
                // saved value; the button text alone is never read back.
                datePickerView.updateDate(year, month, day);

                String dateStr = SharedInfo.getInstance().displayDateFormatter.format(date);
                datePickerButton.setText(dateStr);
            }
        }, year, month, day);

        dialog.show();
    }

    /**
     * Combines the two pickers into one Date with seconds and milliseconds zeroed, so saved times
     * are whole minutes. Example: day 3, month index 2, hour 14, minute 5 gives 14:05:00.000 on
     * that date.
     */
    private void setDateAfterDialogDismiss(Dialog dialog) {
        Calendar calendar = Calendar.getInstance();
        DatePicker datePicker = dialog.findViewById(R.id.datePicker);
        TimePicker timePicker = dialog.findViewById(R.id.timePicker);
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
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        readingRecordDate = calendar.getTime();
        // Refreshes the label immediately so the form shows the value that save will write.
        showDueDateValueOnLabel();
    }

    /**
     * Called at load and after every dialog dismiss; renders readingRecordDate with
     * displayDateWithTimeFormatter, while save uses databaseDateAndTimeFormatter.
     */
    private void showDueDateValueOnLabel() {
        TextView dateValueTextView = findViewById(R.id.add_bp_time_value_textview);
        String dateStr = SharedInfo.getInstance().displayDateWithTimeFormatter.format(readingRecordDate);
        dateValueTextView.setText(dateStr);
    }
}
