/*
 * Shows a form to add a temperature reading or edit an existing one; a "temp_id" intent extra
 * selects edit mode and loads that row from gl_temperature_logs. onCreate loads the time-of-day
 * options and the id, then createForm fills the fields and wires the listeners. The reading's date
 * and time live in readingRecordDate, which the picker dialog replaces when it is dismissed and
 * the label displays. Saving stores the value in both Celsius and Fahrenheit in
 * gl_temperature_logs and in a matching gl_master_logs row, then closes the activity.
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

public class AddTemperatureActivity extends AppCompatActivity{

    /**
     * Time-of-day rows backing the spinner. Spinner positions index straight into this list, and
     * saveButtonClicked reads "gl_time_master_id" from the selected position, so the adapter must
     * be built from this same list.
     */
    private ArrayList<HashMap<String,String>> timeInfoArray=new ArrayList<>();

    /**
     * Null means a new record is being added; non-null means edit mode. It is set only from the
     * intent extra.
     */
    private String temperatureID;
    /**
     * The reading's date and time. createForm sets it, setDateAfterDialogDismiss replaces it, and
     * it is formatted both for the label and for the temp_datetime column.
     */
    private Date readingRecordDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_temperature);

        AppLib appLib=new AppLib();

        // Loaded before createForm because the spinner adapter and the initial selection both read
        // this list.
        timeInfoArray=appLib.fetchTimeOfDay(this);

        ActionBar actionBar= getSupportActionBar();
        if (actionBar != null){
            actionBar.setTitle(R.string.add_temperature_title);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        Bundle bundle=getIntent().getExtras();
        if (bundle !=null && bundle.getString("temp_id")!=null){
            temperatureID=bundle.getString("temp_id");
        }
        createForm();
    }

    /**
     * Sends the action bar's up arrow through the back dispatcher, so it behaves exactly like the
     * back button.
     */
    @Override
    public boolean onSupportNavigateUp() {
        getOnBackPressedDispatcher().onBackPressed();
        return true;
    }


    private void createForm(){
        AppLib appLib=new AppLib();

        // Empty defaults leave the fields blank when adding, or when no row matches the id.
        String timeOfTheDay="";
        String temperatureCelc="";
        String temperatureFarh="";
        String temperatureNotes="";
        Date temperatureDate = null;

        if (temperatureID !=null){

            ExternalDbOpenHelper manager=ExternalDbOpenHelper.getInstance(this, Constants.DATABASE_NAME);
            SQLiteDatabase database=manager.database;

            String query="SELECT * FROM gl_temperature_logs WHERE temp_id=?";

            Cursor cursor=database.rawQuery(query,new String[]{temperatureID});
            if (cursor !=null){
                try {
                    // If more than one row matched, the last row's values would be the ones kept.
                    while (cursor.moveToNext()){
                        temperatureCelc=cursor.getString(cursor.getColumnIndexOrThrow("temp_celc"));
                        temperatureFarh=cursor.getString(cursor.getColumnIndexOrThrow("temp_farh"));
                        timeOfTheDay=cursor.getString(cursor.getColumnIndexOrThrow("temp_time_id"));
                        temperatureNotes=cursor.getString(cursor.getColumnIndexOrThrow("temp_notes"));
                        String temperatureDateString=cursor.getString(cursor.getColumnIndexOrThrow("temp_datetime"));

                        // A parse failure throws into the catch below. Values read before it are
                        // kept, and temperatureDate stays null, so it falls back to the current
                        // time.
                        Date tempDate=SharedInfo.getInstance().databaseDateAndTimeFormatter.parse(temperatureDateString);

                        if (tempDate !=null){
                            temperatureDate=tempDate;
                        }
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                }
                finally {
                    // Closes the cursor even when parsing throws.
                    cursor.close();
                }
            }
        }
        else {
            // A new record starts with a default time-of-day id from AppLib.
            timeOfTheDay=String.valueOf(appLib.fetchTimeOfDayIDForNewRecord());
        }
        // Falls back to the current time for new records or for an unreadable stored date.
        if (temperatureDate == null){
            temperatureDate=new Date();
        }

        readingRecordDate=temperatureDate;

        EditText temperatureInputEditText=findViewById(R.id.add_temp_reading_value_edittext);
        EditText notesEditText=findViewById(R.id.add_temp_notes_edittext);
        final Spinner timeOfDaySpinner=findViewById(R.id.add_temp_time_of_day_spinner);

        // setFilters replaces any filters the layout declared, so this is the only filter on the
        // field.
        temperatureInputEditText.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(3, 2)});
        
        // Uses timeInfoArray, so adapter positions match the indexes that saveButtonClicked reads.
        TimeOfDayAdapter timeOfDayAdapter=new TimeOfDayAdapter(AddTemperatureActivity.this, timeInfoArray);
        timeOfDaySpinner.setAdapter(timeOfDayAdapter);

        timeOfDaySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                TextView textView=view.findViewById(R.id.td_textview);
                if (textView !=null){
                    textView.setGravity(Gravity.END);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Only the value in the user's chosen unit is shown. The other unit's column is recomputed
        // from it on save.
        int temperatureUnit=appLib.fetchTemperatureUnitInteger();
        if (temperatureUnit==Constants.TEMP_UNIT_CELC){
            temperatureInputEditText.setText(temperatureCelc);
            temperatureInputEditText.setHint(Constants.TEMP_UNIT_DISPLAY_CELC);
        }
        else{
            temperatureInputEditText.setText(temperatureFarh);
            temperatureInputEditText.setHint(Constants.TEMP_UNIT_DISPLAY_FARH);
        }

        notesEditText.setText(temperatureNotes);


        LinearLayout timePickerLayout=findViewById(R.id.add_temp_time_picker_layout);
        timePickerLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Passes the current readingRecordDate, so the picker opens at the date and time
                // last chosen.
                openDateTimePicker(readingRecordDate);
            }
        });

        // Sets the label's initial text from the date chosen above.
        showDueDateValueOnLabel();

        Button saveButton=findViewById(R.id.add_temp_save_button);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveButtonClicked();
            }
        });

        // Runs after the adapter is attached, so it can select the row whose id matches
        // timeOfTheDay.
        appLib.applySpinnerSelectionOnLoad(timeInfoArray,timeOfTheDay, timeOfDaySpinner);
    }

    /**
     * Validates the input, derives both units, then inserts or updates the temperature row and its
     * master-log row depending on temperatureID. The activity closes whether or not the database
     * calls succeed.
     */
    private void saveButtonClicked(){
        AppLib appLib=new AppLib();
        int temperatureUnit=appLib.fetchTemperatureUnitInteger();

        EditText temperatureInputEditText=findViewById(R.id.add_temp_reading_value_edittext);
        EditText notesEditText=findViewById(R.id.add_temp_notes_edittext);
        Spinner timeOfDaySpinner=findViewById(R.id.add_temp_time_of_day_spinner);

        String temperatureText=CommonLib.fetchFilteredString(temperatureInputEditText.getText().toString());
        // Empty input shows an alert and returns without writing anything or closing.
        if (temperatureText.length()==0){
            CommonLib.showNativeAlert("Alert","Please enter temperature reading.",this);
            return;
        }

        double temperatureValue=Double.parseDouble(temperatureText);

        String temperatureCelc="";
        String temperatureFarh="";

        // For example, entering 37 in Celsius stores String.valueOf(37.0), which is "37.0", in
        // temp_celc. temp_farh gets whatever convertCelctoFarh returns for 37.0.
        if (temperatureUnit==Constants.TEMP_UNIT_CELC){
            temperatureCelc=String.valueOf(temperatureValue);
            temperatureFarh=appLib.convertCelctoFarh(temperatureValue);
        }
        else{
            temperatureFarh=String.valueOf(temperatureValue);
            temperatureCelc=appLib.convertFarhtoCelc(temperatureValue);
        }
        String notes=CommonLib.fetchFilteredString(notesEditText.getText().toString());
        // Saves the picker's date and time in the database format, not the value entered in the
        // text field.
        String temperatureDateTime=SharedInfo.getInstance().databaseDateAndTimeFormatter.format(readingRecordDate);
        // Maps the spinner position back to the time-of-day master id stored in the log.
        String timeOfTheDay=timeInfoArray.get(timeOfDaySpinner.getSelectedItemPosition()).get("gl_time_master_id");

        ExternalDbOpenHelper manager= ExternalDbOpenHelper.getInstance(this, Constants.DATABASE_NAME);
        SQLiteDatabase database=manager.database;

        ContentValues values=new ContentValues();
        values.put("temp_celc",temperatureCelc);
        values.put("temp_farh",temperatureFarh);
        values.put("temp_time_id",timeOfTheDay);
        values.put("temp_datetime",temperatureDateTime);
        values.put("temp_notes",notes);

        if (temperatureID==null){
//            save records

            long temperatureLogID=database.insert("gl_temperature_logs",null,values);
            // SQLiteDatabase.insert returns -1 on failure, so a master-log row is written only
            // when the temperature row was created. ml_ref_id links it to that new row id.
            if (temperatureLogID > 0){

                ContentValues masterLogValues=new ContentValues();
                masterLogValues.put("ml_value_for_unit_1",temperatureCelc);
                masterLogValues.put("ml_value_for_unit_2",temperatureFarh);
                masterLogValues.put("ml_subtitle","");
                masterLogValues.put("ml_time_id",timeOfTheDay);
                masterLogValues.put("ml_log_datetime",temperatureDateTime);
                masterLogValues.put("ml_type",String.valueOf(Constants.LOG_TYPE_TEMPERATURE));
                masterLogValues.put("ml_ref_id",String.valueOf(temperatureLogID));
                masterLogValues.put("ml_notes",notes);
                masterLogValues.put("ml_status",String.valueOf(Constants.STATUS_ACTIVE));

                database.insert("gl_master_logs",null,masterLogValues);
            }
        }
        else {
//            update records

            database.update("gl_temperature_logs",values,"temp_id=?",new String[]{temperatureID});

            // The master row is found by ml_ref_id and ml_type. ml_subtitle, ml_type and ml_status
            // are left unchanged on update.
            ContentValues masterLogValues=new ContentValues();
            masterLogValues.put("ml_value_for_unit_1",temperatureCelc);
            masterLogValues.put("ml_value_for_unit_2",temperatureFarh);
            masterLogValues.put("ml_time_id",timeOfTheDay);
            masterLogValues.put("ml_log_datetime",temperatureDateTime);
            masterLogValues.put("ml_notes",notes);
            database.update("gl_master_logs",masterLogValues,"ml_ref_id=? AND ml_type=?",new String[]{temperatureID,String.valueOf(Constants.LOG_TYPE_TEMPERATURE)});
        }
        finish();
    }


    /**
     * Builds a full-screen dialog with inline date and time pickers seeded from theDate. It also
     * has a button that shows the date and opens the system calendar dialog. The chosen value is
     * committed only when the dialog is dismissed.
     */
    private void openDateTimePicker(Date theDate){
        final Dialog dialog = new Dialog(this,R.style.full_screen_dialog);
        dialog.setContentView(R.layout.date_time_picker_dialog);
        dialog.setTitle(getString(R.string.time_title));
        Button dialogButton = dialog.findViewById(R.id.dialogButtonOK);

        setDateForPicker(dialog,theDate);

        DatePicker datePicker=dialog.findViewById(R.id.datePicker);
        // Read back from the picker after seeding, so the button's first label matches the seeded
        // date.
        int dueDateMonth=datePicker.getMonth();
        int dueDateYear=datePicker.getYear();
        int dueDateDay=datePicker.getDayOfMonth();


        Calendar dueDateCalendar=Calendar.getInstance();
        dueDateCalendar.set(Calendar.YEAR, dueDateYear);
        dueDateCalendar.set(Calendar.MONTH, dueDateMonth);
        dueDateCalendar.set(Calendar.DATE, dueDateDay);

        Date date=dueDateCalendar.getTime();
        Button dateButton=dialog.findViewById(R.id.datePickerButton);
        dateButton.setText(SharedInfo.getInstance().displayDateFormatter.format(date));
        dateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-reads the inline picker on every click, so the calendar opens at whatever
                // date it currently shows.
                DatePicker datePicker=dialog.findViewById(R.id.datePicker);
                int dueDateMonth=datePicker.getMonth();
                int dueDateYear=datePicker.getYear();
                int dueDateDay=datePicker.getDayOfMonth();


                Calendar dueDateCalendar=Calendar.getInstance();
                dueDateCalendar.set(Calendar.YEAR, dueDateYear);
                dueDateCalendar.set(Calendar.MONTH, dueDateMonth);
                dueDateCalendar.set(Calendar.DATE, dueDateDay);

                openCalendar(dialog,dueDateCalendar.getTime());
            }
        });

        TimePicker timePicker=dialog.findViewById(R.id.timePicker);
        // Only the display is 12-hour. getCurrentHour still returns 0–23, which is what
        // setDateAfterDialogDismiss expects.
        timePicker.setIs24HourView(false);

        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Every dismissal commits the picker values, whether through OK or back, because dialog
        // cancellation also dismisses.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                setDateAfterDialogDismiss(dialog);
            }
        });

        dialog.show();
    }

    /**
     * setCurrentHour takes a 24-hour value, hence HOUR_OF_DAY. For example, 3:45 PM sets hour 15
     * and minute 45.
     */
    private void setDateForPicker(Dialog dialog,Date theDate){
        Calendar calendar = Calendar.getInstance();

        DatePicker datePicker=dialog.findViewById(R.id.datePicker);
        TimePicker timePicker=dialog.findViewById(R.id.timePicker);

        calendar.setTime(theDate);

        datePicker.updateDate(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH));
        timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
    }

    /**
     * Opens the system date dialog at theDate. Its result is copied into the inline DatePicker,
     * because setDateAfterDialogDismiss reads that picker, not this dialog.
     */
    private void openCalendar(Dialog dialog,Date theDate){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(theDate);
        int y = calendar.get(Calendar.YEAR);
        int m = calendar.get(Calendar.MONTH);
        int d = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR,year);
                calendar.set(Calendar.MONTH,month);
                calendar.set(Calendar.DAY_OF_MONTH,day);

                Date theDate=calendar.getTime();
                Button dateButton=dialog.findViewById(R.id.datePickerButton);
                DatePicker datePicker1=dialog.findViewById(R.id.datePicker);
                // Calendar and DatePicker both use zero-based months, so month passes through
                // unchanged.
                datePicker1.updateDate(year, month, day);
                dateButton.setText(SharedInfo.getInstance().displayDateFormatter.format(theDate));
            }
        };

        DatePickerDialog datePickerDialog = new DatePickerDialog(AddTemperatureActivity.this,
                mDateSetListener,
                y, m, d);
        datePickerDialog.show();
    }

    /**
     * Combines the inline pickers into one Date and stores it in readingRecordDate. Year, month,
     * day, hour and minute overwrite the current-time instance. Seconds and milliseconds are
     * zeroed, so hour 15 and minute 45 become exactly 15:45:00.000.
     */
    private void setDateAfterDialogDismiss(Dialog dialog){
        Calendar calendar = Calendar.getInstance();

        DatePicker datePicker=dialog.findViewById(R.id.datePicker);
        TimePicker timePicker=dialog.findViewById(R.id.timePicker);

        int datePickerDay=datePicker.getDayOfMonth();
        int datePickerMonth=datePicker.getMonth();
        int datePickerYear=datePicker.getYear();
        int timePickerHour=timePicker.getCurrentHour();
        int timePickerMinute=timePicker.getCurrentMinute();

        calendar.set(Calendar.YEAR,datePickerYear);
        calendar.set(Calendar.MONTH,datePickerMonth);
        calendar.set(Calendar.DAY_OF_MONTH,datePickerDay);
        calendar.set(Calendar.HOUR_OF_DAY,timePickerHour);
        calendar.set(Calendar.MINUTE,timePickerMinute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        readingRecordDate=calendar.getTime();
        showDueDateValueOnLabel();
    }

    /**
     * Called when the form is built and after each picker dismissal, so the label always reflects
     * readingRecordDate.
     */
    private void showDueDateValueOnLabel(){
        TextView dateValueLabel=findViewById(R.id.add_temp_time_value_textview);
        dateValueLabel.setText(SharedInfo.getInstance().displayDateWithTimeFormatter.format(readingRecordDate));
    }
}
