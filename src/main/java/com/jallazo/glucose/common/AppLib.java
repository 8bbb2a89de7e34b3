/*
 * Turns rows from the app's master tables (time of day, insulin, exercise, medicine) into lists or
 * maps of strings, reads unit choices from the shared settings, picks a time-of-day id from the
 * clock, converts glucose, weight and temperature units, and estimates A1C from logged glucose.
 * Every database method fetches the ExternalDbOpenHelper instance again and runs a raw query with
 * bound string parameters. Query methods close their cursor and return whatever was read so far
 * when a read fails. Converters round to four significant digits and return plain decimal strings.
 * The class holds no state of its own.
 */
package com.jallazo.glucose.common;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.widget.Spinner;

import com.jallazo.glucose.Constants;
import com.jallazo.glucose.ExternalDbOpenHelper;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Has no fields, so any instance behaves the same and the methods can be called in any order.
 */
public class AppLib {

    /**
     * Builds one map per active time-of-day row, keyed gl_time_master_id and gl_time_name, in the
     * order the cursor returns them (the query has no ORDER BY). An empty table gives an empty
     * list, and a failed read gives the rows collected before it.
     */
    public ArrayList<HashMap<String,String>> fetchTimeOfDay(Activity activity) {
        ArrayList<HashMap<String,String>> timeOfDay = new ArrayList<HashMap<String,String>>();
        ExternalDbOpenHelper dbOpenHelper = ExternalDbOpenHelper.getInstance(activity,Constants.DATABASE_NAME);
        String selectQuery = "SELECT * FROM gl_time_master WHERE gl_time_status=?";
        // rawQuery binds only strings, so the integer status is turned into text with
        // String.valueOf.
        Cursor cursor = dbOpenHelper.database.rawQuery(selectQuery,new String[]{String.valueOf(Constants.STATUS_ACTIVE)});
        if(cursor!=null){
            try{
                while (cursor.moveToNext()) {
                    // getColumnIndexOrThrow throws when the column is absent; the catch below then
                    // ends the loop and keeps the rows already added.
                    String gl_time_master_Id = cursor.getString(cursor.getColumnIndexOrThrow("gl_time_master_id"));
                    String gl_time_name = cursor.getString(cursor.getColumnIndexOrThrow("gl_time_name"));
                    HashMap<String,String> currentDict = new HashMap<String,String>();
                    currentDict.put("gl_time_master_id",gl_time_master_Id);
                    currentDict.put("gl_time_name",gl_time_name);
                    timeOfDay.add(currentDict);
                }
            }catch (Exception e) {
                e.printStackTrace();
            } finally {
                // In finally so the cursor is closed whether the loop finishes or throws.
                cursor.close();
            }
        }
        return timeOfDay;
    }

    /**
     * Same pattern as fetchTimeOfDay for active insulin rows, with keys insulin_master_id and
     * insulin_master_name.
     */
    public ArrayList<HashMap<String,String>> fetchInsulinNameArray(Activity activity) {
        ArrayList<HashMap<String,String>> insulinMaster = new ArrayList<HashMap<String,String>>();
        ExternalDbOpenHelper dbOpenHelper = ExternalDbOpenHelper.getInstance(activity,Constants.DATABASE_NAME);
        String selectQuery = "SELECT * FROM gl_insulin_master WHERE insulin_master_status=?";
        Cursor cursor = dbOpenHelper.database.rawQuery(selectQuery,new String[]{String.valueOf(Constants.STATUS_ACTIVE)});
        if(cursor!=null){
            try{
                while (cursor.moveToNext()) {
                    String insulin_master_id = cursor.getString(cursor.getColumnIndexOrThrow("insulin_master_id"));
                    String insulin_master_name = cursor.getString(cursor.getColumnIndexOrThrow("insulin_master_name"));
                    HashMap<String,String> currentDict = new HashMap<String,String>();
                    currentDict.put("insulin_master_id",insulin_master_id);
                    currentDict.put("insulin_master_name",insulin_master_name);
                    insulinMaster.add(currentDict);
                }
            }catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }
        return insulinMaster;
    }

    /**
     * Returns "" when no row has the id. If several rows match, each pass overwrites insulinName,
     * so the last row read wins.
     */
    public String fetchInsulinNameForID(String insulinID,Activity activity) {
        String insulinName = "";
        ExternalDbOpenHelper dbOpenHelper = ExternalDbOpenHelper.getInstance(activity,Constants.DATABASE_NAME);
        String selectQuery = "SELECT * FROM gl_insulin_master WHERE insulin_master_id=?";
        Cursor cursor = dbOpenHelper.database.rawQuery(selectQuery,new String[]{insulinID});
        if(cursor!=null){
            try{
                while (cursor.moveToNext()) {
                    insulinName = cursor.getString(cursor.getColumnIndexOrThrow("insulin_master_name"));
                }
            }catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }
        return insulinName;
    }

    /**
     * Unlike the other list builders, the result always starts with a placeholder entry. Database
     * rows therefore begin at index 1.
     */
    public ArrayList<HashMap<String,String>> fetchExerciseNameArray(Activity activity) {
        ArrayList<HashMap<String,String>> exercise_master = new ArrayList<HashMap<String,String>>();
        ExternalDbOpenHelper dbOpenHelper = ExternalDbOpenHelper.getInstance(activity,Constants.DATABASE_NAME);
        // Placeholder entry shown first in the spinner
        HashMap<String,String> currentDict = new HashMap<String,String>();
        // Added before the query runs, so even a failed or empty query returns a one-entry list
        // rather than an empty one.
        currentDict.put("exec_id","0");
        currentDict.put("exec_name","Tap to Select");
        exercise_master.add(currentDict);
        String selectQuery = "SELECT * FROM gl_exercise_master WHERE exec_status=?";
        Cursor cursor = dbOpenHelper.database.rawQuery(selectQuery,new String[]{String.valueOf(Constants.STATUS_ACTIVE)});
        if(cursor!=null){
            try{
                while (cursor.moveToNext()) {
                    String exec_id = cursor.getString(cursor.getColumnIndexOrThrow("exec_id"));
                    String exec_name = cursor.getString(cursor.getColumnIndexOrThrow("exec_name"));
                    // A new map is needed for each row because currentDict is already in the list;
                    // reusing it would overwrite the placeholder's values.
                    HashMap<String,String> currentDict1 = new HashMap<String,String>();
                    currentDict1.put("exec_id",exec_id);
                    currentDict1.put("exec_name",exec_name);
                    exercise_master.add(currentDict1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }
        return exercise_master;
    }

    /**
     * Gives an id-to-name lookup for active time slots instead of an ordered list. A repeated id
     * keeps the name read last. Takes any Context, not only an Activity.
     */
    public HashMap<String,String> fetchTimeOfDayWithIDAsKey(Context context) {
        HashMap<String,String> timeOfDay = new HashMap<String,String>();
        ExternalDbOpenHelper dbOpenHelper = ExternalDbOpenHelper.getInstance(context,Constants.DATABASE_NAME);
        String selectQuery = "SELECT * FROM gl_time_master WHERE gl_time_status=?";
        Cursor cursor = dbOpenHelper.database.rawQuery(selectQuery,new String[]{String.valueOf(Constants.STATUS_ACTIVE)});
        if(cursor!=null){
            try{
                while (cursor.moveToNext()) {
                    String gl_time_master_Id = cursor.getString(cursor.getColumnIndexOrThrow("gl_time_master_id"));
                    String gl_time_name = cursor.getString(cursor.getColumnIndexOrThrow("gl_time_name"));
                    timeOfDay.put(gl_time_master_Id,gl_time_name);
                }
            }catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }
        return timeOfDay;
    }

    /**
     * Same pattern as fetchTimeOfDay for active medicine rows, with keys med_master_id and
     * med_master_name.
     */
    public ArrayList<HashMap<String,String>> fetchMasterMedicines(Activity activity) {
        ArrayList<HashMap<String,String>> medsMaster = new ArrayList<HashMap<String,String>>();
        ExternalDbOpenHelper dbOpenHelper = ExternalDbOpenHelper.getInstance(activity,Constants.DATABASE_NAME);
        String selectQuery = "SELECT * FROM gl_medicine_master WHERE med_master_status=?";
        Cursor cursor = dbOpenHelper.database.rawQuery(selectQuery,new String[]{String.valueOf(Constants.STATUS_ACTIVE)});
        if(cursor!=null){
            try{
                while (cursor.moveToNext()) {
                    String med_master_id = cursor.getString(cursor.getColumnIndexOrThrow("med_master_id"));
                    String med_master_name = cursor.getString(cursor.getColumnIndexOrThrow("med_master_name"));
                    HashMap<String,String> currentDict = new HashMap<String,String>();
                    currentDict.put("med_master_id",med_master_id);
                    currentDict.put("med_master_name",med_master_name);
                    medsMaster.add(currentDict);
                }
            }catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }
        return medsMaster;
    }

    /**
     * The setting is stored as text. A missing key falls back to mg/dL. A non-numeric value makes
     * Integer.parseInt throw NumberFormatException, which is not caught here.
     */
    public int fetchGlucoseUnitInteger() {
        SharedInfo sharedInfo = SharedInfo.getInstance();
        String stringValue = sharedInfo.settingsDictionary.get("set_glucose_unit");
        if(stringValue!=null){
            return Integer.parseInt(stringValue);
        }
        return Constants.GLUCOSE_UNIT_MG_DL;
    }

    /**
     * Same lookup as fetchGlucoseUnitInteger for set_weight_unit, defaulting to kilograms.
     */
    public int fetchWeightUnitInteger() {
        SharedInfo sharedInfo = SharedInfo.getInstance();
        String stringValue = sharedInfo.settingsDictionary.get("set_weight_unit");
        if(stringValue!=null){
            return Integer.parseInt(stringValue);
        }
        return Constants.WEIGHT_UNIT_KG;
    }

    /**
     * Same lookup for set_temperature_unit, defaulting to Celsius.
     */
    public int fetchTemperatureUnitInteger() {
        SharedInfo sharedInfo = SharedInfo.getInstance();
        String stringValue = sharedInfo.settingsDictionary.get("set_temperature_unit");
        if(stringValue!=null){
            return Integer.parseInt(stringValue);
        }
        return Constants.TEMP_UNIT_CELC;
    }

    // Maps the current time of day to a time-of-day master id; 1 if no slot matches
    public int fetchTimeOfDayIDForNewRecord() {
        // Formats today's date, appends fixed clock times, then parses each string back, so every
        // boundary is a Date on the current day.
        Date currentDate = new Date();
        SharedInfo sharedInfo = SharedInfo.getInstance();
        String dateString = sharedInfo.databaseDateFormatter.format(currentDate);
        // before5AM and before8AM are the start and end of the 05:00 to 08:00 slot.
        String before5AM = dateString + " 05:00:00";
        String before8AM = dateString + " 08:00:00";
        String from8To9AM1 = dateString + " 08:00:00";
        String from8To9AM2 = dateString + " 09:00:00";
        String from9To10AM1 = dateString + " 09:00:00";
        String from9To10AM2 = dateString + " 10:00:00";
        String from10To12PM1 = dateString + " 10:00:00";
        String from10To12PM2 = dateString + " 12:00:00";
        String from12To2PM1 = dateString + " 12:00:00";
        String from12To2PM2 = dateString + " 14:00:00";
        String from2To4PM1 = dateString + " 14:00:00";
        String from2To4PM2 = dateString + " 16:00:00";
        String from4To6PM1 = dateString + " 16:00:00";
        String from4To6PM2 = dateString + " 18:00:00";
        String from6To8PM1 = dateString + " 18:00:00";
        String from6To8PM2 = dateString + " 20:00:00";
        String from8To10PM1 = dateString + " 20:00:00";
        String from8To10PM2 = dateString + " 22:00:00";
        String from10To12MN1 = dateString + " 22:00:00";
        // The last evening boundary is 23:59:59 and ends are exclusive. A time such as
        // 23:59:59.400 is not below that bound and matches no later slot, so it falls through to
        // 1.
        String from10To12MN2 = dateString + " 23:59:59";
        String from12To5AM1 = dateString + " 00:00:00";
        String from12To5AM2 = dateString + " 05:00:00";
        try {
            Date before5AMDate = sharedInfo.databaseDateAndTimeFormatter.parse(before5AM);
            Date before8AM_1 = sharedInfo.databaseDateAndTimeFormatter.parse(before8AM);
            Date from8To9AM1Date = sharedInfo.databaseDateAndTimeFormatter.parse(from8To9AM1);
            Date from8To9AM2Date = sharedInfo.databaseDateAndTimeFormatter.parse(from8To9AM2);
            Date from9To10AM1Date = sharedInfo.databaseDateAndTimeFormatter.parse(from9To10AM1);
            Date from9To10AM2Date = sharedInfo.databaseDateAndTimeFormatter.parse(from9To10AM2);
            Date from10To12PM1Date = sharedInfo.databaseDateAndTimeFormatter.parse(from10To12PM1);
            Date from10To12PM2Date = sharedInfo.databaseDateAndTimeFormatter.parse(from10To12PM2);
            Date from12To2PM1Date = sharedInfo.databaseDateAndTimeFormatter.parse(from12To2PM1);
            Date from12To2PM2Date = sharedInfo.databaseDateAndTimeFormatter.parse(from12To2PM2);
            Date from2To4PM1Date = sharedInfo.databaseDateAndTimeFormatter.parse(from2To4PM1);
            Date from2To4PM2Date = sharedInfo.databaseDateAndTimeFormatter.parse(from2To4PM2);
            Date from4To6PM1Date = sharedInfo.databaseDateAndTimeFormatter.parse(from4To6PM1);
            Date from4To6PM2Date = sharedInfo.databaseDateAndTimeFormatter.parse(from4To6PM2);
            Date from6To8PM1Date = sharedInfo.databaseDateAndTimeFormatter.parse(from6To8PM1);
            Date from6To8PM2Date = sharedInfo.databaseDateAndTimeFormatter.parse(from6To8PM2);
            Date from8To10PM1Date = sharedInfo.databaseDateAndTimeFormatter.parse(from8To10PM1);
            Date from8To10PM2Date = sharedInfo.databaseDateAndTimeFormatter.parse(from8To10PM2);
            Date from10To12MN1Date = sharedInfo.databaseDateAndTimeFormatter.parse(from10To12MN1);
            Date from10To12MN2Date = sharedInfo.databaseDateAndTimeFormatter.parse(from10To12MN2);
            Date from12To5AM1Date = sharedInfo.databaseDateAndTimeFormatter.parse(from12To5AM1);
            Date from12To5AM2Date = sharedInfo.databaseDateAndTimeFormatter.parse(from12To5AM2);

            // Each slot is half-open: start inclusive, end exclusive, and the first match wins.
            // For example, exactly 09:00:00 fails the 8–9 test and returns 4, and 14:30 returns
            // 12. The returned ids do not rise with the time of day, so keep each id with its own
            // range when editing.
            if ((currentDate.compareTo(before5AMDate) >= 0) && (currentDate.compareTo(before8AM_1) < 0)) {
                return 2;
            } else if ((currentDate.compareTo(from8To9AM1Date) >= 0) && (currentDate.compareTo(from8To9AM2Date) < 0)) {
                return 3;
            } else if ((currentDate.compareTo(from9To10AM1Date) >= 0) && (currentDate.compareTo(from9To10AM2Date) < 0)) {
                return 4;
            } else if ((currentDate.compareTo(from10To12PM1Date) >= 0) && (currentDate.compareTo(from10To12PM2Date) < 0)) {
                return 5;
            } else if ((currentDate.compareTo(from12To2PM1Date) >= 0) && (currentDate.compareTo(from12To2PM2Date) < 0)) {
                return 6;
            } else if ((currentDate.compareTo(from2To4PM1Date) >= 0) && (currentDate.compareTo(from2To4PM2Date) < 0)) {
                return 12;
            } else if ((currentDate.compareTo(from4To6PM1Date) >= 0) && (currentDate.compareTo(from4To6PM2Date) < 0)) {
                return 13;
            } else if ((currentDate.compareTo(from6To8PM1Date) >= 0) && (currentDate.compareTo(from6To8PM2Date) < 0)) {
                return 7;
            } else if ((currentDate.compareTo(from8To10PM1Date) >= 0) && (currentDate.compareTo(from8To10PM2Date) < 0)) {
                return 8;
            } else if ((currentDate.compareTo(from10To12MN1Date) >= 0) && (currentDate.compareTo(from10To12MN2Date) < 0)) {
                return 9;
            } else if ((currentDate.compareTo(from12To5AM1Date) >= 0) && (currentDate.compareTo(from12To5AM2Date) < 0)) {
                return 20;
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        // Also returned when no slot matched, for example in the final second of the day.
        return 1;
    }

    /**
     * new BigDecimal(double) takes the exact binary value, then rounds it to four significant
     * digits, half-even. Example: 180 × 0.0555 = 9.99, returned as "9.990". toPlainString keeps
     * trailing zeros and never uses exponent form.
     */
    public String convertMGDLToMMOLL(double mgdlValue) {
        MathContext m = new MathContext(4,RoundingMode.HALF_EVEN);
        double convertedValue = mgdlValue * 0.0555;
        BigDecimal mmollValue = new BigDecimal(convertedValue).round(m);
        return mmollValue.toPlainString();
    }

    /**
     * Divides by the same factor. Example: 10 mmol/L gives 180.18…, returned as "180.2". A value
     * of 100 gives 1801.8…, returned as "1802", because only four digits survive.
     */
    public String convertMMOLLToMGDL(double mmollValue) {
        MathContext m = new MathContext(4,RoundingMode.HALF_EVEN);
        double convertedValue = mmollValue / 0.0555;
        BigDecimal mgdlValue = new BigDecimal(convertedValue).round(m);
        return mgdlValue.toPlainString();
    }

    /**
     * Example: 70 kg × 2.20462262185 = 154.32…, returned as "154.3".
     */
    public String convertKGtoLBS(double kgValue) {
        MathContext m = new MathContext(4,RoundingMode.HALF_EVEN);
        double convertedValue = kgValue * 2.20462262185;
        BigDecimal lbsValue = new BigDecimal(convertedValue).round(m);
        return lbsValue.toPlainString();
    }

    /**
     * Inverse of convertKGtoLBS. Feeding back the rounded 154.3 gives 69.989…, returned as
     * "69.99", so a round trip can drift in the last digit.
     */
    public String convertLBStoKG(double lbsValue) {
        MathContext m = new MathContext(4,RoundingMode.HALF_EVEN);
        double convertedValue = lbsValue / 2.20462262185;
        BigDecimal kgValue = new BigDecimal(convertedValue).round(m);
        return kgValue.toPlainString();
    }

    /**
     * Example: 37 °C gives 98.60000000000001 in double, which rounds to "98.60".
     */
    public String convertCelctoFarh(double celcValue) {
        MathContext m = new MathContext(4,RoundingMode.HALF_EVEN);
        double convertedValue = celcValue * 1.8 + 32;
        BigDecimal farhValue = new BigDecimal(convertedValue).round(m);
        return farhValue.toPlainString();
    }

    /**
     * Multiplies by 0.5556 rather than dividing by 1.8. Example: 212 °F gives 180 × 0.5556 =
     * 100.008, returned as "100.0".
     */
    public String convertFarhtoCelc(double farhValue) {
        MathContext m = new MathContext(4,RoundingMode.HALF_EVEN);
        double convertedValue = (farhValue - 32) * 0.5556;
        BigDecimal celcValue = new BigDecimal(convertedValue).round(m);
        return celcValue.toPlainString();
    }

    /**
     * Matches only on the gl_time_master_id key, so it works with lists from fetchTimeOfDay. With
     * other lists get returns null and nothing is selected. The list order must match the spinner
     * adapter's order. If no entry matches, the spinner keeps its current selection.
     * selectedOption must be non-null or equals throws NullPointerException.
     */
    public void applySpinnerSelectionOnLoad(ArrayList<HashMap<String,String>> arrayList,String selectedOption,Spinner spinner) {
        for (int i = 0; i < arrayList.size(); i++) {
            if(selectedOption.equals(arrayList.get(i).get("gl_time_master_id"))){
                spinner.setSelection(i,false);
                break;
            }
        }
    }

    /**
     * Returns a map with keys title and icon. A type not listed leaves both as empty strings, not
     * null.
     */
    public HashMap<String,String> fetchIconAndTitleForType(int LOG_TYPE) {
        String iconName = "";
        String title = "";
        if(LOG_TYPE==Constants.LOG_TYPE_GLUCOSE) {
            iconName = "glucose_drop";
            title = "Glucose";
        } else if(LOG_TYPE==Constants.LOG_TYPE_INSULIN) {
            iconName = "injection_icon";
            title = "Insulin";
        } else if(LOG_TYPE==Constants.LOG_TYPE_MEDICINE) {
            iconName = "medicine_icon_add_rec";
            title = "Medicine";
        } else if(LOG_TYPE==Constants.LOG_TYPE_CARBS) {
            iconName = "carbs_icon";
            title = "Carbs";
        } else if(LOG_TYPE==Constants.LOG_TYPE_WEIGHT) {
            iconName = "weight_icon";
            title = "Weight";
        } else if(LOG_TYPE==Constants.LOG_TYPE_TEMPERATURE) {
            iconName = "temperature_icon";
            title = "Temperature";
        } else if(LOG_TYPE==Constants.LOG_TYPE_KETONES) {
            iconName = "ketones_icon";
            title = "Ketones";
        } else if(LOG_TYPE==Constants.LOG_TYPE_A1C) {
            iconName = "a1c_icon";
            title = "A1C";
        } else if(LOG_TYPE==Constants.LOG_TYPE_EXERCISE) {
            iconName = "exercise_icon";
            title = "Exercise";
        } else if(LOG_TYPE==Constants.LOG_TYPE_BLOOD_PRESSURE) {
            iconName = "blood_pressure_icon";
            title = "Blood Pressure";
        } else if(LOG_TYPE==Constants.LOG_TYPE_SPO2) {
            iconName = "spo2_icon";
            title = "SpO2";
        }
        HashMap<String,String> record = new HashMap<String,String>();
        record.put("title",title);
        record.put("icon",iconName);
        return record;
    }

    // Estimates A1C from the average glucose (mg/dL) of the last noOfDays days
    public double fetchAverageA1C(Context context,int noOfDays) {
        // Stays 0.0 if anything below throws.
        double a1cValue = 0.0;
        Date currentDate = new Date();
        SharedInfo sharedInfo = SharedInfo.getInstance();
        String dateString = sharedInfo.databaseDateFormatter.format(currentDate);
        // The window ends at the last second of today. The start is noOfDays before that,
        // formatted with the same date-time formatter, so both bounds are compared as the same
        // kind of text as glucose_datetime.
        dateString += " 23:59:59";
        try {
            Date prevDate = sharedInfo.databaseDateAndTimeFormatter.parse(dateString);
            Date previousDate = DateLib.addDaysToDate(prevDate,-noOfDays);
            String startDate = sharedInfo.databaseDateAndTimeFormatter.format(previousDate);
            ExternalDbOpenHelper dbOpenHelper = ExternalDbOpenHelper.getInstance(context,Constants.DATABASE_NAME);
            String selectQuery = "SELECT AVG(glucose_mgdl) as avg FROM gl_glucose_logs WHERE glucose_datetime>=? AND glucose_datetime<=? AND glucose_status=?";
            Cursor cursor = dbOpenHelper.database.rawQuery(selectQuery, new String[]{startDate, dateString, String.valueOf(Constants.STATUS_ACTIVE)});
            String selectedValue = "0";
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // AVG without GROUP BY always yields one row. With no matching logs its value
                    // is NULL, and parsing that fails into the catch, so the method returns 0.0.
                    selectedValue = cursor.getString(cursor.getColumnIndexOrThrow("avg"));
                }
                cursor.close();
            }
            a1cValue = Double.parseDouble(selectedValue);
            if (a1cValue != 0.0) {
                // Example: an average of 154 mg/dL gives (154 + 46.7) / 28.7 ≈ 6.99. The result is
                // not rounded. The zero check keeps an average of exactly 0 at 0.0 instead of
                // about 1.63.
                a1cValue = (a1cValue + 46.7) / 28.7;
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return a1cValue;
    }

    /**
     * Looks up the name for one time-of-day id without checking its status. Returns "" if the id
     * is absent. If several rows match, the last one read wins.
     */
    public String fetchTimeOfDayValueForID(String id,Context context) {
        String timeName = "";
        ExternalDbOpenHelper dbOpenHelper = ExternalDbOpenHelper.getInstance(context,Constants.DATABASE_NAME);
        String selectQuery = "SELECT * FROM gl_time_master WHERE gl_time_master_id=?";
        Cursor cursor = dbOpenHelper.database.rawQuery(selectQuery,new String[]{id});
        if(cursor!=null){
            try{
                while (cursor.moveToNext()) {
                    timeName = cursor.getString(cursor.getColumnIndexOrThrow("gl_time_name"));
                }
            }catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }
        return timeName;
    }

    /**
     * Sums the values, then divides with BigDecimal to four significant digits, half-even.
     * Example: [5.5, 6.0, 7.2] sums to 18.7, and dividing by 3 gives 6.233.
     */
    public double calculateAverageFromArray(ArrayList<Double> rawData) {
        MathContext m = new MathContext(4,RoundingMode.HALF_EVEN);
        double temp = 0;
        for (int i=0; i < rawData.size(); i++)
            temp += rawData.get(i);
        // An empty list avoids division by zero. Because the sum must also be positive, a list
        // whose values total zero or less, such as [-2.0, 1.0], returns 0.0 rather than its
        // average.
        if ((rawData.size() > 0) && (temp > 0))
            return new BigDecimal(temp).divide(new BigDecimal(rawData.size()), m).doubleValue();
        else
            return 0.0;
    }
}
