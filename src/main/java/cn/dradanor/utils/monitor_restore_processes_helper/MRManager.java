package cn.dradanor.utils.monitor_restore_processes_helper;

import cn.ralravik.data.blue.K6BlueTools;

/**
 * Restores the app's watch process when the main screen starts: BlueToothService is started and
 * bound once for the running app.
 */
public class MRManager {
    private static final MRManager instance = new MRManager();

    public static MRManager getInstance() {
        return instance;
    }

    public void doWorkOnce() {
        K6BlueTools.bind();
    }
}
