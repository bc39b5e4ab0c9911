/*
 * Exercises the watch-face screen with a connected simulated watch and the local server provided
 * by ServerRule. Setup saves the watch's device info under "SOFT_WARE_DEVINFO" before connecting
 * and opening the screen. It then waits until the installed list (headRcview) holds 3 faces, the
 * market list holds 2, and installed face 0 is selected. row() forces a layout so view holders
 * exist, and pull() fakes a drag on the refresh layout to page or refresh the market. Tests cover
 * market paging and load errors, sending a market face to the watch, and switching installed
 * faces.
 */
package cn.dradanor.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ce.com.cenewbluesdk.proxy.SimulatedWatch;
import cn.dradanor.Constant;
import cn.dradanor.ServerRule;
import cn.dradanor.ServiceHost;
import cn.dradanor.utils.SPUtils;
import cn.dradanor.widget.RoundProgressBar;
import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.util.SharedPreferenceUtils;

import com.watch.yfitpro.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Set;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class SelectDialActivityTest {
    @Rule
    public ServerRule server = new ServerRule();
    private SimulatedWatch watch;
    private SelectDialActivity screen;

    @Before
    public void openWithTheWatchConnected() {
        ServiceHost.start();
        watch = ServiceHost.watch();
        // The device info is in preferences before the activity is created, so it is already there
        // when the screen starts.
        SharedPreferenceUtils.saveObject("SOFT_WARE_DEVINFO", watch.getDevInfo());
        K6BlueTools.reconectDevDirect();
        screen = Robolectric.setupActivity(SelectDialActivity.class);
        // All three conditions must hold at once, so the installed list, the first market page and
        // the initial selection have all arrived before any test runs.
        ServerRule.waitFor(() -> count(screen.headRcview) == 3 && count(screen.recyclerView) == 2 && row(screen.headRcview, 0).isSelected());
    }

    private static int count(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    private static View row(RecyclerView list, int position) {
        // Measuring and laying out at 1000x1000 creates view holders, so
        // findViewHolderForAdapterPosition has a holder to return.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private void pull(float distance) {
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // Down lands at y=500, then move and up land at 500+distance. A negative distance
            // drags up to load more, and a positive one drags down to refresh.
            screen.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 50, action == MotionEvent.ACTION_DOWN ? 500 : 500 + distance, 0));
        }
    }

    @Test
    public void listsTheWatchFacesAndPagesTheMarket() throws Exception {
        assertFalse(row(screen.headRcview, 1).isSelected());
        // The first upward pull loads a second page that adds one face (2 to 3). The second finds
        // nothing more and shows the footer, so the count stays 3.
        pull(-200);
        ServerRule.waitFor(() -> count(screen.recyclerView) == 3);
        // The last child of the refresh layout is taken as the no-more-data footer, which stays
        // hidden until paging runs out.
        View noMoreData = screen.refreshLayout.getChildAt(screen.refreshLayout.getChildCount() - 1);
        assertEquals(View.GONE, noMoreData.getVisibility());
        pull(-200);
        ServerRule.waitFor(() -> noMoreData.getVisibility() == View.VISIBLE);
        assertEquals(3, count(screen.recyclerView));

        // With the server stopped, the refresh fails and child 2 shows load_failed. The restarted
        // server's URL is saved as SERVER_URL, and tapping the error text reloads the first two
        // faces.
        server.server.stop();
        pull(200);
        TextView errorPage = (TextView) screen.refreshLayout.getChildAt(2);
        ServerRule.waitFor(() -> errorPage.getVisibility() == View.VISIBLE);
        assertEquals(screen.getString(R.string.load_failed), errorPage.getText().toString());
        SPUtils.putString("SERVER_URL", server.server.start());
        errorPage.performClick();
        ServerRule.waitFor(() -> screen.recyclerView.getVisibility() == View.VISIBLE && count(screen.recyclerView) == 2);
    }

    @Test
    public void aMarketFaceGoesToTheWatchAndARefusedOneDisconnects() {
        // Tapping market face 0 asks to install, and confirming starts the transfer. Back is
        // refused with a toast while it runs, so the screen does not finish.
        row(screen.recyclerView, 0).performClick();
        ServerRule.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        assertEquals(screen.getString(R.string.watch_face_download_back_unennable), ShadowToast.getTextOfLatestToast());
        Set<Integer> shown = new TreeSet<>();
        // Runs one main-looper task at a time and records the progress bar after each, so
        // intermediate values are seen; at least one must fall strictly between 0 and 100.
        while (!screen.presenter.isComplete) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            shown.add(((RoundProgressBar) row(screen.recyclerView, 0).findViewById(R.id.roundProgressBar)).getProgress());
        }
        assertTrue(shown.stream().anyMatch(left -> left > 0 && left < 100));
        // On completion the installed list grows to 4, the progress resets to 0, the watch shows
        // Sport.bin, and the new entry at position 3 is selected.
        ServerRule.waitFor(() -> count(screen.headRcview) == 4);
        assertEquals(0, ((RoundProgressBar) row(screen.recyclerView, 0).findViewById(R.id.roundProgressBar)).getProgress());
        assertEquals("Sport.bin", watch.getFaces().get(watch.getFaceIndex()));
        assertTrue(row(screen.headRcview, 3).isSelected());

        // This holds the latest dialog from before the second tap, and its confirm button is the
        // one pressed below.
        Dialog asked = ShadowDialog.getLatestDialog();
        row(screen.recyclerView, 1).performClick();
        ServerRule.waitFor(() -> ShadowDialog.getLatestDialog().isShowing());
        // The downloaded Classic file for watch 230 is deleted before confirming. The transfer
        // must then drop the link, toast "error", mark the presenter complete and leave the watch
        // with 4 faces.
        assertTrue(new File(Constant.FILEPATH.getMoreDialBinPath("230", "Classic")).delete());
        asked.findViewById(R.id.btn_right).performClick();
        ServerRule.waitFor(() -> !K6BlueTools.isConnectOk());
        assertEquals("error", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.presenter.isComplete);
        assertEquals(4, watch.getFaces().size());
    }

    @Test
    public void tappingAnInstalledFaceMakesTheWatchShowIt() {
        // Tapping installed face 1 sets the watch's face index to 1 and moves the selection from
        // row 0.
        row(screen.headRcview, 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, watch.getFaceIndex());
        assertTrue(row(screen.headRcview, 1).isSelected());
        assertFalse(row(screen.headRcview, 0).isSelected());

        // Once disconnected, tapping face 2 only shows a toast, and both the face index and the
        // selection stay on 1.
        K6BlueTools.disConnectDev();
        row(screen.headRcview, 2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Device not connected", ShadowToast.getTextOfLatestToast());
        assertEquals(1, watch.getFaceIndex());
        assertTrue(row(screen.headRcview, 1).isSelected());
        assertFalse(row(screen.headRcview, 2).isSelected());
    }
}
