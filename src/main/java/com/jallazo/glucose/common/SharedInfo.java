/*
 * Keeps one process-wide instance that holds two things: date and time formatters, each built from
 * a pattern in Constants using the default locale, and a string map of unit settings read from the
 * gl_settings table. Callers get the instance through getInstance and read its public fields
 * directly. The map stays empty until fetchSettingsOnLoad or updateSettings has been called with a
 * Context.
 */
package com.jallazo.glucose.common;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.jallazo.glucose.Constants;
import com.jallazo.glucose.ExternalDbOpenHelper;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;

public class SharedInfo {

    /**
     * Created eagerly when the class loads, so the null check in getInstance only matters if this
     * field is later set to null.
     */
    private static SharedInfo sharedInstance = new SharedInfo();

    public SimpleDateFormat databaseDateFormatter;
    public SimpleDateFormat databaseDateAndTimeFormatter;
    public SimpleDateFormat displayDateFormatter;
    public SimpleDateFormat displayDateWithDayFormatter;
    public SimpleDateFormat displayDateWithTimeFormatter;
    public SimpleDateFormat timeFormatter12Hour;
    public SimpleDateFormat timeFormatter24Hour;
    public SimpleDateFormat reminderDateFormatter;

    /**
     * Keyed by the three column names read in fetchSettingsOnLoad; each load overwrites entries
     * but never removes them.
     */
    public HashMap<String, String> settingsDictionary = new HashMap<String, String>();

    public static SharedInfo getInstance() {

        if (sharedInstance == null) sharedInstance = new SharedInfo();
        return sharedInstance;
    }

    private SharedInfo() {
        // The locale is read once here, so every formatter keeps the locale that was current when
        // the instance was first built.
        Locale currentLocale = Locale.getDefault();

        this.databaseDateFormatter = new SimpleDateFormat(Constants.DATABASE_DATE_FORMAT, currentLocale);
        this.databaseDateAndTimeFormatter = new SimpleDateFormat(Constants.DATABASE_DATE_AND_TIME_FORMAT, currentLocale);
        this.displayDateFormatter = new SimpleDateFormat(Constants.DISPLAY_DATE_FORMAT, currentLocale);
        this.displayDateWithDayFormatter = new SimpleDateFormat(Constants.DISPLAY_DATE_WITH_DAY_FORMAT, currentLocale);
        this.displayDateWithTimeFormatter = new SimpleDateFormat(Constants.DISPLAY_DATE_FORMAT_WITH_TIME_FORMAT, currentLocale);
        this.timeFormatter12Hour = new SimpleDateFormat(Constants.TIME_FORMAT_12_HOUR, currentLocale);
        this.timeFormatter24Hour = new SimpleDateFormat(Constants.TIME_FORMAT_24_HOUR, currentLocale);
        this.reminderDateFormatter = new SimpleDateFormat(Constants.NOTIFICATION_DATE_TIME_FORMAT, currentLocale);
    }

    public void fetchSettingsOnLoad(Context context) {

        ExternalDbOpenHelper db = ExternalDbOpenHelper.getInstance(context, Constants.DATABASE_NAME);

        Cursor cursor = db.database.rawQuery("SELECT * FROM gl_settings", new String[]{});

        if (cursor != null) {
            try {
                // Each row writes the same three keys, so with several rows only the last row's
                // values remain; with no rows the map is left as it was.
                while (cursor.moveToNext()) {

                    Log.d(Constants.LOG_TAG, "Record Found ....");

                    // getColumnIndexOrThrow throws IllegalArgumentException if a column is absent,
                    // which skips the remaining puts but still reaches the finally block.
                    String glucose_unit = cursor.getString(cursor.getColumnIndexOrThrow("set_glucose_unit"));
                    String weight_unit = cursor.getString(cursor.getColumnIndexOrThrow("set_weight_unit"));
                    String temperature_unit = cursor.getString(cursor.getColumnIndexOrThrow("set_temperature_unit"));

                    settingsDictionary.put("set_glucose_unit", glucose_unit);
                    settingsDictionary.put("set_weight_unit", weight_unit);
                    settingsDictionary.put("set_temperature_unit", temperature_unit);
                }
            } finally {
                cursor.close();
            }

            Log.d(Constants.LOG_TAG, settingsDictionary.toString());
        }
    }

    /**
     * Reloads by running the whole query again, overwriting the keys already in the map.
     */
    public void updateSettings(Context context) {
        fetchSettingsOnLoad(context);
    }
}
