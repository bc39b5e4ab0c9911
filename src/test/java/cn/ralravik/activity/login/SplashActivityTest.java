/*
 * Checks where SplashActivity sends the user, which depends on whether a user id is stored in
 * SharedPreferenceUtils.
 */
package cn.ralravik.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.android.material.tabs.TabLayout;
import com.watch.yfitpro.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.dradanor.ServiceHost;
import cn.dradanor.mvp.view.activity.Login_newActivity;
import cn.dradanor.view.activity.V2MainActivity;
import cn.dradanor.view.fragment.V2HomeFragment;
import cn.ralravik.util.SharedPreferenceUtils;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** The watch link the main screen reaches (the host creates BlueToothService). */
    @Before
    public void createWatchLink() {
        ServiceHost.start();
    }

    /**
     * The splash must finish at once. Its next intent is taken from the application's queue, and
     * getNextStartedActivity removes it from that queue.
     */
    private static Intent launch() {
        assertTrue(Robolectric.buildActivity(SplashActivity.class).setup().get().isFinishing());
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void withoutUserTheLoginScreenShows() {
        // No user id is set in this test, so the login screen is chosen.
        assertEquals(Login_newActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void storedUserOpensTheMainScreenOnItsHomeTab() {
        // With user 1001 stored, the main screen is built from the splash's own intent. Once the
        // looper drains, its first tab must be selected and V2HomeFragment must sit in the
        // container.
        SharedPreferenceUtils.getInstance().setUserId(1001);
        Intent next = launch();
        assertEquals(V2MainActivity.class.getName(), next.getComponent().getClassName());
        V2MainActivity main = Robolectric.buildActivity(V2MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((TabLayout) main.findViewById(R.id.tabs)).getSelectedTabPosition());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof V2HomeFragment);
    }
}
