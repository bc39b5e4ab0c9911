/*
 * Drives the ECG screen and the time-format screen under Robolectric against the SimulatedWatch
 * that ServiceHost's service talks to, and checks both what each screen shows and what the watch
 * ends up holding. setUp starts the host, keeps its watch and builds V2MainActivity before it
 * reconnects, so each test opens its screens on a connected watch. The main looper is paused, so
 * every step that posts work is followed by idle() or idleFor before its result is asserted.
 */
package cn.dradanor.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.TextView;

import com.watch.yfitpro.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import ce.com.cenewbluesdk.entity.k6.K6_CESyncTime;
import ce.com.cenewbluesdk.proxy.SimulatedWatch;
import cn.dradanor.ServiceHost;
import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.util.SharedPreferenceUtils;

/** The ECG and time-format screens, with the service carrying the watch's answers. */
@RunWith(RobolectricTestRunner.class)
public class WatchScreensTest {
    private SimulatedWatch watch;
    private V2MainActivity main;

    @Before
    public void setUp() {
        ServiceHost.start();
        watch = ServiceHost.watch();
        main = Robolectric.buildActivity(V2MainActivity.class).setup().get();
        K6BlueTools.reconectDevDirect();
        idle();
    }

    @Test
    public void ecgScreenMeasuresOnTheWatch() {
        // Start and stop share one button. The watch is measuring straight after the click, but
        // the status, the button label and the value change only after a second of looper time has
        // run.
        V2EcgActivity ecg = Robolectric.setupActivity(V2EcgActivity.class);
        TextView status = ecg.findViewById(R.id.tv_ecg_status);
        TextView button = ecg.findViewById(R.id.btn_ecg);
        assertEquals("Ready", status.getText().toString());

        button.performClick();
        assertTrue(watch.isMeasuring());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Measuring", status.getText().toString());
        assertEquals("Stop", button.getText().toString());
        assertFalse(((TextView) ecg.findViewById(R.id.tv_ecg_value)).getText().toString().isEmpty());

        button.performClick();
        idle();
        assertFalse(watch.isMeasuring());
        assertEquals("Ready", status.getText().toString());

        // After the disconnect the status text changes without any click. A click then only shows
        // the toast and does not start a measurement.
        K6BlueTools.disConnectDev();
        idle();
        assertEquals("Not connected", status.getText().toString());
        button.performClick();
        assertEquals("Device not connected", ShadowToast.getTextOfLatestToast());
        assertFalse(watch.isMeasuring());
    }

    @Test
    public void timeFormatRowOpensTheSavedChoicesAndSendsTheNewOne() {
        // The choices are stored before the tab opens so that the screen reads them, and the
        // screen is expected to show 24-hour and day-month checked. After the 12-hour click, both
        // the stored object and the watch report time format 0, and the date format stays 1.
        SharedPreferenceUtils.saveObject("EQUIPMENT_TIMEDATE_TYPE", new K6_CESyncTime(0, 1, 1));
        main.tabLayout.getTabAt(2).select();
        idle();
        main.findViewById(R.id.time_format).performClick();
        // The row only starts an intent, so the test builds V2TimeFormatActivity from that intent
        // itself.
        Intent next = shadowOf(main).getNextStartedActivity();
        V2TimeFormatActivity screen = Robolectric.buildActivity(V2TimeFormatActivity.class, next).setup().get();
        RadioButton twelve = screen.findViewById(R.id.rb_time_12);
        assertEquals("12-hour", twelve.getText().toString());
        assertTrue(((RadioButton) screen.findViewById(R.id.rb_time_24)).isChecked());
        assertTrue(((RadioButton) screen.findViewById(R.id.rb_date_dm)).isChecked());

        twelve.performClick();
        assertEquals(0, ((K6_CESyncTime) SharedPreferenceUtils.readObject("EQUIPMENT_TIMEDATE_TYPE")).getTimeFormat());
        assertEquals(0, watch.getTime().getTimeFormat());
        assertEquals(1, watch.getTime().getDateFormat());
    }

    /**
     * Runs the tasks already due on the main looper without moving its clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
