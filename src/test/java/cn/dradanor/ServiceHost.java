package cn.dradanor;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import ce.com.cenewbluesdk.proxy.BleFactory;
import ce.com.cenewbluesdk.proxy.SimulatedWatch;
import cn.ralravik.data.blue.blue_thread.BlueToothService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The host's part of the watch service (Robolectric starts and binds no service itself): creates
 * BlueToothService and hands its binder to the app's bindService.
 */
public class ServiceHost {

    public static BlueToothService start() {
        Application app = RuntimeEnvironment.getApplication();
        // the user allowed what the main screen asks for; every sound plays for a second
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        BlueToothService service = Robolectric.buildService(BlueToothService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, BlueToothService.class), service.onBind(new Intent(app, BlueToothService.class)));
        return service;
    }

    public static SimulatedWatch watch() {
        return BleFactory.getInstance().getK6Proxy().getWatch();
    }
}
