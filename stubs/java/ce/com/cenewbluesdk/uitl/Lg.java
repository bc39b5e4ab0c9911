/* Stand-in for the watch SDK (not served by any registry): its short logger. */
package ce.com.cenewbluesdk.uitl;

import android.util.Log;

public class Lg {

    public static void e(String msg) {
        Log.e("Lg", msg);
    }

    public static String getClassName(Object object) {
        return object.getClass().getSimpleName();
    }
}
