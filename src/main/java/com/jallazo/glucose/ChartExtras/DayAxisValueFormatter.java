package com.jallazo.glucose.ChartExtras;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;

/**
 * This axis custom label formatter allows to use a String array to label individual bars on the X axis of a chart.
 */
public class DayAxisValueFormatter extends ValueFormatter {

    public ArrayList<String> daysLabelArray = new ArrayList<>();

    private final BarLineChartBase<?> chart;

    public DayAxisValueFormatter(BarLineChartBase<?> chart) {

        this.chart = chart;
    }

    @Override
    public String getAxisLabel(float value, AxisBase axis) {

        if(value >= 0 && value < daysLabelArray.size()) {
            return daysLabelArray.get((int) value);
        } else {
            return "";
        }
    }

    @Override
    public String getFormattedValue(float value)
    {
        if(daysLabelArray.size() > 0) {
            return daysLabelArray.get((int) value);
        } else {
            return "";
        }
    }
}
