/*
 * Opens V2MainActivity on its fourth tab for a stored user, then checks that tab's profile labels
 * and what its map and log-out rows do. A BlueToothService is started before each test, and
 * Constant.customId is reset after each one. The tests read the outcome from
 * SharedPreferenceUtils, the next started intent and whether the main screen is finishing.
 */
package cn.ralravik.activity.new_main_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.watch.yfitpro.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import cn.dradanor.ServiceHost;
import cn.dradanor.Constant;
import cn.dradanor.mvp.view.activity.Login_newActivity;
import cn.dradanor.view.activity.V2MainActivity;
import cn.ralravik.activity.login.SplashActivity;
import cn.ralravik.util.SharedPreferenceUtils;

@RunWith(RobolectricTestRunner.class)
public class UserSetFragmentTest {
    /**
     * Set by openUserTab so that tests can later check the screen finished.
     */
    private V2MainActivity main;

    /** The watch link the main screen reaches (the host creates BlueToothService). */
    @Before
    public void createWatchLink() {
        ServiceHost.start();
    }

    /** The main screen of user 1001 "Runner", on its user tab. */
    private View openUserTab() {
        // The user is stored before the activity is built so that the tab shows it. The looper is
        // idled after the tab is selected so that the tab's views exist, and the window's root
        // view is returned so that lookups reach them.
        SharedPreferenceUtils.getInstance().setUserId(1001);
        SharedPreferenceUtils.getInstance().setNickName("Runner");
        main = Robolectric.buildActivity(V2MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(3).select();
        shadowOf(Looper.getMainLooper()).idle();
        return main.findViewById(R.id.login_out_tv).getRootView();
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * customId is static, so a value set in one test would otherwise carry into later tests in the
     * same run.
     */
    @After
    public void resetCustomer() {
        Constant.customId = "";
    }

    @Test
    public void nicknameIdAndTheClearDataRowOfThe230WatchShow() {
        View tab = openUserTab();
        assertEquals("Runner", ((TextView) tab.findViewById(R.id.tv_usernickname)).getText().toString());
        assertEquals("ID:1001", ((TextView) tab.findViewById(R.id.tv_userId)).getText().toString());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.rv_clearData).getVisibility());
    }

    @Test
    public void choosingTheOtherMapSavesItAndRestarts() {
        openUserTab().findViewById(R.id.ll_setting_map).performClick();
        // Picking the dialog's first item is expected to store map type 0 and restart the app from
        // SplashActivity.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals(0, SharedPreferenceUtils.getInstance().getMapType());
        assertEquals(SplashActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void logOutClearsTheUserAndShowsLogin() {
        openUserTab().findViewById(R.id.login_out_tv).performClick();
        // Clicking btn_right in the latest dialog carries out the log-out: the user id then reads
        // 0 and the login screen opens.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        assertEquals(0, SharedPreferenceUtils.getInstance().getUserId());
        assertEquals(Login_newActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }
}
