package cn.dradanor.utils;

import cn.ralravik.util.SharedPreferenceUtils;

/**
 * Plain values in the app's one preferences file (the one SharedPreferenceUtils keeps).
 */
public class SPUtils {

    public static void putString(String key, String value) {
        SharedPreferenceUtils.preferences().edit().putString(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return SharedPreferenceUtils.preferences().getString(key, defValue);
    }

    public static Object readObject(String key) {
        return SharedPreferenceUtils.readObject(key);
    }
}
