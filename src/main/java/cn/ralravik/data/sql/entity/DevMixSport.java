/*
 * Builds a dev_mix_sport row one column at a time. Each setter puts its value into values under
 * the table's column name, and GpsDataManager inserts that map directly. Columns never set are
 * left out of the row, so SQLite stores them as NULL. Calling a setter twice keeps only the last
 * value.
 */
package cn.ralravik.data.sql.entity;

import android.content.ContentValues;

/**
 * One mixed sport recorded on the watch, as a row of the dev_mix_sport table.
 */
public class DevMixSport {
    /**
     * Public so GpsDataManager can pass it straight to insert. Its keys must match the column
     * names in DataManagerFactory's dev_mix_sport definition.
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

    public void setSportType(int value) {
        values.put("sport_type", value);
    }

    public void setStartTime(long value) {
        values.put("start_time", value);
    }

    public void setEndTime(long value) {
        values.put("end_time", value);
    }

    public void setTotalTime(int value) {
        values.put("total_time", value);
    }

    public void setDistance(int value) {
        values.put("distance", value);
    }

    public void setCount(int value) {
        values.put("count", value);
    }

    public void setCalorie(int value) {
        values.put("calorie", value);
    }

    public void setAvgHeart(int value) {
        values.put("avg_heart", value);
    }

    public void setMaxHeart(int value) {
        values.put("max_heart", value);
    }

    public void setSpeed(float value) {
        values.put("speed", value);
    }

    public void setMaxSpeed(float value) {
        values.put("max_speed", value);
    }
}
