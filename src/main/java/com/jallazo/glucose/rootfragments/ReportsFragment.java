/*
 * Builds a table of average glucose, blood pressure and weight readings over the last 7, 14, 30,
 * 60 and 90 days, and offers buttons that open the export and graph screens. initView creates the
 * adapter over dataArray. Each onResume runs fetchStats to clear and refill that same list, then
 * notifies the adapter. fetchStats runs one query per log table, sorts each reading into nested
 * date windows, averages each window through AppLib and appends a section header followed by five
 * average rows per measure. A complete rebuild therefore holds eighteen rows: three headers and
 * fifteen averages.
 */
package com.jallazo.glucose.rootfragments;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.jallazo.glucose.Constants;
import com.jallazo.glucose.DataGraphActivity;
import com.jallazo.glucose.ExportReportsActivity;
import com.jallazo.glucose.ExternalDbOpenHelper;
import com.jallazo.glucose.R;
import com.jallazo.glucose.adapters.ReportsListAdapter;
import com.jallazo.glucose.common.AppLib;
import com.jallazo.glucose.common.DateLib;
import com.jallazo.glucose.common.SharedInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class ReportsFragment extends Fragment {
    /**
     * Cleared and refilled in place by fetchStats instead of being replaced. The adapter built
     * over this instance in initView is then just told to redraw.
     */
    private ArrayList<HashMap<String,String>> dataArray = new ArrayList<>();
    /**
     * Created in initView, which runs from onCreateView, so it exists before any onResume calls
     * notifyDataSetChanged on it.
     */
    private ReportsListAdapter mAdapter;


    public ReportsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_reports, container, false);
        // Attaches the adapter and both button listeners before the view is handed back.
        initView(rootView);
        return rootView;
    }

    private void initView(View rootView) {
        // Starts over dataArray as it stands; fetchStats fills it on resume.
        mAdapter = new ReportsListAdapter(requireActivity(),dataArray);
        ListView lv = rootView.findViewById(R.id.reports_list_view);
        lv.setAdapter(mAdapter);

        Button exportReports = rootView.findViewById(R.id.reports_export_reports_button);
        exportReports.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(requireActivity(), ExportReportsActivity.class);
                // No extras are put on the Intent; the export screen gets nothing from this
                // fragment's rows.
                startActivity(intent);
            }
        });

        Button graphButton = rootView.findViewById(R.id.reports_graph_button);
        graphButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(requireActivity(), DataGraphActivity.class);
                // Likewise opened with a bare Intent; the graph screen does not receive dataArray.
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Must run before notifyDataSetChanged so the adapter redraws from the rebuilt rows.
        fetchStats();
        Log.d(Constants.LOG_TAG, "Data");
        Log.d(Constants.LOG_TAG, dataArray.toString());
        // Also reached when fetchStats stopped on an exception, in which case the list shows only
        // the rows appended before the failure.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds dataArray from the three log tables. Each table is queried once for the whole
     * 90-day range, and every reading is added to each window it falls in. Any exception
     * stops the rebuild and keeps the rows added so far.
     */
    private void fetchStats() {
        // Each resume starts from nothing; without this clear, the headers and averages would be
        // appended again after the previous ones.
        dataArray.clear();
        AppLib appLib = new AppLib();

        // Section rows carry a type, a title and a blank value, but, unlike the average rows, no
        // key_is_premium_feature entry.
        HashMap<String,String> glucoseHeaderData = new HashMap<>();
        glucoseHeaderData.put("key_type",String.valueOf(Constants.TYPE_SECTION));
        glucoseHeaderData.put("key_title","GLUCOSE");
        glucoseHeaderData.put("key_value","");
        dataArray.add(glucoseHeaderData);

        // One helper instance serves all three queries below.
        ExternalDbOpenHelper dbHelper = ExternalDbOpenHelper.getInstance(requireActivity(),Constants.DATABASE_NAME);

        Date today = new Date();
        // Formats today's date alone and appends the day's last second, giving the inclusive upper
        // bound that every query uses.
        String todayDateString = SharedInfo.getInstance().databaseDateFormatter.format(today).concat(" 23:59:59");
        try {

            // Parsing that string back yields the end-of-day instant, so the cutoffs below are
            // derived from tonight's last second rather than from the current moment.
            today = SharedInfo.getInstance().databaseDateAndTimeFormatter.parse(todayDateString);
            // Only the 90-day cutoff bounds the queries; the shorter cutoffs are compared against
            // each parsed reading in the loops.
            Date ninetyDaysAgo = DateLib.addDaysToDate(today,-90);
            Date sixtyDaysAgo = DateLib.addDaysToDate(today,-60);
            Date thirtyDaysAgo = DateLib.addDaysToDate(today,-30);
            Date fourteenDaysAgo = DateLib.addDaysToDate(today,-14);
            Date sevenDaysAgo = DateLib.addDaysToDate(today,-7);
            // Formatted with the same formatter that parses the stored datetime strings, so the
            // bound and the column share one text layout.
            String dateDaysAgoString = SharedInfo.getInstance().databaseDateAndTimeFormatter.format(ninetyDaysAgo);

            //Fetch glucose logs
            ArrayList<Double> sevenDaysGlucose = new ArrayList<>();
            // One list per window; a single reading can be added to several of them.
            ArrayList<Double> fourteenDaysGlucose = new ArrayList<>();
            ArrayList<Double> thirtyDaysGlucose = new ArrayList<>();
            ArrayList<Double> sixtyDaysGlucose = new ArrayList<>();
            ArrayList<Double> ninetyDaysGlucose = new ArrayList<>();

            String glucoseCol = "glucose_mmoll";
            // A mg/dL setting selects glucose_mgdl; any other unit value falls back to
            // glucose_mmoll, so the averages follow the user's chosen unit.
            if (appLib.fetchGlucoseUnitInteger() == Constants.GLUCOSE_UNIT_MG_DL) {
                glucoseCol = "glucose_mgdl";
            }
            // Only the column name is joined into the SQL text, and it can only be one of the two
            // literals above; the dates and status go in as bound arguments.
            String sql = "SELECT " + glucoseCol + " ,glucose_datetime FROM gl_glucose_logs WHERE glucose_datetime>=? AND glucose_datetime<=? AND glucose_status=?";
            Cursor c = dbHelper.database.rawQuery(sql, new String[]{dateDaysAgoString, todayDateString, String.valueOf(Constants.STATUS_ACTIVE)});
            if (c != null) {
                // A cursor starts before its first row, so an empty result skips the loop and
                // leaves all five lists empty.
                while (c.moveToNext()) {
                    String logDateString = c.getString(c.getColumnIndexOrThrow("glucose_datetime"));
                    Date logDate = SharedInfo.getInstance().databaseDateAndTimeFormatter.parse(logDateString);
                    Double glucose = c.getDouble(c.getColumnIndexOrThrow(glucoseCol));
                    // The windows nest: a reading from 3 days ago counts in every list, one from
                    // 10 days ago in the 14, 30, 60 and 90 day lists.
                    if (logDate.compareTo(sevenDaysAgo) >= 0) {
                        sevenDaysGlucose.add(glucose);
                    }
                    // Each test stands alone rather than as an else-if, which is what lets one
                    // reading land in several windows; the >= keeps a reading stamped exactly at a
                    // cutoff inside that window.
                    if (logDate.compareTo(fourteenDaysAgo) >= 0) {
                        fourteenDaysGlucose.add(glucose);
                    }
                    if (logDate.compareTo(thirtyDaysAgo) >= 0) {
                        thirtyDaysGlucose.add(glucose);
                    }
                    if (logDate.compareTo(sixtyDaysAgo) >= 0) {
                        sixtyDaysGlucose.add(glucose);
                    }
                    // The query has already excluded anything before the 90-day cutoff.
                    ninetyDaysGlucose.add(glucose);
                }
                // Closed once the loop ends; the same variable is reused for the next two queries.
                c.close();
            }

            //Calculate averages
            String glucoseSevenDayAverage = String.valueOf(appLib.calculateAverageFromArray(sevenDaysGlucose));
            // Each window is averaged on its own list. What an empty list yields is up to
            // calculateAverageFromArray; String.valueOf turns the result into the text shown.
            String glucoseFourteenDayAverage = String.valueOf(appLib.calculateAverageFromArray(fourteenDaysGlucose));
            String glucoseThirtyDayAverage = String.valueOf(appLib.calculateAverageFromArray(thirtyDaysGlucose));
            String glucoseSixtyDayAverage = String.valueOf(appLib.calculateAverageFromArray(sixtyDaysGlucose));
            String glucoseNinetyDayAverage = String.valueOf(appLib.calculateAverageFromArray(ninetyDaysGlucose));
            //Add records
            HashMap<String, String> sevenDayGlucoseAvg = new HashMap<>();
            sevenDayGlucoseAvg.put("key_type", String.valueOf(Constants.TYPE_ITEM_DATA));
            sevenDayGlucoseAvg.put("key_title", "7 Days Average");
            sevenDayGlucoseAvg.put("key_value", glucoseSevenDayAverage);
            // The flag is the string 0 on the 7 and 14 day rows and 1 on the 30, 60 and 90 day
            // rows, in all three sections.
            sevenDayGlucoseAvg.put("key_is_premium_feature", String.valueOf(0));
            dataArray.add(sevenDayGlucoseAvg);

            HashMap<String, String> fourteenDayGlucoseAvg = new HashMap<>();
            fourteenDayGlucoseAvg.put("key_type", String.valueOf(Constants.TYPE_ITEM_DATA));
            fourteenDayGlucoseAvg.put("key_title", "14 Days Average");
            fourteenDayGlucoseAvg.put("key_value", glucoseFourteenDayAverage);
            fourteenDayGlucoseAvg.put("key_is_premium_feature", String.valueOf(0));
            dataArray.add(fourteenDayGlucoseAvg);

            HashMap<String, String> thirtyDayGlucoseAvg = new HashMap<>();
            thirtyDayGlucoseAvg.put("key_type", String.valueOf(Constants.TYPE_ITEM_DATA));
            thirtyDayGlucoseAvg.put("key_title", "30 Days Average");
            thirtyDayGlucoseAvg.put("key_value", glucoseThirtyDayAverage);
            // From this row on, the flag switches to 1.
            thirtyDayGlucoseAvg.put("key_is_premium_feature", String.valueOf(1));
            dataArray.add(thirtyDayGlucoseAvg);

            HashMap<String, String> sixtyDayGlucoseAvg = new HashMap<>();
            sixtyDayGlucoseAvg.put("key_type", String.valueOf(Constants.TYPE_ITEM_DATA));
            sixtyDayGlucoseAvg.put("key_title", "60 Days Average");
            sixtyDayGlucoseAvg.put("key_value", glucoseSixtyDayAverage);
            sixtyDayGlucoseAvg.put("key_is_premium_feature", String.valueOf(1));
            dataArray.add(sixtyDayGlucoseAvg);

            HashMap<String, String> ninetyDayGlucoseAvg = new HashMap<>();
            ninetyDayGlucoseAvg.put("key_type", String.valueOf(Constants.TYPE_ITEM_DATA));
            ninetyDayGlucoseAvg.put("key_title", "90 Days Average");
            ninetyDayGlucoseAvg.put("key_value", glucoseNinetyDayAverage);
            ninetyDayGlucoseAvg.put("key_is_premium_feature", String.valueOf(1));
            dataArray.add(ninetyDayGlucoseAvg);


            // Appended whether or not any readings were found, so every section always shows its
            // header and five rows.
            HashMap<String, String> bpHeader = new HashMap<>();
            bpHeader.put("key_type", String.valueOf(Constants.TYPE_SECTION));
            bpHeader.put("key_title", "BLOOD PRESSURE");
            bpHeader.put("key_value", "");
            dataArray.add(bpHeader);

            //Fetch bp logs
            ArrayList<Double> sevenDaysBPSystolic = new ArrayList<>();
            ArrayList<Double> fourteenDaysBPSystolic = new ArrayList<>();
            ArrayList<Double> thirtyDaysBPSystolic = new ArrayList<>();
            ArrayList<Double> sixtyDaysBPSystolic = new ArrayList<>();
            ArrayList<Double> ninetyDaysBPSystolic = new ArrayList<>();

            // The diastolic lists mirror the systolic ones, so each pair of averages covers
            // exactly the same readings.
            ArrayList<Double> sevenDaysBPDiastolic = new ArrayList<>();
            ArrayList<Double> fourteenDaysBPDiastolic = new ArrayList<>();
            ArrayList<Double> thirtyDaysBPDiastolic = new ArrayList<>();
            ArrayList<Double> sixtyDaysBPDiastolic = new ArrayList<>();
            ArrayList<Double> ninetyDaysBPDiastolic = new ArrayList<>();

            // Blood pressure needs no unit choice; both values come from fixed columns of the same
            // row.
            sql = "SELECT bp_systolic,bp_diastolic,bp_datetime FROM gl_blood_pressure_logs WHERE bp_datetime>=? AND bp_datetime<=? AND bp_status=?";
            c = dbHelper.database.rawQuery(sql, new String[]{dateDaysAgoString, todayDateString, String.valueOf(Constants.STATUS_ACTIVE)});
            if (c != null) {
                while (c.moveToNext()) {
                    String logDateString = c.getString(c.getColumnIndexOrThrow("bp_datetime"));
                    Date logDate = SharedInfo.getInstance().databaseDateAndTimeFormatter.parse(logDateString);
                    Double systolic = c.getDouble(c.getColumnIndexOrThrow("bp_systolic"));
                    Double diastolic = c.getDouble(c.getColumnIndexOrThrow("bp_diastolic"));

                    // Both values of a reading go into the same windows together, keeping the two
                    // lists of each window equal in length.
                    if (logDate.compareTo(sevenDaysAgo) >= 0) {
                        sevenDaysBPSystolic.add(systolic);
                        sevenDaysBPDiastolic.add(diastolic);
                    }
                    if (logDate.compareTo(fourteenDaysAgo) >= 0) {
                        fourteenDaysBPSystolic.add(systolic);
                        fourteenDaysBPDiastolic.add(diastolic);
                    }
                    if (logDate.compareTo(thirtyDaysAgo) >= 0) {
                        thirtyDaysBPSystolic.add(systolic);
                        thirtyDaysBPDiastolic.add(diastolic);
                    }
                    if (logDate.compareTo(sixtyDaysAgo) >= 0) {
                        sixtyDaysBPSystolic.add(systolic);
                        sixtyDaysBPDiastolic.add(diastolic);
                    }
                    // Every returned row belongs in the 90-day lists without a date test.
                    ninetyDaysBPSystolic.add(systolic);
                    ninetyDaysBPDiastolic.add(diastolic);
                }
                c.close();
            }

            //Calculate averages
            String bpSevenDayAverageSystolic = String.valueOf(appLib.calculateAverageFromArray(sevenDaysBPSystolic));
            String bpFourteenDayAverageSystolic = String.valueOf(appLib.calculateAverageFromArray(fourteenDaysBPSystolic));
            String bpThirtyDayAverageSystolic = String.valueOf(appLib.calculateAverageFromArray(thirtyDaysBPSystolic));
            String bpSixtyDayAverageSystolic = String.valueOf(appLib.calculateAverageFromArray(sixtyDaysBPSystolic));
            String bpNinetyDayAverageSystolic = String.valueOf(appLib.calculateAverageFromArray(ninetyDaysBPSystolic));

            String bpSevenDayAverageDiastolic = String.valueOf(appLib.calculateAverageFromArray(sevenDaysBPDiastolic));
            String bpFourteenDayAverageDiastolic = String.valueOf(appLib.calculateAverageFromArray(fourteenDaysBPDiastolic));
            String bpThirtyDayAverageDiastolic = String.valueOf(appLib.calculateAverageFromArray(thirtyDaysBPDiastolic));
            String bpSixtyDayAverageDiastolic = String.valueOf(appLib.calculateAverageFromArray(sixtyDaysBPDiastolic));
            String bpNinetyDayAverageDiastolic = String.valueOf(appLib.calculateAverageFromArray(ninetyDaysBPDiastolic));

            // Joins the two averages with a slash, systolic first: strings 120 and 80 would become
            // 120/80.
            String bpSevenDayAverage = bpSevenDayAverageSystolic.concat("/").concat(bpSevenDayAverageDiastolic);
            String bpFourteenDayAverage = bpFourteenDayAverageSystolic.concat("/").concat(bpFourteenDayAverageDiastolic);
            String bpThirtyDayAverage = bpThirtyDayAverageSystolic.concat("/").concat(bpThirtyDayAverageDiastolic);
            String bpSixtyDayAverage = bpSixtyDayAverageSystolic.concat("/").concat(bpSixtyDayAverageDiastolic);
            String bpNinetyDayAverage = bpNinetyDayAverageSystolic.concat("/").concat(bpNinetyDayAverageDiastolic);
            //Add records
            HashMap<String, String> sevenDayBPAvg = new HashMap<>();
            sevenDayBPAvg.put("key_type", String.valueOf(Constants.TYPE_ITEM_DATA));
            sevenDayBPAvg.put("key_title", "7 Days Average");
            // key_value holds the joined text, so a blood pressure row shows both averages in one
            // value.
            sevenDayBPAvg.put("key_value", bpSevenDayAverage);
            sevenDayBPAvg.put("key_is_premium_feature", String.valueOf(0));
            dataArray.add(sevenDayBPAvg);

            HashMap<String, String> fourteenDayBPAvg = new HashMap<>();
            fourteenDayBPAvg.put("key_type", String.valueOf(Constants.TYPE_ITEM_DATA));
            fourteenDayBPAvg.put("key_title", "14 Days Average");
            fourteenDayBPAvg.put("key_value", bpFourteenDayAverage);
            fourteenDayBPAvg.put("key_is_premium_feature", String.valueOf(0));
            dataArray.add(fourteenDayBPAvg);

            HashMap<String, String> thirtyDayBPAvg = new HashMap<>();
            thirtyDayBPAvg.put("key_type", String.valueOf(Constants.TYPE_ITEM_DATA));
            thirtyDayBPAvg.put("key_title", "30 Days Average");
            thirtyDayBPAvg.put("key_value", bpThirtyDayAverage);
            thirtyDayBPAvg.put("key_is_premium_feature", String.valueOf(1));
            dataArray.add(thirtyDayBPAvg);

            HashMap<String, String> sixtyDayBPAvg = new HashMap<>();
            sixtyDayBPAvg.put("key_type", String.valueOf(Constants.TYPE_ITEM_DATA));
            sixtyDayBPAvg.put("key_title", "60 Days Average");
            sixtyDayBPAvg.put("key_value", bpSixtyDayAverage);
            sixtyDayBPAvg.put("key_is_premium_feature", String.valueOf(1));
            dataArray.add(sixtyDayBPAvg);

            HashMap<String, String> ninetyDayBPAvg = new HashMap<>();
            ninetyDayBPAvg.put("key_type", String.valueOf(Constants.TYPE_ITEM_DATA));
            ninetyDayBPAvg.put("key_title", "90 Days Average");
            ninetyDayBPAvg.put("key_value", bpNinetyDayAverage);
            ninetyDayBPAvg.put("key_is_premium_feature", String.valueOf(1));
            dataArray.add(ninetyDayBPAvg);


            // Third and last section header.
            HashMap<String, String> weightHeader = new HashMap<>();
            weightHeader.put("key_type", String.valueOf(Constants.TYPE_SECTION));
            weightHeader.put("key_title", "WEIGHT");
            weightHeader.put("key_value", "");
            dataArray.add(weightHeader);

            //Fetch weight logs
            ArrayList<Double> sevenDaysWeight = new ArrayList<>();
            ArrayList<Double> fourteenDaysWeight = new ArrayList<>();
            ArrayList<Double> thirtyDaysWeight = new ArrayList<>();
            ArrayList<Double> sixtyDaysWeight = new ArrayList<>();
            ArrayList<Double> ninetyDaysWeight = new ArrayList<>();

            String weightCol = "weight_lbs";
            // A kilogram setting selects weight_kg; any other unit setting reads weight_lbs.
            if (appLib.fetchWeightUnitInteger() == Constants.WEIGHT_UNIT_KG) {
                weightCol = "weight_kg";
            }
            // Same shape as the other two queries: the column name is one of two literals, and the
            // range and status are bound.
            sql = "SELECT " + weightCol + " ,weight_datetime FROM gl_weight_logs WHERE weight_datetime>=? AND weight_datetime<=? AND weight_status=?";
            c = dbHelper.database.rawQuery(sql, new String[]{dateDaysAgoString, todayDateString, String.valueOf(Constants.STATUS_ACTIVE)});
            if (c != null) {
                while (c.moveToNext()) {
                    String logDateString = c.getString(c.getColumnIndexOrThrow("weight_datetime"));
                    // Parsed the same way as the other datetimes; a string the formatter rejects
                    // throws and ends the whole rebuild.
                    Date logDate = SharedInfo.getInstance().databaseDateAndTimeFormatter.parse(logDateString);
                    Double weight = c.getDouble(c.getColumnIndexOrThrow(weightCol));
                    // Same nested windows as the glucose and blood pressure loops.
                    if (logDate.compareTo(sevenDaysAgo) >= 0) {
                        sevenDaysWeight.add(weight);
                    }
                    if (logDate.compareTo(fourteenDaysAgo) >= 0) {
                        fourteenDaysWeight.add(weight);
                    }
                    if (logDate.compareTo(thirtyDaysAgo) >= 0) {
                        thirtyDaysWeight.add(weight);
                    }
                    if (logDate.compareTo(sixtyDaysAgo) >= 0) {
                        sixtyDaysWeight.add(weight);
                    }
                    ninetyDaysWeight.add(weight);
                }
                c.close();
            }

            //Calculate averages
            String weightSevenDayAverage = String.valueOf(appLib.calculateAverageFromArray(sevenDaysWeight));
            // Weight averages follow the same per-window pattern as glucose.
            String weightFourteenDayAverage = String.valueOf(appLib.calculateAverageFromArray(fourteenDaysWeight));
            String weightThirtyDayAverage = String.valueOf(appLib.calculateAverageFromArray(thirtyDaysWeight));
            String weightSixtyDayAverage = String.valueOf(appLib.calculateAverageFromArray(sixtyDaysWeight));
            String weightNinetyDayAverage = String.valueOf(appLib.calculateAverageFromArray(ninetyDaysWeight));
            //Add records
            HashMap<String, String> sevenDayWeightAvg = new HashMap<>();
            sevenDayWeightAvg.put("key_type", String.valueOf(Constants.TYPE_ITEM_DATA));
            sevenDayWeightAvg.put("key_title", "7 Days Average");
            sevenDayWeightAvg.put("key_value", weightSevenDayAverage);
            sevenDayWeightAvg.put("key_is_premium_feature", String.valueOf(0));
            dataArray.add(sevenDayWeightAvg);

            HashMap<String, String> fourteenDayWeightAvg = new HashMap<>();
            fourteenDayWeightAvg.put("key_type", String.valueOf(Constants.TYPE_ITEM_DATA));
            fourteenDayWeightAvg.put("key_title", "14 Days Average");
            fourteenDayWeightAvg.put("key_value", weightFourteenDayAverage);
            fourteenDayWeightAvg.put("key_is_premium_feature", String.valueOf(0));
            dataArray.add(fourteenDayWeightAvg);

            HashMap<String, String> thirtyDayWeightAvg = new HashMap<>();
            thirtyDayWeightAvg.put("key_type", String.valueOf(Constants.TYPE_ITEM_DATA));
            thirtyDayWeightAvg.put("key_title", "30 Days Average");
            thirtyDayWeightAvg.put("key_value", weightThirtyDayAverage);
            thirtyDayWeightAvg.put("key_is_premium_feature", String.valueOf(1));
            // As in the other sections, rows from 30 days up carry the flag 1.
            dataArray.add(thirtyDayWeightAvg);

            HashMap<String, String> sixtyDayWeightAvg = new HashMap<>();
            sixtyDayWeightAvg.put("key_type", String.valueOf(Constants.TYPE_ITEM_DATA));
            sixtyDayWeightAvg.put("key_title", "60 Days Average");
            sixtyDayWeightAvg.put("key_value", weightSixtyDayAverage);
            sixtyDayWeightAvg.put("key_is_premium_feature", String.valueOf(1));
            dataArray.add(sixtyDayWeightAvg);

            HashMap<String, String> ninetyDayWeightAvg = new HashMap<>();
            ninetyDayWeightAvg.put("key_type", String.valueOf(Constants.TYPE_ITEM_DATA));
            ninetyDayWeightAvg.put("key_title", "90 Days Average");
            ninetyDayWeightAvg.put("key_value", weightNinetyDayAverage);
            ninetyDayWeightAvg.put("key_is_premium_feature", String.valueOf(1));
            // Last append of a complete run, leaving the weight section's five rows as the tail of
            // dataArray.
            dataArray.add(ninetyDayWeightAvg);
        }
        catch (Exception pe) {
            // The exception is only printed and fetchStats returns normally, so onResume still
            // logs and notifies the adapter with whatever rows exist.
            pe.printStackTrace();
        }
    }
}
