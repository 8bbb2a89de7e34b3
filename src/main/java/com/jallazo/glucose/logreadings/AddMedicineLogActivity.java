/*
 * Lets the user create or edit one medicine intake entry: a medicine, a time-of-day slot, a date
 * and time, and notes. onCreate loads the time slots and master medicines into lists whose indexes
 * match the two spinners, reads an optional med_log_id to pick edit mode, then createForm fills
 * the form. The chosen date and time live in readingRecordDate, which the label, the picker dialog
 * and the save step all read or update. Saving writes a gl_medicine_logs row plus a matching
 * gl_master_logs row keyed by the log id and the medicine log type, then closes the screen.
 */
package com.jallazo.glucose.logreadings;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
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

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.jallazo.glucose.Constants;
import com.jallazo.glucose.ExternalDbOpenHelper;
import com.jallazo.glucose.R;
import com.jallazo.glucose.adapters.MedicineNameSpinnerAdapter;
import com.jallazo.glucose.adapters.TimeOfDayAdapter;
import com.jallazo.glucose.common.AppLib;
import com.jallazo.glucose.common.CommonLib;
import com.jallazo.glucose.common.SharedInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class AddMedicineLogActivity extends AppCompatActivity {

    /**
     * Null means a new entry is being created; a value switches createForm and saveButtonClicked
     * to edit mode for that row.
     */
    private String medicineLogID;
    /**
     * Date and time chosen for the entry; createForm sets it first, the picker dialog replaces it
     * on dismiss, and saving formats it for the database.
     */
    private Date readingRecordDate;
    /**
     * Entries are in the same order as the time-of-day spinner, so a spinner position indexes this
     * list directly; saving reads gl_time_master_id from the selected entry.
     */
    private ArrayList<HashMap<String, String>> timeInfoArray = new ArrayList<>();
    /**
     * Entries are in the same order as the medicine spinner, so any entry added here only shows
     * once the spinner gets a new adapter built from this list.
     */
    private ArrayList<HashMap<String, String>> medicineNameArray = new ArrayList<>();
    /**
     * Opens the add-medicine screen from the empty-list popup and receives the new medicine's id
     * and name.
     */
    ActivityResultLauncher<Intent> launchMedicineActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_medicine_log);

        // Both lists must be filled before createForm, because it builds the spinner adapters from
        // them and searches the medicine list.
        AppLib appLib = new AppLib();
        timeInfoArray = appLib.fetchTimeOfDay(this);
        medicineNameArray = appLib.fetchMasterMedicines(this);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.add_medicine_title);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Reading the id before createForm matters, since createForm uses it to decide between
        // loading an existing row and using defaults.
        Bundle thisBundle = getIntent().getExtras();
        if (thisBundle != null) {
            if (thisBundle.getString("med_log_id") != null) {
                medicineLogID = thisBundle.getString("med_log_id");
            }
        }

        // Registered in onCreate because the Activity Result API requires registration before the
        // activity reaches the started state.
        launchMedicineActivity = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        Intent data = result.getData();
                        if (data != null) {
                            Log.d(Constants.LOG_TAG, "Result received");
                            HashMap<String, String> addedMedicineInfo = new HashMap<>();
                            addedMedicineInfo.put("med_master_id", data.getStringExtra("med_master_id"));
                            addedMedicineInfo.put("med_master_name", data.getStringExtra("med_master_name"));
                            // The returned medicine is appended and the spinner gets a fresh
                            // adapter over the same list; since the launcher is only used when the
                            // list was empty, this new entry becomes the only choice.
                            medicineNameArray.add(addedMedicineInfo);
                            final Spinner spinner = findViewById(R.id.add_medicine_log_medicine_name_spinner);
                            MedicineNameSpinnerAdapter adapter = new MedicineNameSpinnerAdapter(AddMedicineLogActivity.this, medicineNameArray);
                            spinner.setAdapter(adapter);

                        } else {
                            Log.d(Constants.LOG_TAG, "Result NULL");
                        }
                    }
                });

        // Runs after the launcher is registered and the lists are loaded, so the form starts
        // complete.
        createForm();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppLib appLib = new AppLib();
        addToMedicineArrayIfEditAndDeleted();
        // Runs on every resume, so whenever the screen comes back with an empty medicine list and
        // no entry being edited, the popup appears again.
        showPopupForAddingMedicine();
    }

    @Override
    public boolean onSupportNavigateUp() {
        getOnBackPressedDispatcher().onBackPressed();
        return true;
    }

    /**
     * Builds the form from the stored row in edit mode, or from defaults for a new entry, then
     * wires the spinners, the date picker and the save button.
     */
    private void createForm() {
        AppLib appLib = new AppLib();
        String notesText = "";
        String timeID = "";
        String medicineMasterID = "";
        Date readingDate = null;
        if (medicineLogID != null) {
            Cursor itemCursor;
            ExternalDbOpenHelper databaseOpenHelper = ExternalDbOpenHelper.getInstance(
                    this,
                    Constants.DATABASE_NAME);
            // If more than one row matched, each pass overwrites the values, so the last row wins;
            // a date that fails to parse throws into the catch and leaves readingDate null.
            itemCursor = databaseOpenHelper.database.rawQuery("SELECT * FROM gl_medicine_logs WHERE med_log_id=?", new String[]{medicineLogID});
            if (itemCursor != null) {
                try {
                    while (itemCursor.moveToNext()) {
                        medicineMasterID = itemCursor.getString(itemCursor.getColumnIndexOrThrow("med_log_master_med_id"));
                        timeID = itemCursor.getString(itemCursor.getColumnIndexOrThrow("med_log_time_id"));
                        notesText = itemCursor.getString(itemCursor.getColumnIndexOrThrow("med_log_notes"));
                        String readTime = itemCursor.getString(itemCursor.getColumnIndexOrThrow("med_log_datetime"));
                        Date readingDateAsDate = SharedInfo.getInstance().databaseDateAndTimeFormatter.parse(readTime);
                        if (readingDateAsDate != null) {
                            readingDate = readingDateAsDate;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    itemCursor.close();
                }
            }

            // An empty id means no row was read, so there is nothing to look up.
            if (medicineMasterID.length() > 0) {
                // The logged medicine may no longer be in the master list; load it so it can still be shown
                boolean isMedicineMissing = true;
                for (int j = 0; j < medicineNameArray.size(); j++) {
                    if (medicineNameArray.get(j).get("med_master_id").equals(medicineMasterID)) {
                        isMedicineMissing = false;
                        break;
                    }
                }
                // The stored medicine is appended to the end of the list, so the spinner can still
                // show and select it even when it was not in the list loaded at start.
                if (isMedicineMissing) {
                    itemCursor = databaseOpenHelper.database.rawQuery("SELECT * FROM gl_medicine_master WHERE med_master_id=?", new String[]{medicineMasterID});
                    if (itemCursor != null) {
                        while (itemCursor.moveToNext()) {
                            String medicineMasterName = itemCursor.getString(itemCursor.getColumnIndexOrThrow("med_master_name"));
                            HashMap<String, String> infoHM = new HashMap<>();
                            infoHM.put("med_master_id", medicineMasterID);
                            infoHM.put("med_master_name", medicineMasterName);
                            medicineNameArray.add(infoHM);
                        }
                        itemCursor.close();
                    }

                }
            }
        } else {
            // A new entry takes its default time slot from AppLib instead of a stored row.
            timeID = String.valueOf(appLib.fetchTimeOfDayIDForNewRecord());
        }
        // A new entry, a missing row or an unparsable date all fall back to the current time.
        if (readingDate == null) {
            readingDate = new Date();
        }
        readingRecordDate = readingDate;

        EditText notesEditText = findViewById(R.id.add_medicine_log_notes_edittext);
        Spinner medicineNameSpinner = findViewById(R.id.add_medicine_log_medicine_name_spinner);
        final Spinner timeOfDaySpinner = findViewById(R.id.add_medicine_log_time_of_day_spinner);
        notesEditText.setText(notesText);

        TimeOfDayAdapter timeOfDayAdapter = new TimeOfDayAdapter(this, timeInfoArray);
        timeOfDaySpinner.setAdapter(timeOfDayAdapter);

        // Right-aligns the text of whichever item is shown as selected; the view can be null,
        // hence the checks.
        timeOfDaySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (view != null) {
                    TextView selectedTextView = view.findViewById(R.id.td_textview);
                    if (selectedTextView != null) {
                        selectedTextView.setGravity(Gravity.END);
                    }
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        MedicineNameSpinnerAdapter medicineNameSpinnerAdapter = new MedicineNameSpinnerAdapter(this, medicineNameArray);
        medicineNameSpinner.setAdapter(medicineNameSpinnerAdapter);

        medicineNameSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (view != null) {
                    TextView selectedTextView = view.findViewById(R.id.td_textview);
                    if (selectedTextView != null) {
                        Log.d(Constants.LOG_TAG, "Yes item is there");
                        selectedTextView.setGravity(Gravity.END);
                    }
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // Tapping the time row opens the picker pre-set to the current readingRecordDate, not to
        // the time the screen was opened.
        LinearLayout timePickerView = findViewById(R.id.add_medicine_log_time_picker_layout);
        timePickerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDateTimePicker(readingRecordDate);
            }
        });
        // Safe here because readingRecordDate was set above; the label shows it right away.
        showDueDateValueOnLabel();
        Button saveButton = findViewById(R.id.add_medicine_log_save_button);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveButtonClicked();
            }
        });

        // Selections are applied last, after the adapters are set, because setSelection needs the
        // items to exist.
        appLib.applySpinnerSelectionOnLoad(timeInfoArray, timeID, timeOfDaySpinner);
        applyMedicineSpinnerSelectionOnLoad(medicineMasterID);
    }

    /**
     * Selects the first spinner item whose med_master_id equals the given id; with an empty id, as
     * for a new entry, nothing matches and the spinner keeps its default position.
     */
    private void applyMedicineSpinnerSelectionOnLoad(String medicineMasterID) {
        final Spinner spinner = findViewById(R.id.add_medicine_log_medicine_name_spinner);
        for (int i = 0; i < medicineNameArray.size(); i++) {
            HashMap<String,String> singleHM = medicineNameArray.get(i);
            String indexValue = singleHM.get("med_master_id");
            if (medicineMasterID.equals(indexValue)) {
                // Passing false selects the item without animation.
                spinner.setSelection(i, false);
                break;
            }
        }
    }

    /**
     * Reads the form, writes the medicine log and its master log row, then closes the screen.
     */
    private void saveButtonClicked() {
        AppLib appLib = new AppLib();
        EditText notesEditText = findViewById(R.id.add_medicine_log_notes_edittext);
        Spinner timeOfDaySpinner = findViewById(R.id.add_medicine_log_time_of_day_spinner);
        Spinner medicineNameSpinner = findViewById(R.id.add_medicine_log_medicine_name_spinner);
        int selectedSpinnerMedicineNameItem = medicineNameSpinner.getSelectedItemPosition();
        // A position below zero means the medicine spinner has no selection, usually because the
        // list is empty.
        if (selectedSpinnerMedicineNameItem < 0) {
            CommonLib.showNativeAlert("Alert", "Please select medicine.", AddMedicineLogActivity.this);
            return;
        }
        String notesStr = CommonLib.fetchFilteredString(notesEditText.getText().toString());
        String readingTimeString = SharedInfo.getInstance().databaseDateAndTimeFormatter.format(readingRecordDate);

        // Spinner positions index the backing lists directly because each adapter was built from
        // the same list in the same order.
        HashMap<String, String> selectedTimeOfDayInfo = timeInfoArray.get(timeOfDaySpinner.getSelectedItemPosition());
        String timeID = selectedTimeOfDayInfo.get("gl_time_master_id");
        HashMap<String, String> selectedMedicineInfo = medicineNameArray.get(medicineNameSpinner.getSelectedItemPosition());
        String medicineMasterId = selectedMedicineInfo.get("med_master_id");
        String medicineMasterName = selectedMedicineInfo.get("med_master_name");

        ExternalDbOpenHelper databaseOpenHelper = ExternalDbOpenHelper.getInstance(
                this,
                Constants.DATABASE_NAME);

        ContentValues values = new ContentValues();
        values.put("med_log_time_id", timeID);
        values.put("med_log_master_med_id", medicineMasterId);
        values.put("med_log_datetime", readingTimeString);
        values.put("med_log_notes", notesStr);

        // Insert mode: the medicine log row is written first, because its new row id is needed as
        // the master row's reference.
        if (medicineLogID == null) {
            long newRowID = databaseOpenHelper.database.insert("gl_medicine_logs", null, values);
            // SQLiteDatabase.insert returns -1 on failure, so the master row is written only if
            // the log row was created.
            if (newRowID > 0) {
                ContentValues masterLogValues = new ContentValues();
                masterLogValues.put("ml_value_for_unit_1", "0");
                masterLogValues.put("ml_value_for_unit_2", "0");
                masterLogValues.put("ml_subtitle", medicineMasterName);
                masterLogValues.put("ml_time_id", timeID);
                masterLogValues.put("ml_log_datetime", readingTimeString);
                masterLogValues.put("ml_type", String.valueOf(Constants.LOG_TYPE_MEDICINE));
                // ml_ref_id plus ml_type is the pair the edit branch later uses to find this
                // master row again.
                masterLogValues.put("ml_ref_id", String.valueOf(newRowID));
                masterLogValues.put("ml_notes", notesStr);
                masterLogValues.put("ml_status", String.valueOf(Constants.STATUS_ACTIVE));
                databaseOpenHelper.database.insert("gl_master_logs", null, masterLogValues);
            }
        } else {
            // Edit mode updates the existing log row, then the master row found by the log id and
            // the medicine type; value, type and status columns are left as they were.
            databaseOpenHelper.database.update("gl_medicine_logs", values, "med_log_id=?", new String[]{medicineLogID});
            ContentValues masterLogValues = new ContentValues();
            masterLogValues.put("ml_subtitle", medicineMasterName);
            masterLogValues.put("ml_time_id", timeID);
            masterLogValues.put("ml_log_datetime", readingTimeString);
            masterLogValues.put("ml_notes", notesStr);
            databaseOpenHelper.database.update("gl_master_logs", masterLogValues, "ml_ref_id=? AND ml_type=?",
                    new String[]{medicineLogID, String.valueOf(Constants.LOG_TYPE_MEDICINE)});
        }
        // Finishes in both modes; neither update result is checked.
        AddMedicineLogActivity.this.finish();
    }

    /**
     * Runs on each resume only in edit mode; it queries the logged medicine's id and closes the
     * cursor without reading it.
     */
    private void addToMedicineArrayIfEditAndDeleted() {
        if (medicineLogID != null) {
            ExternalDbOpenHelper databaseOpenHelper = ExternalDbOpenHelper.getInstance(
                    this,
                    Constants.DATABASE_NAME);
            databaseOpenHelper.database.rawQuery("SELECT med_log_master_med_id FROM gl_medicine_logs WHERE med_log_id=?", new String[]{medicineLogID}).close();
        }
    }

    private void showPopupForAddingMedicine() {
        // The popup appears only for a new entry with no medicines to choose from; in edit mode
        // createForm has already added the logged medicine if it existed.
        if (medicineNameArray.size() == 0 && medicineLogID == null) {
            // Not cancelable, so the user must either open the add-medicine screen or leave this
            // screen.
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.add_medicine_first_title);
            builder.setMessage(getString(R.string.add_medicine_first_message))
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.add_medicine_title), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            Intent intent = new Intent(AddMedicineLogActivity.this, AddMasterMedicineActivity.class);
                            launchMedicineActivity.launch(intent);
                        }
                    })
                    .setNegativeButton(getString(R.string.cancel_button_title), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                            AddMedicineLogActivity.this.finish();
                        }
                    });
            final AlertDialog alert = builder.create();
            alert.show();
        }
    }

    /**
     * Shows a full-screen dialog with a date picker and time picker set to inputDate; the chosen
     * values are copied back into readingRecordDate only when the dialog is dismissed.
     */
    private void openDateTimePicker(Date inputDate) {
        final Dialog dialog = new Dialog(this, R.style.full_screen_dialog);
        dialog.setContentView(R.layout.date_time_picker_dialog);
        dialog.setTitle(getString(R.string.time_title));
        Button saveButton = dialog.findViewById(R.id.dialogButtonOK);
        // Runs before the date is read back below, so the date button label matches inputDate.
        setDateForPicker(dialog, inputDate);
        DatePicker dp = dialog.findViewById(R.id.datePicker);
        int month = dp.getMonth();
        int year = dp.getYear();
        int day = dp.getDayOfMonth();
        // Calendar.getInstance starts at the current moment; only year, month and day are
        // replaced, which is all the date label shows.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DAY_OF_MONTH, day);

        Button dateButton = dialog.findViewById(R.id.datePickerButton);
        dateButton.setText(SharedInfo.getInstance().displayDateFormatter.format(cal.getTime()));
        // Opens a separate calendar dialog seeded from the embedded date picker's current value.
        dateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePicker dp = dialog.findViewById(R.id.datePicker);
                int month = dp.getMonth();
                int year = dp.getYear();
                int day = dp.getDayOfMonth();
                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.YEAR, year);
                cal.set(Calendar.MONTH, month);
                cal.set(Calendar.DAY_OF_MONTH, day);
                openCalendar(dialog, cal.getTime());
            }
        });
        final TimePicker tp = dialog.findViewById(R.id.timePicker);
        // Only the display is 12-hour; getCurrentHour still returns 0 to 23, so 2:30 PM is read
        // back as hour 14.
        tp.setIs24HourView(false);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Applying the values in the dismiss listener means they are saved on any dismissal,
        // including the back key, not only when OK is pressed.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                setDateAfterDialogDismiss(dialog);
            }
        });
        dialog.show();
    }

    /**
     * Copies inputDate into both pickers; Calendar.MONTH is zero-based, matching what
     * DatePicker.updateDate expects, so no offset is needed.
     */
    private void setDateForPicker(Dialog dialog, Date inputDate) {
        Calendar cal = Calendar.getInstance();
        DatePicker dp = dialog.findViewById(R.id.datePicker);
        TimePicker tp = dialog.findViewById(R.id.timePicker);
        cal.setTime(inputDate);
        dp.updateDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        tp.setCurrentHour(cal.get(Calendar.HOUR_OF_DAY));
        tp.setCurrentMinute(cal.get(Calendar.MINUTE));
    }

    /**
     * Shows a system date dialog starting at inputDate; a picked date is written back into the
     * full-screen dialog given as timeDialog.
     */
    private void openCalendar(Dialog timeDialog, Date inputDate) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(inputDate);
        int year1 = cal1.get(Calendar.YEAR);
        int month1 = cal1.get(Calendar.MONTH);
        int day1 = cal1.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.YEAR, year);
                cal.set(Calendar.MONTH, monthOfYear);
                cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                Date date = cal.getTime();
                Button dateButton = timeDialog.findViewById(R.id.datePickerButton);
                DatePicker dp = timeDialog.findViewById(R.id.datePicker);
                // Updating the embedded picker matters because setDateAfterDialogDismiss reads the
                // date from it, not from the button label.
                dp.updateDate(year, monthOfYear, dayOfMonth);
                dateButton.setText(SharedInfo.getInstance().displayDateFormatter.format(date));
            }
        }, year1, month1, day1);
        datePickerDialog.show();
    }

    /**
     * Builds the new reading time from both pickers, stores it in readingRecordDate and refreshes
     * the label.
     */
    private void setDateAfterDialogDismiss(Dialog dialog) {
        // Every field from year to millisecond is overwritten, so the current time held by
        // getInstance does not leak into the result.
        Calendar cal = Calendar.getInstance();
        DatePicker dp = dialog.findViewById(R.id.datePicker);
        TimePicker tp = dialog.findViewById(R.id.timePicker);
        int day = dp.getDayOfMonth();
        int month = dp.getMonth();
        int year = dp.getYear();
        int hour = tp.getCurrentHour();
        int minute = tp.getCurrentMinute();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DAY_OF_MONTH, day);
        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, minute);
        // Zeroing seconds and milliseconds keeps the stored value at whole minutes; picking 14:30
        // yields exactly 14:30:00.000.
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        readingRecordDate = cal.getTime();
        showDueDateValueOnLabel();
    }

    /**
     * Shows readingRecordDate on the form label; it must already be set, so it is first called
     * after createForm assigns it.
     */
    private void showDueDateValueOnLabel() {
        TextView labelTextview = findViewById(R.id.add_medicine_log_time_value_textview);
        String displayString = SharedInfo.getInstance().displayDateWithTimeFormatter.format(readingRecordDate);
        labelTextview.setText(displayString);
    }
}
