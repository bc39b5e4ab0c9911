/*
 * Collects the columns of one sleep_data row in a ContentValues. Each setter puts one value under
 * its column name, so fields can be filled in any order and the row is read from the values field.
 */
package cn.ralravik.data.sql.entity;

import android.content.ContentValues;

/**
 * One night of sleep (times in seconds, durations in minutes), as a row of the sleep_data table.
 */
public class SleepData {
    /**
     * Only columns whose setters ran are present; a column never set is absent rather than null,
     * and setting one twice keeps the last value.
     */
    public final ContentValues values = new ContentValues();

    public void setUserId(String value) {
        values.put("user_id", value);
    }

    public void setDevId(String value) {
        values.put("dev_id", value);
    }

    public void setUploadTime(long value) {
        values.put("upload_time", value);
    }

    public void setSleepDay(long value) {
        values.put("sleep_day", value);
    }

    public void setStartTime(long value) {
        values.put("start_time", value);
    }

    public void setEndTime(long value) {
        values.put("end_time", value);
    }

    public void setSleepTime(int value) {
        values.put("sleep_time", value);
    }

    public void setDeepTime(int value) {
        values.put("deep_time", value);
    }

    public void setLightTime(int value) {
        values.put("light_time", value);
    }

    public void setSleepDetail(String value) {
        values.put("sleep_detail", value);
    }
}
