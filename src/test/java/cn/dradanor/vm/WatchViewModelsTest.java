package cn.dradanor.vm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import ce.com.cenewbluesdk.entity.k6.K6_CESyncTime;
import ce.com.cenewbluesdk.proxy.SimulatedWatch;
import cn.dradanor.ServiceHost;
import cn.dradanor.view.activity.V2MainActivity;
import cn.ralravik.data.blue.K6BlueTools;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WatchViewModelsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private SimulatedWatch watch;

    @Before
    public void setUp() {
        ServiceHost.start();
        watch = ServiceHost.watch();
    }

    @Test
    public void ecgFollowsTheWatchThroughTheService() {
        Robolectric.buildActivity(V2MainActivity.class).setup();
        K6BlueTools.disConnectDev();
        V2EcgVM vm = new V2EcgVM(app);
        shadowOf(Looper.getMainLooper()).idle();
        vm.sendStartCmd(1);
        assertFalse(watch.isMeasuring());
        assertEquals(V2EcgVM.STATUS_BLUE_FAILED, (int) vm.testStatus.getValue());
        assertEquals("Device not connected", ShadowToast.getTextOfLatestToast());

        K6BlueTools.reconectDevDirect();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(V2EcgVM.STATUS_READY, (int) vm.testStatus.getValue());
        vm.sendStartCmd(1);
        assertTrue(watch.isMeasuring());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(V2EcgVM.STATUS_TESTING, (int) vm.testStatus.getValue());
        assertTrue(vm.mK6_data_type_real_ecgMutableLiveData.getValue().getTime() > 0);

        vm.sendStartCmd(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(watch.isMeasuring());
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
        K6_CESyncTime onWatch = watch.getTime();
        assertEquals(0, onWatch.getTimeFormat());
        assertEquals(1, onWatch.getDateFormat());
    }
}
