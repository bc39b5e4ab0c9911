/*
 * Exercises DialMarketActivity against the test server and the simulated watch. It covers opening
 * the market from the device tab of V2MainActivity, choosing a listed face, adding one through
 * V2MoreWatchFaceActivity, and recovering through the error page when the server is down. Before
 * each test the watch's device info is stored and the watch reconnected. The helpers lay out the
 * RecyclerView so that view holders exist before rows are clicked or their check marks read.
 * Loading is asynchronous, so the tests wait on list contents.
 */
package cn.dradanor.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ce.com.cenewbluesdk.proxy.SimulatedWatch;
import cn.dradanor.ServerRule;
import cn.dradanor.ServiceHost;
import cn.dradanor.utils.SPUtils;
import cn.dradanor.view.activity.V2MainActivity;
import cn.dradanor.view.activity.V2MoreWatchFaceActivity;
import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.util.SharedPreferenceUtils;

import com.google.android.material.tabs.TabLayout;
import com.watch.yfitpro.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DialMarketActivityTest {
    @Rule
    public ServerRule server = new ServerRule();
    private final Application app = RuntimeEnvironment.getApplication();
    private SimulatedWatch watch;

    /**
     * Runs before every test, so each starts with the simulated watch connected and its device
     * info saved in preferences.
     */
    @Before
    public void connectTheWatch() {
        ServiceHost.start();
        watch = ServiceHost.watch();
        SharedPreferenceUtils.saveObject("SOFT_WARE_DEVINFO", watch.getDevInfo());
        K6BlueTools.reconectDevDirect();
    }

    private DialMarketActivity open(Intent intent) {
        return Robolectric.buildActivity(DialMarketActivity.class, intent).setup().get();
    }

    private static RecyclerView list(Activity screen) {
        return screen.findViewById(R.id.recyclerView);
    }

    private static View row(Activity screen, int position) {
        RecyclerView list = list(screen);
        // The list is measured and laid out into a 1000 by 2000 box so its rows get holders. A
        // position outside the rows that fit gives a null holder, and itemView then throws.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static boolean checked(DialMarketActivity market, int position) {
        // The selected state of rb_check is how the market marks the face the watch is showing.
        return row(market, position).findViewById(R.id.rb_check).isSelected();
    }

    /** The rows less the "more" footer. */
    private static int faces(DialMarketActivity market) {
        // Three faces plus the footer make the adapter report four items, so this returns 3.
        return list(market).getAdapter().getItemCount() - 1;
    }

    @Test
    public void theDeviceTabOpensTheMarketWhereTappingAFaceShowsItOnTheWatch() {
        V2MainActivity main = Robolectric.buildActivity(V2MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(2).select();
        // Idling lets the tab switch finish before the watch_face view is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.watch_face).performClick();
        // The intent the main screen actually started is used to build the market, so the test
        // covers what the device tab sends.
        DialMarketActivity market = open(shadowOf(main).getNextStartedActivity());
        // Three faces with row 0 checked means the list has loaded and the watch's current face,
        // index 0, was matched.
        ServerRule.waitFor(() -> faces(market) == 3 && checked(market, 0));
        assertFalse(checked(market, 1));

        row(market, 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Clicking row 1 sends face index 1 to the watch and moves the check mark from row 0 to
        // row 1.
        assertEquals(1, watch.getFaceIndex());
        assertTrue(checked(market, 1));
        assertFalse(checked(market, 0));

        // While disconnected, a click must only show the toast; the watch's face and the check
        // marks stay as they were.
        K6BlueTools.disConnectDev();
        row(market, 2).performClick();
        assertEquals("Device not connected", ShadowToast.getTextOfLatestToast());
        assertEquals(1, watch.getFaceIndex());
        assertTrue(checked(market, 1));
        assertFalse(checked(market, 2));
    }

    @Test
    public void aFaceChosenFromMoreFacesIsSentAndCheckedInTheMarket() {
        DialMarketActivity market = open(new Intent(app, DialMarketActivity.class));
        ServerRule.waitFor(() -> faces(market) == 3 && checked(market, 0));
        ((ViewGroup) row(market, 3)).getChildAt(0).performClick();
        Intent request = shadowOf(market).getNextStartedActivityForResult().intent;
        V2MoreWatchFaceActivity more = Robolectric.buildActivity(V2MoreWatchFaceActivity.class, request).setup().get();
        ServerRule.waitFor(() -> list(more).getAdapter().getItemCount() == 2);

        row(more, 0).performClick();
        // The more screen finishes only after main-looper work, so each poll advances the looper
        // by 50 ms.
        ServerRule.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return more.isFinishing();
        });
        assertEquals("Sport.bin", watch.getFaces().get(watch.getFaceIndex()));
        // The more screen's result is fed back by hand with receiveResult. The market then lists
        // four faces, and the new one, at position 3, is checked.
        shadowOf(market).receiveResult(request, shadowOf(more).getResultCode(), shadowOf(more).getResultIntent());
        assertEquals(4, faces(market));
        assertTrue(checked(market, 3));
        assertFalse(checked(market, 0));
    }

    @Test
    public void withTheServerStoppedTheErrorPageRetries() throws Exception {
        // Stopping the server makes the first load fail, so the error page (the fourth child of
        // ll_root) shows and the list is hidden.
        server.server.stop();
        DialMarketActivity market = open(new Intent(app, DialMarketActivity.class));
        View errorPage = ((ViewGroup) market.findViewById(R.id.ll_root)).getChildAt(3);
        ServerRule.waitFor(() -> errorPage.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list(market).getVisibility());

        // The restarted server's address is stored under SERVER_URL before the retry click, so the
        // reload goes to the running server.
        SPUtils.putString("SERVER_URL", server.server.start());
        errorPage.performClick();
        ServerRule.waitFor(() -> list(market).getVisibility() == View.VISIBLE && faces(market) == 3 && checked(market, 0));
    }
}
