/*
 * Inserts a DevMixSport's prepared row into dev_mix_sport unchanged. User and device ids come only
 * from the entity's own setters.
 */
package cn.ralravik.data.manager;

import cn.ralravik.data.sql.entity.DevMixSport;

/** Mixed sports recorded on the watch. */
public class GpsDataManager {
    private final DataManagerFactory factory;

    GpsDataManager(DataManagerFactory factory) {
        this.factory = factory;
    }

    public void handleBlueMixData(DevMixSport mixSport) {
        factory.insert("dev_mix_sport", mixSport.values);
    }
}
