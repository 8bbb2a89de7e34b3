/*
 * Holds app-wide constants: keys for intents and preferences, integer codes stored in the database
 * or compared at runtime, database and display date and time patterns, unit codes with their
 * labels, and the build's store target. Many fields are public static without final, so their
 * values are read at runtime rather than inlined into callers. Screens use the date patterns with
 * SimpleDateFormat, and the reminder screen stores times in the same shape as TIME_FORMAT_24_HOUR.
 */
package com.jallazo.glucose;

public class Constants {
    public static final int TYPE_SECTION = 0;
    public static final int TYPE_ITEM_DATA = 1;
    public static final String KEY_TYPE = "key_type";
    public static final String KEY_TITLE = "key_title";
    public static final String KEY_MAIN_DATA = "key_main_data";
    public static final String KEY_VALUE = "key_value";
    public static final String KEY_IS_PREMIUM_FEATURE = "key_is_premium_feature";
    public static final int NON_PREMIUM_FEATURE = 0;
    public static final int PREMIUM_FEATURE = 1;
    public static String LOG_TAG = "GlucoseLog";
    public static String KEY_SUB_PREF = "dfaxokw";
    public static String SKU_MONTHLY_SUBSCRIPTION = "com.jallazo.glucose.monthly";
    public static String SKU_ANNUAL_SUBSCRIPTION = "com.jallazo.glucose.annual";
    /**
     * The two subscription states are distinct ints; code should compare against these fields
     * rather than literal values.
     */
    public static int SUBSCRIPTION_NOT_ACTIVE = 329876;
    public static int SUBSCRIPTION_ACTIVE = 230561;
    /**
     * Selects which BUILT_FOR value this build targets; as a non-final static, it can be read or
     * changed at runtime.
     */
    public static BUILT_FOR platformBuildFor = BUILT_FOR.GOOGLE_PLAY_STORE;
    public static String KEY_USER_ID = "key_user_id";
    public static String KEY_ALARM_IDS = "tt_alarm_ids";
    public static String NOTIFICATION_CHANNEL_ID = "10001";
    public static String DATABASE_NAME = "glucose.sqlite";
    public static String SUPPORT_EMAIL = "support@healthtracker.example";
    public static String APP_URL_ON_SVG_WEBSITE = "http://healthtracker.example/glucose/";
    /**
     * The database patterns run from largest to smallest unit with zero padding, so stored dates
     * sort correctly as plain text.
     */
    public static String DATABASE_DATE_FORMAT = "yyyy-MM-dd";
    public static String DATABASE_DATE_AND_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static String DISPLAY_DATE_FORMAT = "dd MMM yyyy";
    public static String DISPLAY_DATE_WITH_DAY_FORMAT = "EEE, MMM dd, yyyy";
    public static String DISPLAY_DATE_FORMAT_WITH_TIME_FORMAT = "d MMM yyyy hh:mm aa";
    public static String CHART_DATE_DISPLAY_FORMAT = "dd MMM yy";
    /**
     * hh is the 1 to 12 hour with padding and needs the a marker to tell morning from evening,
     * while HH:mm:ss is the 24-hour form, such as 19:05:00, used for rem_time.
     */
    public static String TIME_FORMAT_12_HOUR = "hh:mm a";
    public static String TIME_FORMAT_24_HOUR = "HH:mm:ss";
    /**
     * Combines a sortable date with a 12-hour time, so parsing it needs the aa marker for the hour
     * to be exact.
     */
    public static String NOTIFICATION_DATE_TIME_FORMAT = "yyyy-MM-dd hh:mm aa";
    public static String KEY_BASIC_SETUP_DONE = "gl_basic_setup_done";
    public static String KEY_DATABASE_VERSION_NUMBER = "key_database_version_number";
    public static String KEY_PERMISSION_STATUS = "key_permission_status";
    public static String KEY_PERMISSION_NAME = "key_permission_name";
    public static String KEY_NAVIGATED_FROM = "key_navigated_from";
    public static int NAVIGATED_FROM_NOT_SPECIFIED = 1;
    public static String CUSTOM_FILE_SHARE_URI = "com.jallazo.glucose.fileprovider";
    /**
     * Status codes are not a contiguous range: active 1, inactive 2, delete 9.
     */
    public static int STATUS_ACTIVE = 1;
    public static int STATUS_INACTIVE = 2;
    public static int STATUS_DELETE = 9;
    public static int MAX_ALLOWED_DIGITS = 11;
    public static int MAX_ALLOWED_FLOATINGS = 3;
    public static int OPERATION_MODE_ADD = 1;
    public static int OPERATION_MODE_EDIT = 2;
    /**
     * Each measured quantity uses code 0 for its first unit and 1 for its second, and each code
     * has a matching display label below.
     */
    public static int GLUCOSE_UNIT_MG_DL = 0;
    public static int GLUCOSE_UNIT_MMOL_L = 1;
    public static String GLUCOSE_UNIT_DISPLAY_MG_DL = "mg/dL";
    public static String GLUCOSE_UNIT_DISPLAY_MMOL_L = "mmol/L";
    public static int WEIGHT_UNIT_KG = 0;
    public static int WEIGHT_UNIT_LBS = 1;
    public static String WEIGHT_UNIT_DISPLAY_KG = "Kg";
    public static String WEIGHT_UNIT_DISPLAY_LBS = "lbs";
    public static int TEMP_UNIT_CELC = 0;
    public static int TEMP_UNIT_FARH = 1;
    public static String TEMP_UNIT_DISPLAY_CELC = "°C";
    public static String TEMP_UNIT_DISPLAY_FARH = "°F";
    /**
     * Log type codes run from 1 to 11 without gaps, and none of them is 0.
     */
    public static int LOG_TYPE_GLUCOSE = 1;
    public static int LOG_TYPE_INSULIN = 2;
    public static int LOG_TYPE_MEDICINE = 3;
    public static int LOG_TYPE_CARBS = 4;
    public static int LOG_TYPE_WEIGHT = 5;
    public static int LOG_TYPE_TEMPERATURE = 6;
    public static int LOG_TYPE_KETONES = 7;
    public static int LOG_TYPE_A1C = 8;
    public static int LOG_TYPE_EXERCISE = 9;
    public static int LOG_TYPE_BLOOD_PRESSURE = 10;
    public static int LOG_TYPE_SPO2 = 11;
    /**
     * Upper bound on rows fetched per page when records are paged.
     */
    public static int PAGING_RECORD_LIMIT = 5000;

    /**
     * Store targets a build can select through platformBuildFor.
     */
    public enum BUILT_FOR { GOOGLE_PLAY_STORE, AMAZON_APP_STORE, SAMSUNG_APP_STORE, HUAWEI_APP_STORE }
}
