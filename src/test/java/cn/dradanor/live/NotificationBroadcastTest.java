/*
 * Checks that NotificationBroadcast opens the main screen only while one exists. Received before
 * any V2MainActivity is built, it starts nothing; after setup, it starts V2MainActivity carrying
 * Constant.NOTIFICATION under "FLAG".
 */
package cn.dradanor.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.dradanor.ServiceHost;
import cn.dradanor.Constant;
import cn.dradanor.view.activity.V2MainActivity;

@RunWith(RobolectricTestRunner.class)
public class NotificationBroadcastTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The watch link the main screen reaches (the host creates BlueToothService). */
    @Before
    public void createWatchLink() {
        // Must run before the main screen is built, because ServiceHost registers the binder that
        // the screen's bindService receives.
        ServiceHost.start();
    }

    @Test
    public void closeActionOpensTheMainScreenOnlyWhenItIsOpen() {
        new NotificationBroadcast().onReceive(app, new Intent("com.watch.yfitpro"));
        assertNull(shadowOf(app).getNextStartedActivity());

        Robolectric.buildActivity(V2MainActivity.class).setup();
        // Drops activities started during setup, so the next one read is the one the broadcast
        // started.
        shadowOf(app).clearNextStartedActivities();
        new NotificationBroadcast().onReceive(app, new Intent("com.watch.yfitpro"));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(V2MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(Constant.NOTIFICATION, opened.getStringExtra("FLAG"));
    }
}
