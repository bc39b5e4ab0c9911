/*
 * Stores each step record from the watch as one dev_sport row with time, steps, distance and
 * calories. DataManagerFactory.ownRow tags the row with the current user and bound device.
 */
package cn.ralravik.data.manager;

import android.content.ContentValues;

import ce.com.cenewbluesdk.entity.k6.K6_Sport;

/** The watch's step records. */
public class DevSportDataManager {
    private final DataManagerFactory factory;

    DevSportDataManager(DataManagerFactory factory) {
        this.factory = factory;
    }

    public void handleBlueDevSport(K6_Sport sport) {
        ContentValues values = DataManagerFactory.ownRow();
        values.put("time", sport.getTime());
        values.put("step", sport.getStep());
        values.put("distance", sport.getDistance());
        values.put("calorie", sport.getCalories());
        factory.insert("dev_sport", values);
    }
}
