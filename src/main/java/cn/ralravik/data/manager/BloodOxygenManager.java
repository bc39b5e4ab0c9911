/*
 * Stores each blood-oxygen reading from the watch as one blood_oxygen row with its time and value.
 * DataManagerFactory.ownRow tags the row with the current user and bound device.
 */
package cn.ralravik.data.manager;

import android.content.ContentValues;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_REAL_O2;

/** Blood-oxygen measurements. */
public class BloodOxygenManager {
    private final DataManagerFactory factory;

    BloodOxygenManager(DataManagerFactory factory) {
        this.factory = factory;
    }

    public void handleBlueData(K6_DATA_TYPE_REAL_O2 o2) {
        ContentValues values = DataManagerFactory.ownRow();
        values.put("time", o2.getTime());
        values.put("value", o2.getValue());
        factory.insert("blood_oxygen", values);
    }
}
