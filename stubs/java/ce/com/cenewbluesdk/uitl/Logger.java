/* Stand-in for the watch SDK (not served by any registry): its tagged logger. */
package ce.com.cenewbluesdk.uitl;

import android.util.Log;

public class Logger {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String msg) {
        Log.e("Logger", msg);
    }

    public static void i(String msg) {
        Log.i("Logger", msg);
    }
}
