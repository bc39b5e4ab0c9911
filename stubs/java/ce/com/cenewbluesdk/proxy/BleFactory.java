/* Stand-in for the watch SDK (not served by any registry): holds the one proxy to the watch. */
package ce.com.cenewbluesdk.proxy;

import android.content.Context;

public class BleFactory {
    private static BleFactory instance;
    private final K6Proxy k6Proxy;

    private BleFactory(Context context) {
        k6Proxy = new K6Proxy(context.getApplicationContext());
    }

    public static void init(Context context) {
        instance = new BleFactory(context);
    }

    public static BleFactory getInstance() {
        return instance;
    }

    public K6Proxy getK6Proxy() {
        return k6Proxy;
    }
}
