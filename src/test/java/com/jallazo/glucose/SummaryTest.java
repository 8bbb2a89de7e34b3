/*
 * Checks the numbers the dashboard, the reports list and the graphs screen compute from logs
 * written straight into the database, and how these screens hide or redirect the gated values
 * until subscribe() runs. Helpers read a report row's value, format dates the way the axis does,
 * pick a graph kind through the action bar popup, and tap a chart point so its marker fills in.
 * Readings are placed at chosen day offsets, so whether each one falls inside a time window
 * decides every expected average and count.
 */
package com.jallazo.glucose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.test.platform.app.InstrumentationRegistry;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.LineData;
import com.google.android.material.button.MaterialButtonToggleGroup;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

import com.jallazo.glucose.common.SharedInfo;

import java.text.ParseException;

public class SummaryTest extends AppTest {

    /**
     * Text a gated value shows in place of its number until the user subscribes.
     */
    static final String LOCK = "\uD83D\uDD12";

    static String shown(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Writes the blood pressure detail row and passes systolic and diastolic as the log's first
     * two shown values.
     */
    static void logBloodPressure(String systolic, String diastolic, String datetime) {
        ContentValues detail = new ContentValues();
        detail.put("bp_systolic", systolic);
        detail.put("bp_diastolic", diastolic);
        detail.put("bp_datetime", datetime);
        log(Constants.LOG_TYPE_BLOOD_PRESSURE, "gl_blood_pressure_logs", detail, systolic, diastolic, "70", datetime);
    }

    @Test
    public void dashboardSummaryAndTheGateOnA1cAndUpgrade() {
        setupDone();
        logGlucose("100", "5.55", daysAgo(0, "08:00:00"));
        logGlucose("200", "11.1", daysAgo(3, "08:00:00"));
        // The 20-day-old reading of 60 falls outside the dashboard's window: low 100, average (100
        // + 200) / 2 = 150, high 200.
        logGlucose("60", "3.33", daysAgo(20, "08:00:00"));
        ContentValues insulin = new ContentValues();
        insulin.put("insulin_name_id", 4);
        insulin.put("insulin_unit", "6");
        insulin.put("insulin_datetime", daysAgo(1, "07:00:00"));
        log(Constants.LOG_TYPE_INSULIN, "gl_insulin_logs", insulin, "6", "", "Long-Acting", daysAgo(1, "07:00:00"));
        logWeight("70", "154.3", daysAgo(2, "07:00:00"));
        ContentValues carbs = new ContentValues();
        carbs.put("carb_grams", "45");
        carbs.put("carb_datetime", daysAgo(0, "07:00:00"));
        log(Constants.LOG_TYPE_CARBS, "gl_carb_logs", carbs, "45", "", "", daysAgo(0, "07:00:00"));

        Activity dashboard = launch();
        assertEquals("100", shown(dashboard, R.id.dashboard_low_glucose_value));
        assertEquals("150", shown(dashboard, R.id.dashboard_avg_glucose_value));
        assertEquals("200", shown(dashboard, R.id.dashboard_high_glucose_value));
        assertEquals("100", shown(dashboard, R.id.last_glucose_reading_value));
        assertEquals("Before Breakfast", shown(dashboard, R.id.last_glucose_when_value));
        assertEquals("6 Units", shown(dashboard, R.id.dashboard_insulin_unit_value));
        assertEquals("Long-Acting", shown(dashboard, R.id.dashboard_insulin_name_value));
        assertEquals("70", shown(dashboard, R.id.dashboard_weight_value));
        assertEquals("45", shown(dashboard, R.id.dashboard_carbs_value));
        // Unsubscribed, the A1c shows the lock and the upgrade button opens the subscription
        // screen.
        assertEquals(LOCK, shown(dashboard, R.id.dashboard_avg_a1c_value));
        assertEquals(SubscriptionActivity.class, tap(dashboard, R.id.dashboard_upgrade_now_button).getClass());

        subscribe();
        dashboard = launch();
        assertEquals("5.81%", shown(dashboard, R.id.dashboard_avg_a1c_value));
        // After subscribing, the same button starts an ACTION_SEND share carrying the app URL
        // instead.
        dashboard.findViewById(R.id.dashboard_upgrade_now_button).performClick();
        Intent share = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(Constants.APP_URL_ON_SVG_WEBSITE));
    }

    @Test
    public void reportsAverageEachWindowAndLockTheLongOnesUntilSubscribed() {
        setupDone();
        logGlucose("100", "5.55", daysAgo(2, "08:00:00"));
        logGlucose("120", "6.66", daysAgo(10, "08:00:00"));
        logGlucose("140", "7.77", daysAgo(20, "08:00:00"));
        logBloodPressure("120", "80", daysAgo(1, "08:00:00"));
        logBloodPressure("130", "90", daysAgo(3, "08:00:00"));
        logWeight("70", "154.3", daysAgo(50, "08:00:00"));
        Activity dashboard = launch();
        section(dashboard, R.id.nav_reports);
        ListView list = dashboard.findViewById(R.id.reports_list_view);
        // Positions are fixed: 1 and 2 hold glucose windows, 7 and 8 blood pressure, 16 and 17
        // weight.
        assertEquals(18, list.getAdapter().getCount());
        assertEquals("100.0", value(list, 1));
        // Position 1 sees only the 2-day reading (100.0). Position 2 adds the 10-day one: (100 +
        // 120) / 2 = 110.0.
        assertEquals("110.0", value(list, 2));
        assertEquals(LOCK, value(list, 3));
        // Both blood pressure readings fall in these windows: (120 + 130) / 2 = 125 over (80 + 90)
        // / 2 = 85.
        assertEquals("125.0/85.0", value(list, 7));
        assertEquals("125.0/85.0", value(list, 8));
        assertEquals(LOCK, value(list, 16));

        subscribe();
        dashboard = launch();
        section(dashboard, R.id.nav_reports);
        list = dashboard.findViewById(R.id.reports_list_view);
        // Once subscribed, position 3 includes the 20-day reading: (100 + 120 + 140) / 3 = 120.0,
        // and the 50-day weight appears at 16 and 17.
        assertEquals("120.0", value(list, 3));
        assertEquals("70.0", value(list, 16));
        assertEquals("70.0", value(list, 17));
    }

    static String value(ListView list, int position) {
        // Passing null as the recycled view makes the adapter build a new row, so the value comes
        // straight from its binding code.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.report_value_textview)).getText().toString();
    }

    static String label(String datetime) throws ParseException {
        // Parses a database datetime string and reformats it with the display formatter, so the
        // expectations match the axis and marker dates; a string in the wrong format throws
        // ParseException.
        SharedInfo dates = SharedInfo.getInstance();
        return dates.displayDateFormatter.format(dates.databaseDateAndTimeFormatter.parse(datetime));
    }

    static LineChart chart(Activity graphs) {
        return graphs.findViewById(R.id.main_line_chart);
    }

    static void choose(Activity graphs, int menuItemId) {
        ((AppCompatActivity) graphs).getSupportActionBar().getCustomView().findViewById(R.id.graph_custom_action_bar_filter_button).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(menuItemId));
    }

    /** Draws the chart, then taps the point at x = 0 as a user would. */
    static void tapFirstPoint(LineChart chart) {
        // The chart is laid out and drawn first so that its view size and transforms exist before
        // a touch is mapped to an entry.
        chart.layout(0, 0, 320, 400);
        chart.draw(new Canvas(Bitmap.createBitmap(320, 400, Bitmap.Config.ARGB_8888)));
        float density = chart.getResources().getDisplayMetrics().density;
        long now = SystemClock.uptimeMillis();
        // The x position is 40 dp from the left edge, scaled by density into pixels; a down and up
        // at the same instant make a tap.
        chart.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 40 * density, 0, 0));
        chart.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 40 * density, 0, 0));
        // MPAndroidChart fills a marker's content while drawing highlights, so a second draw is
        // needed before the marker text can be read.
        chart.draw(new Canvas(Bitmap.createBitmap(320, 400, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void graphMarkerShowsTheValueAsLogged() {
        setupDone();
        logWeight("80.5", "177.5", daysAgo(0, "08:00:00"));
        Activity dashboard = launch();
        section(dashboard, R.id.nav_reports);
        Activity graphs = tap(dashboard, R.id.reports_graph_button);
        choose(graphs, R.id.graph_filter_menu_item_weight);
        tapFirstPoint(chart(graphs));
        TextView marker = chart(graphs).getMarker().findViewById(R.id.tvContent);
        // The marker shows the logged kilogram value 80.5, not the 177.5 stored next to it.
        assertTrue(marker.getText().toString(), marker.getText().toString().contains("\nWeight: 80.5 Kg"));

        // Leaving and coming back keeps the chosen kind on the filter button.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(graphs);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(graphs);
        TextView filter = ((AppCompatActivity) graphs).getSupportActionBar().getCustomView().findViewById(R.id.graph_custom_action_bar_filter_button);
        assertEquals("Weight", filter.getText().toString());
    }

    @Test
    public void graphsDrawTheChosenKindAndGateTheLongRanges() throws ParseException {
        setupDone();
        logGlucose("100", "5.55", daysAgo(0, "08:00:00"));
        logGlucose("130", "7.215", daysAgo(2, "08:00:00"));
        logGlucose("90", "4.995", daysAgo(20, "08:00:00"));
        logBloodPressure("120", "80", daysAgo(0, "08:00:00"));
        logBloodPressure("130", "90", daysAgo(1, "08:00:00"));
        ContentValues a1c = new ContentValues();
        a1c.put("a1c_percentage", "6.5");
        log(Constants.LOG_TYPE_A1C, "gl_a1c_logs", a1c, "6.5", "", "", daysAgo(0, "08:00:00"));
        Activity dashboard = launch();
        section(dashboard, R.id.nav_reports);
        Activity graphs = tap(dashboard, R.id.reports_graph_button);

        LineData data = chart(graphs).getData();
        // By default only glucose is drawn, and only the 0- and 2-day readings; the 20-day one
        // lies outside the starting range.
        assertEquals(1, data.getDataSets().size());
        assertEquals(2, data.getEntryCount());
        // The second entry holds the 130 reading, and x position 1 is labelled with its date from
        // two days ago.
        assertEquals(130f, data.getDataSets().get(0).getEntries().get(1).getY(), 0);
        XAxis xAxis = chart(graphs).getXAxis();
        assertEquals(label(daysAgo(2, "08:00:00")), xAxis.getValueFormatter().getAxisLabel(1, xAxis));

        choose(graphs, R.id.graph_filter_menu_item_blood_pressure);
        data = chart(graphs).getData();
        // Blood pressure draws two data sets, systolic and diastolic, with the legend turned on to
        // tell them apart.
        assertEquals(2, data.getDataSets().size());
        assertTrue(chart(graphs).getLegend().isEnabled());
        tapFirstPoint(chart(graphs));
        TextView marker = chart(graphs).getMarker().findViewById(R.id.tvContent);
        assertEquals(label(daysAgo(0, "08:00:00")) + "\nSystolic: 120 mmHG\nBefore Breakfast", marker.getText().toString());

        choose(graphs, R.id.graph_filter_menu_item_a1c);
        // A single A1c log leaves the chart hidden and shows the no-data view instead.
        assertEquals(View.GONE, chart(graphs).getVisibility());
        assertEquals(View.VISIBLE, graphs.findViewById(R.id.no_data_for_chart_view).getVisibility());

        choose(graphs, R.id.graph_filter_menu_item_glucose);
        MaterialButtonToggleGroup days = graphs.findViewById(R.id.graph_days_toggle_group);
        days.check(R.id.graph_thirty_days_toggle_button);
        // Runs main-looper tasks due within 20 ms so the toggle's response has run before the
        // checks.
        ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(SubscriptionActivity.class.getName(), shadowOf(graphs).getNextStartedActivity().getComponent().getClassName());
        // Unsubscribed, choosing 30 days opens the subscription screen, puts the toggle back on
        // seven days and leaves the data at two entries.
        assertEquals(R.id.graph_seven_days_toggle_button, days.getCheckedButtonId());
        assertEquals(2, chart(graphs).getData().getEntryCount());

        subscribe();
        // A new graphs screen is opened from the activity hosting the shown section, so it reads
        // the subscription state set just now.
        graphs = tap(StartTest.shownSection(dashboard).requireActivity(), R.id.reports_graph_button);
        days = graphs.findViewById(R.id.graph_days_toggle_group);
        days.check(R.id.graph_thirty_days_toggle_button);
        idle();
        // With the 30-day range allowed, the 20-day reading joins the other two.
        assertEquals(3, chart(graphs).getData().getEntryCount());
    }
}
