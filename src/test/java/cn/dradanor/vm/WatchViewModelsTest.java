package cn.dradanor.vm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import ce.com.cenewbluesdk.entity.k6.K6_CESyncTime;
import ce.com.cenewbluesdk.proxy.BleFactory;
import ce.com.cenewbluesdk.proxy.K6Proxy;
import cn.ralravik.data.blue.K6BlueTools;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WatchViewModelsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private K6Proxy proxy;

    @Before
    public void setUp() {
        BleFactory.init(app);
        proxy = BleFactory.getInstance().getK6Proxy();
    }

    @Test
    public void ecgStartsAndStopsOnTheWatchOnlyWhenConnected() {
        V2EcgVM vm = new V2EcgVM(app);
        proxy.setHandler(new Handler(Looper.getMainLooper(), msg -> {
            vm.OnDataReceived(msg);
            return true;
        }));
        vm.sendStartCmd(1);
        assertFalse(proxy.getWatch().isMeasuring());
        assertEquals(V2EcgVM.STATUS_BLUE_FAILED, (int) vm.testStatus.getValue());
        assertEquals("Device not connected", ShadowToast.getTextOfLatestToast());

        K6BlueTools.reconectDevDirect();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(V2EcgVM.STATUS_READY, (int) vm.testStatus.getValue());
        vm.sendStartCmd(1);
        assertTrue(proxy.getWatch().isMeasuring());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(V2EcgVM.STATUS_TESTING, (int) vm.testStatus.getValue());
        assertTrue(vm.mK6_data_type_real_ecgMutableLiveData.getValue().getTime() > 0);

        vm.sendStartCmd(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(proxy.getWatch().isMeasuring());
        assertEquals(V2EcgVM.STATUS_READY, (int) vm.testStatus.getValue());
    }

    @Test
    public void timeFormatIsSavedAndReachesTheWatch() {
        V2TimeFormatVM vm = new V2TimeFormatVM(app);
        long before = System.currentTimeMillis();
        K6_CESyncTime current = vm.getTimeFormat();
        assertTrue(current.getTime() >= before);

        K6BlueTools.reconectDevDirect();
        vm.sysTimeFormat(new K6_CESyncTime(before, 0, 1));
        assertEquals(0, vm.getTimeFormat().getTimeFormat());
        assertEquals(1, vm.getTimeFormat().getDateFormat());
        K6_CESyncTime onWatch = proxy.getWatch().getTime();
        assertEquals(0, onWatch.getTimeFormat());
        assertEquals(1, onWatch.getDateFormat());
    }
}
