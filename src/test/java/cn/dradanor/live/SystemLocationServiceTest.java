/*
 * Drives SystemLocationService against the test server. A network-provider fix leads to a weather
 * request, and the result is pushed to the simulated watch. A later fix while the watch is
 * disconnected makes a second request but leaves the watch's weather unchanged. The service that
 * ServiceHost starts is stopped first, so only the new instance talks to the server. Main-looper
 * work runs only when the test idles the looper.
 */
package cn.dradanor.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import ce.com.cenewbluesdk.entity.k6.K6_SendRealTimeWeather;
import ce.com.cenewbluesdk.proxy.BleFactory;
import cn.dradanor.ServerRule;
import cn.dradanor.ServiceHost;
import cn.ralravik.data.blue.blue_thread.BlueToothService;

import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SystemLocationServiceTest {
    @Rule
    public ServerRule server = new ServerRule();
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void nearestPlacesWeatherReachesTheWatchOnlyWhenConnected() throws Exception {
        BlueToothService host = ServiceHost.start();
        // Lets the host's start-up work on the main looper finish before its own location service
        // is fetched and stopped.
        shadowOf(Looper.getMainLooper()).idle();
        // the service's own weather polling and location updates stay out of this test's requests
        SystemLocationService own = ReflectionHelpers.getField(host, "systemLocationService");
        own.stopRollPolling();
        own.onDestroy();
        // Permissions and an enabled network provider are set before initLocation; the wait below
        // then checks that a listener was registered.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowLocationManager locations = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);

        SystemLocationService service = new SystemLocationService(app);
        service.initLocation();
        service.rollPolingWeather();
        // Registration may happen off the test thread, and simulateLocation reaches only listeners
        // already registered, so the test waits for one.
        ServerRule.waitFor(() -> !locations.getLocationUpdateListeners().isEmpty());
        Location nearShenzhen = new Location(LocationManager.NETWORK_PROVIDER);
        nearShenzhen.setLongitude(113.9);
        nearShenzhen.setLatitude(22.6);
        locations.simulateLocation(nearShenzhen);
        // The watch's weather stays null until the service has fetched a result and forwarded it,
        // so the wait polls for it.
        ServerRule.waitFor(() -> BleFactory.getInstance().getK6Proxy().getWatch().getWeather() != null);
        // rain, sent in the original watch's code; 31 degrees clamped to today's highest, 30
        assertEquals("K6_SendRealTimeWeather{condCode=5, tmp=30, windSpd=9, hum=88}",
                BleFactory.getInstance().getK6Proxy().getWatch().getWeather().toString());

        // Kept for an identity check: once the watch is disconnected, nothing may replace this
        // object.
        K6_SendRealTimeWeather sent = BleFactory.getInstance().getK6Proxy().getWatch().getWeather();
        BleFactory.getInstance().getK6Proxy().disConnect();
        // the next fix: the 90 minutes and 500 m the updates were asked for later
        Location later = new Location(nearShenzhen);
        later.setLongitude(114.0);
        // 91 minutes of elapsed time and 0.1 degrees of longitude exceed both thresholds. At this
        // latitude 0.1 degrees is about 10 km, well past 500 m.
        later.setElapsedRealtimeNanos(TimeUnit.MINUTES.toNanos(91));
        locations.simulateLocation(later);
        // Two requests show that the second fix reached the server. The sleep and idle give its
        // response time to arrive before the identity check.
        ServerRule.waitFor(() -> server.server.requests().size() == 2);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(sent, BleFactory.getInstance().getK6Proxy().getWatch().getWeather());
        // Stops polling and location updates so they do not carry on into later tests.
        service.stopRollPolling();
        service.onDestroy();
    }
}
