/*
 * Thin error-level wrappers over Log.e; the one-argument form logs under the tag "L".
 */
package cn.ralravik.util;

import android.util.Log;

public class L {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String msg) {
        Log.e("L", msg);
    }
}
