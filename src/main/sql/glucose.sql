-- Schema and seed rows of assets/glucose.sqlite, the database that ExternalDbOpenHelper copies on
-- first run. build/aapt.sh builds the file from this text.
PRAGMA user_version = 1;

CREATE TABLE gl_settings (
    rem_id INTEGER PRIMARY KEY AUTOINCREMENT,
    set_glucose_unit INTEGER,
    set_temperature_unit INTEGER,
    set_weight_unit INTEGER,
    set_health_sync INTEGER,
    set_db_version INTEGER
);
-- The one settings row: mg/dL, degrees Celsius, kg.
INSERT INTO gl_settings (set_glucose_unit, set_temperature_unit, set_weight_unit, set_health_sync, set_db_version)
VALUES (0, 0, 0, 0, 1);

CREATE TABLE gl_time_master (
    gl_time_master_id INTEGER PRIMARY KEY AUTOINCREMENT,
    gl_time_name TEXT,
    gl_time_category_id INTEGER,
    gl_time_order INTEGER,
    gl_time_status INTEGER DEFAULT 1
);
-- Ids 2 to 9, 12, 13 and 20 are the slots AppLib.fetchTimeOfDayIDForNewRecord picks by the clock;
-- 1 is its fallback.
INSERT INTO gl_time_master (gl_time_master_id, gl_time_name, gl_time_order, gl_time_status) VALUES
    (1, 'Other', 12, 1),
    (2, 'Before Breakfast', 2, 1),
    (3, 'After Breakfast', 3, 1),
    (4, 'Mid Morning', 4, 1),
    (5, 'Before Lunch', 5, 1),
    (6, 'After Lunch', 6, 1),
    (7, 'Before Dinner', 9, 1),
    (8, 'After Dinner', 10, 1),
    (9, 'Bedtime', 11, 1),
    (12, 'Afternoon', 7, 1),
    (13, 'Evening Snack', 8, 1),
    (20, 'Night', 1, 1);

CREATE TABLE gl_insulin_master (
    insulin_master_id INTEGER PRIMARY KEY AUTOINCREMENT,
    insulin_master_name TEXT,
    insulin_master_company TEXT,
    insulin_master_order INTEGER,
    insulin_master_status INTEGER DEFAULT 1
);
INSERT INTO gl_insulin_master (insulin_master_name, insulin_master_company, insulin_master_order) VALUES
    ('Rapid-Acting', '', 1),
    ('Short-Acting', '', 2),
    ('Intermediate-Acting', '', 3),
    ('Long-Acting', '', 4),
    ('Ultra Long-Acting', '', 5),
    ('Premixed', '', 6),
    ('Inhaled', '', 7);

CREATE TABLE gl_exercise_master (
    exec_id INTEGER PRIMARY KEY AUTOINCREMENT,
    exec_name TEXT,
    exec_order INTEGER,
    exec_status INTEGER DEFAULT 1
);
INSERT INTO gl_exercise_master (exec_name, exec_order) VALUES
    ('Walking', 1), ('Running', 2), ('Cycling', 3), ('Swimming', 4), ('Yoga', 5), ('Aerobics', 6),
    ('Weight Training', 7), ('Dancing', 8), ('Hiking', 9), ('Sports', 10), ('Other', 11);

CREATE TABLE gl_medicine_master (
    med_master_id INTEGER PRIMARY KEY AUTOINCREMENT,
    med_master_name TEXT,
    med_master_type_id INTEGER,
    med_master_status INTEGER DEFAULT 1
);

CREATE TABLE gl_master_logs (
    ml_id INTEGER PRIMARY KEY AUTOINCREMENT,
    ml_ref_id INTEGER,
    ml_type INTEGER,
    ml_subtitle TEXT,
    ml_value_for_unit_1 REAL,
    ml_value_for_unit_2 REAL,
    ml_notes TEXT,
    ml_time_id INTEGER,
    ml_log_datetime TEXT,
    ml_status INTEGER DEFAULT 1
);

CREATE TABLE gl_glucose_logs (
    glucose_id INTEGER PRIMARY KEY AUTOINCREMENT,
    glucose_mgdl REAL,
    glucose_mmoll REAL,
    glucose_datetime TEXT,
    glucose_time_id INTEGER,
    glucose_status INTEGER DEFAULT 1,
    glucose_insulin_units REAL,
    glucose_notes TEXT
);

CREATE TABLE gl_insulin_logs (
    insulin_id INTEGER PRIMARY KEY AUTOINCREMENT,
    insulin_name_id INTEGER,
    insulin_unit REAL,
    insulin_time_id INTEGER,
    insulin_datetime TEXT,
    insulin_status INTEGER DEFAULT 1,
    insulin_notes TEXT
);

CREATE TABLE gl_medicine_logs (
    med_log_id INTEGER PRIMARY KEY AUTOINCREMENT,
    med_log_master_med_id INTEGER,
    med_log_notes TEXT,
    med_log_datetime TEXT,
    med_log_status INTEGER DEFAULT 1,
    med_log_time_id INTEGER
);

CREATE TABLE gl_carb_logs (
    carb_id INTEGER PRIMARY KEY AUTOINCREMENT,
    carb_food_name TEXT,
    carb_grams REAL,
    carb_fats REAL,
    carb_protein REAL,
    carb_time_id INTEGER,
    carb_datetime TEXT,
    carb_status INTEGER DEFAULT 1,
    carb_notes TEXT
);

CREATE TABLE gl_weight_logs (
    weight_id INTEGER PRIMARY KEY AUTOINCREMENT,
    weight_kg REAL,
    weight_lbs REAL,
    weight_time_id INTEGER,
    weight_datetime TEXT,
    weight_status INTEGER DEFAULT 1,
    weight_notes TEXT
);

CREATE TABLE gl_temperature_logs (
    temp_id INTEGER PRIMARY KEY AUTOINCREMENT,
    temp_farh REAL,
    temp_celc REAL,
    temp_time_id INTEGER,
    temp_datetime TEXT,
    temp_status INTEGER DEFAULT 1,
    temp_notes TEXT
);

CREATE TABLE gl_ketones_logs (
    ket_id INTEGER PRIMARY KEY AUTOINCREMENT,
    ket_unit REAL,
    ket_time_id INTEGER,
    ket_datetime TEXT,
    ket_status INTEGER DEFAULT 1,
    ket_notes TEXT
);

CREATE TABLE gl_a1c_logs (
    a1c_id INTEGER PRIMARY KEY AUTOINCREMENT,
    a1c_datetime TEXT,
    a1c_percentage REAL,
    a1c_status INTEGER DEFAULT 1,
    a1c_notes TEXT
);

CREATE TABLE gl_exercise_logs (
    ex_log_id INTEGER PRIMARY KEY AUTOINCREMENT,
    ex_log_master_ex_id INTEGER,
    ex_log_duration INTEGER,
    ex_log_datetime TEXT,
    ex_log_status INTEGER DEFAULT 1
);

CREATE TABLE gl_blood_pressure_logs (
    bp_id INTEGER PRIMARY KEY AUTOINCREMENT,
    bp_datetime TEXT,
    bp_systolic INTEGER,
    bp_diastolic INTEGER,
    bp_heartrate INTEGER,
    bp_status INTEGER DEFAULT 1,
    bp_time_id INTEGER,
    bp_notes TEXT
);

CREATE TABLE gl_spo2_logs (
    spo2_id INTEGER PRIMARY KEY AUTOINCREMENT,
    spo2_oxygen REAL,
    spo2_hr INTEGER,
    spo2_datetime TEXT,
    spo2_status INTEGER DEFAULT 1,
    spo2_notes TEXT
);

CREATE TABLE gl_reminders (
    rem_id INTEGER PRIMARY KEY AUTOINCREMENT,
    rem_type INTEGER,
    rem_time TEXT,
    rem_days INTEGER
);

CREATE TABLE gl_notes (
    note_id INTEGER PRIMARY KEY AUTOINCREMENT,
    note_text TEXT,
    note_datetime TEXT,
    note_status INTEGER DEFAULT 1
);

CREATE TABLE subscriptions (
    receipt_id TEXT PRIMARY KEY,
    user_id TEXT,
    date_from INTEGER,
    date_to INTEGER,
    sku TEXT
);
