/*
 * Shows a one-field form that adds a medicine name to gl_medicine_master or renames an existing
 * one. A "med_master_id" extra selects edit mode, and createForm preloads the stored name. Saving
 * rejects an empty name, then inserts or updates the row and finishes. Only an insert sends a
 * result back to the caller: the new id and name, with result code 1.
 */
package com.jallazo.glucose.logreadings;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.jallazo.glucose.Constants;
import com.jallazo.glucose.ExternalDbOpenHelper;
import com.jallazo.glucose.R;
import com.jallazo.glucose.common.CommonLib;

public class AddMasterMedicineActivity extends AppCompatActivity {

    /**
     * Null means a new medicine; otherwise the row id being edited.
     */
    public String masterMedicineID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_master_medicine);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.add_medicine_title);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.getString("med_master_id") != null) {
                masterMedicineID = extras.getString("med_master_id");
            }
        }

        createForm();
    }

    @Override
    public boolean onSupportNavigateUp() {
        getOnBackPressedDispatcher().onBackPressed();
        return true;
    }

    private void createForm() {
        ExternalDbOpenHelper externalDbOpenHelper = ExternalDbOpenHelper.getInstance(this, Constants.DATABASE_NAME);
        String loadedMedicineName = "";
        if (masterMedicineID != null) {
            String query = "SELECT * FROM gl_medicine_master WHERE med_master_id=?";
            String[] params = {masterMedicineID};
            SQLiteDatabase db = externalDbOpenHelper.database;
            Cursor cursor = db.rawQuery(query, params);
            if (cursor != null) {
                try {
                    // With several matches the last name wins; with none the field stays empty.
                    while (cursor.moveToNext()) {
                        loadedMedicineName = cursor.getString(cursor.getColumnIndexOrThrow("med_master_name"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    cursor.close();
                }
            }
        }

        final EditText medicineNameValueEditText = findViewById(R.id.add_master_medicine_medicine_name_value_edittext);
        medicineNameValueEditText.setText(loadedMedicineName);

        Button saveButton = findViewById(R.id.add_master_medicine_save_button);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveButtonClicked();
            }
        });
    }

    private void saveButtonClicked() {
        // Save the info entered in form

        EditText medicineNameEditText = findViewById(R.id.add_master_medicine_medicine_name_value_edittext);

        final String medicineNameString = CommonLib.fetchFilteredString(medicineNameEditText.getText().toString());

        // An empty name after filtering shows an alert and nothing is saved.
        if (medicineNameString.length() == 0) {
            CommonLib.showNativeAlert("Alert", "Please enter medicine name", AddMasterMedicineActivity.this);
            return;
        }
        ExternalDbOpenHelper externalDbOpenHelper = ExternalDbOpenHelper.getInstance(this, Constants.DATABASE_NAME);
        SQLiteDatabase db = externalDbOpenHelper.database;

        ContentValues values = new ContentValues();
        values.put("med_master_name", medicineNameString);


        if (masterMedicineID == null) {
            long newRowId = db.insert("gl_medicine_master", null, values);
            Intent resultIntent = new Intent();
            // The id goes back as a string; when the insert fails, db.insert returns -1 and that
            // value is sent.
            resultIntent.putExtra("med_master_id", String.valueOf(newRowId));
            resultIntent.putExtra("med_master_name", medicineNameString);
            // The caller must check for 1, not RESULT_OK, which is -1.
            setResult(1, resultIntent); // 1 for resultCode
        } else {
            // Updating existing medicine
            String whereClause = "med_master_id=?";
            String[] whereArgs = {masterMedicineID};
            // No setResult here, so a caller waiting for a result gets RESULT_CANCELED after an
            // edit.
            db.update("gl_medicine_master", values, whereClause, whereArgs);
        }

        finish();
    }

}
