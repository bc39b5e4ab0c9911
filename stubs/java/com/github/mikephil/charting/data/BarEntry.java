/* Stand-in for MPAndroidChart (JitPack only): a bar of a bar chart. */
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

    public BarEntry(float x, float y, Object data) {
        super(x, y, data);
    }
}
