/*
 * Inserts a SleepData's prepared row into sleep_data unchanged, without adding user or device ids
 * itself.
 */
package cn.ralravik.data.manager;

import cn.ralravik.data.sql.entity.SleepData;

/** Nights of sleep. */
public class SleepDataManager {
    private final DataManagerFactory factory;

    SleepDataManager(DataManagerFactory factory) {
        this.factory = factory;
    }

    public void handleBlueSleepData(SleepData sleepData) {
        factory.insert("sleep_data", sleepData.values);
    }
}
