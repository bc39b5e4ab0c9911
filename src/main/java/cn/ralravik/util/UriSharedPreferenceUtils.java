package cn.ralravik.util;

import android.content.SharedPreferences;

/**
 * Connection flags of the watch link, in the app's one preferences file.
 */
public class UriSharedPreferenceUtils {

    private static SharedPreferences sp() {
        return SharedPreferenceUtils.preferences();
    }

    public static void setkey_connect_states(String state) {
        sp().edit().putString("KEY_CONNECT_STATES", state).apply();
    }

    public static int getkey_connect_states() {
        return Integer.parseInt(sp().getString("KEY_CONNECT_STATES", "0"));
    }

    public static void setAppPairFinish(int state) {
        sp().edit().putInt("APP_PAIR_FINISH", state).apply();
    }

    /** 1 once the app has paired with the watch. */
    public static int getAppPairFinish() {
        return sp().getInt("APP_PAIR_FINISH", 0);
    }

    public static void setAppFrontState(int state) {
        sp().edit().putInt("APP_FRONT_STATE", state).apply();
    }

    /** 0 while the app is in the foreground. */
    public static int getAppFrontState() {
        return sp().getInt("APP_FRONT_STATE", 0);
    }

    public static void setCustomerId(String customerId) {
        sp().edit().putString("CUSTOMER_ID", customerId).apply();
    }

    public static String getCustomerId() {
        return sp().getString("CUSTOMER_ID", "");
    }
}
