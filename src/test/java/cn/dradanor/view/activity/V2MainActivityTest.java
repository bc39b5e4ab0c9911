/*
 * Tests the main screen: its tabs, the firmware upgrade prompt, the Bluetooth and background
 * prompts, unbinding, the device tab and the live location service. Setup starts the host, builds
 * the activity through a controller and waits for the update dot, so every test begins after the
 * firmware check has answered. The controller is kept so tests can drive the lifecycle and send
 * new intents. Several tests build further screens from the intents the main screen recorded, and
 * selectTab() drains the main looper so fragment changes apply before checks.
 */
package cn.dradanor.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.watch.yfitpro.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import ce.com.cenewbluesdk.entity.k6.K6_DevInfoStruct;
import cn.dradanor.ServiceHost;
import cn.dradanor.Constant;
import cn.dradanor.ServerRule;
import cn.dradanor.live.LocationService;
import cn.dradanor.mvp.view.activity.SelectDialActivity;
import cn.dradanor.vm.V2EquipmentVM;
import cn.dradanor.view.fragment.V2EquipmentFragment;
import cn.dradanor.view.fragment.V2SportFragment;
import cn.ralravik.activity.new_main_activity.UserSetFragment;
import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.ota.YDOtaActivity;
import cn.ralravik.util.SharedPreferenceUtils;

@RunWith(RobolectricTestRunner.class)
public class V2MainActivityTest {
    @Rule
    public ServerRule server = new ServerRule();
    /**
     * Kept so tests can pause, stop, restart and destroy the screen or deliver new intents to it.
     */
    private ActivityController<V2MainActivity> controller;
    private V2MainActivity main;

    /**
     * With the watch link the main screen reaches (the host creates BlueToothService), once the
     * server has answered that the 230 watch's V1.0.5 is not the current firmware.
     */
    @Before
    public void openMainScreen() {
        ServiceHost.start();
        controller = Robolectric.buildActivity(V2MainActivity.class).setup();
        main = controller.get();
        ServerRule.waitFor(() -> main.equipmentUpdateDot.getVisibility() == View.VISIBLE);
    }

    /**
     * Draining the looper applies the fragment transaction, so isVisible() reflects the new tab.
     */
    private void selectTab(int position) {
        main.tabLayout.getTabAt(position).select();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachTabShowsItsFragment() {
        // Each switch must show the chosen tab's fragment and hide the one before it.
        selectTab(1);
        assertTrue(main.sportFragment.isVisible());
        assertFalse(main.homeFragment.isVisible());
        selectTab(2);
        assertTrue(main.equipmentFragment.isVisible());
        selectTab(3);
        assertTrue(main.userSetFragment.isVisible());
        assertFalse(main.equipmentFragment.isVisible());
        selectTab(0);
        assertTrue(main.homeFragment.isVisible());
    }

    @Test
    public void homeRowsOpenTheEcgAndWatchFaceSelectionScreens() {
        main.findViewById(R.id.home_ecg).performClick();
        // The ECG screen is built from the recorded intent, and its initial status must read
        // "Ready".
        V2EcgActivity ecg = Robolectric.buildActivity(V2EcgActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("Ready", ((TextView) ecg.findViewById(R.id.tv_ecg_status)).getText().toString());
        // The face screen lists installed faces from the saved device info, so it is stored before
        // the tap.
        SharedPreferenceUtils.saveObject("SOFT_WARE_DEVINFO", ServiceHost.watch().getDevInfo());
        main.findViewById(R.id.home_select_dial).performClick();
        SelectDialActivity faces = Robolectric.buildActivity(SelectDialActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView installed = faces.findViewById(R.id.headRcview);
        ServerRule.waitFor(() -> installed.getAdapter().getItemCount() == 3);
    }

    @Test
    public void anotherFirmwareShowsTheDotAndItsDialogOncePerVersion() throws Exception {
        // The upgrade dialog was already shown during setup, and confirming it opens
        // YDOtaActivity.
        Dialog upgrade = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.upgraded_firmware_available), ((TextView) upgrade.findViewById(R.id.tv_dialog_content)).getText().toString());
        upgrade.findViewById(R.id.btn_right).performClick();
        assertEquals(YDOtaActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // A second main screen for the same version shows the dot again but no new dialog, so the
        // latest dialog is still the first one.
        V2MainActivity again = Robolectric.buildActivity(V2MainActivity.class).setup().get();
        ServerRule.waitFor(() -> again.equipmentUpdateDot.getVisibility() == View.VISIBLE);
        assertSame(upgrade, ShadowDialog.getLatestDialog());

        server.server.stop();
        V2MainActivity offline = Robolectric.buildActivity(V2MainActivity.class).setup().get();
        // The pause lets the failed background request finish before the looper is drained. With
        // no answer, the dot stays GONE and no dialog appears.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, offline.equipmentUpdateDot.getVisibility());
        assertSame(upgrade, ShadowDialog.getLatestDialog());
    }

    @Test
    public void theFirstConnectAsksOnceToRunInTheBackground() {
        // Dropping and restoring the link counts as the first connect, so the
        // background-permission dialog appears. Confirming it opens the app details settings.
        K6BlueTools.disConnectDev();
        K6BlueTools.reconectDevDirect();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.background_permission_bluetooth_tips_dialog_content),
                ((TextView) ask.findViewById(R.id.tv_dialog_content)).getText().toString());
        ask.findViewById(R.id.btn_right).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());

        // A second reconnect must not ask again, so the latest dialog is still the same object.
        K6BlueTools.disConnectDev();
        K6BlueTools.reconectDevDirect();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(ask, ShadowDialog.getLatestDialog());
    }

    @Test
    public void comingBackWithBluetoothOffAsksOnceToTurnItOn() {
        // Recorded starts are cleared after stopping, so the loop counts only what restart and
        // resume start. Exactly one of those starts must request enabling Bluetooth.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        controller.pause().stop();
        shadowOf(main).clearNextStartedActivities();
        controller.restart().resume();
        int asked = 0;
        for (Intent started; (started = shadowOf(main).getNextStartedActivity()) != null; ) {
            asked += BluetoothAdapter.ACTION_REQUEST_ENABLE.equals(started.getAction()) ? 1 : 0;
        }
        assertEquals(1, asked);
    }

    @Test
    public void backSendsTheAppHome() {
        // Back starts a home-category intent instead of finishing the screen.
        main.onBackPressed();
        assertTrue(shadowOf(main).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertFalse(main.isFinishing());
    }

    @Test
    public void notificationFlagShowsTheCloseNotificationDialog() {
        // A new intent with FLAG set to NOTIFICATION makes the screen show the close-notification
        // dialog.
        controller.newIntent(new Intent(main, V2MainActivity.class).putExtra("FLAG", Constant.NOTIFICATION));
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_content);
        assertEquals(main.getString(R.string.close_notification_content), content.getText().toString());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void nobodySignedInToGoogleReadsNoHistory() {
        // With no Google account signed in, the history read returns null.
        assertNull(main.readHistoryData(main, 0, 1000, 10));
    }

    @Test
    public void unbindDisconnectsAndForgetsTheWatch() {
        // A link, device info and a Bluetooth address are set up first, so unbind has something to
        // clear. It must disconnect, remove the info and leave an empty address.
        K6BlueTools.reconectDevDirect();
        SharedPreferenceUtils.saveObject("SOFT_WARE_DEVINFO", new K6_DevInfoStruct(230, "V1.0.5", "YFit Watch 230", 80));
        SharedPreferenceUtils.preferences().edit().putString("BLUE_ADDRESS", "AA:BB:CC:DD:EE:FF").apply();
        selectTab(2);
        main.findViewById(R.id.btn_unbind).performClick();
        assertFalse(K6BlueTools.isConnectOk());
        assertNull(SharedPreferenceUtils.readObject("SOFT_WARE_DEVINFO"));
        assertEquals("", SharedPreferenceUtils.getInstance().getBlueAddress());
    }

    @Test
    public void deviceTabShowsTheWatchAsItReportsItself() {
        selectTab(2);
        V2EquipmentVM equipment = ViewModelProviders.of(main.equipmentFragment).get(V2EquipmentVM.class);
        // Waiting until the view model's preview URL is the server's files/previews/230.png means
        // the device details have loaded. The name and battery level of 80 then come from the
        // watch's device info.
        ServerRule.waitFor(() -> (server.url + "files/previews/230.png").equals(equipment.deviceDetailData.getValue()));
        TextView state = main.findViewById(R.id.tv_state);
        assertEquals("YFit Watch 230", ((TextView) main.findViewById(R.id.tv_binded_devicename)).getText().toString());
        assertEquals("Connected", state.getText().toString());
        assertEquals(80, ((ProgressBar) main.findViewById(R.id.battery_pb)).getProgress());
        assertEquals("V1.0.5", ((K6_DevInfoStruct) SharedPreferenceUtils.readObject("SOFT_WARE_DEVINFO")).getSoftwareVer());

        // Disconnecting must change the state text on the device tab.
        K6BlueTools.disConnectDev();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Device not connected", state.getText().toString());
    }

    @Test
    public void theMainScreenKeepsTheLiveServiceRunning() {
        // Robolectric only records started services, so the LocationService intent the main screen
        // sent is found and run by hand.
        Intent live = shadowOf(main).getAllStartedServices().stream()
                .filter(intent -> intent.getComponent().getClassName().equals(LocationService.class.getName())).findFirst().get();
        ServiceController<LocationService> service = Robolectric.buildService(LocationService.class, live).create().startCommand(0, 1);
        // The player is read by reflection and must be playing and looping. The service must run
        // in the foreground with notification id 201.
        MediaPlayer player = ReflectionHelpers.getField(service.get(), "mMediaPlayer");
        ServerRule.waitFor(player::isPlaying);
        assertTrue(player.isLooping());
        assertEquals(201, shadowOf(service.get()).getLastForegroundNotificationId());

        // After clearing the record, destroying the service must make the main screen start it
        // again, and destroying the main screen must stop it.
        shadowOf(main).clearStartedServices();
        service.destroy();
        assertEquals(LocationService.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());
        controller.destroy();
        assertEquals(LocationService.class.getName(), shadowOf(main).getNextStoppedService().getComponent().getClassName());
    }
}
