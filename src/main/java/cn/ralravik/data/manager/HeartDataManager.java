package cn.ralravik.data.manager;

import cn.ralravik.data.sql.entity.HeartData;

/** Daily and sport heart rates. */
public class HeartDataManager {
    private final DataManagerFactory factory;

    HeartDataManager(DataManagerFactory factory) {
        this.factory = factory;
    }

    /** source: 1 for a rate the watch measured. */
    public void handleBlueHeartData(HeartData heartData, int source) {
        factory.insert("heart_data", heartData.values);
    }
}
