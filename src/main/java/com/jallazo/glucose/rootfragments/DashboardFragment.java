/*
 * Drives a dashboard screen that reads recent readings and aggregates from the app's SQLite tables
 * each time it resumes, writes them into text views, and may then trigger a review prompt. All
 * queries go through the database held by the shared ExternalDbOpenHelper instance. Two buttons
 * are routed through onClick: one opens a dialog whose buttons each launch an add-record activity,
 * the other shares the app or opens the subscription screen. A subscription flag in shared
 * preferences decides that button's label and action, and whether the A1C average is shown.
 */
package com.jallazo.glucose.rootfragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jallazo.glucose.Constants;
import com.jallazo.glucose.ExternalDbOpenHelper;
import com.jallazo.glucose.R;
import com.jallazo.glucose.ReviewLib.GNTReviewManager;
import com.jallazo.glucose.SubscriptionActivity;
import com.jallazo.glucose.common.AppLib;
import com.jallazo.glucose.common.DateLib;
import com.jallazo.glucose.common.SharedInfo;
import com.jallazo.glucose.logreadings.AddA1CActivity;
import com.jallazo.glucose.logreadings.AddBloodPressureActivity;
import com.jallazo.glucose.logreadings.AddCarbsActivity;
import com.jallazo.glucose.logreadings.AddExerciseActivity;
import com.jallazo.glucose.logreadings.AddGlucoseActivity;
import com.jallazo.glucose.logreadings.AddInsulinActivity;
import com.jallazo.glucose.logreadings.AddKetonesActivity;
import com.jallazo.glucose.logreadings.AddMedicineLogActivity;
import com.jallazo.glucose.logreadings.AddSPO2Activity;
import com.jallazo.glucose.logreadings.AddTemperatureActivity;
import com.jallazo.glucose.logreadings.AddWeightActivity;

import java.text.NumberFormat;
import java.util.Date;
import java.util.Locale;

public class DashboardFragment extends Fragment implements View.OnClickListener {

    /**
     * Built in initView, which runs from onCreateView before the first onResume, so it exists
     * before applyGlucoseStats formats anything with it.
     */
    private NumberFormat numberFormat;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dashboard, container, false);
        initView(view);
        return view;
    }

    /**
     * Runs again whenever the fragment returns to the foreground, including after an add-record
     * activity finishes, so values logged there appear without a manual refresh.
     */
    @Override
    public void onResume() {
        super.onResume();
        applyStats();
        showReviewPromptIfMeetsConditions();
    }

    private void initView(View view) {
        // Uses the device locale with 0 to 2 fraction digits, so 110.0 shows as "110" and 123.456
        // as "123.46", with the locale's own separators.
        numberFormat = NumberFormat.getInstance(Locale.getDefault());
        numberFormat.setMinimumFractionDigits(0);
        numberFormat.setMaximumFractionDigits(2);
        Button addNewRecordButton = view.findViewById(R.id.dashboard_add_new_record_button);
        // The fragment is the listener for both buttons, and onClick tells them apart by view id.
        addNewRecordButton.setOnClickListener(this);
        Button upgradeNowButton = view.findViewById(R.id.dashboard_upgrade_now_button);
        upgradeNowButton.setOnClickListener(this);
    }

    /**
     * Counts every row in gl_master_logs, whatever its status, and calls the review manager only
     * when at least one exists. Whether a dialog actually appears is decided inside
     * GNTReviewManager.
     */
    private void showReviewPromptIfMeetsConditions() {
        ExternalDbOpenHelper externalDbOpenHelper = ExternalDbOpenHelper.getInstance(requireActivity(), Constants.DATABASE_NAME);
        SQLiteDatabase db = externalDbOpenHelper.database;
        String query = "SELECT count(*) as cnt FROM gl_master_logs";
        Cursor c = db.rawQuery(query, new String[]{});
        int totalRecords = 0;
        if (c != null) {
            try {
                // count(*) always returns exactly one row, so the loop runs once and totalRecords
                // keeps that count. If reading fails, it stays 0 and no prompt is requested.
                while (c.moveToNext()) {
                    totalRecords = c.getInt(c.getColumnIndexOrThrow("cnt"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                c.close();
            }
            // This check runs only when a cursor was returned, so a null cursor also skips the
            // prompt.
            if (totalRecords > 0) {
                Log.d(Constants.LOG_TAG, "Inside total rec > 0");
                GNTReviewManager.showRateDialogIfMeetsConditions(requireActivity());
            }
        }
    }

    /**
     * Builds and shows a dialog from the add-readings layout, then wires eleven buttons. Each one
     * dismisses the dialog before starting its activity, so the popup is gone when the user comes
     * back.
     */
    private void showAddNewRecordPopup() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(requireActivity());
        LayoutInflater layoutInflater = getLayoutInflater();
        // The dialog supplies the parent when setView is called, so the layout is inflated without
        // a root.
        View dialogView = layoutInflater.inflate(R.layout.add_readings_for_popup, null);
        dialogBuilder.setView(dialogView);
        final AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.add_record_dialog_background);
        // The buttons are looked up on dialogView, which already exists after inflate, so wiring
        // them after show() still works.
        alertDialog.show();
        Button addGlucoseButton = dialogView.findViewById(R.id.popup_add_glucose_button);
        addGlucoseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d(Constants.LOG_TAG, "Add glucose clicked");
                alertDialog.dismiss();
                Intent goToAddNewGlucoseActivity = new Intent(requireActivity(), AddGlucoseActivity.class);
                startActivity(goToAddNewGlucoseActivity);
            }
        });

        Button addInsulinButton = dialogView.findViewById(R.id.popup_add_insulin_button);
        addInsulinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d(Constants.LOG_TAG, "Add insulin clicked");
                alertDialog.dismiss();
                Intent goToInsulinActivity = new Intent(requireActivity(), AddInsulinActivity.class);
                startActivity(goToInsulinActivity);
            }
        });

        Button addMedicineButton = dialogView.findViewById(R.id.popup_add_medicine_button);
        addMedicineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                Intent goToMedicineActivity = new Intent(requireActivity(), AddMedicineLogActivity.class);
                startActivity(goToMedicineActivity);
            }
        });
        Button addCarbsButton = dialogView.findViewById(R.id.popup_add_carbs_button);
        addCarbsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                Intent goToCarbsActivity = new Intent(requireActivity(), AddCarbsActivity.class);
                startActivity(goToCarbsActivity);
            }
        });

        Button addWeightButton = dialogView.findViewById(R.id.popup_add_weight_button);
        addWeightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                Intent goToWeightActivity = new Intent(requireActivity(), AddWeightActivity.class);
                startActivity(goToWeightActivity);
            }
        });

        Button addTemperatureButton = dialogView.findViewById(R.id.popup_add_temperature_button);
        addTemperatureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                Intent goToTemperatureActivity = new Intent(requireActivity(), AddTemperatureActivity.class);
                startActivity(goToTemperatureActivity);
            }
        });


        Button addKetonesButton = dialogView.findViewById(R.id.popup_add_ketones_button);
        addKetonesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                Intent goToKetoneActivity = new Intent(requireActivity(), AddKetonesActivity.class);
                startActivity(goToKetoneActivity);
            }
        });

        Button addA1CButton = dialogView.findViewById(R.id.popup_add_a1c_button);
        addA1CButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                Intent goToA1CActivity = new Intent(requireActivity(), AddA1CActivity.class);
                startActivity(goToA1CActivity);
            }
        });

        Button addExerciseButton = dialogView.findViewById(R.id.popup_add_exercise_button);
        addExerciseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                Intent goToExerciseActivity = new Intent(requireActivity(), AddExerciseActivity.class);
                startActivity(goToExerciseActivity);
            }
        });

        Button addBloodPressureButton = dialogView.findViewById(R.id.popup_add_blood_pressure_button);
        addBloodPressureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                Intent goToBloodPressureActivity = new Intent(requireActivity(), AddBloodPressureActivity.class);
                startActivity(goToBloodPressureActivity);
            }
        });

        Button addSPO2Button = dialogView.findViewById(R.id.popup_add_spo2_button);
        addSPO2Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                Intent goToSpO2Activity = new Intent(requireActivity(), AddSPO2Activity.class);
                startActivity(goToSpO2Activity);
            }
        });

    }


    /**
     * Any view id other than the two dashboard buttons is ignored.
     */
    @Override
    public void onClick(View view) {
        int viewID = view.getId();
        if (viewID == R.id.dashboard_add_new_record_button) {
            showAddNewRecordPopup();
        } else if (viewID == R.id.dashboard_upgrade_now_button) {
            upgradeOrShareButtonClicked();
        }
    }

    /**
     * Reads the same preference that applyStats uses for the button label, so the action matches
     * the label shown. When the key is missing, it falls back to SUBSCRIPTION_NOT_ACTIVE and opens
     * the subscription screen.
     */
    private void upgradeOrShareButtonClicked() {
        SharedPreferences preferences = requireActivity().getSharedPreferences(getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        int savedSubStatus = preferences.getInt(Constants.KEY_SUB_PREF, Constants.SUBSCRIPTION_NOT_ACTIVE);
        if (savedSubStatus == Constants.SUBSCRIPTION_ACTIVE) {
            Intent sharingIntent = new Intent();
            sharingIntent.setAction(Intent.ACTION_SEND);
            // The share text is the formatted share string with the app name filled in, a blank
            // line, then the app URL, sent as plain text through ACTION_SEND.
            String shareBody = String.format(getString(R.string.share_app_string), getString(R.string.app_name));
            shareBody += "\n\n";
            shareBody += Constants.APP_URL_ON_SVG_WEBSITE;
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            sharingIntent.setType("text/plain");
            requireActivity().startActivity(sharingIntent);
        } else {
            Intent goToSubscriptionScreen = new Intent(requireActivity(), SubscriptionActivity.class);
            startActivity(goToSubscriptionScreen);
        }
    }

    /**
     * Refreshes every dashboard section in turn, then sets the upgrade label and button text from
     * the subscription flag. The views are found through the activity, whose hierarchy contains
     * this fragment's layout by the time onResume runs.
     */
    private void applyStats() {
        applyGlucoseStats();
        applyA1CValue();
        applyLastGlucoseReading();
        applyLastInsulinReading();
        fetchCarbAndWeight();
        TextView premiumFeatureTitleView = requireActivity().findViewById(R.id.dashboard_upgrade_now_label);
        Button upgradeButton = requireActivity().findViewById(R.id.dashboard_upgrade_now_button);
        SharedPreferences preferences = requireActivity().getSharedPreferences(getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        int savedSubStatus = preferences.getInt(Constants.KEY_SUB_PREF, Constants.SUBSCRIPTION_NOT_ACTIVE);
        // With an active subscription the card asks the user to share the app; otherwise it offers
        // the upgrade. The click handler in upgradeOrShareButtonClicked follows the same branch.
        if (savedSubStatus == Constants.SUBSCRIPTION_ACTIVE) {
            premiumFeatureTitleView.setText(getResources().getText(R.string.love_the_app_title));
            upgradeButton.setText(getResources().getText(R.string.share_app_title));
        } else {
            premiumFeatureTitleView.setText(getResources().getText(R.string.upgrade_to_pro_dashboard_title));
            upgradeButton.setText(getResources().getText(R.string.upgrade_now_title));
        }

    }

    /**
     * Shows the minimum, average and maximum of active glucose readings in the unit from AppLib.
     * It reads the mg/dL column when that unit is chosen and the mmol/L column for any other unit
     * value.
     */
    private void applyGlucoseStats() {
        AppLib appLib = new AppLib();
        int glucoseUnit = appLib.fetchGlucoseUnitInteger();
        String dbFieldToUse;
        if (glucoseUnit == Constants.GLUCOSE_UNIT_MG_DL) {
            dbFieldToUse = "glucose_mgdl";
        } else {
            dbFieldToUse = "glucose_mmoll";
        }

        // Stats cover the 14 days up to the end of today.
        Date todaysDate = new Date();
        String todaysDateString = SharedInfo.getInstance().databaseDateFormatter.format(todaysDate);
        // The upper bound is today's date string plus " 23:59:59", so readings logged at any time
        // today are included.
        String endDateForQuery = todaysDateString + " 23:59:59";
        try {
            Date endDate = SharedInfo.getInstance().databaseDateAndTimeFormatter.parse(endDateForQuery);
            // The lower bound is found by shifting that end timestamp by -14 days through DateLib
            // and formatting it with the same formatter. Both bounds are therefore compared as
            // text in the same layout as glucose_datetime.
            Date startDate = DateLib.addDaysToDate(endDate, -14);
            String startDateString = SharedInfo.getInstance().databaseDateAndTimeFormatter.format(startDate);
            ExternalDbOpenHelper externalDbOpenHelper = ExternalDbOpenHelper.getInstance(requireActivity(), Constants.DATABASE_NAME);
            SQLiteDatabase db = externalDbOpenHelper.database;
            // The column name is put into the SQL by string concatenation because only values can
            // be bound. It comes from one of two fixed strings above, and the dates and status are
            // passed as bound arguments.
            String query = "SELECT MIN(" + dbFieldToUse + ") as min, MAX(" + dbFieldToUse + ") as max, AVG(" + dbFieldToUse + ") as avg, count(*) as cnt FROM gl_glucose_logs WHERE glucose_datetime>=? AND glucose_datetime<=? AND glucose_status=?";
            Cursor c = db.rawQuery(query, new String[]{startDateString, endDateForQuery, String.valueOf(Constants.STATUS_ACTIVE)});
            if (c != null) {
                TextView lowView = requireActivity().findViewById(R.id.dashboard_low_glucose_value);
                TextView avgView = requireActivity().findViewById(R.id.dashboard_avg_glucose_value);
                TextView highView = requireActivity().findViewById(R.id.dashboard_high_glucose_value);
                // An aggregate query returns one row even when nothing matches. In that case MIN,
                // MAX and AVG are NULL, so the count, not the values, decides whether numbers or
                // dashes are shown.
                while (c.moveToNext()) {
                    double min = c.getDouble(c.getColumnIndexOrThrow("min"));
                    double max = c.getDouble(c.getColumnIndexOrThrow("max"));
                    double avg = c.getDouble(c.getColumnIndexOrThrow("avg"));
                    int recCount = c.getInt(c.getColumnIndexOrThrow("cnt"));
                    if (recCount > 0) {
                        // The values go through numberFormat, so an average of 123.456 is
                        // displayed as "123.46".
                        lowView.setText(numberFormat.format(min));
                        avgView.setText(numberFormat.format(avg));
                        highView.setText(numberFormat.format(max));
                    } else {
                        lowView.setText("-");
                        avgView.setText("-");
                        highView.setText("-");
                    }
                }
                c.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Shows the average A1C only for an active subscription. AppLib.fetchAverageA1C is called with
     * the argument 30, and any result of 0 or less shows "-".
     */
    private void applyA1CValue() {
        TextView a1cValue = requireActivity().findViewById(R.id.dashboard_avg_a1c_value);
        SharedPreferences preferences = requireActivity().getSharedPreferences(getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        int savedSubStatus = preferences.getInt(Constants.KEY_SUB_PREF, Constants.SUBSCRIPTION_NOT_ACTIVE);
        if (savedSubStatus == Constants.SUBSCRIPTION_ACTIVE) {

            AppLib appLib = new AppLib();
            double avgA1C = appLib.fetchAverageA1C(requireActivity(), 30);
            if (avgA1C > 0) {
                // Formats to two decimals with a literal percent sign, so 6.5 becomes "6.50%".
                a1cValue.setText(String.format(Locale.getDefault(), "%.2f%%", avgA1C));
            } else {
                a1cValue.setText("-");
            }
        } else {
            // Without an active subscription a fixed symbol is shown in place of the value, and no
            // A1C data is read.
            a1cValue.setText("\uD83D\uDD12");
        }
    }


    /**
     * Shows the most recent active glucose reading with its date, 12-hour time, unit and
     * time-of-day label.
     */
    private void applyLastGlucoseReading() {
        TextView valueView = requireActivity().findViewById(R.id.last_glucose_reading_value);
        TextView dateView = requireActivity().findViewById(R.id.last_glucose_reading_date_value);
        TextView timeView = requireActivity().findViewById(R.id.last_glucose_reading_time_value);
        TextView unitView = requireActivity().findViewById(R.id.last_glucose_reading_unit_value);
        TextView whenView = requireActivity().findViewById(R.id.last_glucose_when_value);
        // Resets all five views first, so if there is no active reading or a read fails, the date
        // view keeps the not-logged label and the others stay empty.
        valueView.setText("");
        dateView.setText(getString(R.string.not_logged_label));
        timeView.setText("");
        unitView.setText("");
        whenView.setText("");
        AppLib appLib = new AppLib();
        int glucoseUnit = appLib.fetchGlucoseUnitInteger();
        ExternalDbOpenHelper externalDbOpenHelper = ExternalDbOpenHelper.getInstance(requireActivity(), Constants.DATABASE_NAME);
        SQLiteDatabase db = externalDbOpenHelper.database;
        // Sorted newest first and limited to one row, so the loop below runs at most once.
        String query = "SELECT * FROM gl_glucose_logs WHERE glucose_status=? ORDER BY glucose_datetime DESC LIMIT 0,1";
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(Constants.STATUS_ACTIVE)});
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String glucoseValueMMOLL = cursor.getString(cursor.getColumnIndexOrThrow("glucose_mmoll"));
                    String glucoseValueMGDL = cursor.getString(cursor.getColumnIndexOrThrow("glucose_mgdl"));
                    // The stored time-of-day id is turned into display text by AppLib with the
                    // fragment's context.
                    String timeOfDay = appLib.fetchTimeOfDayValueForID(cursor.getString(cursor.getColumnIndexOrThrow("glucose_time_id")), requireContext());
                    String loggedOnDatetime = cursor.getString(cursor.getColumnIndexOrThrow("glucose_datetime"));
                    // If the formatter returns null, the current time is shown instead. A thrown
                    // parse error is caught below before any view is filled.
                    Date loggedDate = new Date();
                    Date loggedDateWithTime = SharedInfo.getInstance().databaseDateAndTimeFormatter.parse(loggedOnDatetime);
                    if (loggedDateWithTime != null) {
                        loggedDate = loggedDateWithTime;
                    }
                    String formattedDate = SharedInfo.getInstance().displayDateFormatter.format(loggedDate);
                    String formattedTime = SharedInfo.getInstance().timeFormatter12Hour.format(loggedDate);
                    String valueToDisplay;
                    // The value is shown exactly as stored in the chosen unit's column, not run
                    // through numberFormat. The unit label follows the same choice.
                    if (glucoseUnit == Constants.GLUCOSE_UNIT_MG_DL) {
                        valueToDisplay = glucoseValueMGDL;
                    } else {
                        valueToDisplay = glucoseValueMMOLL;
                    }
                    String unitToDisplay;
                    if (glucoseUnit == Constants.GLUCOSE_UNIT_MG_DL) {
                        unitToDisplay = Constants.GLUCOSE_UNIT_DISPLAY_MG_DL;
                    } else {
                        unitToDisplay = Constants.GLUCOSE_UNIT_DISPLAY_MMOL_L;
                    }
                    valueView.setText(valueToDisplay);
                    dateView.setText(formattedDate);
                    timeView.setText(formattedTime);
                    unitView.setText(unitToDisplay);
                    whenView.setText(timeOfDay);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }


    }


    /**
     * Shows the most recent active insulin entry: its units, the insulin name looked up by id
     * through AppLib, and a date-with-time string. It uses the same one-row newest-first query
     * pattern and the same reset-then-fill approach as the glucose card.
     */
    private void applyLastInsulinReading() {
        AppLib appLib = new AppLib();
        TextView unitView = requireActivity().findViewById(R.id.dashboard_insulin_unit_value);
        TextView nameView = requireActivity().findViewById(R.id.dashboard_insulin_name_value);
        TextView dateView = requireActivity().findViewById(R.id.dashboard_insulin_date_value);
        // Until a row is read, the units view shows the not-logged label and the name and date
        // views stay blank.
        unitView.setText(R.string.not_logged_label);
        nameView.setText("");
        dateView.setText("");
        ExternalDbOpenHelper externalDbOpenHelper = ExternalDbOpenHelper.getInstance(requireActivity(), Constants.DATABASE_NAME);
        SQLiteDatabase db = externalDbOpenHelper.database;
        String query = "SELECT * FROM gl_insulin_logs WHERE insulin_status=? ORDER BY insulin_datetime DESC LIMIT 0,1";
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(Constants.STATUS_ACTIVE)});
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String insulinNameID = cursor.getString(cursor.getColumnIndexOrThrow("insulin_name_id"));
                    String insulinName = appLib.fetchInsulinNameForID(insulinNameID, requireActivity());
                    String insulinUnit = cursor.getString(cursor.getColumnIndexOrThrow("insulin_unit"));
                    String loggedOnDatetime = cursor.getString(cursor.getColumnIndexOrThrow("insulin_datetime"));
                    Date loggedDate = new Date();
                    Date loggedDateWithTime = SharedInfo.getInstance().databaseDateAndTimeFormatter.parse(loggedOnDatetime);
                    if (loggedDateWithTime != null) {
                        loggedDate = loggedDateWithTime;
                    }
                    String formattedDate = SharedInfo.getInstance().displayDateWithTimeFormatter.format(loggedDate);
                    // The stored unit string gets the literal suffix " Units", so a value of "8"
                    // reads "8 Units".
                    unitView.setText(insulinUnit.concat(" Units"));
                    nameView.setText(insulinName);
                    dateView.setText(formattedDate);

                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }
    }


    /**
     * Fills the weight and carbs cards from the newest active row of each table, running two
     * separate queries on the same database.
     */
    private void fetchCarbAndWeight() {
        AppLib appLib = new AppLib();
        TextView weightValueView = requireActivity().findViewById(R.id.dashboard_weight_value);
        TextView weightUnitView = requireActivity().findViewById(R.id.dashboard_weight_unit_value);
        TextView carbsValueView = requireActivity().findViewById(R.id.dashboard_carbs_value);
        TextView carbsUnitView = requireActivity().findViewById(R.id.dashboard_carbs_unit_value);
        // Only the value views are reset to "-". The unit views keep their previous text until a
        // row is found.
        weightValueView.setText("-");
        carbsValueView.setText("-");

        ExternalDbOpenHelper externalDbOpenHelper = ExternalDbOpenHelper.getInstance(requireActivity(), Constants.DATABASE_NAME);
        SQLiteDatabase db = externalDbOpenHelper.database;
        String query = "SELECT * FROM gl_weight_logs WHERE weight_status=? ORDER BY weight_datetime DESC LIMIT 0,1";
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(Constants.STATUS_ACTIVE)});
        if (cursor != null) {
            // The weight unit is read once per refresh and used both to pick the column and to
            // pick the unit label. It is kg for WEIGHT_UNIT_KG and lbs for any other value.
            int weightUnit = appLib.fetchWeightUnitInteger();
            try {
                while (cursor.moveToNext()) {
                    String weightInKgsString = cursor.getString(cursor.getColumnIndexOrThrow("weight_kg"));
                    String weightInLbsString = cursor.getString(cursor.getColumnIndexOrThrow("weight_lbs"));
                    String valueForDisplay;
                    if (weightUnit == Constants.WEIGHT_UNIT_KG) {
                        valueForDisplay = weightInKgsString;
                    } else {
                        valueForDisplay = weightInLbsString;
                    }
                    String unitTitle;
                    if (weightUnit == Constants.WEIGHT_UNIT_KG) {
                        unitTitle = Constants.WEIGHT_UNIT_DISPLAY_KG;
                    } else {
                        unitTitle = Constants.WEIGHT_UNIT_DISPLAY_LBS;
                    }

                    weightValueView.setText(valueForDisplay);
                    weightUnitView.setText(unitTitle);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }

        // The carbs query runs after the weight cursor is closed, so it does not depend on whether
        // a weight row was found.
        String carbsQuery = "SELECT carb_grams FROM gl_carb_logs WHERE carb_status=? ORDER BY carb_datetime DESC LIMIT 0,1";
        Cursor carbsCursor = db.rawQuery(carbsQuery, new String[]{String.valueOf(Constants.STATUS_ACTIVE)});
        if (carbsCursor != null) {
            try {
                while (carbsCursor.moveToNext()) {
                    String carbValue = carbsCursor.getString(carbsCursor.getColumnIndexOrThrow("carb_grams"));
                    carbsValueView.setText(carbValue);
                    // The grams label is set only when a carbs row exists, matching the value
                    // beside it.
                    carbsUnitView.setText(getResources().getText(R.string.grams_title));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                carbsCursor.close();
            }
        }

    }

}
