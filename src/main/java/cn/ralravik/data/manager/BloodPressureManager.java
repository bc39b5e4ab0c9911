/*
 * Stores each blood-pressure reading as one blood_pressure row with time, systolic and diastolic
 * values. DataManagerFactory.ownRow tags the row with the current user and bound device.
 */
package cn.ralravik.data.manager;

import android.content.ContentValues;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_REAL_BP;

/** Blood-pressure measurements. */
public class BloodPressureManager {
    private final DataManagerFactory factory;

    BloodPressureManager(DataManagerFactory factory) {
        this.factory = factory;
    }

    public void handleBlueData(K6_DATA_TYPE_REAL_BP bp) {
        ContentValues values = DataManagerFactory.ownRow();
        values.put("time", bp.getTime());
        values.put("systolic", bp.getSystolic());
        values.put("diastolic", bp.getDiastolic());
        factory.insert("blood_pressure", values);
    }
}
