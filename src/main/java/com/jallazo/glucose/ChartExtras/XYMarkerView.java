/*
 * Chart popup marker that, on each highlight, fills one text view with the point's x label, a
 * series title, the y value with an optional unit and, when available, a time-of-day string. The
 * constructor inflates the marker layout and keeps the formatter and lookup list. refreshContent
 * rebuilds the text and then lets the base class lay it out. getOffset centres the marker above
 * the touched point.
 */
package com.jallazo.glucose.ChartExtras;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.jallazo.glucose.Constants;
import com.jallazo.glucose.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Custom implementation of the MarkerView.
 */
public class XYMarkerView extends MarkerView {

    private final TextView tvContent;
    private final ValueFormatter xAxisValueFormatter;
    private final DecimalFormat format;
    private String valueUnitName;
    private int selectedLogType;
    private String selectedLogTypeTitle;
    private ArrayList<String> timeOfDayArray;

    public XYMarkerView(Context context, ValueFormatter xAxisValueFormatter, String valueUnitName, int selectedLogType, String selectedLogTypeTitle, ArrayList<String> timeOfDayArray) {
        super(context, R.layout.custom_marker_view);

        this.xAxisValueFormatter = xAxisValueFormatter;
        this.valueUnitName = valueUnitName;
        this.selectedLogType = selectedLogType;
        this.selectedLogTypeTitle = selectedLogTypeTitle;
        this.timeOfDayArray = timeOfDayArray;

        tvContent = findViewById(R.id.tvContent);
        // "0.###" drops trailing zeros and keeps up to three decimals, so 120.50 shows as 120.5.
        format = new DecimalFormat("0.###");
    }

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        String selectedLogTypeTitle2 = selectedLogTypeTitle;

        // For blood-pressure logs, data set index 0 is labelled Systolic and every other index
        // Diastolic.
        if(selectedLogType == Constants.LOG_TYPE_BLOOD_PRESSURE) {
            selectedLogTypeTitle2 = (highlight.getDataSetIndex() == 0) ?  "Systolic" : "Diastolic";
        }
        StringBuilder stringBuilder = new StringBuilder(xAxisValueFormatter.getFormattedValue(e.getX())).append("\n").append(selectedLogTypeTitle2).
                append(": ").append(format.format(e.getY()));

        // An empty unit name adds no unit text, so there is no trailing space.
        if(valueUnitName.length() > 0) {
            stringBuilder.append(" ").append(valueUnitName);
        }

        int timeLabelIndex = (int) e.getX();
        // The index is the x value cut to an int. The time is skipped for A1C and SpO2 logs and
        // when the index runs past the list, so x=3.0 needs at least 4 entries.
        if(timeOfDayArray != null && selectedLogType != Constants.LOG_TYPE_A1C && selectedLogType != Constants.LOG_TYPE_SPO2 && timeOfDayArray.size() -1 >= timeLabelIndex) {
            String timeString = timeOfDayArray.get(timeLabelIndex);
            if(timeString.length() > 0) {
                stringBuilder.append("\n").append(timeString);
            }
        }

        tvContent.setText(stringBuilder);

        // this will perform necessary layouting
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {

        // Integer halving shifts the marker left by half its width and up by its full height.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
