/*
 * Shows a form to add or edit one carbohydrate log entry and saves it to the local database. If
 * the activity starts with a "carb_id" extra, createForm loads that gl_carb_logs row into the
 * fields; otherwise the form uses a default time-of-day id and the current time. readingRecordDate
 * holds the chosen timestamp and is shared by the form, the date/time picker dialog and the save
 * step. Saving writes the gl_carb_logs row and a matching summary row in gl_master_logs, linked by
 * ml_ref_id and ml_type. Both rows are inserted for a new entry and both are updated for an
 * existing one, then the activity finishes.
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

public class AddCarbsActivity extends AppCompatActivity {

    /**
     * Time-of-day rows, each keyed by column names such as "gl_time_master_id". Spinner positions
     * are used directly as indexes into this list, so its order must match the adapter's.
     */
    private ArrayList<HashMap<String, String>> timeInfoArray = new ArrayList<>();
    /**
     * Null means add mode. It is set only from the intent extra, and both createForm and
     * saveButtonClicked branch on it.
     */
    private String carbID;
    /**
     * Set in createForm before any listener can read it. It is replaced only when the picker
     * dialog is dismissed.
     */
    private Date readingRecordDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_carbs);
        AppLib appLibInstance = new AppLib();
        // Loaded before createForm, because the spinner adapter and the initial selection both
        // read it.
        timeInfoArray = appLibInstance.fetchTimeOfDay(this);

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setTitle(R.string.add_carbs_title);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Only a non-null extra sets carbID, so a launch without one stays in add mode.
            if (extras.getString("carb_id") != null) {
                carbID = extras.getString("carb_id");
            }
        }
        createForm();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Routes the Up arrow through the back dispatcher, so it closes the screen without saving,
        // just like Back.
        getOnBackPressedDispatcher().onBackPressed();
        return true;
    }

    private void createForm() {
        AppLib appLibInstance = new AppLib();
        String carbsReading ="";
        String carbFoodName ="";
        String carbFats ="";
        String carbProtein ="";
        String carbTimeID ="";
        String carbNotes = "";
        Date carbDate = null;

        // Edit mode: every matching row overwrites the locals, so the last row wins. Any
        // exception, such as a missing column or an unparsable date, is printed and leaves the
        // values read so far; the finally block closes the cursor either way.
        if(carbID != null) {
            ExternalDbOpenHelper databaseHelper = ExternalDbOpenHelper.getInstance(this, Constants.DATABASE_NAME);
            SQLiteDatabase databaseObj = databaseHelper.database;
            String queryStr = "SELECT * FROM gl_carb_logs WHERE carb_id=?";
            Cursor cursorObj = databaseObj.rawQuery(queryStr, new String[]{carbID});
            if (cursorObj != null) {
               try {
                    while (cursorObj.moveToNext()) {
                        carbsReading = cursorObj.getString(cursorObj.getColumnIndexOrThrow("carb_grams"));
                        carbFoodName = cursorObj.getString(cursorObj.getColumnIndexOrThrow("carb_food_name"));
                        carbFats = cursorObj.getString(cursorObj.getColumnIndexOrThrow("carb_fats"));
                        // Only the exact string "0" is shown as an empty field; other spellings
                        // such as "0.0" are shown as stored.
                        if(carbFats.equals("0"))
                        {
                            carbFats="";
                        }
                        carbProtein = cursorObj.getString(cursorObj.getColumnIndexOrThrow("carb_protein"));
                        if(carbProtein.equals("0"))
                        {
                            carbProtein="";
                        }
                        carbTimeID = cursorObj.getString(cursorObj.getColumnIndexOrThrow("carb_time_id"));
                        carbNotes = cursorObj.getString(cursorObj.getColumnIndexOrThrow("carb_notes"));
                        String carbRecordDateTime = cursorObj.getString(cursorObj.getColumnIndexOrThrow("carb_datetime"));
                        // This is the same formatter saveButtonClicked uses to write
                        // carb_datetime, so stored values round-trip. A ParseException lands in
                        // the catch and leaves carbDate null.
                        Date date = SharedInfo.getInstance().databaseDateAndTimeFormatter.parse(carbRecordDateTime);
                        if (date != null) {
                            carbDate = date;
                        }
                    }
                }catch (Exception e)
                {
                    e.printStackTrace();
                }finally {
                   cursorObj.close();
                }
            }
        }else{
            // New records start with the time-of-day id that AppLib picks for new entries.
            carbTimeID= String.valueOf(appLibInstance.fetchTimeOfDayIDForNewRecord());
        }

        // Covers add mode, a carb_id with no row, and a date that failed to parse; each falls back
        // to the current time.
        if(carbDate == null)
        {
            carbDate = new Date();
        }
        readingRecordDate = carbDate;


        EditText carbsEditText = findViewById(R.id.add_carbs_carbohydrate_reading_value_edittext);
        EditText foodEditText = findViewById(R.id.add_carbs_food_value_edittext);
        EditText fatEditText = findViewById(R.id.add_carbs_fat_reading_value_edittext);
        EditText proteinEditText = findViewById(R.id.add_carbs_protein_reading_value_edittext);
        EditText notesEditText = findViewById(R.id.add_carbs_notes_edittext);
        Spinner timeOfDaySpinner = findViewById(R.id.add_carbs_time_of_day_spinner);
        // The carbs, fat and protein fields get the same DecimalDigitsInputFilter with arguments 4
        // and 2.
        carbsEditText.setFilters(new InputFilter[] { new DecimalDigitsInputFilter(4, 2) });
        fatEditText.setFilters(new InputFilter[] { new DecimalDigitsInputFilter(4, 2) });
        proteinEditText.setFilters(new InputFilter[] { new DecimalDigitsInputFilter(4, 2) });
        TimeOfDayAdapter timeOfDayAdapterObj = new TimeOfDayAdapter(this, timeInfoArray);
        timeOfDaySpinner.setAdapter(timeOfDayAdapterObj);
        timeOfDaySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Right-aligns the selected item's text. The null check skips item layouts that
                // have no td_textview.
                TextView timeOfDayTextView = view.findViewById(R.id.td_textview);
                if(timeOfDayTextView != null) {
                    timeOfDayTextView.setGravity(Gravity.END);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        carbsEditText.setText(carbsReading);
        foodEditText.setText(carbFoodName);
        fatEditText.setText(carbFats);
        proteinEditText.setText(carbProtein);
        notesEditText.setText(carbNotes);



        LinearLayout dateTimeLayout = findViewById(R.id.add_carbs_time_picker_layout);
        dateTimeLayout.setOnClickListener(new LinearLayout.OnClickListener() {
            public void onClick(View v) {
                // Passes readingRecordDate as it is at click time, so reopening the picker starts
                // from the last confirmed value.
                openDateTimePicker(readingRecordDate);
            }
        });
        // Shows the initial date on the label before the user picks anything.
        showDueDateValueOnLabel();

        Button saveButton = findViewById(R.id.add_carbs_save_button);
        saveButton.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                saveButtonClicked();
            }

        });

        // Applied last, after the adapter is attached, so AppLib can select the entry whose id
        // matches carbTimeID.
        appLibInstance.applySpinnerSelectionOnLoad(timeInfoArray, carbTimeID, timeOfDaySpinner);

    }

    private void saveButtonClicked() {



        int selectedTimeOfDayItemPosition;
        AppLib appLibInstance = new AppLib();
        EditText carbsEditText = findViewById(R.id.add_carbs_carbohydrate_reading_value_edittext);
        EditText foodEditText = findViewById(R.id.add_carbs_food_value_edittext);
        EditText fatEditText = findViewById(R.id.add_carbs_fat_reading_value_edittext);
        EditText proteinEditText = findViewById(R.id.add_carbs_protein_reading_value_edittext);
        EditText notesEditText = findViewById(R.id.add_carbs_notes_edittext);
        Spinner timeOfDaySpinner = findViewById(R.id.add_carbs_time_of_day_spinner);


        // Carbs is the only required field. If it is empty after filtering, an alert is shown and
        // nothing is written.
        String carbsReadingStr = CommonLib.fetchFilteredString(carbsEditText.getText().toString());

        if(carbsReadingStr.length() == 0)
        {
            CommonLib.showNativeAlert("Alert", "Please enter carbs reading.", this);
            return;
        }

        String foodStr = CommonLib.fetchFilteredString(foodEditText.getText().toString());

        String fatReadingsStr = CommonLib.fetchFilteredString(fatEditText.getText().toString());

        String proteinReadingsStr = CommonLib.fetchFilteredString(proteinEditText.getText().toString());


        // Empty fat or protein is stored as "0.0", not as an empty string.
        if(fatReadingsStr.length() == 0)
        {
            fatReadingsStr = "0.0";
        }

        if(proteinReadingsStr.length() == 0)
        {
            proteinReadingsStr = "0.0";
        }


        String notesStr = CommonLib.fetchFilteredString(notesEditText.getText().toString());


        // Relies on the spinner having a selection, because the position indexes timeInfoArray
        // directly.
        selectedTimeOfDayItemPosition = timeOfDaySpinner.getSelectedItemPosition();
        HashMap<String, String> selectTimeOfDayHashMap = timeInfoArray.get(selectedTimeOfDayItemPosition);
        String selectedTimeOfDayID =selectTimeOfDayHashMap.get("gl_time_master_id");
        String carbsRecordDateOrTime = SharedInfo.getInstance().databaseDateAndTimeFormatter.format(readingRecordDate);

        ExternalDbOpenHelper databaseHelper = ExternalDbOpenHelper.getInstance(this, Constants.DATABASE_NAME);

        ContentValues activityLogsValues = new ContentValues();
        activityLogsValues.put("carb_grams", carbsReadingStr);
        activityLogsValues.put("carb_food_name", foodStr);
        activityLogsValues.put("carb_fats",fatReadingsStr);
        activityLogsValues.put("carb_protein",proteinReadingsStr);
        activityLogsValues.put("carb_time_id", selectedTimeOfDayID);
        activityLogsValues.put("carb_datetime",carbsRecordDateOrTime);
        activityLogsValues.put("carb_notes",notesStr);



        // Insert path: insert returns the new row id, or -1 on failure. The master row is written
        // only for a positive id, so a failed insert adds nothing else.
        if(carbID == null) {
            long carbRecordInsertedId = databaseHelper.database.insert("gl_carb_logs", null, activityLogsValues);
            if (carbRecordInsertedId > 0) {
                ContentValues carbsLogsValues = new ContentValues();
                carbsLogsValues.put("ml_value_for_unit_1", carbsReadingStr);
                carbsLogsValues.put("ml_value_for_unit_2", "");
                carbsLogsValues.put("ml_subtitle", foodStr);
                carbsLogsValues.put("ml_time_id", selectedTimeOfDayID);
                carbsLogsValues.put("ml_log_datetime",carbsRecordDateOrTime);
                // ml_type and ml_ref_id together tie this master row to its gl_carb_logs row; the
                // update path finds it by this pair. ml_status is set only here, on insert.
                carbsLogsValues.put("ml_type", String.valueOf(Constants.LOG_TYPE_CARBS));
                carbsLogsValues.put("ml_ref_id", String.valueOf(carbRecordInsertedId));
                carbsLogsValues.put("ml_notes", notesStr);
                carbsLogsValues.put("ml_status", String.valueOf(Constants.STATUS_ACTIVE));
                databaseHelper.database.insert("gl_master_logs", null, carbsLogsValues);
            }
        }
        else{
            // Update path: the two updates are separate calls with no transaction. The master row
            // keeps its ml_type, ml_ref_id and ml_status, and only the displayed values change.
            databaseHelper.database.update("gl_carb_logs", activityLogsValues, "carb_id=?", new String[]{carbID});

            ContentValues carbsLogsValues = new ContentValues();
            carbsLogsValues.put("ml_value_for_unit_1", carbsReadingStr);
            carbsLogsValues.put("ml_value_for_unit_2", "");
            carbsLogsValues.put("ml_subtitle", foodStr);
            carbsLogsValues.put("ml_time_id", selectedTimeOfDayID);
            carbsLogsValues.put("ml_log_datetime",carbsRecordDateOrTime);
            carbsLogsValues.put("ml_notes", notesStr);

            // Matches the master row by carbID and the carbs log type, the same pair written on
            // insert.
            databaseHelper.database.update("gl_master_logs", carbsLogsValues, "ml_ref_id=? AND ml_type=?", new String[]{carbID, String.valueOf(Constants.LOG_TYPE_CARBS)});

        }

        // Closes the screen after the write calls, whatever their results.
        finish();


    }


    private void openDateTimePicker(Date logRecordDate)
    {
        final Dialog dialog;
        dialog = new Dialog(this,R.style.full_screen_dialog);
        dialog.setContentView(R.layout.date_time_picker_dialog);
        dialog.setTitle(getString(R.string.time_title));
        Button dialogButton = dialog.findViewById(R.id.dialogButtonOK);

        // The pickers are filled from logRecordDate first, so the values read back for the button
        // label below match it.
        setDateForPicker(dialog, logRecordDate);

        DatePicker datePicker = dialog.findViewById(R.id.datePicker);
        int month = datePicker.getMonth();
        int year = datePicker.getYear();
        int day = datePicker.getDayOfMonth();
        // getInstance starts at the current moment and only year, month and day are overwritten.
        // The time part does not matter because the button shows just the date.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);

        Button selectDateButton = dialog.findViewById(R.id.datePickerButton);


        selectDateButton.setText(SharedInfo.getInstance().displayDateFormatter.format(calendar.getTime()));
        selectDateButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Reads the inline picker at click time, so the calendar opens on the date it
                // currently shows.
                DatePicker dpobj = dialog.findViewById(R.id.datePicker);
                int month = dpobj.getMonth();
                int year = dpobj.getYear();
                int day = dpobj.getDayOfMonth();
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, day);
                openCalendar(dialog, calendar.getTime());
            }
        });


        TimePicker timePickerObj = dialog.findViewById(R.id.timePicker);
        // Changes only the display to 12-hour; getCurrentHour still returns 0–23.
        timePickerObj.setIs24HourView(false);

        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The picker values are applied on any dismissal, whether by the OK button, Back or a
        // touch outside, because none of these paths cancels.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                setDateAfterDialogDismiss(dialog);

            }
        });
        dialog.show();
    }

    private void setDateForPicker(Dialog dialog, Date refDate)
    {

        Calendar calendar = Calendar.getInstance();
        DatePicker datePicker = dialog.findViewById(R.id.datePicker);
        TimePicker timePicker = dialog.findViewById(R.id.timePicker);

        calendar.setTime(refDate);
        datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // setCurrentHour takes a 24-hour value; for example, 15:40 gives hour 15 and minute 40.
        timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
    }

    private void openCalendar(Dialog timeDialog, Date logRecordDate)
    {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(logRecordDate);

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
            // Updates only the inline DatePicker and the button text. readingRecordDate stays
            // unchanged until the outer dialog is dismissed.
            public void onDateSet(DatePicker view, int selectedyear, int selectedmonth, int selectedday) {
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, selectedyear);
                calendar.set(Calendar.MONTH, selectedmonth);
                calendar.set(Calendar.DAY_OF_MONTH, selectedday);
                Date date = calendar.getTime();
                Button selectDateButton = timeDialog.findViewById(R.id.datePickerButton);
                DatePicker dp = timeDialog.findViewById(R.id.datePicker);
                dp.updateDate(selectedyear, selectedmonth, selectedday);
                selectDateButton.setText(SharedInfo.getInstance().displayDateFormatter.format(date));
            }
        };

        // Months are zero-based in both Calendar and DatePickerDialog, so they pass through
        // unchanged.
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, onDateSetListener, year, month, day);
        datePickerDialog.show();
    }

    /**
     * Builds the new timestamp from both pickers. For example, 9:05 PM gives HOUR_OF_DAY 21 and
     * MINUTE 5, with seconds and milliseconds zeroed.
     */
    private void setDateAfterDialogDismiss(Dialog timeDialog)
    {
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
        // Needed because getInstance keeps the current seconds and milliseconds, which would
        // otherwise end up in the stored timestamp.
        calendar.set(Calendar.SECOND,0);
        calendar.set(Calendar.MILLISECOND,0);
        readingRecordDate = calendar.getTime();

        showDueDateValueOnLabel();
    }

    /**
     * Called on load and after each picker dismissal, so the label always reflects
     * readingRecordDate.
     */
    private void showDueDateValueOnLabel()
    {

        TextView dateTimeTextview = findViewById(R.id.add_carbs_time_value_textview);

        dateTimeTextview.setText(SharedInfo.getInstance().displayDateWithTimeFormatter.format(readingRecordDate));

    }

}
