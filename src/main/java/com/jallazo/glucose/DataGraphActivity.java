/*
 * Draws a line chart of one kind of logged health value over a chosen span of days, read from the
 * gl_master_logs table. The user picks the kind from a popup on a custom action-bar button and the
 * span from a toggle group. Either change ends in configureChart, which restyles the axes, legend
 * and marker and then calls addChartData to query and plot the rows. Three parallel lists with the
 * same indexing tie each log type ID to its label and its unit. Spans other than three or seven
 * days need an active subscription, which is read from shared preferences on create and on every
 * resume; without one, the toggle falls back to seven days and the subscription screen opens.
 */
package com.jallazo.glucose;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.jallazo.glucose.ChartExtras.DayAxisValueFormatter;
import com.jallazo.glucose.ChartExtras.XYMarkerView;
import com.jallazo.glucose.common.AppLib;
import com.jallazo.glucose.common.DateLib;
import com.jallazo.glucose.common.SharedInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class DataGraphActivity extends AppCompatActivity {

    /**
     * The log type the chart shows, starting as glucose. It must be one of the IDs in
     * logTypesIntArray, because its position there picks the label and the unit.
     */
    private int selectedLogTypeID = Constants.LOG_TYPE_GLUCOSE;
    /**
     * Cached subscription flag, refreshed from shared preferences by updateSubscriptionStatus. It
     * decides which day spans changeDaysRangeData allows.
     */
    private int subscriptionStatus = Constants.SUBSCRIPTION_NOT_ACTIVE;
    private int graphDays = 14;
    /**
     * Unit labels indexed like logTypesIntArray. For example, index 3 (weight) holds either the
     * kilogram or the pound label, depending on the stored setting.
     */
    private String[] logUnitsArray;
    private LineChart mainLineChartView;
    /**
     * Maps a time-of-day ID, as stored in the ml_time_id column, to its display text.
     */
    private HashMap<String, String> masterTimeOfDayArray;
    /**
     * logTypesIntArray and logTypesStringArray must keep the same length and order. Code finds a
     * type's position in the first list and reads the label at that position in the second.
     */
    private ArrayList<Integer> logTypesIntArray = new ArrayList<>();
    private ArrayList<String> logTypesStringArray = new ArrayList<>();
    /**
     * Holds one time-of-day label per plotted log, in the same order as the chart's x indices.
     * addChartData clears and refills it on each redraw, and configureChart passes it to the
     * marker.
     */
    private ArrayList<String> timeOfDayValuesArray = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_graph);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.graphs_title);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // This order fixes every index, from glucose at 0 to SpO2 at 7, and matches the eight
        // entries built in createUnitsArray.
        logTypesIntArray.add(Constants.LOG_TYPE_GLUCOSE);
        logTypesIntArray.add(Constants.LOG_TYPE_INSULIN);
        logTypesIntArray.add(Constants.LOG_TYPE_CARBS);
        logTypesIntArray.add(Constants.LOG_TYPE_WEIGHT);
        logTypesIntArray.add(Constants.LOG_TYPE_KETONES);
        logTypesIntArray.add(Constants.LOG_TYPE_A1C);
        logTypesIntArray.add(Constants.LOG_TYPE_BLOOD_PRESSURE);
        logTypesIntArray.add(Constants.LOG_TYPE_SPO2);

        logTypesStringArray.add("Glucose");
        logTypesStringArray.add("Insulin");
        logTypesStringArray.add("Carbs");
        logTypesStringArray.add("Weight");
        logTypesStringArray.add("Ketones");
        logTypesStringArray.add("A1C");
        logTypesStringArray.add("Blood Pressure");
        logTypesStringArray.add("SpO2");

        mainLineChartView = findViewById(R.id.main_line_chart);

        // initView reads settings and draws the first chart, so the lists above must be filled and
        // the chart view found before it runs.
        initView();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up behaves like a system back press, so it finishes this screen instead of navigating to
        // a parent.
        getOnBackPressedDispatcher().onBackPressed();
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilding the custom action bar here keeps the filter button's label in step with
        // selectedLogTypeID after returning from another screen. Re-reading the subscription also
        // picks up a change made on the subscription screen.
        showNavDropDown();
        updateSubscriptionStatus();
    }

    private void initView(){
        MaterialButtonToggleGroup daysTabToggleGroup = findViewById(R.id.graph_days_toggle_group);
        daysTabToggleGroup.addOnButtonCheckedListener(new MaterialButtonToggleGroup.OnButtonCheckedListener() {
            @Override
            public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
                // The group reports both the old button being unchecked and the new one being
                // checked. Only the checked event redraws, so one switch causes one refresh.
                if (isChecked){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.d(Constants.LOG_TAG, "Changed");
                            changeDaysRangeData();
                        }
                    });
                }
            }
        });

        updateSubscriptionStatus();


        // Loaded before the first chart is drawn, because addChartData looks up each row's time ID
        // in this map.
        masterTimeOfDayArray = new AppLib().fetchTimeOfDayWithIDAsKey(this);

        // The units must exist before configureChart runs, because it indexes logUnitsArray for
        // the marker.
        createUnitsArray();

        configureChart();
    }

    private void updateSubscriptionStatus() {
        int defaultSubscriptionStatus = Constants.SUBSCRIPTION_NOT_ACTIVE;
        String subscriptionKey = Constants.KEY_SUB_PREF;
        SharedPreferences sharedPreferences = getSharedPreferences(getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        subscriptionStatus = sharedPreferences.getInt(subscriptionKey, defaultSubscriptionStatus);

    }

    private void createUnitsArray(){
        // Both settings must hold integer text, or parseInt throws while the screen is opening.
        int glucoseUnit = Integer.parseInt(SharedInfo.getInstance().settingsDictionary.get("set_glucose_unit").toString());
        int weightUnit = Integer.parseInt(SharedInfo.getInstance().settingsDictionary.get("set_weight_unit").toString());
        logUnitsArray = new String[] {
          glucoseUnit == Constants.GLUCOSE_UNIT_MG_DL? Constants.GLUCOSE_UNIT_DISPLAY_MG_DL : Constants.GLUCOSE_UNIT_DISPLAY_MMOL_L,
                "Units",
                "Grams",
                weightUnit == Constants.WEIGHT_UNIT_KG ? Constants.WEIGHT_UNIT_DISPLAY_KG : Constants.WEIGHT_UNIT_DISPLAY_LBS,
                "mM",
                "%",
                "mmHG",
                "%"
        };
    }

    private void changeDaysRangeData(){
        MaterialButtonToggleGroup filterDaysToggleGroup = findViewById(R.id.graph_days_toggle_group);
        int selectedDaysTabID = filterDaysToggleGroup.getCheckedButtonId();
        Log.d(Constants.LOG_TAG, "selectedDaysTabID: "+selectedDaysTabID);
        // Three- and seven-day spans are always allowed. Any other tab, or no tab checked, needs
        // an active subscription.
        boolean isNotSupported = !(selectedDaysTabID == R.id.graph_three_days_toggle_button || selectedDaysTabID == R.id.graph_seven_days_toggle_button);
        if (subscriptionStatus == Constants.SUBSCRIPTION_NOT_ACTIVE && isNotSupported){
            // Unchecking fires the listener with isChecked false, so nothing redraws here. After
            // 10 ms the seven-day button is checked, which fires the listener with isChecked true;
            // that call passes the check, redraws with 7 days, and then the subscription screen
            // opens.
            filterDaysToggleGroup.uncheck(filterDaysToggleGroup.getCheckedButtonId());
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    filterDaysToggleGroup.check(R.id.graph_seven_days_toggle_button);
                    Intent subscriptionActivityIntent = new Intent(DataGraphActivity.this, SubscriptionActivity.class);
                    startActivity(subscriptionActivityIntent);
                }
            }, 10);
        } else{
            configureChart();
        }
    }

    /**
     * Replaces the plain title with a custom view that holds the filter button. Tapping the button
     * opens the log type popup.
     */
    private void showNavDropDown(){
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setCustomView(R.layout.graph_custom_actionbar_view);
            Button actionButton = (Button)actionBar.getCustomView().findViewById(R.id.graph_custom_action_bar_filter_button);
            // The new view shows the kind the chart shows, also when it is not the default.
            actionButton.setText(logTypesStringArray.get(logTypesIntArray.indexOf(selectedLogTypeID)));
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showFilterOptionsPopup(view);
                }
            });
        }
        else {
            Log.d(Constants.LOG_TAG, "Action bar is NOT available");
        }
    }

    /**
     * Restores the plain title and turns off the custom view that showNavDropDown installs.
     */
    private void hideNavDropDown(){
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            Log.d(Constants.LOG_TAG, "Action bar is available");
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setDisplayShowCustomEnabled(false);
        }
        else {
            Log.d(Constants.LOG_TAG, "Action bar is NOT available");
        }
    }

    private void showFilterOptionsPopup(View anchorView){
        PopupMenu menu = new PopupMenu(this, anchorView, Gravity.START);

        // setForceShowIcon exists only from API 29, so older devices show the menu without icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            menu.setForceShowIcon(true);
        // The dim overlay is shown while the popup is open. The dismiss listener below hides it
        // again, whether the user picks an item or taps outside.
        View dimBackgroundView = findViewById(R.id.graphs_dim_background_view);
        if (dimBackgroundView != null){
            dimBackgroundView.setVisibility(View.VISIBLE);
        }
        menu.getMenuInflater().inflate(R.menu.graph_filter_menu, menu.getMenu());
        menu.show();
        // Register Menu Item Click listener
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int selectedMenuItem = item.getItemId();
                updateLogsOnSelection(selectedMenuItem);
                // Returning false leaves the click unconsumed. The chart has already been redrawn
                // by the call above.
                return false;
            }
        });
        menu.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu popupMenu) {
                if (dimBackgroundView != null){
                    dimBackgroundView.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Maps a popup item to a log type and a label, updates the action-bar button, then redraws. An
     * ID that matches none of the branches keeps the current type but sets the button text to an
     * empty label.
     */
    private void updateLogsOnSelection(int selectedMenuItem){
        String currentFilterOptionLabel = "";
        if (selectedMenuItem == R.id.graph_filter_menu_item_glucose){
            selectedLogTypeID = Constants.LOG_TYPE_GLUCOSE;
            currentFilterOptionLabel = "Glucose";
        }
        else if (selectedMenuItem == R.id.graph_filter_menu_item_insulin){
            selectedLogTypeID = Constants.LOG_TYPE_INSULIN;
            currentFilterOptionLabel = "Insulin";
        }
        else if (selectedMenuItem == R.id.graph_filter_menu_item_carbs){
            selectedLogTypeID = Constants.LOG_TYPE_CARBS;
            currentFilterOptionLabel = "Carbs";
        }
        else if (selectedMenuItem == R.id.graph_filter_menu_item_weight){
            selectedLogTypeID = Constants.LOG_TYPE_WEIGHT;
            currentFilterOptionLabel = "Weight";
        }
        else if (selectedMenuItem == R.id.graph_filter_menu_item_ketones){
            selectedLogTypeID = Constants.LOG_TYPE_KETONES;
            currentFilterOptionLabel = "Ketones";
        }
        else if (selectedMenuItem == R.id.graph_filter_menu_item_a1c){
            selectedLogTypeID = Constants.LOG_TYPE_A1C;
            currentFilterOptionLabel = "A1C";
        }
        else if (selectedMenuItem == R.id.graph_filter_menu_item_blood_pressure){
            selectedLogTypeID = Constants.LOG_TYPE_BLOOD_PRESSURE;
            currentFilterOptionLabel = "Blood Pressure";
        }
        else if (selectedMenuItem == R.id.graph_filter_menu_item_spo2){
            selectedLogTypeID = Constants.LOG_TYPE_SPO2;
            currentFilterOptionLabel = "SpO2";
        }

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // access custom view of action bar layout
            View customizedLayoutView = actionBar.getCustomView();
            if (customizedLayoutView != null){
                Button actionButton = customizedLayoutView.findViewById(R.id.graph_custom_action_bar_filter_button);
                actionButton.setText(currentFilterOptionLabel);
            }
        }

        configureChart();
    }

    /**
     * Restyles the chart for the current type and then reloads its data, so it runs on every type
     * or span change. The axis formatter is created fresh here and read back by addChartData
     * through the x axis, so the data load must follow this setup.
     */
    private void configureChart() {
        YAxis rightAxis = mainLineChartView.getAxisRight();
        rightAxis.setEnabled(true);
        mainLineChartView.setPinchZoom(false);
        mainLineChartView.setDoubleTapToZoomEnabled(false);
        mainLineChartView.setNoDataText("Not enough data to show the graph!");
        // no description text
        Description emptyDescription = mainLineChartView.getDescription();
        emptyDescription.setEnabled(false);

        DayAxisValueFormatter valueFormatter = new DayAxisValueFormatter(mainLineChartView);

        XAxis xAxis = mainLineChartView.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(true);
        float xGranularity = 1f; // only intervals of 1 day
        xAxis.setGranularity(xGranularity);
        xAxis.setLabelRotationAngle(-45f);
        xAxis.setValueFormatter(valueFormatter);
        xAxis.setAxisMinimum(0f);
        xAxis.setCenterAxisLabels(false);

        YAxis leftAxis = mainLineChartView.getAxisLeft();
        leftAxis.setTextSize(10f);
        leftAxis.setDrawAxisLine(true);
        leftAxis.setDrawGridLines(true);
        // Both y axes start at zero, so values below zero fall outside the visible range.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setGranularity(1);

        YAxis rightX = mainLineChartView.getAxisRight();
        rightX.setEnabled(true);
        rightX.setTextSize(10f);
        rightX.setDrawAxisLine(true);
        rightX.setAxisMinimum(0f);
        rightX.setGranularity(1);

        Legend legend = mainLineChartView.getLegend();
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        legend.setForm(Legend.LegendForm.SQUARE);
        legend.setFormSize(14f);
        legend.setTextSize(14f);
        legend.setXEntrySpace(14f);
        legend.setYEntrySpace(14f);
        // Two lines are drawn only for blood pressure, so the legend is shown only for that type.
        mainLineChartView.getLegend().setEnabled(selectedLogTypeID == Constants.LOG_TYPE_BLOOD_PRESSURE);

        mainLineChartView.setExtraBottomOffset(10f);
        mainLineChartView.animateY(150);

        // indexOf returns -1 for an ID that is not in the list, and the array lookup would then
        // throw. selectedLogTypeID must therefore be one of the eight listed types.
        int logTypeIndex = logTypesIntArray.indexOf(selectedLogTypeID);
        XYMarkerView mv = new XYMarkerView(this, valueFormatter, logUnitsArray[logTypeIndex], selectedLogTypeID,
                logTypesStringArray.get(logTypeIndex), timeOfDayValuesArray);
        mv.setChartView(mainLineChartView);

        mainLineChartView.setMarker(mv);

        addChartData();
    }

    /**
     * Queries active rows of the selected type within the chosen span and turns each row into a
     * point whose x is the row's position in the result. It then decides between the chart and the
     * no-data view and resets the zoom.
     */
    private void addChartData(){
        LinearLayout noDataForChartLayout = findViewById(R.id.no_data_for_chart_view);
        // Cleared in place so that the marker labels match only the rows of this load.
        timeOfDayValuesArray.clear();

        AppLib appLib = new AppLib();

        // Create Primary Data Line
        mainLineChartView.setData(null);
        mainLineChartView.notifyDataSetChanged();
        mainLineChartView.invalidate();

        mainLineChartView.getLegend().setEnabled(selectedLogTypeID == Constants.LOG_TYPE_BLOOD_PRESSURE);
        // For blood pressure the two lines are labelled Systolic and Diastolic. For other types
        // the secondary set is still built but is never added to the chart.
        String primarySetTitle = (selectedLogTypeID == Constants.LOG_TYPE_BLOOD_PRESSURE) ? "Systolic" : "Data";
        ArrayList<Entry> primaryLineData = new ArrayList<>();
        LineDataSet primaryDataSet = new LineDataSet(primaryLineData, primarySetTitle);
        primaryDataSet.setColor(getColor(R.color.main_green));

        // Create Secondary Data Line
        String secondarySetTitle = (selectedLogTypeID == Constants.LOG_TYPE_BLOOD_PRESSURE) ? "Diastolic" : "Data";
        ArrayList<Entry> secondaryLineData = new ArrayList<>();
        LineDataSet secondaryDataSet = new LineDataSet(secondaryLineData, secondarySetTitle);
        secondaryDataSet.setColor(getColor(R.color.chart_secondary_color));


        int graphDaysDifference = fetchDaysForReport();
        Date currentDate = new Date();
        String databaseEndDate = SharedInfo.getInstance().databaseDateFormatter.format(currentDate);
        // The window ends at the last second of today.
        String databaseEndDateString = databaseEndDate.concat(" 23:59:59");

        try {
            // Fetch Database Start Date (currentDate - graphDaysDifferences)
            Date databaseStartDate = DateLib.addDaysToDate(SharedInfo.getInstance().databaseDateAndTimeFormatter.parse(databaseEndDateString), -graphDaysDifference);
            String databaseStartDateString = SharedInfo.getInstance().databaseDateAndTimeFormatter.format(databaseStartDate);

            // Descending order makes x index 0 the newest log, so points run from newest at the
            // left to oldest at the right.
            String sqlQueryString = "SELECT ml_value_for_unit_1,ml_value_for_unit_2,ml_log_datetime, ml_time_id FROM gl_master_logs WHERE ml_status=? AND ml_type=? AND ml_log_datetime>=? AND ml_log_datetime<=? ORDER BY ml_log_datetime DESC";

            ExternalDbOpenHelper dbOpenHelper = ExternalDbOpenHelper.getInstance(this, Constants.DATABASE_NAME);
            SQLiteDatabase database = dbOpenHelper.database;
            Cursor dbCursor = database.rawQuery(sqlQueryString, new String[]{String.valueOf(Constants.STATUS_ACTIVE), String.valueOf(selectedLogTypeID), databaseStartDateString, databaseEndDateString});
            if (dbCursor != null) {
                // The cast relies on configureChart having installed a DayAxisValueFormatter. Its
                // label list is rebuilt so that label i names the date of point i.
                DayAxisValueFormatter valueFormatter = (DayAxisValueFormatter) mainLineChartView.getXAxis().getValueFormatter();
                valueFormatter.daysLabelArray.clear();
                // Kept as a float because Entry takes a float x value.
                float arrayIndex = 0;
                while (dbCursor.moveToNext()) {
                    String logDateTime = dbCursor.getString(dbCursor.getColumnIndexOrThrow("ml_log_datetime"));

                    Date dbDate = SharedInfo.getInstance().databaseDateAndTimeFormatter.parse(logDateTime);
                    String dateString = SharedInfo.getInstance().displayDateFormatter.format(dbDate);

                    // Add DateTime Value for X Axis Label respectively
                    valueFormatter.daysLabelArray.add(dateString);

                    double value1 = dbCursor.getDouble(dbCursor.getColumnIndexOrThrow("ml_value_for_unit_1"));
                    double value2 = dbCursor.getDouble(dbCursor.getColumnIndexOrThrow("ml_value_for_unit_2"));

                    String logTimeID = dbCursor.getString(dbCursor.getColumnIndexOrThrow("ml_time_id"));
                    // A time ID missing from the map adds null, which keeps this list the same
                    // length as the points.
                    String timeOfDay = masterTimeOfDayArray.get(logTimeID);
                    timeOfDayValuesArray.add(timeOfDay);

                    // Add Value for Y Axis of the Line
                    if (selectedLogTypeID == Constants.LOG_TYPE_GLUCOSE) {
                        // Glucose and weight use the first value column when the setting is mg/dL
                        // or kg, and the second column otherwise.
                        double glucoseValue = appLib.fetchGlucoseUnitInteger() == Constants.GLUCOSE_UNIT_MG_DL ? value1 : value2;
                        Entry primaryEntry = new Entry(arrayIndex, (float) glucoseValue);
                        primaryDataSet.addEntryOrdered(primaryEntry);
                    } else if (selectedLogTypeID == Constants.LOG_TYPE_WEIGHT) {
                        double weightValue = appLib.fetchWeightUnitInteger() == Constants.WEIGHT_UNIT_KG ? value1 : value2;
                        Entry primaryEntry = new Entry(arrayIndex, (float) weightValue);
                        primaryDataSet.addEntryOrdered(primaryEntry);
                    } else {
                        // Other types plot only the first column. Blood pressure also adds the
                        // second column to the diastolic set below.
                        Entry primaryEntry = new Entry(arrayIndex, (float) value1);
                        primaryDataSet.addEntryOrdered(primaryEntry);
                    }

                    if (selectedLogTypeID == Constants.LOG_TYPE_BLOOD_PRESSURE) {
                        Entry secondaryEntry = new Entry(arrayIndex, (float) value2);
                        secondaryDataSet.addEntryOrdered(secondaryEntry);
                    }

                    arrayIndex++;
                }
                dbCursor.close();

                Log.d(Constants.LOG_TAG, valueFormatter.daysLabelArray.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        primaryDataSet.setFillAlpha(130);
        primaryDataSet.setFillColor(getColor(R.color.light_green));
        primaryDataSet.setCircleColor(getColor(R.color.light_green));
        primaryDataSet.setDrawFilled(true);
        primaryDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        primaryDataSet.setDrawValues(false);

        secondaryDataSet.setFillAlpha(130);
        secondaryDataSet.setFillColor(getColor(R.color.chart_secondary_color));
        secondaryDataSet.setCircleColor(getColor(R.color.chart_secondary_color));
        secondaryDataSet.setDrawFilled(true);
        secondaryDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        secondaryDataSet.setDrawValues(false);

        Log.d(Constants.LOG_TAG, "Set 1: "+primaryDataSet.toString());
        Log.d(Constants.LOG_TAG, "Set 2: "+secondaryDataSet.toString());

        // A line needs two points, so with zero or one log the no-data view replaces the chart.
        if (primaryDataSet.getEntryCount() > 1){
            noDataForChartLayout.setVisibility(View.GONE);
            mainLineChartView.setVisibility(View.VISIBLE);
        }
        else{
            noDataForChartLayout.setVisibility(View.VISIBLE);
            mainLineChartView.setVisibility(View.GONE);
        }

        List<ILineDataSet> lineDataSets = new ArrayList<>();

        lineDataSets.add(primaryDataSet);
        if (selectedLogTypeID == Constants.LOG_TYPE_BLOOD_PRESSURE) {
            lineDataSets.add(secondaryDataSet);
        }

        LineData data = new LineData(lineDataSets);

        data.setValueTextSize(14f);

        mainLineChartView.setData(data);

        // getEntryCount sums all sets. Three glucose logs give 3, and two blood-pressure logs give
        // 4, so both cases cap the visible span at three x units; with fewer entries the whole
        // range shows.
        if (data.getEntryCount() >= 3) {
            float initialVisibleXAxis = 3;
            mainLineChartView.setVisibleXRangeMaximum(initialVisibleXAxis);
        }

        // Resetting the touch matrix and the zoom discards any pan or zoom left from the previous
        // data, so the new data opens unzoomed.
        mainLineChartView.getViewPortHandler().getMatrixTouch().reset();
        mainLineChartView.resetZoom();
        mainLineChartView.zoom(1.0f, 1.0f, 0, 0);
        mainLineChartView.getData().notifyDataChanged();
        mainLineChartView.notifyDataSetChanged();
        mainLineChartView.invalidate();
    }

    /**
     * Maps the checked day tab to a span. When no button is checked, getCheckedButtonId returns
     * View.NO_ID, which matches no tab and falls through to 3 days.
     */
    private int fetchDaysForReport(){
        MaterialButtonToggleGroup filterDaysToggleGroup = findViewById(R.id.graph_days_toggle_group);
        int selectedDaysTabID = filterDaysToggleGroup.getCheckedButtonId();
        int selectedGraphDays = selectedDaysTabID == R.id.graph_seven_days_toggle_button ? 7 :
                selectedDaysTabID == R.id.graph_fourteen_days_toggle_button ? 14 :
                        selectedDaysTabID == R.id.graph_thirty_days_toggle_button ? 30 :
                                selectedDaysTabID == R.id.graph_sixty_days_toggle_button ? 60 :
                                        selectedDaysTabID == R.id.graph_ninety_days_toggle_button ? 90 :
                                                selectedDaysTabID == R.id.graph_one_eighty_days_toggle_button ? 180
                                                        : 3;
        return selectedGraphDays;
    }
}
