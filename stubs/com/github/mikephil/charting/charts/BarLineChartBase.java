// Stand-in for MPAndroidChart (not served by the registries here): only the members the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws each data set as a line in its colour over the x range that fits the visible window, the
 * x labels from the x axis formatter, the legend when it is enabled, and the marker for the entry
 * the user taps. A horizontal drag scrolls the window.
 */
public class BarLineChartBase<T extends LineData> extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private T data;
    private MarkerView marker;
    private Highlight highlight;
    private String noDataText = "No chart data available.";
    private float extraBottomOffset;
    private float visibleXRange = Float.MAX_VALUE;
    private float firstVisibleX;
    private float lastTouchX;
    /** The plot area and y scale of the last drawing, so that a touch finds what it hit. */
    private float left, right, top, bottom, yMin, yMax;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    /**
     * Ignored here, as is setDoubleTapToZoomEnabled; this stub has no pinch or double-tap zoom at
     * all, only horizontal drag.
     */
    public void setPinchZoom(boolean enabled) {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setExtraBottomOffset(float offset) {
        extraBottomOffset = offset;
    }

    /**
     * Redraws at once with no animation, whereas MPAndroidChart animates the y values over the
     * given duration.
     */
    public void animateY(int durationMillis) {
        invalidate();
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public MarkerView getMarker() {
        return marker;
    }

    public void setData(T data) {
        this.data = data;
        highlight = null;
        invalidate();
    }

    public T getData() {
        return data;
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    public void setVisibleXRangeMaximum(float range) {
        visibleXRange = range;
    }

    /**
     * Only scrolls back to the axis minimum, since zoom changes nothing here.
     */
    public void resetZoom() {
        firstVisibleX = 0;
        invalidate();
    }

    /**
     * Ignores all four arguments and only redraws, whereas MPAndroidChart scales the view by the
     * given factors around the point.
     */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        invalidate();
    }

    /** The x range shown: from the first visible x over the visible range, within the data. */
    private float[] xRange() {
        float max = xAxis.getAxisMinimum();
        for (ILineDataSet set : data.getDataSets()) {
            for (Entry e : set.getEntries()) {
                max = Math.max(max, e.getX());
            }
        }
        float span = Math.max(1f, Math.min(visibleXRange, max - xAxis.getAxisMinimum()));
        firstVisibleX = Math.max(xAxis.getAxisMinimum(), Math.min(firstVisibleX, max - span));
        return new float[]{firstVisibleX, firstVisibleX + span};
    }

    private float yMax() {
        float max = axisLeft.getAxisMinimum() + 1;
        for (ILineDataSet set : data.getDataSets()) {
            for (Entry e : set.getEntries()) {
                max = Math.max(max, e.getY());
            }
        }
        return max * 1.1f;
    }

    /**
     * Draws only lines, dots and the min and max y labels, so the grid, description, right axis
     * and most axis settings that MPAndroidChart reads have no effect here.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        paint.setTextSize(axisLeft.getTextSize() * density);
        paint.setStrokeWidth(2 * density);
        if (data == null || data.getEntryCount() == 0) {
            paint.setColor(Color.DKGRAY);
            canvas.drawText(noDataText, 16 * density, getHeight() / 2f, paint);
            return;
        }
        left = 40 * density;
        right = getWidth() - 40 * density;
        top = 16 * density;
        bottom = getHeight() - (60 + extraBottomOffset + (legend.isEnabled() ? 24 : 0)) * density;
        float[] range = xRange();
        yMin = axisLeft.getAxisMinimum();
        yMax = yMax();

        paint.setColor(Color.GRAY);
        canvas.drawLine(left, bottom, right, bottom, paint);
        canvas.drawLine(left, top, left, bottom, paint);
        canvas.drawText(String.valueOf(Math.round(yMax)), 2 * density, top + paint.getTextSize(), paint);
        canvas.drawText(String.valueOf(Math.round(yMin)), 2 * density, bottom, paint);

        for (float x = (float) Math.ceil(range[0]); x <= range[1]; x++) {
            float px = left + (x - range[0]) / (range[1] - range[0]) * (right - left);
            String label = xAxis.getValueFormatter().getAxisLabel(x, xAxis);
            canvas.save();
            canvas.rotate(xAxis.getLabelRotationAngle(), px, bottom + paint.getTextSize());
            canvas.drawText(label, px - paint.measureText(label), bottom + paint.getTextSize(), paint);
            canvas.restore();
        }

        for (ILineDataSet set : data.getDataSets()) {
            paint.setColor(set.getColor());
            Float lastX = null;
            float lastY = 0;
            for (Entry e : set.getEntries()) {
                float px = left + (e.getX() - range[0]) / (range[1] - range[0]) * (right - left);
                float py = bottom - (e.getY() - yMin) / (yMax - yMin) * (bottom - top);
                if (lastX != null) {
                    canvas.drawLine(lastX, lastY, px, py, paint);
                }
                canvas.drawCircle(px, py, 3 * density, paint);
                lastX = px;
                lastY = py;
            }
        }

        if (legend.isEnabled()) {
            float lx = left;
            float ly = getHeight() - 8 * density;
            paint.setTextSize(legend.getTextSize() * density);
            for (ILineDataSet set : data.getDataSets()) {
                float form = legend.getFormSize() * density;
                paint.setColor(set.getColor());
                canvas.drawRect(lx, ly - form, lx + form, ly, paint);
                paint.setColor(Color.DKGRAY);
                canvas.drawText(set.getLabel(), lx + form + 4 * density, ly, paint);
                lx += form + paint.measureText(set.getLabel()) + (4 + legend.getXEntrySpace()) * density;
            }
        }

        if (marker != null && highlight != null) {
            ILineDataSet set = data.getDataSets().get(highlight.getDataSetIndex());
            for (Entry e : set.getEntries()) {
                if (e.getX() == highlight.getX()) {
                    marker.refreshContent(e, highlight);
                    float px = left + (e.getX() - range[0]) / (range[1] - range[0]) * (right - left);
                    float py = bottom - (e.getY() - yMin) / (yMax - yMin) * (bottom - top);
                    marker.draw(canvas, px, py);
                }
            }
        }
    }

    /**
     * Handles only drag and tap; a tap highlights an entry only when its x equals the tapped x
     * rounded to a whole number, unlike MPAndroidChart's nearest-entry search.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data == null || data.getEntryCount() == 0 || right <= left) {
            return false;
        }
        float[] range = xRange();
        float perPixel = (range[1] - range[0]) / (right - left);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastTouchX = event.getX();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            firstVisibleX -= (event.getX() - lastTouchX) * perPixel;
            lastTouchX = event.getX();
            invalidate();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            float x = Math.round(range[0] + (event.getX() - left) * perPixel);
            float y = yMin + (bottom - event.getY()) / (bottom - top) * (yMax - yMin);
            highlight = null;
            float nearest = Float.MAX_VALUE;
            for (int i = 0; i < data.getDataSets().size(); i++) {
                for (Entry e : data.getDataSets().get(i).getEntries()) {
                    if (e.getX() == x && Math.abs(e.getY() - y) < nearest) {
                        nearest = Math.abs(e.getY() - y);
                        highlight = new Highlight(e.getX(), e.getY(), i);
                    }
                }
            }
            invalidate();
        }
        return true;
    }
}
