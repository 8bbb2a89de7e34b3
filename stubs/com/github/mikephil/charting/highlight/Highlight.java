// Stand-in for MPAndroidChart (not served by the registries here): only the members the app calls.
package com.github.mikephil.charting.highlight;

public class Highlight {
    private final float x;
    private final float y;
    private final int dataSetIndex;

    public Highlight(float x, float y, int dataSetIndex) {
        this.x = x;
        this.y = y;
        this.dataSetIndex = dataSetIndex;
    }

    public float getX() {
        return x;
    }

    /** Index of the entry inside combined chart data; -1 on a line chart, as in the library. */
    public int getDataIndex() {
        return -1;
    }

    public int getDataSetIndex() {
        return dataSetIndex;
    }
}
