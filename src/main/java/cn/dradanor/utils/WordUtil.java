/*
 * Resolves a string resource through the application instance, for code that has no Context at
 * hand.
 */
package cn.dradanor.utils;

import cn.ralravik.App;

public class WordUtil {

    public static String getString(int stringResId) {
        return App.getInstance().getString(stringResId);
    }
}
