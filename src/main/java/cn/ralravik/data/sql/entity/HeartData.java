package cn.ralravik.data.sql.entity;

import android.content.ContentValues;

/**
 * One heart rate from the watch (type 0 daily, 1 during sport), as a row of the heart_data table.
 */
public class HeartData {
    public final ContentValues values = new ContentValues();

    public void setUserId(String value) {
        values.put("user_id", value);
    }

    public void setDevId(String value) {
        values.put("dev_id", value);
    }

    public void setType(int value) {
        values.put("type", value);
    }

    public void setStartTime(long value) {
        values.put("start_time", value);
    }

    public void setHeartNumber(int value) {
        values.put("heart_number", value);
    }
}
