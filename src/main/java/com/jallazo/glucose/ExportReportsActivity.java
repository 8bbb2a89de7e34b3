/*
 * Lets the user pick a date range, sort order, output format and a set of log types, then exports
 * the matching entries from the gl_master_logs table as a CSV file or a PDF. The export menu
 * action first checks a subscription preference. Then exportButtonClicked turns the spinner and
 * checkbox choices into a parameterized query, maps each row to display strings by type and unit
 * settings, and passes the list to createCSVReport or createPDFReport. The CSV path writes
 * report.csv plus an HTML copy and opens its preview at once. The PDF path fills an asset
 * template, saves report.html, loads it into a hidden WebView and prints it to report.pdf when the
 * page finishes; mCallback then opens PreviewExportedFileActivity. The fields fromDate, toDate and
 * pickerOpenedForMode carry the custom date dialog's result into the export.
 */
package com.jallazo.glucose;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.print.PdfPrint;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.jallazo.glucose.adapters.StringItemSpinnerAdapter;
import com.jallazo.glucose.common.AppLib;
import com.jallazo.glucose.common.CommonLib;
import com.jallazo.glucose.common.DateLib;
import com.jallazo.glucose.common.PDFGenerationLib;
import com.jallazo.glucose.common.SharedInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Implements both listener interfaces because it registers itself on every checkbox row, both date
 * rows and all three spinners.
 */
public class ExportReportsActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {


    /**
     * Built in onCreate and handed to PdfPrint in createWebPrintJobToSavePDF; its message marks
     * the end of PDF generation and leads to the preview screen.
     */
    private Handler.Callback mCallback;
    /**
     * Created in code and never made visible in this class; it only renders report.html so the
     * page can be printed to a PDF.
     */
    private WebView mWebView;

    /**
     * Bounds of the custom range, used only when the range spinner is on position 7. initView sets
     * them to now minus 90 days and now, and setDateAfterDialogDismiss replaces them.
     */
    private Date fromDate;
    private Date toDate;
    /**
     * Tells setDateAfterDialogDismiss which bound to overwrite: 1 means fromDate and 2 means
     * toDate. The initial -1 matches neither, and the value is not reset after a dialog closes.
     */
    private int pickerOpenedForMode=-1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_export_reports);

        // Show the Up button in the action bar.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.export_reports_title);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // initView has to run before anything reads fromDate or toDate, because
        // showDueDateValueOnLabel formats them at once.
        initView();
        addWebViewForPreview();

        // Dispatches to the UI thread before starting the activity, so the callback does not
        // depend on the thread it is called from. Returning false lets the Handler's own
        // handleMessage run as well.
        mCallback = new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                Log.d(Constants.LOG_TAG, "PDF Generated");

                ExportReportsActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent previewIntent = new Intent(ExportReportsActivity.this, PreviewExportedFileActivity.class);
                        startActivity(previewIntent);
                    }
                });

                return false;
            }
        };
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Sends the Up arrow through the back dispatcher so it behaves exactly like Back; true
        // marks the event as handled.
        getOnBackPressedDispatcher().onBackPressed();
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //Inflating the menu item into the action bar
        getMenuInflater().inflate(R.menu.export_report_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int eid = item.getItemId();

        // Only the export action is handled here; every other item falls through to the
        // superclass.
        if (eid == R.id.action_export_report) {
            Log.d(Constants.LOG_TAG, "Export Report Clicked");
            exportButtonClicked();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void addWebViewForPreview() {
        mWebView = new WebView(this);

        //mWebView is added to root linear layout of the page
        LinearLayout rootLinearLayout = findViewById(R.id.root_linear_layout);
        // The view is appended as the last child of the root layout and hidden at once.
        rootLinearLayout.addView(mWebView);

        //To begin with, view should be hidden
        mWebView.setVisibility(View.GONE);
    }

    /**
     * Runs the whole export: it gates on subscription, derives the query bounds, type filter and
     * sort from the widgets, maps each row to display strings, then branches on the format
     * spinner. Each validation failure shows an alert and returns before touching the database.
     */
    private void exportButtonClicked() {
        //Check for subscription
        SharedPreferences sharedPref = getSharedPreferences(getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        // A missing key reads as SUBSCRIPTION_NOT_ACTIVE, so a preference file without this key is
        // sent to the subscription screen.
        int isSubscribed = sharedPref.getInt(Constants.KEY_SUB_PREF, Constants.SUBSCRIPTION_NOT_ACTIVE);

        // Only this exact value blocks the export; any other stored number lets it continue.
        if (isSubscribed == Constants.SUBSCRIPTION_NOT_ACTIVE) {

            //go to subscription page
            Intent subscribeIntent = new Intent(ExportReportsActivity.this, SubscriptionActivity.class);
            startActivity(subscribeIntent);

            return;
        }


        // One map per exported log, keyed date, time, type, tod, data and notes; both report
        // builders read exactly these keys.
        ArrayList<HashMap<String,String>> logsData = new ArrayList();
        Date selectedStartDate = null;
        Date selectedEndDate = new Date();

        //Start Date
        Spinner dateRangeSpinner = findViewById(R.id.export_reports_date_range_spinner);
        int spinnerSelectedPosition = dateRangeSpinner.getSelectedItemPosition();

        // Each preset subtracts one less than its day count because today is the first day. For
        // example, "Last 7 days" run on day 10 gives a start of day 4, and days 4 through 10 are
        // seven days.
        if (spinnerSelectedPosition == 0) {
            //Last 7 days
            selectedStartDate =  DateLib.addDaysToDate(selectedEndDate, -6);
        }
        else if (spinnerSelectedPosition == 1) {
            //Last 14 days
            selectedStartDate =  DateLib.addDaysToDate(selectedEndDate, -13);

        }
        else if (spinnerSelectedPosition == 2) {
            //Last 30 days
            selectedStartDate =  DateLib.addDaysToDate(selectedEndDate, -29);
        }
        else if (spinnerSelectedPosition == 3) {
            //Last 60 days
            selectedStartDate =  DateLib.addDaysToDate(selectedEndDate, -59);
        }
        else if (spinnerSelectedPosition == 4) {
            //Last 90 days
            selectedStartDate =  DateLib.addDaysToDate(selectedEndDate, -89);
        }
        else if (spinnerSelectedPosition == 5) {
            //Last 180 days
            selectedStartDate =  DateLib.addDaysToDate(selectedEndDate, -179);
        }
        else if (spinnerSelectedPosition == 6) {
            //Last 365 days
            selectedStartDate =  DateLib.addDaysToDate(selectedEndDate, -364);
        }
        else if (spinnerSelectedPosition == 7) {
            //Custom Dates
            if (fromDate.compareTo(toDate) > 0) {
                // The range is rejected only when the from date is after the to date; equal dates
                // pass.
                String alertTitle = "Alert";
                String alertMessage = "Please select valid date range";
                CommonLib.showNativeAlert(alertTitle, alertMessage, this);

                return;

            }
            // The custom bounds replace both preset values, so the custom to date also replaces
            // the default end of now.
            selectedStartDate = fromDate;
            selectedEndDate = toDate;

        }
        else {
            // Any position outside 0 to 7 leaves both the start and the end null.
            selectedEndDate = null;
        }


        Date selectedStartDateMidnight = DateLib.setTimeToMidnight(selectedStartDate);
        Date selectedEndDateMidnight = DateLib.setTimeToMidnight(selectedEndDate);

        //To include logs for last day as well, we need to add one day in date to make it 12 AM of next day
        Date adjustedEndDate  = DateLib.addDaysToDate(selectedEndDateMidnight, 1);

        // Both bounds are formatted with the same formatter that later parses ml_log_datetime, so
        // the query compares them in the stored format. Example: "Last 7 days" run on day 10
        // queries from day 4 at midnight up to, but not including, day 11 at midnight.
        String startDateString = SharedInfo.getInstance().databaseDateAndTimeFormatter.format(selectedStartDateMidnight);
        String endDateString = SharedInfo.getInstance().databaseDateAndTimeFormatter.format(adjustedEndDate);


        //Sort By Spinner
        Spinner sortBySpinner = findViewById(R.id.export_reports_sort_by_spinner);

        String sortByField="";

        // Sort position 0 means newest logs first; every other position groups by type in
        // ascending order.
        if (sortBySpinner.getSelectedItemPosition() == 0) {
            sortByField = "ml_log_datetime";
        } else {
            sortByField = "ml_type";
        }

        String sortOrder = "";
        if (sortBySpinner.getSelectedItemPosition() == 0) {
            sortOrder = "DESC";
        }
        else {
            sortOrder = "ASC";
        }

        //LogType
        ArrayList<String> arrayOfTypes = fetchSelectedTypesArray();

        // Stops the export when no box is ticked, so the IN clause below always has at least one
        // value.
        if (arrayOfTypes.size() == 0) {
                String alertTitle = "Alert";
                String alertMessage = "Please select at-least one log type to export";
                CommonLib.showNativeAlert(alertTitle, alertMessage, this);

                return;
        }

        // The values are the integer type constants written as text, so the list is placed into
        // the SQL as a plain comma-separated list instead of bound parameters.
        String typesList = String.join(",", arrayOfTypes);


        Log.d(Constants.LOG_TAG, SharedInfo.getInstance().settingsDictionary.toString());
        // These three settings must be present and numeric; parseInt throws otherwise, and it runs
        // before any query.
        int glucoseUnit = Integer.parseInt(SharedInfo.getInstance().settingsDictionary.get("set_glucose_unit"));
        int tempUnit = Integer.parseInt(SharedInfo.getInstance().settingsDictionary.get("set_temperature_unit"));
        int weightUnit = Integer.parseInt(SharedInfo.getInstance().settingsDictionary.get("set_weight_unit"));



        //FETCHING DATA FOR PDF/CSV GENERATION

        ExternalDbOpenHelper dbOpenHelper = ExternalDbOpenHelper.getInstance(this,
                Constants.DATABASE_NAME);

        // The start is inclusive and the end exclusive. The end is the midnight after the last
        // day, so a log stamped exactly at that midnight belongs to the next day and is left out.
        String sqlQueryString = "SELECT * FROM " + "gl_master_logs" +
                " WHERE " + "ml_log_datetime" + ">=? AND " + "ml_log_datetime" + "<?" +" AND "+
                "ml_type" +" in ("+ typesList + ") AND "+
                "ml_status" + "=?" + " ORDER BY " + sortByField +  " " + sortOrder;

        // Adds a second sort key: the type order sorts each type newest first, and the date order
        // breaks ties between equal timestamps by type.
        if (sortByField == "ml_type") {
            sqlQueryString = sqlQueryString.concat(", ")
                    .concat("ml_log_datetime")
                    .concat(" DESC");
        }
        else {
            sqlQueryString = sqlQueryString.concat(", ")
                    .concat("ml_type")
                    .concat(" ASC");
        }

        Log.d(Constants.LOG_TAG, "Data Query: "+sqlQueryString);

        // The three placeholders are bound in order: inclusive start, exclusive end and the active
        // status value.
        Cursor cursor = dbOpenHelper.database.rawQuery(sqlQueryString,
                new String[]{startDateString, endDateString,
                        String.valueOf(Constants.STATUS_ACTIVE)});

        if (cursor != null) {

            // Any exception while mapping a row ends the loop early but keeps the rows already
            // built, and the export still goes on with them. The finally block closes the cursor
            // either way.
            try {
                AppLib appLib = new AppLib();

                // Loaded once before the loop; it maps an ml_time_id string to its time-of-day
                // label.
                HashMap<String, String> timeOfDayDictionary  = appLib.fetchTimeOfDayWithIDAsKey(this);

                while(cursor.moveToNext()) {
                   // The two columns hold the reading in the first and the second unit. For some
                   // types the second one is shown when the user's setting selects that unit.
                   String value1 = cursor.getString(cursor.getColumnIndexOrThrow("ml_value_for_unit_1"));
                   String value2 = cursor.getString(cursor.getColumnIndexOrThrow("ml_value_for_unit_2"));
                   String subtitle = cursor.getString(cursor.getColumnIndexOrThrow("ml_subtitle"));
                   int logType = cursor.getInt(cursor.getColumnIndexOrThrow("ml_type"));

                    String logTypeTitle = appLib.fetchIconAndTitleForType(logType).get("title");

                    // Each type sets a unit label in subtitle, and sometimes changes value1; the
                    // label is added after the value below. Example: glucose with the mmol setting
                    // shows value2 followed by the mmol display text.
                    if (logType == Constants.LOG_TYPE_EXERCISE) {
                        // Exercise keeps its stored subtitle and adds " min", so the data reads
                        // value1, a space, that subtitle and " min".
                        subtitle = subtitle.concat(" min");
                    } else if (logType == Constants.LOG_TYPE_GLUCOSE) {
                        if (glucoseUnit == Constants.GLUCOSE_UNIT_MG_DL) {
                            subtitle = Constants.GLUCOSE_UNIT_DISPLAY_MG_DL;
                        } else {
                            subtitle = Constants.GLUCOSE_UNIT_DISPLAY_MMOL_L;
                            value1 = value2;
                        }
                    } else if (logType == Constants.LOG_TYPE_MEDICINE) {
                        // For medicine the stored subtitle becomes the data itself, and clearing
                        // subtitle stops anything from being added after it.
                        value1 = subtitle;
                        subtitle = "";
                    } else if (logType == Constants.LOG_TYPE_INSULIN) {
                        //do nothing
                    } else if (logType == Constants.LOG_TYPE_CARBS) {
                        subtitle = "grams";
                    } else if (logType == Constants.LOG_TYPE_WEIGHT) {
                        if (weightUnit == Constants.WEIGHT_UNIT_KG) {
                            subtitle = Constants.WEIGHT_UNIT_DISPLAY_KG;
                        } else {
                            subtitle = Constants.WEIGHT_UNIT_DISPLAY_LBS;
                            value1 = value2;
                        }
                    } else if (logType == Constants.LOG_TYPE_TEMPERATURE) {
                        if (tempUnit == Constants.TEMP_UNIT_CELC) {
                            subtitle = Constants.TEMP_UNIT_DISPLAY_CELC;
                        } else {
                            subtitle = Constants.TEMP_UNIT_DISPLAY_FARH;
                            value1 = value2;
                        }
                    } else if (logType == Constants.LOG_TYPE_KETONES) {
                        subtitle = "mM";
                    } else if (logType == Constants.LOG_TYPE_A1C) {
                        subtitle = "%";
                    } else if (logType == Constants.LOG_TYPE_BLOOD_PRESSURE) {
                        subtitle = "mmHg";
                        // Blood pressure joins both stored values, so 120 and 80 become "120/80
                        // mmHg" after the label is added.
                        value1 = value1.concat("/").concat(value2);
                    } else if (logType == Constants.LOG_TYPE_SPO2) {
                        subtitle = "";
                    }
                    else {
                        subtitle = "";
                    }

                    // An empty label adds nothing, so medicine, SpO2 and unknown types show the
                    // bare value with no trailing space.
                    if (subtitle.length() > 0) {
                        value1  = value1.concat(" ").concat(subtitle);
                    }

                    String tod = cursor.getString(cursor.getColumnIndexOrThrow("ml_time_id"));
                    // An id that is not in the map gives null here.
                    tod=timeOfDayDictionary.get(tod);

                    // These three types always show "-" for time of day, whatever the lookup
                    // returned.
                    if (logType == Constants.LOG_TYPE_A1C || logType == Constants.LOG_TYPE_SPO2 || logType == Constants.LOG_TYPE_EXERCISE) {
                        tod = "-";
                    }

                    String logDateString = cursor.getString(cursor.getColumnIndexOrThrow("ml_log_datetime"));
                    // A timestamp that fails to parse throws here and ends the row loop through
                    // the catch above.
                    Date loggedDate = SharedInfo.getInstance().databaseDateAndTimeFormatter.parse(logDateString);
                    // The stored timestamp is split into a 12-hour time string and a separate
                    // display date.
                    String loggedTime = SharedInfo.getInstance().timeFormatter12Hour.format(loggedDate);
                    String logDate = SharedInfo.getInstance().displayDateFormatter.format(loggedDate);


                    String mNotes = cursor.getString(cursor.getColumnIndexOrThrow("ml_notes"));
                    // A fresh map for each row, because the list holds references and reusing one
                    // map would make every row the same.
                    HashMap<String, String> logData = new HashMap<>();
                    logData.put("date", logDate);
                    logData.put("time", loggedTime);
                    logData.put("type", logTypeTitle);
                    logData.put("tod", tod);
                    logData.put("data", value1);
                    logData.put("notes", mNotes);

                    logsData.add(logData);
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }

        File dir = getFilesDir();

        //Based on the File Format Spinner Selection, CSV or PDF will be generated
        Spinner exportFormatSpinner = findViewById(R.id.export_reports_format_spinner);
        int spinnerSelectedPositionForExportFormat = exportFormatSpinner.getSelectedItemPosition();


        // Position 0 of the format spinner produces CSV and every other position produces PDF. The
        // PDF gets the exclusive end bound and moves it back one day itself to show it.
        if (spinnerSelectedPositionForExportFormat==0) {
            createCSVReport(logsData);
        }
        else {
            createPDFReport(logsData, selectedStartDateMidnight, adjustedEndDate);
        }

    }

    /**
     * Builds the CSV text and an HTML table holding the same rows in one pass. It writes
     * report.csv and htmlPreviewForCSV.html to the app files directory, then opens
     * CSVPreviewActivity.
     */
    private void createCSVReport(ArrayList<HashMap<String,String>> data) {
        //To Create CSV File
        File dir = getFilesDir();
        File file = new File(dir, "report.csv");
        File htmlFile = new File(dir, "htmlPreviewForCSV.html");

        StringBuilder csvData = new StringBuilder();
        csvData.append("Date,Time,Type,Time of Day,Data,Notes\n");

        StringBuilder htmlReport = new StringBuilder();
        htmlReport.append("<html><head><style>table tr td {border: 1px solid #cccccc;} th {border: 1px solid #cccccc;}</style>" +
                "</head><body><table cellpadding='5' cellspacing='0'>");
        htmlReport.append("<tr><th>Date</th><th>Time</th><th>Type</th><th>Time of Day</th><th>Data</th><th>Notes</th></tr>");

        for (int i=0; i < data.size(); i++) {
            HashMap<String,String> rowData = data.get(i);
            // Values are written without quoting, so commas in the date and the notes become
            // spaces to keep six columns. Notes such as "before meal, tired" are written as
            // "before meal  tired". The time, type, time-of-day and data fields are written
            // unchanged.
            String rowDate = CommonLib.fetchFilteredString(rowData.get("date"));
            rowDate = rowDate.replace(","," ");
            String rowNote = CommonLib.fetchFilteredString(rowData.get("notes"));
            rowNote = rowNote.replace(","," ");
            csvData.append(rowDate).append(",");
            csvData.append(rowData.get("time")).append(",");
            csvData.append(rowData.get("type")).append(",");
            csvData.append(rowData.get("tod")).append(",");
            csvData.append(rowData.get("data")).append(",");
            csvData.append(rowNote).append("\n");

            htmlReport.append("<tr>");
            htmlReport.append("<td>").append(rowDate).append("</td>");
            htmlReport.append("<td>").append(rowData.get("time")).append("</td>");
            htmlReport.append("<td>").append(rowData.get("type")).append("</td>");
            htmlReport.append("<td>").append(rowData.get("tod")).append("</td>");
            htmlReport.append("<td>").append(rowData.get("data")).append("</td>");
            htmlReport.append("<td>").append(rowNote).append("</td></tr>");
        }

        htmlReport.append("</table></body></html>");

        try {
            Log.d(Constants.LOG_TAG,"In CSV Creation");
            // Old files are removed first so that createNewFile can report a new file; it returns
            // false when the file already exists.
            if (file.exists()) {
                file.delete();
            }
            if (htmlFile.exists()) {
                htmlFile.delete();
            }

            boolean isCreated = file.createNewFile();
            Log.d(Constants.LOG_TAG,"File Created: " + isCreated);


            // false means overwrite rather than append. The stream is closed even when writing
            // fails.
            try (FileOutputStream out = new FileOutputStream(file,false)) {
                out.write(csvData.toString().getBytes());
            }


            // When createNewFile returned false the CSV is still written, but the HTML copy and
            // the preview are skipped.
            if (isCreated) {
                Log.d(Constants.LOG_TAG,"CSV Created");

                // The return value is not needed: opening the stream with false creates or
                // truncates the file anyway.
                htmlFile.createNewFile();
                try (FileOutputStream out2 = new FileOutputStream(htmlFile,false)) {
                    out2.write(htmlReport.toString().getBytes());
                }


                //The next activity will display the contents of the CSV
                Intent previewIntent = new Intent(ExportReportsActivity.this, CSVPreviewActivity.class);
                startActivity(previewIntent);

            }
        } catch (Exception e) {
            Log.d(Constants.LOG_TAG,"CSV Exception");
            e.printStackTrace();
        }

    }


    private void createPDFReport(ArrayList<HashMap<String, String>> data, Date startDate, Date endDate) {
        /*
        1. Read HTML Template that will be used to generate the PDF
        2. Replace the values:
           2.1 Replace the values for the 'report for period'
           2.2 Replace the value for 'report generated on'
        3. Fetch the block for single row that is there on the template
        4. Fetch HTML for each row by replacing the values with the dynamic results
        5. Append all the rows with each other
        6. Replace the block tag with the rows templates appended in previous step
        7. Fetch the CSS for the HTML and set it within html style tags

        Final Result will be an HTML which will be converted to PDF
        */

        File dir = getFilesDir();
        // The PDF is written to report.pdf in the app files directory by
        // createWebPrintJobToSavePDF, under the name passed there.
        File pdfFile = new File(dir, "report.pdf");

        String htmlFileContent = "";
        try {
            // If the template cannot be read the content stays empty; the replacements below then
            // find nothing, but the steps still run on that empty text.
            htmlFileContent = CommonLib.readFromAssets(this,"index.html");
        } catch (IOException e) {
            Log.d(Constants.LOG_TAG,"Exception: "+e.toString());
        }

        Date currentDate = new Date();
        String reportGeneratedDate = SharedInfo.getInstance().displayDateFormatter.format(currentDate);
        String startDateString = SharedInfo.getInstance().displayDateFormatter.format(startDate);
        // The end bound is exclusive, so one day is taken off for display. An export from day 4
        // with an end of day 11 at midnight reads "day 4 - day 10".
        String endDateString = SharedInfo.getInstance().displayDateFormatter.format(DateLib.addDaysToDate(endDate, -1));
        String reportDateString = startDateString.concat(" - ").concat(endDateString);

        htmlFileContent =  htmlFileContent.replace(PDFGenerationLib.reportDateValueTag, reportDateString);
        htmlFileContent =  htmlFileContent.replace(PDFGenerationLib.exportDateValueTag, reportGeneratedDate);

        // The single row block in the template is the pattern copied once for each log.
        String rowBlockTemplate = CommonLib.fetchContentBetweenTags(PDFGenerationLib.dataTemplateBlockStartTag, PDFGenerationLib.dataTemplateBlockEndTag,
                htmlFileContent);

        String htmlStringForRows="";
        for (int i=0; i < data.size(); i++) {
            HashMap <String, String> rowDataItem = data.get(i);

            String htmlForRow = rowBlockTemplate.replace(PDFGenerationLib.listDateValueTag, CommonLib.fetchFilteredString(rowDataItem.get("date")));
            htmlForRow = htmlForRow.replace(PDFGenerationLib.listTimeValueTag, CommonLib.fetchFilteredString(rowDataItem.get("time")));
            htmlForRow = htmlForRow.replace(PDFGenerationLib.listTypeValueTag, CommonLib.fetchFilteredString(rowDataItem.get("type")));
            htmlForRow = htmlForRow.replace(PDFGenerationLib.listTODValueTag, CommonLib.fetchFilteredString(rowDataItem.get("tod")));
            htmlForRow = htmlForRow.replace(PDFGenerationLib.listDataValueTag, CommonLib.fetchFilteredString(rowDataItem.get("data")));
            htmlForRow = htmlForRow.replace(PDFGenerationLib.listNotesValueTag, CommonLib.fetchFilteredString(rowDataItem.get("notes")));

            htmlStringForRows = htmlStringForRows.concat(htmlForRow);

        }



        // String.replace swaps every copy of the block text for the built rows; with no logs the
        // block becomes empty and the table has no data rows.
        htmlFileContent = htmlFileContent.replace(rowBlockTemplate, htmlStringForRows);

        String cssFileContent = "";
        try {
            cssFileContent = CommonLib.readFromAssets(this,"style.css");
        } catch (IOException e) {
            Log.d(Constants.LOG_TAG,"Exception: "+e.toString());
        }

        // The CSS is inserted only if the template has this exact empty style element; otherwise
        // the content is left without it.
        String styleElementPlaceholder = "<style></style>";
        String styleTagWithContent = "<style>".concat(cssFileContent).concat("</style>");
        htmlFileContent = htmlFileContent.replace(styleElementPlaceholder, styleTagWithContent);

        Log.d(Constants.LOG_TAG,"HTML: "+ htmlFileContent);

        //By now String containing HTML is ready - now convert it to PDF
        //First we need to store HTML File to local file directory

        if (saveHTMLFileForReport(htmlFileContent)) {
            //Pass this file to WebView and convert it into PDF

            String pdfSavedPath = savePDFDocument(htmlFileContent);
            Log.d(Constants.LOG_TAG,"pdfSavedPath:"+pdfSavedPath);
        }
        else {
            String alertTitle = "Alert";
            String alertMessage = "Report file could not be exported. Please try again.";
            CommonLib.showNativeAlert(alertTitle,alertMessage, this);
        }

    }

    /**
     * Overwrites report.html in the app files directory. It returns true once the bytes are
     * written and false after printing any IOException.
     */
    private boolean saveHTMLFileForReport (String  content) {

        File dir = getFilesDir();
        File htmlFile = new File(dir, "report.html");

        try {
            FileOutputStream out = new FileOutputStream(htmlFile);
            out.write(content.getBytes());
            out.close();

            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return false;

    }

    /**
     * Loads the report.html written by saveHTMLFileForReport into the hidden WebView. The PDF is
     * produced in onPageFinished, so the returned string is always empty.
     */
    private String savePDFDocument(String  content) {



        File dir = getFilesDir();
        File htmlFile = new File(dir, "report.html");

        if(htmlFile.exists()) {
            Log.d(Constants.LOG_TAG,"File Exists");

            mWebView.getSettings().setAllowFileAccess(true);
            mWebView.loadUrl("file:///" + htmlFile.getAbsolutePath());

            // A new client is set on every export; when the page finishes loading it prints the
            // rendered view to report.pdf.
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished (WebView view, String url) {
                    //by now web view has finished loading the HTML file
                    // so now web view needs to be converted to PDF
                    createWebPrintJobToSavePDF (view, "report.pdf");
                }
            });

        }
        else {
            Log.d(Constants.LOG_TAG,"File Does Not Exists: " + htmlFile.getAbsolutePath());
        }

        return "";
    }

    private void createWebPrintJob(WebView webView) {
        // Get a PrintManager instance
        PrintManager printManager = (PrintManager) getSystemService(Context.PRINT_SERVICE);

        String jobName = "invoice";

        // Get a print adapter instance
        PrintDocumentAdapter printAdapter = webView.createPrintDocumentAdapter(jobName);

        // Create a print job with name and adapter instance
        PrintJob printJob = printManager.print(jobName, printAdapter,
                new PrintAttributes.Builder().build());


        // Add the print job to the list of print jobs
        List<PrintJob> printJobs = printManager.getPrintJobs();

        printJobs.add(printJob);
    }

    /**
     * Prints the loaded WebView to a PDF file in the app files directory: A4 paper, 600 by 600 dpi
     * and no minimum margins. mCallback goes to PdfPrint, and its handler opens
     * PreviewExportedFileActivity when its message arrives.
     */
    private void createWebPrintJobToSavePDF(WebView webView, String fileName) {
        Log.d(Constants.LOG_TAG,"Generating PDF Now");

        String jobName = getString(R.string.app_name);

        PrintAttributes printAttrs = new PrintAttributes.Builder().
                setMediaSize(PrintAttributes.MediaSize.ISO_A4).
                setResolution(new PrintAttributes.Resolution("pdf", "pdf", 600, 600)).
                setMinMargins(PrintAttributes.Margins.NO_MARGINS).
                build();
        // An empty child name makes this the files directory itself, the same directory
        // report.html was loaded from.
        File path = new File(getFilesDir(),"");
        PdfPrint prints = new PdfPrint(printAttrs, mCallback);
        prints.print(webView.createPrintDocumentAdapter(jobName), path, fileName);
    }

    /**
     * Returns the type constant, as text, for each ticked box in a fixed order; the list is empty
     * when nothing is ticked. exportButtonClicked joins these values into the SQL IN list.
     */
    private ArrayList<String> fetchSelectedTypesArray() {

        ArrayList<String> selectedTypes = new ArrayList<>();

        CheckBox glucoseCheckBox = findViewById(R.id.export_reports_glucose_checkbox);
        CheckBox insulinCheckBox = findViewById(R.id.export_reports_insulin_checkbox);
        CheckBox medicineCheckBox = findViewById(R.id.export_reports_medicine_checkbox);
        CheckBox carbsCheckBox = findViewById(R.id.export_reports_carbs_checkbox);
        CheckBox weightCheckBox = findViewById(R.id.export_reports_weight_checkbox);
        CheckBox tempCheckBox = findViewById(R.id.export_reports_temperature_checkbox);
        CheckBox ketonesCheckBox = findViewById(R.id.export_reports_ketones_checkbox);
        CheckBox a1cCheckBox = findViewById(R.id.export_reports_a1c_checkbox);
        CheckBox exerciseCheckBox = findViewById(R.id.export_reports_exercise_checkbox);
        CheckBox bpCheckBox = findViewById(R.id.export_reports_bp_checkbox);
        CheckBox spo2CheckBox = findViewById(R.id.export_reports_spo2_checkbox);

        if (glucoseCheckBox.isChecked()) {
            selectedTypes.add(String.valueOf(Constants.LOG_TYPE_GLUCOSE));
        }

        if (insulinCheckBox.isChecked()) {
            selectedTypes.add(String.valueOf(Constants.LOG_TYPE_INSULIN));
        }

        if (medicineCheckBox.isChecked()) {
            selectedTypes.add(String.valueOf(Constants.LOG_TYPE_MEDICINE));
        }

        if (carbsCheckBox.isChecked()) {
            selectedTypes.add(String.valueOf(Constants.LOG_TYPE_CARBS));
        }

        if (weightCheckBox.isChecked()) {
            selectedTypes.add(String.valueOf(Constants.LOG_TYPE_WEIGHT));
        }

        if (tempCheckBox.isChecked()) {
            selectedTypes.add(String.valueOf(Constants.LOG_TYPE_TEMPERATURE));
        }

        if (ketonesCheckBox.isChecked()) {
            selectedTypes.add(String.valueOf(Constants.LOG_TYPE_KETONES));
        }

        if (a1cCheckBox.isChecked()) {
            selectedTypes.add(String.valueOf(Constants.LOG_TYPE_A1C));
        }

        if (exerciseCheckBox.isChecked()) {
            selectedTypes.add(String.valueOf(Constants.LOG_TYPE_EXERCISE));
        }

        if (bpCheckBox.isChecked()) {
            selectedTypes.add(String.valueOf(Constants.LOG_TYPE_BLOOD_PRESSURE));
        }

        if (spo2CheckBox.isChecked()) {
            selectedTypes.add(String.valueOf(Constants.LOG_TYPE_SPO2));
        }

        return selectedTypes;

    }



    private void initView() {
        Date currentDate = new Date();
        //Default custom range starts 90 days back
        Date previousDate = DateLib.addDaysToDate(currentDate, -90);

        toDate = currentDate;
        fromDate = previousDate;

        // The labels need both dates, so they are drawn only after the fields are set.
        showDueDateValueOnLabel();

        //UI Interactions
        RelativeLayout glucoseCheckHolder = findViewById(R.id.glucose_check_holder_view);
        // Each row container forwards its tap to onClick, which toggles the matching checkbox, so
        // the whole row works as the tap target.
        glucoseCheckHolder.setOnClickListener(this);

        RelativeLayout insulinCheckHolder = findViewById(R.id.insulin_check_holder_view);
        insulinCheckHolder.setOnClickListener(this);

        RelativeLayout medicineCheckHolder = findViewById(R.id.medicine_check_holder_view);
        medicineCheckHolder.setOnClickListener(this);

        RelativeLayout carbsCheckHolder = findViewById(R.id.carbs_check_holder_view);
        carbsCheckHolder.setOnClickListener(this);

        RelativeLayout weightCheckHolder = findViewById(R.id.weight_check_holder_view);
        weightCheckHolder.setOnClickListener(this);

        RelativeLayout temperatureCheckHolder = findViewById(R.id.temperature_check_holder_view);
        temperatureCheckHolder.setOnClickListener(this);

        RelativeLayout ketonesCheckHolder = findViewById(R.id.ketones_check_holder_view);
        ketonesCheckHolder.setOnClickListener(this);

        RelativeLayout a1cCheckHolder = findViewById(R.id.a1c_check_holder_view);
        a1cCheckHolder.setOnClickListener(this);

        RelativeLayout exerciseCheckHolder = findViewById(R.id.exercise_check_holder_view);
        exerciseCheckHolder.setOnClickListener(this);

        RelativeLayout bpCheckHolder = findViewById(R.id.bp_check_holder_view);
        bpCheckHolder.setOnClickListener(this);

        RelativeLayout spo2CheckHolder = findViewById(R.id.spo2_check_holder_view);
        spo2CheckHolder.setOnClickListener(this);

        LinearLayout fromDatePickerLayout = findViewById(R.id.export_report_from_date_picker_layout);
        // Both date rows open the date and time dialog through onClick.
        fromDatePickerLayout.setOnClickListener(this);

        LinearLayout toDatePickerLayout = findViewById(R.id.export_report_to_date_picker_layout);
        toDatePickerLayout.setOnClickListener(this);

        adjustSpinners();

        // Runs once at start so the custom date rows match the range spinner's first selection.
        showHideCustomDatePickers();

    }

    /**
     * Fills the three spinners from string arrays and makes this activity the selection listener
     * for all of them. The range array's order must match the position checks in
     * exportButtonClicked. Its last entry must be the custom option at position 7, because
     * showHideCustomDatePickers tests the last index and the export tests position 7.
     */
    private void adjustSpinners() {
        //Date Range Spinner
        Spinner dateRangeSpinner = findViewById(R.id.export_reports_date_range_spinner);
        String [] rangeSpinnerValues = getResources().getStringArray(R.array.export_date_range_options);
        StringItemSpinnerAdapter rangeSpinnerAdapter = new StringItemSpinnerAdapter(this,rangeSpinnerValues);
        dateRangeSpinner.setAdapter(rangeSpinnerAdapter);
        dateRangeSpinner.setOnItemSelectedListener(this);

        //File Format Spinner
        Spinner fileFormatSpinner = findViewById(R.id.export_reports_format_spinner);
        String [] fileFormatSpinnerValues = getResources().getStringArray(R.array.export_format_options);
        StringItemSpinnerAdapter fileFormatSpinnerAdapter = new StringItemSpinnerAdapter(this,fileFormatSpinnerValues);
        fileFormatSpinner.setAdapter(fileFormatSpinnerAdapter);
        fileFormatSpinner.setOnItemSelectedListener(this);

        //Sort By Spinner
        Spinner sortBySpinner = findViewById(R.id.export_reports_sort_by_spinner);
        String [] sortBySpinnerValues = getResources().getStringArray(R.array.export_sort_by_options);
        StringItemSpinnerAdapter sortBySpinnerAdapter = new StringItemSpinnerAdapter(this,sortBySpinnerValues);
        sortBySpinner.setAdapter(sortBySpinnerAdapter);
        sortBySpinner.setOnItemSelectedListener(this);
    }

    /**
     * Shows the two custom date rows only when the last range entry is selected and hides them for
     * every other entry.
     */
    private void showHideCustomDatePickers() {
        Spinner dateRangeSpinner = findViewById(R.id.export_reports_date_range_spinner);
        String [] rangeSpinnerValues = getResources().getStringArray(R.array.export_date_range_options);

        int viewVisibility = View.GONE;

        int spinnerSelectedPosition = dateRangeSpinner.getSelectedItemPosition();
        // With eight range options the last index is 7, the same position exportButtonClicked
        // treats as custom dates.
        if (spinnerSelectedPosition == rangeSpinnerValues.length - 1) {
            viewVisibility = View.VISIBLE;
        }

        LinearLayout fromDatePickerLayout = findViewById(R.id.export_report_from_date_picker_layout);
        LinearLayout toDatePickerLayout = findViewById(R.id.export_report_to_date_picker_layout);

        fromDatePickerLayout.setVisibility(viewVisibility);
        toDatePickerLayout.setVisibility(viewVisibility);
    }


    @Override
    public void onClick(View v) {
        // Each checkbox row toggles its own checkbox; the two date rows record which bound is
        // being edited before opening the dialog on that bound's current value.
        if (v.getId() == R.id.glucose_check_holder_view) {
            CheckBox glucoseCheckBox = findViewById(R.id.export_reports_glucose_checkbox);
            glucoseCheckBox.toggle();
        }
        else if (v.getId() == R.id.insulin_check_holder_view) {
            CheckBox insulinCheckBox = findViewById(R.id.export_reports_insulin_checkbox);
            insulinCheckBox.toggle();
        }
        else if (v.getId() == R.id.medicine_check_holder_view) {
            CheckBox medicineCheckBox = findViewById(R.id.export_reports_medicine_checkbox);
            medicineCheckBox.toggle();
        }
        else if (v.getId() == R.id.carbs_check_holder_view) {
            CheckBox carbsCheckBox = findViewById(R.id.export_reports_carbs_checkbox);
            carbsCheckBox.toggle();
        }
        else if (v.getId() == R.id.weight_check_holder_view) {
            CheckBox weightCheckBox = findViewById(R.id.export_reports_weight_checkbox);
            weightCheckBox.toggle();
        }
        else if (v.getId() == R.id.temperature_check_holder_view) {
            CheckBox tempCheckBox = findViewById(R.id.export_reports_temperature_checkbox);
            tempCheckBox.toggle();
        }
        else if (v.getId() == R.id.ketones_check_holder_view) {
            CheckBox ketonesCheckBox = findViewById(R.id.export_reports_ketones_checkbox);
            ketonesCheckBox.toggle();
        }
        else if (v.getId() == R.id.a1c_check_holder_view) {
            CheckBox a1cCheckBox = findViewById(R.id.export_reports_a1c_checkbox);
            a1cCheckBox.toggle();
        }
        else if (v.getId() == R.id.exercise_check_holder_view) {
            CheckBox exerciseCheckBox = findViewById(R.id.export_reports_exercise_checkbox);
            exerciseCheckBox.toggle();
        }
        else if (v.getId() == R.id.bp_check_holder_view) {
            CheckBox bpCheckBox = findViewById(R.id.export_reports_bp_checkbox);
            bpCheckBox.toggle();
        }
        else if (v.getId() == R.id.spo2_check_holder_view) {
            CheckBox spo2CheckBox = findViewById(R.id.export_reports_spo2_checkbox);
            spo2CheckBox.toggle();
        } else if (v.getId() == R.id.export_report_from_date_picker_layout) {
            pickerOpenedForMode = 1;
            openDateTimePicker(fromDate);
        } else if (v.getId() == R.id.export_report_to_date_picker_layout) {
            pickerOpenedForMode = 2;
            openDateTimePicker(toDate);
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        TextView rangeSpinnerTextView = view.findViewById(R.id.td_textview);
        if (rangeSpinnerTextView != null) {
            Log.d(Constants.LOG_TAG,"Yes item is there");
            rangeSpinnerTextView.setGravity(Gravity.END);
        }

        showHideCustomDatePickers();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Opens a full-screen dialog with an inline date picker, a time picker and a button that shows
     * the chosen date and opens a calendar. Every dismissal, including back or an outside tap,
     * saves the picked values through the dismiss listener, not only the OK button.
     */
    private void openDateTimePicker(Date dateForPicker) {
        final Dialog pickerDialog = new Dialog(this, R.style.full_screen_dialog);

        pickerDialog.setContentView(R.layout.date_time_picker_dialog);
        pickerDialog.setTitle(getString(R.string.time_title));
        Button dialogButton = pickerDialog.findViewById(R.id.dialogButtonOK);

        // The pickers are filled first, so the date read back just below is the passed-in date
        // used for the button label.
        setDateForPicker(pickerDialog, dateForPicker);

        //Calculating date value based on picker values

        DatePicker datePicker = pickerDialog.findViewById(R.id.datePicker);

        int selectedMonth = datePicker.getMonth();
        int selectedYear = datePicker.getYear();
        int selectedDay = datePicker.getDayOfMonth();

        Calendar calDueDate = Calendar.getInstance();
        calDueDate.set(Calendar.YEAR, selectedYear);
        calDueDate.set(Calendar.MONTH, selectedMonth);
        calDueDate.set(Calendar.DAY_OF_MONTH, selectedDay);

        //Calendar Button on Date Picker Dialog
        Button openCalendarButton = pickerDialog.findViewById(R.id.datePickerButton);
        openCalendarButton.setText(SharedInfo.getInstance().displayDateFormatter.format(calDueDate.getTime()));
        // Reads the inline picker again on each tap, because it may have changed since the dialog
        // opened.
        openCalendarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DatePicker datePicker = pickerDialog.findViewById(R.id.datePicker);
                int selectedMonth = datePicker.getMonth();
                int selectedYear = datePicker.getYear();
                int selectedDay = datePicker.getDayOfMonth();

                Calendar calDueDate = Calendar.getInstance();
                calDueDate.set(Calendar.YEAR, selectedYear);
                calDueDate.set(Calendar.MONTH, selectedMonth);
                calDueDate.set(Calendar.DAY_OF_MONTH, selectedDay);

                Date dateToShow = calDueDate.getTime();
                openCalendar(pickerDialog, dateToShow);
            }
        });

        TimePicker timePicker = pickerDialog.findViewById(R.id.timePicker);
        // This changes only the display; the picker still reports hours from 0 to 23.
        timePicker.setIs24HourView(false);


        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickerDialog.dismiss();
            }
        });

        // Saving happens on dismiss, so the date and time on screen when the dialog closes become
        // the new bound.
        pickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                setDateAfterDialogDismiss(pickerDialog);
            }
        });

        pickerDialog.show();

    }

    /**
     * Copies the date and the time of day into the dialog's pickers; Calendar months and
     * DatePicker months are both zero-based, so they pass through unchanged.
     */
    private void setDateForPicker(Dialog dialog, Date date) {
        Calendar calendar = Calendar.getInstance();
        DatePicker datePicker = dialog.findViewById(R.id.datePicker);
        TimePicker timePicker = dialog.findViewById(R.id.timePicker);

        calendar.setTime(date);

        datePicker.updateDate(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));

         timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));

        timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));

    }

    /**
     * Shows a calendar dialog seeded with the given day. A chosen day is written back into the
     * inline date picker and the button label, because the dismiss handler reads only the inline
     * picker. The time picker is not touched.
     */
    private void openCalendar(Dialog dialog, Date dateObj) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(dateObj);

        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);

        // Create a new instance of DatePickerDialog and show it
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {


            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The day is set on a calendar that keeps the current time of day; only its date
                // part is used, for the label.
                Calendar dateToSet = Calendar.getInstance();
                dateToSet.set(Calendar.YEAR, year);
                dateToSet.set(Calendar.MONTH, month);
                dateToSet.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                Date selectedDate = dateToSet.getTime();

                //Set Date on dialog picker as well as on the button
                Button pickerOpenButton = dialog.findViewById(R.id.datePickerButton);

                DatePicker datePicker = dialog.findViewById(R.id.datePicker);

                datePicker.updateDate(year, month, dayOfMonth);
                pickerOpenButton.setText(SharedInfo.getInstance().displayDateFormatter.format(selectedDate));
            }

        }, year, month, day);

        datePickerDialog.show();


    }

    /**
     * Builds the new bound from the inline date and time pickers with seconds and milliseconds set
     * to zero, stores it according to pickerOpenedForMode, and refreshes the labels. Example: day
     * 4 with 9:15 PM selected gives hour 21 and stores day 4 at 21:15:00.000.
     */
    private void setDateAfterDialogDismiss(Dialog pickerDialog) {
        Calendar calDueDate = Calendar.getInstance();
        DatePicker datePicker = pickerDialog.findViewById(R.id.datePicker);
        TimePicker timePicker = pickerDialog.findViewById(R.id.timePicker);

        int selectedDay = datePicker.getDayOfMonth();
        int selectedMonth = datePicker.getMonth();
        int selectedYear = datePicker.getYear();

        // getCurrentHour returns a value from 0 to 23 even in the 12-hour view, which is what
        // HOUR_OF_DAY expects.
        int selectedHour = timePicker.getCurrentHour();
        int selectedMinute = timePicker.getCurrentMinute();

        calDueDate.set(Calendar.YEAR, selectedYear);
        calDueDate.set(Calendar.MONTH, selectedMonth);
        calDueDate.set(Calendar.DAY_OF_MONTH, selectedDay);
        calDueDate.set(Calendar.HOUR_OF_DAY, selectedHour);
        calDueDate.set(Calendar.MINUTE, selectedMinute);
        calDueDate.set(Calendar.SECOND, 0);
        calDueDate.set(Calendar.MILLISECOND, 0);

        if (pickerOpenedForMode==1) {
            fromDate = calDueDate.getTime();
        } else if (pickerOpenedForMode==2) {
            toDate = calDueDate.getTime();
        }

        showDueDateValueOnLabel();

    }

    /**
     * Formats both bounds with the display date formatter, so the labels show only the date even
     * though the fields also hold a time of day.
     */
    private void showDueDateValueOnLabel() {

        TextView dueDateValueTextView = findViewById(R.id.export_report_from_date_value_textview);
        TextView dueDateValueTextViewTo = findViewById(R.id.export_report_to_date_value_textview);

        dueDateValueTextView.setText(SharedInfo.getInstance().displayDateFormatter.format(fromDate));
        dueDateValueTextViewTo.setText(SharedInfo.getInstance().displayDateFormatter.format(toDate));
    }



}
