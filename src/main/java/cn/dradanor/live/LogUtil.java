package cn.dradanor.live;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/** The app's log: each line goes to logcat and, once init has named a folder, to its log.txt. */
public class LogUtil {
    private static File logFile;

    public static void init(String logDir) {
        logFile = logDir == null ? null : new File(logDir, "log.txt");
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
        if (logFile != null) {
            try (FileWriter out = new FileWriter(logFile, true)) {
                out.write(System.currentTimeMillis() + " " + tag + ": " + msg + "\n");
            } catch (IOException e) {
                Log.e("LogUtil", "cannot write " + logFile, e);
            }
        }
    }
}
