package cn.dradanor.utils.monitor_restore_processes_helper;

import cn.ralravik.data.blue.K6BlueTools;

/**
 * Restores, once per process, what the watch loses while the app is gone: its clock.
 */
public class MRManager {
    private static final MRManager instance = new MRManager();
    private boolean done;

    public static MRManager getInstance() {
        return instance;
    }

    /** Runs the first time it is called with the watch connected, and not again in this process. */
    public void doWorkOnce() {
        if (done || !K6BlueTools.isConnectOk()) {
            return;
        }
        done = true;
        K6BlueTools.sendTime();
    }
}
