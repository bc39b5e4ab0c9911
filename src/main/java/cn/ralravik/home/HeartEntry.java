package cn.ralravik.home;

import com.github.mikephil.charting.data.Entry;

/**
 * A heart-rate point of the chart with the time it was measured; type 2 marks an alarm value.
 */
public class HeartEntry extends Entry {
    public String mHeartDate;
    public int mHeartType;

    public HeartEntry(float x, float y, String heartDate, int heartType) {
        super(x, y);
        mHeartDate = heartDate;
        mHeartType = heartType;
    }
}
