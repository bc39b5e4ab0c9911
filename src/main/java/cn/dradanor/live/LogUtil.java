package cn.dradanor.live;

import android.util.Log;

/**
 * The app's log: to logcat, and each line also to log.txt in the folder given to init.
 */
public class LogUtil {
    private static String logDir;

    public static void init(String dir) {
        logDir = dir;
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
        if (logDir == null) {
            return;
        }
        try (java.io.FileWriter writer = new java.io.FileWriter(new java.io.File(logDir, "log.txt"), true)) {
            writer.write(System.currentTimeMillis() + " " + tag + ": " + msg + "\n");
        } catch (java.io.IOException e) {
            Log.e(tag, "log file: " + e.getMessage());
        }
    }
}
