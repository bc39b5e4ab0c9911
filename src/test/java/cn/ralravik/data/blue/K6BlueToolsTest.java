/*
 * Checks that connecting and disconnecting through K6BlueTools is reported both to a listener on
 * the K6 proxy's data manager and to the proxy's handler.
 */
package cn.ralravik.data.blue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import ce.com.cenewbluesdk.proxy.BleFactory;
import ce.com.cenewbluesdk.proxy.K6BleDataResult;
import cn.dradanor.ServiceHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class K6BlueToolsTest {

    @Test
    public void connectAndDisconnectAreAnnouncedBothWays() {
        ServiceHost.start();
        // Disconnecting and draining the looper before the listener and handler are attached keeps
        // earlier announcements out of what they record.
        K6BlueTools.disConnectDev();
        shadowOf(Looper.getMainLooper()).idle();
        List<Integer> states = new ArrayList<>();
        List<String> messages = new ArrayList<>();
        BleFactory.getInstance().getK6Proxy().getK6AnalysiDevManager().addBleDataResultListner(
                "RCVD_BLUE_CONNECT_STATE_CHANGE", (K6BleDataResult<Integer>) state -> states.add(state));
        // Each message is kept as what:arg1, and returning true marks it as handled.
        BleFactory.getInstance().getK6Proxy().setHandler(new Handler(Looper.getMainLooper(), msg -> {
            messages.add(msg.what + ":" + msg.arg1);
            return true;
        }));

        // isConnectOk changes at once, but the announcements arrive only after idle. The listener
        // sees 1 then 0, and the last handler message carries arg1 0.
        K6BlueTools.reconectDevDirect();
        assertTrue(K6BlueTools.isConnectOk());
        K6BlueTools.disConnectDev();
        assertFalse(K6BlueTools.isConnectOk());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(1, 0), states);
        assertTrue(messages.contains("-362897480:1"));
        assertEquals("-362897480:0", messages.get(messages.size() - 1));
    }
}
