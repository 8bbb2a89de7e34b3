/*
 * Lets the user add a new SpO2 reading or edit an existing one: an oxygen value, a value for the
 * field labelled heart rate, notes and a timestamp. onCreate takes an optional "spo2_id" extra.
 * createForm then loads that row from gl_spo2_logs if there is one, fills the fields and sets up
 * the listeners. The field readingRecordDate is the shared timestamp: createForm sets it, the
 * date-time dialog's dismiss handler replaces it, and both the label and the save step read it.
 * Saving inserts or updates the gl_spo2_logs row and a matching gl_master_logs row, then closes
 * the screen.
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
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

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

public class AddSPO2Activity extends AppCompatActivity {
    /**
     * When null, saving creates a new record; otherwise it is the key of the row being edited. It
     * is set only in onCreate, before createForm reads it.
     */
    private String spo2ID;
    /**
     * Never null once createForm has run, because it falls back to the current time there.
     */
    private Date readingRecordDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_spo2);

        new AppLib();

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.add_spo2_title);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }


        // check if there are any input values
        Bundle bundle = this.getIntent().getExtras();
        // Without extras, or without the "spo2_id" key, spo2ID stays null and the form opens empty
        // with the current time.
        if (bundle != null) {

            if (bundle.getString("spo2_id") != null) {
                spo2ID = bundle.getString("spo2_id");
            }
        }

        // Must run after spo2ID is assigned, since createForm uses it to decide whether to load a
        // stored row.
        createForm();

    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow acts like back, so the screen closes without saving.
        getOnBackPressedDispatcher().onBackPressed();
        return true;
    }


    private void createForm() {

        String tempString;
        String oxygenReading = "";
        String spo2Reading = "";
        Date recordDate = null;
        String notesString = "";

        // get the data stored in the database
        new AppLib();
        // Only an edit queries the database; a new record keeps the empty defaults above.
        if (spo2ID != null) {

            String sqlQuery = "SELECT * FROM gl_spo2_logs WHERE spo2_id=?";
            Cursor cursor = ExternalDbOpenHelper.getInstance(this, Constants.DATABASE_NAME).database
                    .rawQuery(sqlQuery, new String[]{spo2ID});

            if (cursor != null) {

                try {

                    // If several rows matched, the last one's values would win. If none match, the
                    // fields stay empty and recordDate stays null.
                    while (cursor.moveToNext()) {
                        oxygenReading = cursor.getString(cursor.getColumnIndexOrThrow("spo2_oxygen"));
                        spo2Reading = cursor.getString(cursor.getColumnIndexOrThrow("spo2_hr"));
                        notesString = cursor.getString(cursor.getColumnIndexOrThrow("spo2_notes"));

                        tempString = cursor.getString(cursor.getColumnIndexOrThrow("spo2_datetime"));

                        // A parse failure throws into the catch below. Values already read in that
                        // pass are kept, while recordDate stays null and later falls back to now.
                        Date convertedDate = SharedInfo.getInstance().databaseDateAndTimeFormatter.parse(tempString);
                        if (convertedDate != null) {
                            recordDate = convertedDate;
                        }

                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                } finally {
                    cursor.close();
                }
            }
        }

        // Covers both a new record and a stored datetime that could not be parsed.
        if (recordDate == null) {
            recordDate = new Date();
        }
        readingRecordDate = recordDate;

         // reference to form fields and set behavior
        EditText oxygenReadingEditText = findViewById(R.id.add_spo2_oxygen_reading_value_edittext);
        EditText spo2ReadingEditText = findViewById(R.id.add_spo2_heart_rate_reading_value_edittext);
        EditText notesEditText = findViewById(R.id.add_spo2_notes_edittext);

        // The two fields get the same filter type, differing only in the second argument: 2 for
        // oxygen and 0 for the heart-rate field.
        oxygenReadingEditText.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(3, 2)});
        spo2ReadingEditText.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(3, 0)});

        // A stored "0" for spo2_hr is shown as a blank field rather than the digit.
        if (spo2Reading.equals("0")) {
            spo2Reading = "";
        }

        oxygenReadingEditText.setText(oxygenReading);
        spo2ReadingEditText.setText(spo2Reading);
        notesEditText.setText(notesString);


        LinearLayout timePickerLayout = findViewById(R.id.add_spo2_time_picker_layout);
        timePickerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the field as it is at click time, so the dialog opens on the most
                // recently chosen timestamp.
                openDateTimePicker(readingRecordDate);
            }
        });

        // Shows the loaded or default timestamp before the user touches the picker.
        showDueDateValueOnLabel();

        Button saveButton = findViewById(R.id.add_spo2_save_button);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveButtonClicked();
            }
        });



    }

    private void saveButtonClicked() {
        String oxygenReading;
        String spo2Reading;
        String recordTimestamp;
        String notesString;

        new AppLib();
        ContentValues contentValues;
        // reference for the input fields
        EditText oxygenReadingEditText = findViewById(R.id.add_spo2_oxygen_reading_value_edittext);
        EditText spo2ReadingEditText = findViewById(R.id.add_spo2_heart_rate_reading_value_edittext);
        EditText notesEditText = findViewById(R.id.add_spo2_notes_edittext);

        oxygenReading = CommonLib.fetchFilteredString(oxygenReadingEditText.getText().toString());
        // Oxygen is the only required value; the heart-rate field and the notes may be left empty
        // and are saved as whatever the filtering returns.
        if (oxygenReading.length() == 0) {
            CommonLib.showNativeAlert("Alert", "Please enter oxygen reading.", this);
            return;
        }

        spo2Reading = CommonLib.fetchFilteredString(spo2ReadingEditText.getText().toString());
        notesString = CommonLib.fetchFilteredString(notesEditText.getText().toString());
        // Uses the same database formatter that createForm parses with, so a saved timestamp can
        // be read back when the record is edited.
        recordTimestamp = SharedInfo.getInstance().databaseDateAndTimeFormatter.format(readingRecordDate);

        ExternalDbOpenHelper externalDbOpenHelper = ExternalDbOpenHelper.getInstance(this, Constants.DATABASE_NAME);
        SQLiteDatabase database = externalDbOpenHelper.database;
        if (spo2ID == null) {
            // add record

            contentValues = new ContentValues();
            contentValues.put("spo2_oxygen", oxygenReading);
            contentValues.put("spo2_hr", spo2Reading);
            contentValues.put("spo2_datetime", recordTimestamp);
            contentValues.put("spo2_notes", notesString);

            // SQLiteDatabase.insert returns -1 on failure, so the master log row is written only
            // when the SpO2 row exists. Its ml_ref_id holds the new row id, and ml_type marks it
            // as an SpO2 entry.
            long newID = database.insert("gl_spo2_logs", null, contentValues);
            if (newID > 0) {

                contentValues = new ContentValues();
                contentValues.put("ml_value_for_unit_1", oxygenReading);
                contentValues.put("ml_value_for_unit_2", spo2Reading);
                contentValues.put("ml_subtitle", "");
                contentValues.put("ml_log_datetime", recordTimestamp);
                contentValues.put("ml_type", String.valueOf(Constants.LOG_TYPE_SPO2));
                contentValues.put("ml_ref_id", String.valueOf(newID));
                contentValues.put("ml_notes", notesString);
                contentValues.put("ml_status", String.valueOf(Constants.STATUS_ACTIVE));

                database.insert("gl_master_logs", null, contentValues);
            }

        } else {
            // update record

            contentValues = new ContentValues();
            contentValues.put("spo2_oxygen", oxygenReading);
            contentValues.put("spo2_hr", spo2Reading);
            contentValues.put("spo2_datetime", recordTimestamp);
            contentValues.put("spo2_notes", notesString);

            // The master row is found by its ml_ref_id plus ml_type. ml_subtitle and ml_status are
            // left unchanged on edit.
            database.update("gl_spo2_logs", contentValues, "spo2_id=?", new String[]{spo2ID});


            contentValues = new ContentValues();
            contentValues.put("ml_value_for_unit_1", oxygenReading);
            contentValues.put("ml_value_for_unit_2", spo2Reading);
            contentValues.put("ml_log_datetime", recordTimestamp);
            contentValues.put("ml_notes", notesString);

            database.update("gl_master_logs", contentValues, "ml_ref_id=? AND ml_type=?", new String[]{spo2ID,
                    String.valueOf(Constants.LOG_TYPE_SPO2)});

        }

        // Runs whether or not the insert or update succeeded; the results are not checked here.
        finish();

    }

    private void openDateTimePicker(Date selectedDate) {

        // The OK button only dismisses the dialog. The chosen date and time are taken in the
        // dismiss listener, so they are applied however the dialog is dismissed.
        final Dialog dialog = new Dialog(this, R.style.full_screen_dialog);
        dialog.setContentView(R.layout.date_time_picker_dialog);

        dialog.setTitle(getString(R.string.time_title));

        Button buttonOK = dialog.findViewById(R.id.dialogButtonOK);

        // set the selected date in date and time picker
        setDateForPicker(dialog, selectedDate);

        // Reads back the date just set by setDateForPicker to build the label for the date button.
        // The calendar keeps the current time of day, but only the date part is displayed.
        DatePicker datePicker = dialog.findViewById(R.id.datePicker);
        int month = datePicker.getMonth();
        int year = datePicker.getYear();
        int dateValue = datePicker.getDayOfMonth();

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dateValue);

        Button buttonDate = dialog.findViewById(R.id.datePickerButton);

        Date currentDate = calendar.getTime();
        String formattedDate = SharedInfo.getInstance().displayDateFormatter.format(currentDate);
        buttonDate.setText(formattedDate);
        // Opens a separate DatePickerDialog seeded with whatever date the inline picker holds at
        // the moment of the click.
        buttonDate.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               DatePicker dp = dialog.findViewById(R.id.datePicker);
               int m = dp.getMonth();
               int y = dp.getYear();
               int d = dp.getDayOfMonth();

               Calendar inputCalendar = Calendar.getInstance();
               inputCalendar.set(Calendar.YEAR, y);
               inputCalendar.set(Calendar.MONTH, m);
               inputCalendar.set(Calendar.DAY_OF_MONTH, d);

               openCalendar(dialog, inputCalendar.getTime());
           }
        });


        TimePicker timePicker = dialog.findViewById(R.id.timePicker);
        // Only the display switches to 12-hour format; getCurrentHour still returns 0 to 23, which
        // setDateAfterDialogDismiss relies on.
        timePicker.setIs24HourView(false);

        buttonOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                setDateAfterDialogDismiss(dialog);
            }
        });

        dialog.show();

    }

    /**
     * Copies a Date into both pickers. Calendar and DatePicker both count months from zero, so the
     * month passes through unchanged; a time of 14:30 sets hour 14 and minute 30.
     */
    private void setDateForPicker(Dialog dialog, Date date) {
        Calendar calendar = Calendar.getInstance();
        DatePicker datePicker = dialog.findViewById(R.id.datePicker);
        TimePicker timePicker = dialog.findViewById(R.id.timePicker);

        calendar.setTime(date);
        datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DATE));

        timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));

    }

    private void openCalendar(Dialog timeDialog, Date selectedDate) {

        Calendar currentCalendar = Calendar.getInstance();
        currentCalendar.setTime(selectedDate);

        int year = currentCalendar.get(Calendar.YEAR);
        int month = currentCalendar.get(Calendar.MONTH);
        int date = currentCalendar.get(Calendar.DATE);


        // The chosen date is written both into the inline picker and onto the date button. The
        // dismiss handler reads only the inline picker, so without updateDate the choice would be
        // lost.
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                Date currentDate = calendar.getTime();

                Button buttonDate = timeDialog.findViewById(R.id.datePickerButton);

                DatePicker picker = timeDialog.findViewById(R.id.datePicker);
                picker.updateDate(year, monthOfYear, dayOfMonth);

                String formattedDate = SharedInfo.getInstance().displayDateFormatter.format(currentDate);
                buttonDate.setText(formattedDate);

            }
        }, year, month, date);


        datePickerDialog.show();
    }

    /**
     * Builds the final timestamp from both pickers. Seconds and milliseconds are zeroed, so hour
     * 14 and minute 5 give exactly 14:05:00.000.
     */
    private void setDateAfterDialogDismiss(Dialog dialog) {
        Calendar calendar = Calendar.getInstance();

        DatePicker datePicker = dialog.findViewById(R.id.datePicker);
        TimePicker timePicker = dialog.findViewById(R.id.timePicker);

        int date = datePicker.getDayOfMonth();
        int month = datePicker.getMonth();
        int year = datePicker.getYear();

        int hour = timePicker.getCurrentHour();
        int minute = timePicker.getCurrentMinute();

        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, date);

        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        readingRecordDate = calendar.getTime();
        // Refreshes the label so the new timestamp is visible before saving.
        showDueDateValueOnLabel();
    }


    /**
     * Shows readingRecordDate with the display formatter that includes the time; saving uses the
     * separate database formatter instead.
     */
    private void showDueDateValueOnLabel () {
        TextView timeValueTextView = findViewById(R.id.add_spo2_time_value_textview);
        String formattedDate = SharedInfo.getInstance().displayDateWithTimeFormatter
                .format(readingRecordDate);
        timeValueTextView.setText(formattedDate);
    }


}
