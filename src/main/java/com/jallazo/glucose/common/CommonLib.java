/*
 * Static helpers shared across an Android app: date arithmetic, string trimming and joining,
 * number and currency formatting, bitmap resizing and Base64 conversion, dialogs and toasts,
 * preference writes, a database version bump and ARGB colour mixing. The currency formatters all
 * read the shared currencySymbol field, so it has to be assigned before any of them runs.
 * formatAmountFromString rounds its input and then passes it to formatCurrencyDouble.
 * upgradeDatabaseVersion reads and rewrites the stored version preference, then calls
 * updateDBVersionInFile to write the next number into the settings table.
 */
package com.jallazo.glucose.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.jallazo.glucose.Constants;
import com.jallazo.glucose.ExternalDbOpenHelper;
import com.jallazo.glucose.R;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;


public class CommonLib {
    /**
     * Prefix used by every currency formatter below; formatCurrencyDouble throws
     * NullPointerException while it is null, because it calls concat on it.
     */
    public static String currencySymbol;
    public static int fullAdShownCount = 0;
    public static int screenVisitCountForFullAd = 0;


    /**
     * Equal only when both key sets match and every value matches by equals: a key present only in
     * bundle2 fails the containsAll test, and a key present only in bundle1 gives a null from
     * bundle2 and fails equals. A null value stored in bundle1 throws, since equals is called on
     * it.
     */
    public static boolean equalsBundles(Bundle bundle1, Bundle bundle2) {
        Set<String> keySet1 = bundle1.keySet();
        if (!keySet1.containsAll(bundle2.keySet())) {
            return false;
        }
        for (String key : keySet1) {
            if (!bundle1.get(key).equals(bundle2.get(key))) {
                return false;
            }
        }
        return true;
    }

    public static String getDisplayStringFromDate(Date dateIn) {
        SimpleDateFormat sdf = new SimpleDateFormat(Constants.DISPLAY_DATE_FORMAT, Locale.getDefault());
        return sdf.format(dateIn);
    }

    /**
     * Calendar.add rolls over months and years, and a negative addDays moves backwards, so adding
     * -1 to the first of a month gives the last day of the previous month.
     */
    public static Date addDaysToDate(Date inputDate, int addDays) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(inputDate);
        cal.add(Calendar.DAY_OF_YEAR, addDays);
        return cal.getTime();
    }

    /**
     * Both dates are cut back to midnight so the time of day is ignored, and the result is start
     * minus end: a start three days after the end gives 3, and a start before the end gives a
     * negative count.
     */
    public static long daysBetweenDates(Date startDate, Date endDate) {
        Calendar sDate = Calendar.getInstance();
        sDate.setTime(startDate);
        sDate.set(Calendar.HOUR_OF_DAY, 0);
        sDate.set(Calendar.MINUTE, 0);
        sDate.set(Calendar.SECOND, 0);
        sDate.set(Calendar.MILLISECOND, 0);
        Calendar eDate = Calendar.getInstance();
        eDate.setTime(endDate);
        eDate.set(Calendar.HOUR_OF_DAY, 0);
        eDate.set(Calendar.MINUTE, 0);
        eDate.set(Calendar.SECOND, 0);
        eDate.set(Calendar.MILLISECOND, 0);
        long milliseconds1 = sDate.getTimeInMillis();
        long milliseconds2 = eDate.getTimeInMillis();
        long diff = milliseconds1 - milliseconds2;
        // toDays truncates toward zero, so a gap that is a few hours short of whole days counts
        // one day fewer.
        long difference_In_Days = TimeUnit.MILLISECONDS.toDays(diff);
        return difference_In_Days;
    }

    /**
     * Null gives an empty string; any other object is turned into text with toString and then
     * trimmed.
     */
    public static String fetchFilteredString(Object inputObject) {
        if (inputObject != null) {
            return filterInputString(inputObject.toString());
        } else return "";
    }

    public static String filterInputString(String inputString) {
        if (inputString == null) return "";
        return inputString.trim();
    }

    /**
     * Screen width in pixels as a percentage of a fixed 842 reference width, truncated to int; a
     * 1080-pixel-wide display gives 1080 / 842 × 100 = 128.26, returned as 128.
     */
    public static int getScale(Context context) {
        int PERCENT = 100;
        Point outPoint = new Point();
        ((WindowManager) (context.getSystemService(Context.WINDOW_SERVICE))).getDefaultDisplay().getSize(outPoint);
        double scaleFactor = outPoint.x / 842.0;
        scaleFactor = scaleFactor * PERCENT;
        return Double.valueOf(scaleFactor).intValue();
    }
    /**
     * Same calculation with a caller-supplied reference width; a width of 540 on a 1080-pixel
     * display gives 200.
     */
    public static int getScale(Context context, double scaleWidth) {
        int PERCENT = 100;
        Point outPoint = new Point();
        ((WindowManager) (context.getSystemService(Context.WINDOW_SERVICE))).getDefaultDisplay().getSize(outPoint);
        double scaleFactor = outPoint.x / scaleWidth;
        scaleFactor = scaleFactor * PERCENT;
        return Double.valueOf(scaleFactor).intValue();
    }

    /**
     * Hides the keyboard only when the activity has a focused view, because that view's window
     * token is what the input method manager needs; otherwise nothing happens.
     */
    public static void hideSoftKeyboard(Activity activity) {
        if (activity != null) {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) activity.getSystemService(
                            Activity.INPUT_METHOD_SERVICE);
            View currentFocused = activity.getCurrentFocus();
            if (currentFocused != null) {
                inputMethodManager.hideSoftInputFromWindow(
                        currentFocused.getWindowToken(), 0);
            }
        }
    }

    /**
     * Utility method to convert a cursor to a JSON Object
     */
    static JSONObject cursorToJson(Cursor cursor){

        // Every row writes into the same keys, so when the cursor has several rows only the last
        // row's values remain. Failed puts are ignored, and the cursor is closed here, so callers
        // must not reuse it.
        JSONObject rootObject = new JSONObject();
        if (cursor != null) {
            //loop through each row even if more than one row
            while (cursor.moveToNext()) {
                //loop through each cell within the row
                for (int col = 0; col<cursor.getColumnCount(); col++) {
                    String columnName = cursor.getColumnName(col);
                    try{
                        rootObject.put(columnName, cursor.getString(col));
                    }catch (Exception e) {
                    }
                }
            }
            cursor.close(); //don't forget to close your Cursor when done!
        }
        return rootObject;
    }

    /**
     * Utility method to iterate through all the tables and
     * convert the data in each table as a JSON object
     */
    public static void databaseToJSON(Context context){

        // Collects every table name except android_metadata, then runs SELECT * on each one and
        // passes the cursor to cursorToJson, which closes it.
        ArrayList<String> tables = new ArrayList<>();

        ExternalDbOpenHelper externalDbOpenHelper = ExternalDbOpenHelper.getInstance(context, Constants.DATABASE_NAME);
        Cursor c = externalDbOpenHelper.database.rawQuery("SELECT name FROM sqlite_master WHERE type='table'",
                null);

        if (c != null) {
            //loop through each row even if more than one row
            while (c.moveToNext()) {
                String tableName = c.getString(0);
                if(!tableName.equals("android_metadata")){
                    tables.add(tableName);
                }
            }
            c.close(); //don't forget to close your Cursor when done!
        }

        for(int i=0;i<tables.size();i++){

            // The table name is joined into the SQL text directly, because table names cannot be
            // bound as query parameters.
            Cursor curr = externalDbOpenHelper.database.rawQuery("SELECT * FROM "+tables.get(i),
                    null);
            cursorToJson(curr);
        }
    }

    public static void upgradeDatabaseVersion(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(
                context.getString(R.string.preference_file_key), Context.MODE_PRIVATE);

        ExternalDbOpenHelper.getInstance(context, Constants.DATABASE_NAME);
        // Missing preference reads as 0, which makes the next value written by
        // updateDBVersionInFile equal to 1.
        int databaseVersion = sharedPref.getInt(Constants.KEY_DATABASE_VERSION_NUMBER, 0);
        Log.d(Constants.LOG_TAG, "Current DB Version: " + databaseVersion);
        SharedPreferences.Editor editor = sharedPref.edit();
        // The stored version is kept, so updateDBVersionInFile writes the value after it to
        // set_db_version (1 on a new install).
        editor.putInt(Constants.KEY_DATABASE_VERSION_NUMBER, databaseVersion);
        editor.apply();

        // Has to run after the apply above, because it reads the same preference key to work out
        // the next number.
        updateDBVersionInFile(context);
    }

    /**
     * Change the Existing Version Number of Database to Next Value
     */
    private static void updateDBVersionInFile(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(
                context.getString(R.string.preference_file_key), Context.MODE_PRIVATE);

        ExternalDbOpenHelper externalDbOpenHelper = ExternalDbOpenHelper.getInstance(context, Constants.DATABASE_NAME);
        // Stored version plus one, e.g. 3 writes 4. The preference itself is not incremented here,
        // so calling this twice writes the same value both times. The UPDATE has no WHERE clause
        // and so sets set_db_version on every row of gl_settings.
        int databaseVersion = sharedPref.getInt(Constants.KEY_DATABASE_VERSION_NUMBER, 0);
        int nextDBVersionValue = databaseVersion + 1;
        externalDbOpenHelper.database.execSQL("UPDATE gl_settings SET set_db_version=?",
                new String[]{String.valueOf(nextDBVersionValue)});
    }

    public static void showNativeAlert(String titleText, String messageText, Activity activity) {
        // OK is attached as the negative button with a null listener, so tapping it just dismisses
        // the dialog.
        new AlertDialog.Builder(activity)
                // Setting Dialog Title
                .setTitle(titleText)
                // Setting Dialog Message
                .setMessage(messageText)
                // Setting OK Button
                .setNegativeButton(android.R.string.ok, null)
                // Showing Alert Message
                .show();
    }

    public static void showGenericError(String errorString, Activity activity) {
        Toast.makeText(activity,
                errorString,
                Toast.LENGTH_SHORT).show();
    }

    /**
     * Sets the longer side to maxSize and scales the other side to keep the aspect ratio; a
     * 400×200 image with maxSize 100 has ratio 2 and becomes 100×50. Square images take the else
     * branch. Images smaller than maxSize are enlarged.
     */
    public static Bitmap getResizedBitmap(Bitmap image, int maxSize) {
        int width = image.getWidth();
        int height = image.getHeight();

        float bitmapRatio = (float) width / (float) height;
        if (bitmapRatio > 1) {
            width = maxSize;
            height = (int) (width / bitmapRatio);
        } else {
            height = maxSize;
            width = (int) (height * bitmapRatio);
        }
        return Bitmap.createScaledBitmap(image, width, height, true);
    }

    // below method is used to convert the bitmap
    // into base64 string
    public static String getBase64StringFromBitmap(Bitmap bitmap) {

        // variable for bytearrayoutputstream.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        // below line is use to compress our bitmap
        // and we are simply passing our image file,
        // .png format,
        // 100 means no compression
        // means full quality and
        // in last we are passing our byte
        // array output stream.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);

        // below line is use to initialize our byte array
        // in this we are calling a method to encode and pass
        // our byte array output stream.
        byte[] bytes = byteArrayOutputStream.toByteArray();

        // below line is use to initialize and return
        // our base64 string.
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    /**
     * Method to convert a Bitmap to Base64 String and return it
     */
    public static String convertBitmapToBase64(Bitmap bitmap){
        // Same output as getBase64StringFromBitmap: lossless PNG bytes encoded with
        // Base64.DEFAULT, which inserts line breaks into long output.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream .toByteArray();
        return Base64.encodeToString(byteArray, Base64.DEFAULT);
    }

    /**
     * Base64.decode throws IllegalArgumentException on malformed text, and BitmapFactory returns
     * null when the bytes are not a decodable image.
     */
    public static Bitmap convertBase64ToBitmap(String base64String){
        byte[] decodedString = Base64.decode(base64String, Base64.DEFAULT);
        return  BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
    }

    /**
     * Uses the default locale's grouping and decimal separators, so 1234 becomes the symbol
     * followed by 1,234 in an English locale. DecimalFormat rounds extra digits half-even.
     */
    public static String formatCurrencyDouble(double amount){
        DecimalFormat formatter = new DecimalFormat();
        formatter.setMinimumFractionDigits(0);
        // No trailing zero decimals, and at most MAX_ALLOWED_FLOATINGS fraction digits.
        formatter.setMaximumFractionDigits(Constants.MAX_ALLOWED_FLOATINGS);
        String amountTextString = formatter.format(amount);
        return currencySymbol.concat(amountTextString);
    }

    public static String formatCurrencyDoubleOLD(double amount) {
        Log.d(Constants.LOG_TAG, "amount double: " + amount);
        // Starts from the locale's currency format and then replaces its symbols with a fresh
        // default-locale set carrying currencySymbol, so the locale's own currency sign is never
        // shown.
        DecimalFormat formatter = (DecimalFormat) DecimalFormat.getCurrencyInstance();
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        formatter.setMaximumFractionDigits(Constants.MAX_ALLOWED_FLOATINGS);
        symbols.setCurrencySymbol(currencySymbol);
        formatter.setDecimalFormatSymbols(symbols);

        return formatter.format(amount);
    }

    /**
     * Rounds the parsed text to MAX_ALLOWED_FLOATINGS places half-even before formatting; at two
     * places 2.345 gives 2.34 and 2.355 gives 2.36. Text that is not a plain decimal number throws
     * NumberFormatException.
     */
    public static String formatAmountFromString(String amount) {
        BigDecimal amountDecimal = new BigDecimal(amount);
        amountDecimal = amountDecimal.setScale(Constants.MAX_ALLOWED_FLOATINGS, RoundingMode.HALF_EVEN);
        Log.d(Constants.LOG_TAG, "amountDecimal: " + amountDecimal.toString());
        return formatCurrencyDouble(amountDecimal.doubleValue());
    }

    public static String threeDigitsFormatCurrencyDouble(double amount) {

        // Locale currency format with the symbol swapped for currencySymbol and up to three
        // fraction digits; the minimum fraction digits still come from the currency format.
        DecimalFormat formatter = (DecimalFormat) DecimalFormat.getCurrencyInstance();

        DecimalFormatSymbols symbols = new DecimalFormatSymbols();

        symbols.setCurrencySymbol(currencySymbol);
        formatter.setDecimalFormatSymbols(symbols);
        formatter.setMaximumFractionDigits(3);

        return formatter.format(amount);
    }

    private static String fallBackFormatter(double amount) {
        // String.valueOf gives Java's own rendering, e.g. 12.5 becomes the symbol followed by
        // 12.5, with no grouping and exponent notation for large values such as 1.0E7.
        return currencySymbol + String.valueOf(amount);
    }

    /**
     * Parsing uses the default locale's separators, so 1,5 reads as 1.5 in a comma-decimal locale.
     * Parsing stops at the first character it cannot use, so 12abc gives 12, and text with no
     * leading number returns 0 after the stack trace is printed.
     */
    public static double parseThreeDigitStringToDoubleUsingDefaultLocale(String amount) {
        double value = 0;
        NumberFormat format = NumberFormat.getInstance(Locale.getDefault());
        // Accurate up to 3 decimal digits.
        format.setMaximumFractionDigits(3);

        try {
            value = format.parse(amount).doubleValue();
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        return value;
    }



    public static String fetchPlainStringFromDouble(double inputAmount) {
        // The pattern 0 turns off grouping, and English symbols force a dot as the decimal
        // separator whatever the device locale, so the output can be parsed back as a plain
        // number.
        DecimalFormat decimalFormat = new DecimalFormat("0",
                DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        decimalFormat.setMinimumFractionDigits(0);
        decimalFormat.setMaximumFractionDigits(Constants.MAX_ALLOWED_FLOATINGS);
        String displayString = decimalFormat.format(inputAmount);
        return displayString;
    }

    public static void logLongString(String input) {
        // Logcat cuts off very long entries, so the text is logged in 3072-character pieces; 7000
        // characters produce pieces of 3072, 3072 and 856. Empty input logs nothing.
        int maxLogSize = 3 * 1024;
        for (int start = 0; start < input.length(); start += maxLogSize) {
            int end = Math.min(input.length(), start + maxLogSize);
            Log.d(Constants.LOG_TAG, input.substring(start, end));
        }
    }

    /**
     * Stores the active or inactive flag; apply writes to disk asynchronously, but the in-memory
     * preferences see the new value immediately.
     */
    public static void shouldActivateSubscription(Context context, boolean isPurchaseSuccess){
        SharedPreferences sharedPref = context.getSharedPreferences(
                context.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        if(isPurchaseSuccess){
            editor.putInt(Constants.KEY_SUB_PREF, Constants.SUBSCRIPTION_ACTIVE);
        }else{
            editor.putInt(Constants.KEY_SUB_PREF, Constants.SUBSCRIPTION_NOT_ACTIVE);
        }
        editor.apply();
    }


    /**
     * Takes a zero-based index and returns the one-based ordinal: 0 gives 1st, 20 gives 21st and
     * 10 gives 11th. 11 to 13 modulo 100 always take th, so 111 gives 112th. Inputs below -1 make
     * i % 10 negative and index outside the suffix array.
     */
    public static String getOrdinal(int i) {
        i = i + 1;
        String[] suffixes = new String[]{"th", "st", "nd", "rd", "th", "th", "th", "th", "th", "th"};
        switch (i % 100) {
            case 11:
            case 12:
            case 13:
                return i + "th";
            default:
                return i + suffixes[i % 10];

        }
    }

    /**
     * Uses only the last digit and has no case for 11 to 13, so index 10 gives 11st, where
     * getOrdinal gives 11th.
     */
    public static String getOrdinalOld(int index) {
        index = index + 1;
        int j = index % 10;
        String indexStr = "";
        if (j == 1) {
            indexStr = "st";
        } else if (j == 2) {
            indexStr = "nd";
        } else if (j == 3) {
            indexStr = "rd";
        } else {
            indexStr = "th";
        }
        String daysStr = Integer.toString(index);
        return daysStr + indexStr;
    }

    /**
     * Joins the elements with a comma and a space, so a, b and c give a, b, c; a null or empty
     * list gives an empty string.
     */
    public static String fetchStringFromArrayList(ArrayList<String> inputList) {
        Log.d(Constants.LOG_TAG, "Input array: " + inputList);
        String combinedString = "";
        if (inputList == null) {
            return combinedString;
        }
        if (inputList.size() == 0) {
            return combinedString;
        }
        for (int i = 0; i < inputList.size(); i++) {
            combinedString = combinedString.concat(inputList.get(i));
            if (i != inputList.size() - 1) {
                combinedString = combinedString.concat(", ");
            }
        }
        Log.d(Constants.LOG_TAG, "combinedString: " + combinedString);
        return combinedString;
    }

    /**
     * Removes one case-insensitive copy of removeThis from the start: ltrim of USD100 with usd
     * gives 100, and ltrim of aab with a gives ab, not b. An empty removeThis leaves the source
     * unchanged.
     */
    public static String ltrim(String source, String removeThis){
        if (source.length() == 0) return source;
        if(removeThis.length() > source.length()) return source;

        String sourceAtIndex = source.substring(0, removeThis.length());

        if(sourceAtIndex.equalsIgnoreCase(removeThis)) {
            return source.substring(removeThis.length(), source.length());
        }
        return source;
    }

    /**
     * Mirror of ltrim for the end of the string: rtrim of 100kg with KG gives 100, again removing
     * only one copy.
     */
    public static String rtrim(String source, String removeThis){
        if (source.length() == 0) return source;
        if(removeThis.length() > source.length()) return source;
        String sourceAtIndex = source.substring(source.length() - removeThis.length(), source.length());
        if(sourceAtIndex.equalsIgnoreCase(removeThis)) {
            return source.substring(0, source.length() - removeThis.length());
        }
        return source;
    }

    /**
     * This is to convert the value in DP (density independent) to PX (Pixel)
     */
    public static float convertDptoPx(float dp, Context context) {
        // Multiplies dp by the display density, so 16 dp on a density-2 screen gives 32 px.
        Resources r = context.getResources();
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
        return px;
    }

    /**
     * readLine drops line terminators, so the lines are joined with nothing between them and a\nb
     * becomes ab. The reader is closed only when reading finishes without an exception.
     */
    public static String readFromAssets(Context context, String filename) throws IOException {
        BufferedReader reader = new BufferedReader(
                new InputStreamReader(context.getAssets().open(filename), "UTF-8"));
        // do reading, usually loop until end of file reading
        StringBuilder wholeContent = new StringBuilder();
        String mLine;
        mLine = reader.readLine();
        while (mLine != null) {
            wholeContent.append(mLine);
            mLine = reader.readLine();
        }
        reader.close();
        return wholeContent.toString();
    }

    /**
     * Takes the text after the first startTag, cuts it at the first endTag that follows, and trims
     * it: <a> x </a> gives x. A missing endTag makes indexOf return -1, and the substring call
     * then throws StringIndexOutOfBoundsException.
     */
    public static String fetchContentBetweenTags(String startTag, String endTag, String inputString){
        String startIndex = startTag;
        String endIndex = endTag;
        String contentBetweenTags = inputString.substring(inputString.indexOf(startIndex)
                + startIndex.length());
        contentBetweenTags = contentBetweenTags.substring(0, contentBetweenTags
                .indexOf(endIndex));
        contentBetweenTags = contentBetweenTags.trim();
        return contentBetweenTags;
    }

    /**
     * This will take an input String and a String replacementValue. It will extract the content
     * between the startTag and endTag and remove that and replace with replacementValue and return
     * the inputString.
     */
    public static String replaceContentBetweenTags(String startTag, String endTag, String inputString,
                                                   String replacementValue){
        // The tags are used as a regular expression, so any regex metacharacters in them take
        // their regex meaning. The lazy .*? replaces each tag pair separately, tags included:
        // <b>x</b> and <b>y</b> with Z gives Z and Z. Dot does not match line breaks, so a pair
        // split across lines is left in place.
        String replacedString = inputString;
        // Escapes $ so replaceAll inserts it literally instead of reading it as a group reference;
        // backslashes in the replacement are not escaped.
        String currentReplacementString = replacementValue.replace("$","\\$");
        replacedString = replacedString.replaceAll(startTag+".*?"+endTag, currentReplacementString);
        return replacedString;
    }

    /**
     * This is to mix two given colors by given ratio
     *
     * @param color1 first color to be mixed
     * @param color2 second color to be mixed
     * @param ratio  ratio for mixing two given colors, it should be within 0.0 to 1.0
     * @return mixed color
     */
    public static int mixTwoColors(int color1, int color2, float ratio) {
        // Each ARGB channel is a weighted average, with ratio applied to color1, so ratio 1
        // returns color1 and ratio 0 returns color2. At 0.5, red channels of 255 and 0 give 127.5,
        // which is truncated to 127.
        final float inverseRatio = 1f - ratio;

        float a = ((color1 >> 24) & 0xff) * ratio + ((color2 >> 24) & 0xff) * inverseRatio;
        float r = ((color1 >> 16) & 0xff) * ratio + ((color2 >> 16) & 0xff) * inverseRatio;
        float g = ((color1 >> 8) & 0xff) * ratio + ((color2 >> 8) & 0xff) * inverseRatio;
        float b = ((color1) & 0xff) * ratio + ((color2) & 0xff) * inverseRatio;

        // The float channels are cast back to int, masked to eight bits and shifted into place, so
        // a ratio outside 0 to 1 wraps channels instead of clamping them.
        return (((int) a & 0xff) << 24) | (((int) r & 0xff) << 16) | (((int) g & 0xff) << 8) | ((int) b & 0xff);
    }

}
