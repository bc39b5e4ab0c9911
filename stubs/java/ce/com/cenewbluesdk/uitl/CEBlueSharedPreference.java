/* Stand-in for the watch SDK (not served by any registry): what the SDK remembers of the watch. */
package ce.com.cenewbluesdk.uitl;

import android.content.Context;
import android.content.SharedPreferences;

public class CEBlueSharedPreference {
    private static SharedPreferences sp;

    public static void init(Context context) {
        sp = context.getSharedPreferences("ce_blue_sdk", Context.MODE_PRIVATE);
    }

    /** The customer id of the last watch that reported its device info. */
    public static int getCustomerId() {
        return sp.getInt("customer_id", 0);
    }

    public static void setCustomerId(int customerId) {
        sp.edit().putInt("customer_id", customerId).apply();
    }

    public static void setA2dpMac(String mac) {
        sp.edit().putString("a2dp_mac", mac).apply();
    }
}
