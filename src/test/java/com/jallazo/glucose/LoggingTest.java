/*
 * Robolectric tests that open each kind of log from the dashboard's add chooser, save it, check
 * the saved database rows, then reopen the newest entry from the Logs list to edit it and check
 * the update. Most tests follow the same order: setupDone, launch the dashboard, chooser to reach
 * an Add screen, type into fields, save, then master to read the single master row of that kind.
 * That row's ml_ref_id (index 4) is the id in the kind's own detail table, which row queries to
 * confirm an edit reached both tables. Unit-2 values are checked against conversions of the typed
 * unit-1 value.
 */
package com.jallazo.glucose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;


import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class LoggingTest extends AppTest {

    /** From the dashboard's add button, the chooser button that opens one Add screen. */
    static Activity chooser(Activity dashboard, int popupButtonId) {
        // The add button shows an alert dialog of kind buttons; the latest alert dialog is the one
        // just opened, so the click lands on the right chooser.
        tap(dashboard, R.id.dashboard_add_new_record_button);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(popupButtonId).performClick();
        // Runs the work the click posted, so the Add screen's Intent is recorded before it is read
        // below.
        idle();
        // getNextStartedActivity takes the Intent the dashboard started, and open turns it into
        // the running Add screen the test drives.
        return open(shadowOf(dashboard).getNextStartedActivity());
    }

    /** Drawer, Logs, then a tap on the newest entry: the Add screen of its kind, filled to edit. */
    static Activity editNewest(Activity dashboard) {
        section(dashboard, R.id.nav_logs);
        RecyclerView list = dashboard.findViewById(R.id.log_recycler_view);
        // A RecyclerView has view holders only for rows it has laid out, so it is measured and
        // given a 320 by 1000 box first; without this findViewHolderForAdapterPosition returns
        // null.
        list.measure(0, 0);
        list.layout(0, 0, 320, 1000);
        // Position 0 is a day header, so position 1 is the newest entry; clicking it starts the
        // edit screen of its kind.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        return open(shadowOf(dashboard).getNextStartedActivity());
    }

    /**
     * Sets the field's whole text at once; no key events are sent.
     */
    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static String text(Activity screen, int id) {
        return ((EditText) screen.findViewById(id)).getText().toString();
    }

    /**
     * Requires the screen to finish after Save, so a save refused by validation fails the test
     * here; tests that expect an alert click Save directly instead.
     */
    static void save(Activity screen, int id) {
        screen.findViewById(id).performClick();
        idle();
        assertTrue(screen.isFinishing());
    }

    /** The master row of the kind: unit 1, unit 2, subtitle, notes, and the detail row's id. */
    static String[] master(int type) {
        // The kind is bound as a string argument and exactly one row is required, so this only
        // suits tests that log one entry of a kind; an edit that added a second row instead of
        // updating would fail this count.
        try (Cursor c = db().rawQuery("SELECT ml_value_for_unit_1, ml_value_for_unit_2, ml_subtitle, ml_notes, ml_ref_id FROM gl_master_logs WHERE ml_type=?",
                new String[]{String.valueOf(type)})) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            return new String[]{c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4)};
        }
    }

    /**
     * Returns every column of the first matching row as strings; with no match moveToFirst returns
     * false and the getString call throws, failing the test.
     */
    static String[] row(String sql, String id) {
        try (Cursor c = db().rawQuery(sql, new String[]{id})) {
            c.moveToFirst();
            String[] values = new String[c.getColumnCount()];
            for (int i = 0; i < values.length; i++) {
                values[i] = c.getString(i);
            }
            return values;
        }
    }

    @Test
    public void glucoseAddedInMgDlAndEdited() {
        setupDone();
        Activity dashboard = launch();
        Activity add = chooser(dashboard, R.id.popup_add_glucose_button);
        type(add, R.id.add_glucose_reading_value_edittext, "120");
        type(add, R.id.add_glucose_notes_edittext, "fasting");
        save(add, R.id.add_glucose_save_button);
        // Unit 2 holds mmol/L: 120 × 0.0555 = 6.66, the same factor the other glucose values imply
        // (110 gives 6.105).
        String[] m = master(Constants.LOG_TYPE_GLUCOSE);
        assertEquals("120", m[0]);
        assertEquals("6.66", m[1]);
        assertEquals("fasting", m[3]);
        // The time id saved with the entry depends on the hour of saving, so the expected id is
        // looked up by the current HOUR_OF_DAY, index 0 to 23: a save at 07:xx expects 2, one at
        // 14:xx expects 12.
        int hour = java.util.Calendar.getInstance().get(java.util.Calendar.HOUR_OF_DAY);
        int[] slotByHour = {20, 20, 20, 20, 20, 2, 2, 2, 3, 4, 5, 5, 6, 6, 12, 12, 13, 13, 7, 7, 8, 8, 9, 9};
        assertEquals(String.valueOf(slotByHour[hour]), row("SELECT ml_time_id FROM gl_master_logs WHERE ml_ref_id=?", m[4])[0]);

        // The same dashboard is reused, so its Logs section lists the entry just saved.
        Activity edit = editNewest(dashboard);
        assertEquals("120", text(edit, R.id.add_glucose_reading_value_edittext));
        type(edit, R.id.add_glucose_reading_value_edittext, "90");
        save(edit, R.id.add_glucose_save_button);
        // The edit must update the existing master row and the detail row under the original id
        // m[4], not add new ones.
        assertEquals("90", master(Constants.LOG_TYPE_GLUCOSE)[0]);
        assertEquals("90", row("SELECT glucose_mgdl FROM gl_glucose_logs WHERE glucose_id=?", m[4])[0]);
    }

    @Test
    public void glucoseEnteredInMgDlEditsInMmolL() {
        setupDone();
        Activity add = chooser(launch(), R.id.popup_add_glucose_button);
        type(add, R.id.add_glucose_reading_value_edittext, "110");
        save(add, R.id.add_glucose_save_button);
        // Changes the stored glucose unit to 1 directly in the database; a fresh dashboard is
        // launched next so the setting is read again.
        db().execSQL("UPDATE gl_settings SET set_glucose_unit=1");

        Activity edit = editNewest(launch());
        // The edit screen shows the stored unit-2 value, 110 × 0.0555 = 6.105, not the 110 that
        // was typed.
        assertEquals("6.105", text(edit, R.id.add_glucose_reading_value_edittext));
        save(edit, R.id.add_glucose_save_button);
        // Saving 6.105 unchanged converts back, 6.105 / 0.0555 = 110, so unit 1 still holds mg/dL.
        assertEquals("110", master(Constants.LOG_TYPE_GLUCOSE)[0]);
    }

    @Test
    public void emptyReadingShowsAlertAndSavesNothing() {
        setupDone();
        Activity add = chooser(launch(), R.id.popup_add_weight_button);
        // Save is clicked directly because save() would demand the screen finish; with the reading
        // empty an alert shows and the screen stays open.
        add.findViewById(R.id.add_weight_save_button).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertFalse(add.isFinishing());
        // The refused save must leave no master row at all.
        try (Cursor c = db().rawQuery("SELECT count(*) FROM gl_master_logs", null)) {
            c.moveToFirst();
            assertEquals(0, c.getInt(0));
        }
    }

    @Test
    public void insulinAddedWithLastUsedPreselectedAndEdited() {
        setupDone();
        Activity dashboard = launch();
        Activity add = chooser(dashboard, R.id.popup_add_insulin_button);
        ((Spinner) add.findViewById(R.id.add_insulin_insulin_name_spinner)).setSelection(3);
        type(add, R.id.add_insulin_insulin_unit_reading_value_edittext, "5");
        save(add, R.id.add_insulin_save_button);
        String[] m = master(Constants.LOG_TYPE_INSULIN);
        assertEquals("5", m[0]);
        assertEquals("Long-Acting", m[2]);

        // A second Add screen opened afterwards must preselect position 3, the last one used.
        Activity next = chooser(dashboard, R.id.popup_add_insulin_button);
        assertEquals(3, ((Spinner) next.findViewById(R.id.add_insulin_insulin_name_spinner)).getSelectedItemPosition());

        Activity edit = editNewest(dashboard);
        assertEquals("5", text(edit, R.id.add_insulin_insulin_unit_reading_value_edittext));
        // A fractional dose checks that 7.5 is kept as typed in both tables.
        type(edit, R.id.add_insulin_insulin_unit_reading_value_edittext, "7.5");
        save(edit, R.id.add_insulin_save_button);
        assertEquals("7.5", master(Constants.LOG_TYPE_INSULIN)[0]);
        assertEquals("7.5", row("SELECT insulin_unit FROM gl_insulin_logs WHERE insulin_id=?", m[4])[0]);
    }

    @Test
    public void medicineAddedFirstThenLoggedAndEdited() {
        setupDone();
        Activity dashboard = launch();
        Activity add = chooser(dashboard, R.id.popup_add_medicine_button);
        // With no medicine defined yet, opening the Add screen shows a prompt; its positive button
        // leads to defining one.
        androidx.appcompat.app.AlertDialog prompt = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The Add screen starts the medicine-definition screen for a result; the same Intent is
        // kept to deliver that result back.
        Intent forResult = shadowOf(add).getNextStartedActivity();
        Activity master = open(forResult);
        type(master, R.id.add_master_medicine_medicine_name_value_edittext, "Metformin");
        save(master, R.id.add_master_medicine_save_button);
        // The defining screen's result code and data are handed to the Add screen by hand, after
        // which its spinner lists the new medicine.
        shadowOf(add).receiveResult(forResult, shadowOf(master).getResultCode(), shadowOf(master).getResultIntent());
        idle();
        Spinner medicines = add.findViewById(R.id.add_medicine_log_medicine_name_spinner);
        // With exactly one medicine listed, Save logs it with no spinner choice.
        assertEquals(1, medicines.getCount());
        save(add, R.id.add_medicine_log_save_button);
        String[] m = master(Constants.LOG_TYPE_MEDICINE);
        // The medicine's name is saved as the master row's subtitle.
        assertEquals("Metformin", m[2]);

        Activity edit = editNewest(dashboard);
        type(edit, R.id.add_medicine_log_notes_edittext, "after food");
        save(edit, R.id.add_medicine_log_save_button);
        // Index 3 is the notes column.
        assertEquals("after food", master(Constants.LOG_TYPE_MEDICINE)[3]);
        assertEquals("after food", row("SELECT med_log_notes FROM gl_medicine_logs WHERE med_log_id=?", m[4])[0]);
    }

    @Test
    public void carbsAddedWithFoodAndEdited() {
        setupDone();
        Activity dashboard = launch();
        Activity add = chooser(dashboard, R.id.popup_add_carbs_button);
        // Carbs go in unit 1 and the food name in the subtitle; the fat field is left empty.
        type(add, R.id.add_carbs_food_value_edittext, "Toast");
        type(add, R.id.add_carbs_carbohydrate_reading_value_edittext, "30");
        type(add, R.id.add_carbs_protein_reading_value_edittext, "4");
        save(add, R.id.add_carbs_save_button);
        String[] m = master(Constants.LOG_TYPE_CARBS);
        assertEquals("30", m[0]);
        assertEquals("Toast", m[2]);
        // An empty fat field is stored as 0.
        assertEquals("0", row("SELECT carb_fats FROM gl_carb_logs WHERE carb_id=?", m[4])[0]);

        Activity edit = editNewest(dashboard);
        assertEquals("4", text(edit, R.id.add_carbs_protein_reading_value_edittext));
        // Yet the edit screen shows the fat field empty again, not 0.
        assertEquals("", text(edit, R.id.add_carbs_fat_reading_value_edittext));
        type(edit, R.id.add_carbs_carbohydrate_reading_value_edittext, "45");
        save(edit, R.id.add_carbs_save_button);
        assertEquals("45", master(Constants.LOG_TYPE_CARBS)[0]);
        assertEquals("45", row("SELECT carb_grams FROM gl_carb_logs WHERE carb_id=?", m[4])[0]);
    }

    @Test
    public void weightAddedInKgAndEdited() {
        setupDone();
        Activity dashboard = launch();
        Activity add = chooser(dashboard, R.id.popup_add_weight_button);
        type(add, R.id.add_weight_reading_value_edittext, "70");
        save(add, R.id.add_weight_save_button);
        String[] m = master(Constants.LOG_TYPE_WEIGHT);
        assertEquals("70", m[0]);
        // Unit 2 holds pounds: 70 kg × 2.2046 ≈ 154.3.
        assertEquals("154.3", m[1]);

        Activity edit = editNewest(dashboard);
        assertEquals("70", text(edit, R.id.add_weight_reading_value_edittext));
        type(edit, R.id.add_weight_reading_value_edittext, "72");
        save(edit, R.id.add_weight_save_button);
        assertEquals("72", master(Constants.LOG_TYPE_WEIGHT)[0]);
        assertEquals("72", row("SELECT weight_kg FROM gl_weight_logs WHERE weight_id=?", m[4])[0]);
    }

    @Test
    public void temperatureAddedInCelsiusAndEdited() {
        setupDone();
        Activity dashboard = launch();
        Activity add = chooser(dashboard, R.id.popup_add_temperature_button);
        type(add, R.id.add_temp_reading_value_edittext, "37");
        save(add, R.id.add_temp_save_button);
        String[] m = master(Constants.LOG_TYPE_TEMPERATURE);
        assertEquals("37", m[0]);
        // Unit 2 holds Fahrenheit: 37 × 9 / 5 + 32 = 98.6.
        assertEquals("98.6", m[1]);

        Activity edit = editNewest(dashboard);
        assertEquals("37", text(edit, R.id.add_temp_reading_value_edittext));
        type(edit, R.id.add_temp_reading_value_edittext, "38");
        save(edit, R.id.add_temp_save_button);
        assertEquals("38", master(Constants.LOG_TYPE_TEMPERATURE)[0]);
        assertEquals("38", row("SELECT temp_celc FROM gl_temperature_logs WHERE temp_id=?", m[4])[0]);
    }

    @Test
    public void ketonesAddedAndEdited() {
        setupDone();
        Activity dashboard = launch();
        Activity add = chooser(dashboard, R.id.popup_add_ketones_button);
        type(add, R.id.add_ketones_reading_value_edittext, "0.6");
        save(add, R.id.add_ketones_save_button);
        String[] m = master(Constants.LOG_TYPE_KETONES);
        assertEquals("0.6", m[0]);

        Activity edit = editNewest(dashboard);
        assertEquals("0.6", text(edit, R.id.add_ketones_reading_value_edittext));
        type(edit, R.id.add_ketones_reading_value_edittext, "1.2");
        save(edit, R.id.add_ketones_save_button);
        assertEquals("1.2", master(Constants.LOG_TYPE_KETONES)[0]);
        assertEquals("1.2", row("SELECT ket_unit FROM gl_ketones_logs WHERE ket_id=?", m[4])[0]);
    }

    @Test
    public void a1cAddedAndEdited() {
        setupDone();
        Activity dashboard = launch();
        Activity add = chooser(dashboard, R.id.popup_add_a1c_button);
        type(add, R.id.add_a1c_reading_value_edittext, "6.5");
        save(add, R.id.add_a1c_save_button);
        String[] m = master(Constants.LOG_TYPE_A1C);
        assertEquals("6.5", m[0]);

        Activity edit = editNewest(dashboard);
        assertEquals("6.5", text(edit, R.id.add_a1c_reading_value_edittext));
        type(edit, R.id.add_a1c_reading_value_edittext, "6.1");
        save(edit, R.id.add_a1c_save_button);
        assertEquals("6.1", master(Constants.LOG_TYPE_A1C)[0]);
        assertEquals("6.1", row("SELECT a1c_percentage FROM gl_a1c_logs WHERE a1c_id=?", m[4])[0]);
    }

    @Test
    public void exerciseNeedsAChoiceThenIsAddedAndEdited() {
        setupDone();
        Activity dashboard = launch();
        Activity add = chooser(dashboard, R.id.popup_add_exercise_button);
        type(add, R.id.add_exercise_minutes_value_edittext, "30");
        // Save without an exercise choice: the alert shows and the screen stays open, even with
        // minutes filled in.
        add.findViewById(R.id.add_exercise_save_button).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertFalse(add.isFinishing());
        ((Spinner) add.findViewById(R.id.add_exercise_exercise_name_spinner)).setSelection(1);
        save(add, R.id.add_exercise_save_button);
        String[] m = master(Constants.LOG_TYPE_EXERCISE);
        assertEquals("30", m[0]);
        assertEquals("Walking", m[2]);

        Activity edit = editNewest(dashboard);
        assertEquals("30", text(edit, R.id.add_exercise_minutes_value_edittext));
        type(edit, R.id.add_exercise_minutes_value_edittext, "45");
        save(edit, R.id.add_exercise_save_button);
        assertEquals("45", master(Constants.LOG_TYPE_EXERCISE)[0]);
        assertEquals("45", row("SELECT ex_log_duration FROM gl_exercise_logs WHERE ex_log_id=?", m[4])[0]);
    }

    @Test
    public void bloodPressureAddedWithHeartRateAndEdited() {
        setupDone();
        Activity dashboard = launch();
        Activity add = chooser(dashboard, R.id.popup_add_blood_pressure_button);
        type(add, R.id.add_bp_systolic_reading_value_edittext, "120");
        type(add, R.id.add_bp_diastolic_reading_value_edittext, "80");
        type(add, R.id.add_bp_heart_rate_reading_value_edittext, "70");
        save(add, R.id.add_bp_save_button);
        String[] m = master(Constants.LOG_TYPE_BLOOD_PRESSURE);
        // Systolic, diastolic and heart rate fill unit 1, unit 2 and the subtitle, in that order.
        assertEquals("120", m[0]);
        assertEquals("80", m[1]);
        assertEquals("70", m[2]);

        Activity edit = editNewest(dashboard);
        assertEquals("70", text(edit, R.id.add_bp_heart_rate_reading_value_edittext));
        // Only diastolic is changed; the check just above shows the edit screen kept the heart
        // rate.
        type(edit, R.id.add_bp_diastolic_reading_value_edittext, "85");
        save(edit, R.id.add_bp_save_button);
        assertEquals("85", master(Constants.LOG_TYPE_BLOOD_PRESSURE)[1]);
        assertEquals("85", row("SELECT bp_diastolic FROM gl_blood_pressure_logs WHERE bp_id=?", m[4])[0]);
    }

    @Test
    public void spo2AddedWithPulseAndEdited() {
        setupDone();
        Activity dashboard = launch();
        Activity add = chooser(dashboard, R.id.popup_add_spo2_button);
        type(add, R.id.add_spo2_oxygen_reading_value_edittext, "97");
        type(add, R.id.add_spo2_heart_rate_reading_value_edittext, "72");
        save(add, R.id.add_spo2_save_button);
        String[] m = master(Constants.LOG_TYPE_SPO2);
        assertEquals("97", m[0]);
        // The pulse is kept in unit 2.
        assertEquals("72", m[1]);

        Activity edit = editNewest(dashboard);
        assertEquals("97", text(edit, R.id.add_spo2_oxygen_reading_value_edittext));
        type(edit, R.id.add_spo2_oxygen_reading_value_edittext, "95");
        save(edit, R.id.add_spo2_save_button);
        assertEquals("95", master(Constants.LOG_TYPE_SPO2)[0]);
        assertEquals("95", row("SELECT spo2_oxygen FROM gl_spo2_logs WHERE spo2_id=?", m[4])[0]);
    }
}
