/*
 * Runs the screen that adds a new insulin log entry or edits an existing one. onCreate loads the
 * time-of-day and insulin-name lists, reads an optional "insulin_id" extra and then calls
 * createForm. createForm fills the fields either from the stored gl_insulin_logs row or with
 * defaults. The chosen moment is kept in readingRecordDate: createForm sets it, and the date/time
 * dialog replaces it each time that dialog is dismissed. Saving writes gl_insulin_logs together
 * with its matching gl_master_logs row, inserting both for a new entry or updating both when
 * editing, and then closes the screen.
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
import com.jallazo.glucose.adapters.InsulinNameSpinnerAdapter;
import com.jallazo.glucose.adapters.TimeOfDayAdapter;
import com.jallazo.glucose.common.AppLib;
import com.jallazo.glucose.common.CommonLib;
import com.jallazo.glucose.common.DecimalDigitsInputFilter;
import com.jallazo.glucose.common.SharedInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class AddInsulinActivity extends AppCompatActivity
{
    /**
     * Date and time that will be saved with the entry. createForm, the picker dialog, the label
     * and the save step all share it. It is non-null once createForm has run, because it falls
     * back to the current time.
     */
    private Date readingRecordDate;

    /**
     * Backing rows for the time-of-day spinner. Spinner positions index straight into this list,
     * so saveButtonClicked reads "gl_time_master_id" from the entry at the selected position.
     */
    private ArrayList<HashMap<String, String>> timeInfoArray = new ArrayList<>();
    /**
     * Backing rows for the insulin-name spinner, indexed by spinner position. Each entry supplies
     * "insulin_master_id" and "insulin_master_name".
     */
    private ArrayList<HashMap<String, String>> insulinNameArray = new ArrayList<>();

    /**
     * Null means add mode; non-null means this screen edits the gl_insulin_logs row with that id.
     * Only the intent extra in onCreate sets it.
     */
    private String  insulinID;

    public AddInsulinActivity()
    {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The lists must be loaded and insulinID set before createForm runs. The adapters, the
        // default selections and the choice between edit and add mode all depend on them.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_insulin);

        AppLib appLib = new AppLib();

        timeInfoArray = appLib.fetchTimeOfDay(this);
        insulinNameArray = appLib.fetchInsulinNameArray(this);

        // Show the Up button in the action bar.

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null)
        {
            actionBar.setTitle(R.string.add_insulin_title);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        Bundle IDBundle = getIntent().getExtras();

        // A missing bundle or a missing key both leave insulinID null, which means a new entry is
        // created.
        if (IDBundle != null && IDBundle.getString("insulin_id") != null)
        {
            insulinID = IDBundle.getString("insulin_id");
        }

        createForm();
    }

    @Override
    public boolean onSupportNavigateUp()
    {
        // The Up arrow is routed through the back dispatcher, so it behaves exactly like Back.
        // Returning true marks the event as handled.
        getOnBackPressedDispatcher().onBackPressed();
        return (true);
    }

    //
    // Load the form UI with the values
    //
    private void createForm()
    {
        // The locals start empty. If no row is found, the text fields stay blank and the
        // insulin-name spinner keeps its current position, because "" matches no master id.
        AppLib appLib = new AppLib();

        String insulinUnit = "";
        String insulinTimeID="";
        String insulinNotes="";

        Date insulinDate = null;
        String insulinNameID = "";

        ExternalDbOpenHelper externalDbHelper = ExternalDbOpenHelper.getInstance(this, Constants.DATABASE_NAME);

        //
        // If we are editing insulin record, we will pre-populate values on the form
        //
        if (insulinID != null)
        {
            // retrieve complete insulin info to edit
            String sql;
            Cursor cursor;

            sql = "SELECT * FROM gl_insulin_logs WHERE insulin_id=?";

            // insulinID is bound as a parameter. The loop overwrites the locals for each row, so
            // if several rows matched, the last one's values would win.
            cursor = externalDbHelper.database.rawQuery(sql, new String[]{insulinID});

            if (cursor != null)
            {
                try
                {
                    while (cursor.moveToNext())
                    {
                        insulinUnit = cursor.getString(cursor.getColumnIndexOrThrow("insulin_unit"));

                        insulinNameID = cursor.getString(cursor.getColumnIndexOrThrow("insulin_name_id"));

                        insulinTimeID = cursor.getString(cursor.getColumnIndexOrThrow("insulin_time_id"));

                        insulinNotes = cursor.getString(cursor.getColumnIndexOrThrow("insulin_notes"));

                        String insulinDateStr = cursor.getString(cursor.getColumnIndexOrThrow("insulin_datetime"));

                        // A string the formatter cannot parse throws. Control then goes to the
                        // catch below: the values read before the throw are kept, and insulinDate
                        // stays null so the current time is used.
                        Date dateTmp = SharedInfo.getInstance().databaseDateAndTimeFormatter.parse(insulinDateStr);

                        if (dateTmp != null)
                        {
                            insulinDate = dateTmp;
                        }
                    }
                }
                catch (Exception e)
                {
                    // Errors are only printed, so the form still opens with whatever values were
                    // read.
                    e.printStackTrace();
                }
                finally
                {
                    // Closing in finally releases the cursor on both the normal and the exception
                    // path.
                    cursor.close();
                }
            }
        }
        else
        {
            // A new entry gets its time-of-day id from AppLib. Its insulin name defaults to the
            // one on the newest active entry, so a repeated dose needs no reselection.
            insulinTimeID = String.valueOf(appLib.fetchTimeOfDayIDForNewRecord());
            // LIMIT 0,1 returns at most the single newest active row by insulin_datetime. With no
            // active rows, insulinNameID stays "".
            String sql = "SELECT insulin_name_id FROM gl_insulin_logs WHERE insulin_status=? ORDER BY insulin_datetime DESC LIMIT 0,1";

            Cursor cursor = externalDbHelper.database.rawQuery(sql, new String[]{String.valueOf(Constants.STATUS_ACTIVE)});

            if (cursor != null)
            {
                try
                {
                    while (cursor.moveToNext())
                    {
                        insulinNameID = cursor.getString(cursor.getColumnIndexOrThrow("insulin_name_id"));
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                finally
                {
                    cursor.close();
                }
            }
        }

        // Falls back to the current time for new entries, and for edits whose stored date could
        // not be read.
        readingRecordDate = (insulinDate == null) ? new Date() : insulinDate;

        // UI Values

        final EditText insulinUnitValueEditText = findViewById(R.id.add_insulin_insulin_unit_reading_value_edittext);
        final EditText notesEditText = findViewById(R.id.add_insulin_notes_edittext);

        final Spinner timeOfDaySpinner = findViewById(R.id.add_insulin_time_of_day_spinner);
        final Spinner insulinNameSpinner = findViewById(R.id.add_insulin_insulin_name_spinner);

        // Restrict integer of 4 and decimal of 2
        InputFilter[] filterArray = new InputFilter[1];
        filterArray[0] = new DecimalDigitsInputFilter(4, 2);
        insulinUnitValueEditText.setFilters(filterArray);

        insulinUnitValueEditText.setText(insulinUnit);
        notesEditText.setText(insulinNotes);

        TimeOfDayAdapter timeOfDayAdapter = new TimeOfDayAdapter(this, timeInfoArray);
        timeOfDaySpinner.setAdapter(timeOfDayAdapter);

        // Each time the selection changes, the shown item's td_textview is right-aligned. The
        // position is not used.
        timeOfDaySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id)
            {
                if (selectedItemView != null)
                {
                    TextView tv = selectedItemView.findViewById(R.id.td_textview);

                    if (tv != null)
                    {
                        tv.setGravity(Gravity.END);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView)
            {

            }
        });

        InsulinNameSpinnerAdapter insulinNameSpinnerAdapter = new InsulinNameSpinnerAdapter(this, insulinNameArray);
        insulinNameSpinner.setAdapter(insulinNameSpinnerAdapter);

        // Same right-alignment as the time-of-day spinner, with a debug log line added.
        insulinNameSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id)
            {
                if (selectedItemView != null)
                {
                    TextView tv = selectedItemView.findViewById(R.id.td_textview);

                    if (tv != null)
                    {
                        Log.d(Constants.LOG_TAG, "Yes item is there");
                        tv.setGravity(Gravity.END);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView)
            {

            }
        });

        final LinearLayout timePickerLayout = findViewById(R.id.add_insulin_time_picker_layout);

        // Opens the picker seeded with the current readingRecordDate. The new value arrives only
        // through the dialog's dismiss listener.
        timePickerLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                openDateTimePicker(readingRecordDate);
            }
        });

        // Shows the starting date and time before the user opens the picker.
        showDueDateValueOnLabel();

        Button saveButton = findViewById(R.id.add_insulin_save_button);

        saveButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                saveButtonClicked();
            }
        });

        // Selections are applied last because setting a spinner position needs the adapters
        // already attached. Each stored id is matched against the same list the adapter was built
        // from.
        appLib.applySpinnerSelectionOnLoad(timeInfoArray, insulinTimeID, timeOfDaySpinner);
        applyInsulinSpinnerSelectionOnLoad(insulinNameID);
    }

    private void applyInsulinSpinnerSelectionOnLoad(String insulinNameID)
    {
        // Scans the list for the first entry whose "insulin_master_id" equals insulinNameID and
        // selects it without animation. For example, ids "3","7" and insulinNameID "7" select
        // position 1. If nothing matches, the current selection is left unchanged.
        Spinner insulinNameSpinner = findViewById(R.id.add_insulin_insulin_name_spinner);

        for (int ii=0;ii<insulinNameArray.size(); ii++)
        {
            String masterIDValue = insulinNameArray.get(ii).get("insulin_master_id");

            if (insulinNameID.equals(masterIDValue))
            {
                insulinNameSpinner.setSelection(ii, false);
                break;
            }
        }
    }

    //
    // If values are valid, the insulin record is added to or updated in the database
    //
    private void saveButtonClicked()
    {
        // Validates the units, collects every field, then writes the log row and its master-log
        // row. It always closes the screen unless the units are empty.
        AppLib appLib = new AppLib();

        final EditText insulinUnitValueEditText = findViewById(R.id.add_insulin_insulin_unit_reading_value_edittext);
        final EditText notesEditText = findViewById(R.id.add_insulin_notes_edittext);

        final Spinner timeOfDaySpinner = findViewById(R.id.add_insulin_time_of_day_spinner);
        final Spinner insulinNameSpinner = findViewById(R.id.add_insulin_insulin_name_spinner);

        double insulinUnitValue;
        String insulinUnit;

        // If insulin units are not entered
        insulinUnit = CommonLib.fetchFilteredString(insulinUnitValueEditText.getText().toString());

        // Empty input after filtering shows an alert and returns, so nothing is saved and the
        // screen stays open.
        if (insulinUnit.length() == 0)
        {
            CommonLib.showNativeAlert("Alert", "Please enter insulin units.", this);
            return;
        }
        // The value is stored as String.valueOf(double), so an entry of "5" is saved as "5.0".
        insulinUnitValue = Double.parseDouble(insulinUnit);

        String insulinNotesStr = CommonLib.fetchFilteredString(notesEditText.getText().toString());

        // Uses the same databaseDateAndTimeFormatter that createForm parses with, so saved values
        // can be read back when editing.
        String insulinDateStr = SharedInfo.getInstance().databaseDateAndTimeFormatter.format(readingRecordDate);

        HashMap<String, String> hashmap;

        // The selected position indexes timeInfoArray directly, because the spinner's adapter was
        // built from that same list.
        hashmap = timeInfoArray.get(timeOfDaySpinner.getSelectedItemPosition());
        String insulinTimeID = hashmap.get("gl_time_master_id");


        HashMap <String, String> insulinHashMap = null;

        String insulinMasterID = "";
        String insulinMasterName = "";

        insulinHashMap = insulinNameArray.get(insulinNameSpinner.getSelectedItemPosition());
        insulinMasterID = insulinHashMap.get("insulin_master_id");
        insulinMasterName = insulinHashMap.get("insulin_master_name");

        ExternalDbOpenHelper externalDbHelper = ExternalDbOpenHelper.getInstance(this, Constants.DATABASE_NAME);
        ContentValues dbValues = new ContentValues();

        // These values serve both the insert and the update of gl_insulin_logs.
        dbValues.put("insulin_unit", String.valueOf(insulinUnitValue));
        dbValues.put("insulin_time_id", insulinTimeID);
        dbValues.put("insulin_name_id", insulinMasterID);
        dbValues.put("insulin_datetime", insulinDateStr);
        dbValues.put("insulin_notes", insulinNotesStr);

        if (insulinID == null)
        {
            // Add new insulin record
            long id = externalDbHelper.database.insert("gl_insulin_logs", null, dbValues);

            // insert returns -1 on failure. The master-log row is only added when the log row
            // exists, and ml_ref_id links it to the new id.
            if (id>0 )
            {
                ContentValues masterLog = new ContentValues();

                masterLog.put("ml_value_for_unit_1", String.valueOf(insulinUnitValue));
                masterLog.put("ml_value_for_unit_2", "");
                masterLog.put("ml_subtitle", insulinMasterName);
                masterLog.put("ml_time_id", insulinTimeID);
                masterLog.put("ml_log_datetime", insulinDateStr);
                // ml_type and ml_status are only set on insert. The update path leaves them
                // unchanged and uses ml_type to find the row.
                masterLog.put("ml_type", String.valueOf(Constants.LOG_TYPE_INSULIN));
                masterLog.put("ml_ref_id", String.valueOf(id));
                masterLog.put("ml_notes", insulinNotesStr);
                masterLog.put("ml_status", String.valueOf(Constants.STATUS_ACTIVE));

                externalDbHelper.database.insert("gl_master_logs", null, masterLog);
            }
        }
        else
        {
            // Update current insulin record
            externalDbHelper.database.update("gl_insulin_logs", dbValues, "insulin_id=?", new String[]{insulinID});

            // The master row is matched by ml_ref_id together with ml_type, so rows of other log
            // types that share the same ref id are not touched. The update results are not
            // checked.
            ContentValues masterLog = new ContentValues();

            masterLog.put("ml_value_for_unit_1", String.valueOf(insulinUnitValue));
            masterLog.put("ml_value_for_unit_2", "");
            masterLog.put("ml_subtitle", insulinMasterName);
            masterLog.put("ml_time_id", insulinTimeID);
            masterLog.put("ml_log_datetime", insulinDateStr);
            masterLog.put("ml_notes", insulinNotesStr);

            externalDbHelper.database.update("gl_master_logs", masterLog, "ml_ref_id=? AND ml_type=?", new String[]{insulinID, String.valueOf(Constants.LOG_TYPE_INSULIN)});
        }

        // Both paths end here and close the screen.
        finish();
    }

    // This dialog service will select date and time for updating when reading is added or updated
    private void openDateTimePicker(Date currentDate)
    {
        // custom dialog
        final Dialog dialog = new Dialog(this, R.style.full_screen_dialog);

        // Builds a full-screen dialog holding a DatePicker, a TimePicker, a button showing the
        // date, and an OK button. readingRecordDate is only replaced when the dialog is dismissed,
        // so any dismissal, including Back, applies the pickers' values.
        dialog.setContentView(R.layout.date_time_picker_dialog);
        dialog.setTitle(getString(R.string.time_title));

        Button dialogButton = dialog.findViewById(R.id.dialogButtonOK);

        // The pickers are seeded first so that the date read back below, and the button label,
        // reflect currentDate.
        setDateForPicker(dialog, currentDate);

        DatePicker dp = dialog.findViewById(R.id.datePicker);

        // Only the date fields are copied into a calendar that holds the current time. The time
        // part never appears, because only displayDateFormatter output is shown.
        int newMonth = dp.getMonth();
        int newYear = dp.getYear();
        int newDay = dp.getDayOfMonth();

        Calendar cal = Calendar.getInstance();

        cal.set(Calendar.YEAR, newYear);
        cal.set(Calendar.MONTH, newMonth);
        cal.set(Calendar.DAY_OF_MONTH, newDay);

        Button datePickerButton = dialog.findViewById(R.id.datePickerButton);

        CharSequence dateStr = SharedInfo.getInstance().displayDateFormatter.format(cal.getTime());

        datePickerButton.setText(dateStr);

        // Opens the system DatePickerDialog starting from the embedded picker's date. The chosen
        // date is written back into the embedded picker.
        datePickerButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                DatePicker dp = dialog.findViewById(R.id.datePicker);

                int newMonth = dp.getMonth();
                int newYear = dp.getYear();
                int newDay = dp.getDayOfMonth();

                Calendar cal = Calendar.getInstance();

                cal.set(Calendar.YEAR, newYear);
                cal.set(Calendar.MONTH, newMonth);
                cal.set(Calendar.DAY_OF_MONTH, newDay);

                openCalendar(dialog, cal.getTime());
            }
        });

        TimePicker timepicker = dialog.findViewById(R.id.timePicker);

        // Only changes the display to 12-hour. getCurrentHour still returns 0–23, which
        // setDateAfterDialogDismiss relies on.
        timepicker.setIs24HourView(false);

        dialogButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
            }
        });

        // Committing on dismiss rather than on OK means every way of closing the dialog updates
        // the entry's date.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener()
        {
            @Override
            public void onDismiss(DialogInterface dialogInterface)
            {
                setDateAfterDialogDismiss(dialog);
            }
        });

        dialog.show();

    }

    private void setDateForPicker(Dialog dialog, Date currentDate)
    {
        // Copies the date and hours/minutes of currentDate into the pickers. Calendar and
        // DatePicker both count months from zero, so the month passes through unchanged. Seconds
        // are dropped.
        Calendar cal = Calendar.getInstance();

        DatePicker dp = dialog.findViewById(R.id.datePicker);
        TimePicker tp = dialog.findViewById(R.id.timePicker);

        cal.setTime(currentDate);

        dp.updateDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));

        tp.setCurrentHour(cal.get(Calendar.HOUR_OF_DAY));
        tp.setCurrentMinute(cal.get(Calendar.MINUTE));
    }

    private void openCalendar(final Dialog dialog, Date currentDate)
    {
        // To show current date in the datepicker
        Calendar cal = Calendar.getInstance();

        // Calendar and DatePickerDialog both use zero-based months, so the values pass through
        // unconverted.
        cal.setTime(currentDate);

        int mYear = cal.get(Calendar.YEAR);
        int mMonth = cal.get(Calendar.MONTH);
        int mDay = cal.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog;

        datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener()
        {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day)
            {
                // This calendar only formats the button label. The chosen date persists because dp
                // is updated below.
                Calendar calendar = Calendar.getInstance();

                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, day);

                Date pickedDate = calendar.getTime();

                final Button datePickerButton = dialog.findViewById(R.id.datePickerButton);
                final DatePicker dp = dialog.findViewById(R.id.datePicker);

                // setDateAfterDialogDismiss reads the embedded picker, not the button text.
                // Without this update the chosen date would be lost.
                dp.updateDate(year, month, day);

                CharSequence dateStr = SharedInfo.getInstance().displayDateFormatter.format(pickedDate);

                datePickerButton.setText(dateStr);
            }

        }, mYear, mMonth, mDay);

        datePickerDialog.show();
    }

    private void setDateAfterDialogDismiss(Dialog dialog)
    {
        // Assembles readingRecordDate from both pickers, with seconds and milliseconds set to
        // zero. For example, month 2, day 14, hour 21, minute 5 gives the 14th of March at
        // 21:05:00.000, since months are zero-based.
        Calendar cal = Calendar.getInstance();

        DatePicker dp = dialog.findViewById(R.id.datePicker);
        TimePicker tp = dialog.findViewById(R.id.timePicker);

        int mDay = dp.getDayOfMonth();
        int mMonth = dp.getMonth();
        int mYear = dp.getYear();

        int mHour = tp.getCurrentHour();
        int mMinute = tp.getCurrentMinute();

        cal.set(Calendar.YEAR, mYear);
        cal.set(Calendar.MONTH, mMonth);
        cal.set(Calendar.DAY_OF_MONTH, mDay);

        cal.set(Calendar.HOUR_OF_DAY, mHour);
        cal.set(Calendar.MINUTE, mMinute);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);

        readingRecordDate = cal.getTime();

        // Refreshes the label so it matches the new value.
        showDueDateValueOnLabel();
    }

    private void showDueDateValueOnLabel()
    {
        // Writes readingRecordDate to the time label using the date-with-time formatter.
        // createForm calls this on load and setDateAfterDialogDismiss calls it after each dialog
        // dismissal.
        final TextView dueDateLabelValueTextView = findViewById(R.id.add_insulin_time_value_textview);

        CharSequence dueDateLabel = SharedInfo.getInstance().displayDateWithTimeFormatter.format(readingRecordDate);

        dueDateLabelValueTextView.setText(dueDateLabel);
    }
}
