/*
 * Holds the SQLite table and column names as string constants, so that queries, inserts and cursor
 * reads refer to one spelling of each name. Names are grouped by table: a TABLE_ constant gives
 * the table name, and the constants around it give its columns. Many log tables repeat the same
 * shape: an id, a datetime and a status column, and often a time id and a notes column. The class
 * has no methods or state beyond these final strings. Each value must match the schema inside the
 * database file that ExternalDbOpenHelper copies from the app assets, because changing a string
 * here only changes what the code asks for.
 */
package com.jallazo.glucose;

public class DatabaseFields {

    /**
     * These five column names carry no table prefix, unlike the grouped ones below, so nothing in
     * the shown code ties any of them to a single table.
     */
    public static final String COLUMN_SKU = "sku";
    public static final String COLUMN_USER_ID = "user_id";
    public static final String COLUMN_RECEIPT_ID = "receipt_id";
    public static final String COLUMN_DATE_FROM = "date_from";
    public static final String COLUMN_DATE_TO = "date_to";

    /* ********************************************************************************************* */

    // exec TABLE - column names
    public static final String EXEC_MASTER_ID = "exec_id";
    /**
     * The exec columns share the exec_ prefix, and the log columns below use ex_log_, so the two
     * groups never collide even if a query joins them.
     */
    public static final String EXEC_MASTER_NAME = "exec_name";
    public static final String EXEC_MASTER_ORDER = "exec_order";
    public static final String EXEC_MASTER_STATUS = "exec_status";

    // exec TABLE - logs columns names
    public static final String EXEC_LOG_ID = "ex_log_id";
    /**
     * The column name embeds a reference to the exec master id. Any join on it must use this
     * constant together with EXEC_MASTER_ID.
     */
    public static final String EXEC_LOG_MASTER_EXER_ID = "ex_log_master_ex_id";
    public static final String EXEC_LOG_DURATION = "ex_log_duration";
    public static final String EXEC_LOG_DATETIME = "ex_log_datetime";
    public static final String EXEC_LOG_STATUS = "ex_log_status";

    // insulin TABLE - column names
    public static final String INSULIN_MASTER_ID = "insulin_master_id";
    /**
     * The master table keeps an order column and a status column, as the exec, time and medicine
     * groups do. Any query that sorts or filters these lists therefore relies on those names
     * staying in step with the schema.
     */
    public static final String INSULIN_MASTER_NAME = "insulin_master_name";
    public static final String INSULIN_MASTER_COMPANY = "insulin_master_company";
    public static final String INSULIN_MASTER_ORDER = "insulin_master_order";
    public static final String INSULIN_MASTER_STATUS = "insulin_master_status";

    // master log TABLE - logs columns names
    public static final String MASTER_LOG_ID = "ml_id";
    public static final String MASTER_LOG_REF_ID = "ml_ref_id";
    public static final String MASTER_LOG_TYPE = "ml_type";
    public static final String MASTER_LOG_SUBTITLE = "ml_subtitle";
    /**
     * Two value columns let one master log row hold a figure for each of two units, matching the
     * paired unit columns in the glucose, weight and temperature tables below.
     */
    public static final String MASTER_LOG_VALUE_UNIT_1 = "ml_value_for_unit_1";
    public static final String MASTER_LOG_VALUE_UNIT_2 = "ml_value_for_unit_2";
    public static final String MASTER_LOG_NOTES = "ml_notes";
    public static final String MASTER_LOG_TIME_ID = "ml_time_id";
    public static final String MASTER_LOG_DATETIME = "ml_log_datetime";
    public static final String MASTER_LOG_STATUS = "ml_status";

    // medicine TABLE - column names
    public static final String MEDICINE_MASTER_ID = "med_master_id";
    public static final String MEDICINE_MASTER_NAME = "med_master_name";
    public static final String MEDICINE_MASTER_TYPE_ID = "med_master_type_id";
    public static final String MEDICINE_MASTER_STATUS = "med_master_status";

    // medicine TABLE - logs columns names
    public static final String MEDICINE_LOG_ID = "med_log_id";
    /**
     * Like the exec log, the medicine log links to its master row through a column named after the
     * master id, here med_log_master_med_id.
     */
    public static final String MEDICINE_LOG_MASTER_MED_ID = "med_log_master_med_id";
    public static final String MEDICINE_LOG_NOTES = "med_log_notes";
    public static final String MEDICINE_LOG_DATETIME = "med_log_datetime";
    public static final String MEDICINE_LOG_STATUS = "med_log_status";
    public static final String MEDICINE_LOG_TIME_ID = "med_log_time_id";

    // time TABLE - column names
    public static final String TIME_MASTER_ID = "gl_time_master_id";
    /**
     * Every time column is prefixed gl_time_, including the id, so these names do not clash with
     * the many *_time_id columns in the log tables.
     */
    public static final String TIME_MASTER_NAME = "gl_time_name";
    public static final String TIME_MASTER_CATEGORY_ID = "gl_time_category_id";
    public static final String TIME_MASTER_ORDER = "gl_time_order";
    public static final String TIME_MASTER_STATUS = "gl_time_status";

    /* ********************************************************************************************* */

    public static final String REMINDER_ID = "rem_id";
    public static final String REMINDER_TYPE = "rem_type";
    public static final String REMINDER_TIME = "rem_time";
    public static final String REMINDER_DAYS = "rem_days";

    /* ********************************************************************************************* */

    public static final String TABLE_SETTINGS = "gl_settings";
    /**
     * Holds the same string as REMINDER_ID, so code using either constant addresses a column named
     * rem_id in whichever of gl_settings or gl_reminders the statement targets.
     */
    public static final String SETTINGS_ID = "rem_id";
    public static final String SETTINGS_GLUCOSE_UNIT = "set_glucose_unit";
    public static final String SETTINGS_TEMPERATURE_UNIT = "set_temperature_unit";
    public static final String SETTINGS_WEIGHT_UNIT = "set_weight_unit";
    public static final String SETTINGS_HEALTH_SYNC = "set_health_sync";
    public static final String SETTINGS_DB_VERSION = "set_db_version";

    /**
     * The reminders table name sits here, apart from its REMINDER_ columns declared above the
     * settings block.
     */
    public static final String TABLE_REMINDERS = "gl_reminders";

    public static final String TABLE_BP_LOGS = "gl_blood_pressure_logs";
    public static final String BP_ID = "bp_id";
    public static final String BP_DATETIME = "bp_datetime";
    public static final String BP_SYSTOLIC = "bp_systolic";
    public static final String BP_DIASTOLIC = "bp_diastolic";
    /**
     * BP_HEART_RATE and SPO2_LOG_HEART_RATE are different strings (bp_heartrate and spo2_hr), so
     * each table's heart rate must be read with its own constant.
     */
    public static final String BP_HEART_RATE = "bp_heartrate";
    public static final String BP_STATUS = "bp_status";
    public static final String BP_TIME_ID = "bp_time_id";
    public static final String BP_NOTES = "bp_notes";

    public static final String TABLE_A1C_LOGS = "gl_a1c_logs";
    public static final String A1C_ID = "a1c_id";
    public static final String A1C_DATETIME = "a1c_datetime";
    /**
     * The A1C table has a percentage column and no time id column, unlike most log tables here.
     */
    public static final String A1C_PERCENTAGE = "a1c_percentage";
    public static final String A1C_STATUS = "a1c_status";
    public static final String A1C_NOTES = "a1c_notes";

    public static final String TABLE_GLUCOSE_LOGS = "gl_glucose_logs";
    public static final String GLUCOSE_LOG_ID = "glucose_id";
    /**
     * Two columns, glucose_mgdl and glucose_mmoll, let each row carry one reading in both glucose
     * units. SETTINGS_GLUCOSE_UNIT names the settings column that holds the chosen unit.
     */
    public static final String GLUCOSE_LOG_MG_DL = "glucose_mgdl";
    public static final String GLUCOSE_LOG_MMOLL = "glucose_mmoll";
    public static final String GLUCOSE_LOG_DATETIME = "glucose_datetime";
    public static final String GLUCOSE_LOG_TIME_ID = "glucose_time_id";
    public static final String GLUCOSE_LOG_STATUS = "glucose_status";
    public static final String GLUCOSE_LOG_INSULIN_UNITS = "glucose_insulin_units";
    public static final String GLUCOSE_LOG_NOTES = "glucose_notes";

    public static final String TABLE_WEIGHT_LOGS = "gl_weight_logs";
    public static final String WEIGHT_LOG_ID = "weight_id";
    /**
     * Weight rows follow the same two-unit pattern, with weight_kg and weight_lbs beside
     * SETTINGS_WEIGHT_UNIT.
     */
    public static final String WEIGHT_LOG_KG = "weight_kg";
    public static final String WEIGHT_LOG_LBS = "weight_lbs";
    public static final String WEIGHT_LOG_TIME_ID = "weight_time_id";
    public static final String WEIGHT_LOG_DATETIME = "weight_datetime";
    public static final String WEIGHT_LOG_STATUS = "weight_status";
    public static final String WEIGHT_LOG_NOTES = "weight_notes";

    public static final String TABLE_TEMPERATURE_LOGS = "gl_temperature_logs";
    public static final String TEMP_LOG_ID = "temp_id";
    /**
     * Temperature likewise has one column per unit, temp_farh and temp_celc, matching
     * SETTINGS_TEMPERATURE_UNIT.
     */
    public static final String TEMP_LOG_FARH = "temp_farh";
    public static final String TEMP_LOG_CELC = "temp_celc";
    public static final String TEMP_LOG_TIME_ID = "temp_time_id";
    public static final String TEMP_LOG_DATETIME = "temp_datetime";
    public static final String TEMP_LOG_STATUS = "temp_status";
    public static final String TEMP_LOG_NOTES = "temp_notes";

    public static final String TABLE_INSULIN_LOGS = "gl_insulin_logs";
    public static final String INSULIN_LOG_ID = "insulin_id";
    /**
     * insulin_name_id holds an id rather than the insulin name itself; the insulin master columns
     * above define the named rows.
     */
    public static final String INSULIN_LOG_NAME_ID = "insulin_name_id";
    public static final String INSULIN_LOG_INSULIN_UNITS = "insulin_unit";
    public static final String INSULIN_LOG_TIME_ID = "insulin_time_id";
    public static final String INSULIN_LOG_DATETIME = "insulin_datetime";
    public static final String INSULIN_LOG_STATUS = "insulin_status";
    public static final String INSULIN_LOG_NOTES = "insulin_notes";

    public static final String TABLE_KETONES_LOGS = "gl_ketones_logs";
    public static final String KETONES_LOG_ID = "ket_id";
    public static final String KETONES_LOG_UNITS = "ket_unit";
    public static final String KETONES_LOG_TIME_ID = "ket_time_id";
    public static final String KETONES_LOG_DATETIME = "ket_datetime";
    public static final String KETONES_LOG_STATUS = "ket_status";
    public static final String KETONES_LOG_NOTES = "ket_notes";

    public static final String TABLE_SPO2_LOGS = "gl_spo2_logs";
    public static final String SPO2_LOG_ID = "spo2_id";
    public static final String SPO2_LOG_OXYGEN = "spo2_oxygen";
    public static final String SPO2_LOG_HEART_RATE = "spo2_hr";
    public static final String SPO2_LOG_DATETIME = "spo2_datetime";
    public static final String SPO2_LOG_STATUS = "spo2_status";
    public static final String SPO2_LOG_NOTES = "spo2_notes";

    public static final String TABLE_CARB_LOGS = "gl_carb_logs";
    public static final String CARB_ID = "carb_id";
    public static final String CARB_FOOD_NAME = "carb_food_name";
    public static final String CARB_GRAMS = "carb_grams";
    public static final String CARB_FATS = "carb_fats";
    public static final String CARB_PROTEIN = "carb_protein";
    public static final String CARB_TIME_ID = "carb_time_id";
    public static final String CARB_DATETIME = "carb_datetime";
    public static final String CARB_STATUS = "carb_status";
    public static final String CARB_NOTES = "carb_notes";

    public static final String TABLE_NOTES = "gl_notes";
    public static final String NOTES_ID = "note_id";
    public static final String NOTES_TEXT = "note_text";
    public static final String NOTES_DATETIME = "note_datetime";
    public static final String NOTES_STATUS = "note_status";

    /**
     * These table names are listed apart from their columns, unlike the TABLE_ constants above
     * that sit beside their own columns.
     */
    public static final String TABLE_MASTER_LOGS = "gl_master_logs";
    public static final String TABLE_EXERCISE_LOGS = "gl_exercise_logs";
    public static final String TABLE_EXERCISE_MASTER = "gl_exercise_master";
    public static final String TABLE_INSULIN_MASTER = "gl_insulin_master";
    public static final String TABLE_MEDICINE_LOGS = "gl_medicine_logs";
    public static final String TABLE_MEDICINE_MASTER = "gl_medicine_master";
    public static final String TABLE_TIME_MASTER = "gl_time_master";
    /**
     * subscriptions is the only table name here without the gl_ prefix.
     */
    public static final String TABLE_SUBSCRIPTIONS = "subscriptions";
}
