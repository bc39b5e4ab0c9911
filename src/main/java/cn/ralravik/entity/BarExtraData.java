package cn.ralravik.entity;

import cn.ralravik.HomeHistory.HistoryDataActivity;

/**
 * Payload of a history bar: what the bar measures and the seconds of activity behind it.
 */
public class BarExtraData {
    private HistoryDataActivity.DataType dataType;
    private int duration;

    public BarExtraData(HistoryDataActivity.DataType dataType, int duration) {
        this.dataType = dataType;
        this.duration = duration;
    }

    public HistoryDataActivity.DataType getDataType() {
        return dataType;
    }

    public int getDuration() {
        return duration;
    }
}
