/*
 * Runs Login_newActivity against the test server. It covers a known account, a wrong password, a
 * missing agreement, tourist mode, skipping login, and a password reset from FindPSDActivity that
 * fills the login fields. The login helper fills both fields and both check boxes, then clicks
 * login. Results are read from the next started activity, from stored values in
 * SharedPreferenceUtils and SPUtils, and from toasts. Requests finish off the test thread, so
 * tests wait on an outcome with ServerRule.waitFor.
 */
package cn.dradanor.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import cn.dradanor.ServerRule;
import cn.dradanor.utils.SPUtils;
import cn.dradanor.view.activity.V2MainActivity;
import cn.ralravik.activity.login.FindPSDActivity;
import cn.ralravik.entity.UserInfoBean;
import cn.ralravik.util.SharedPreferenceUtils;

@RunWith(RobolectricTestRunner.class)
public class Login_newActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    private Login_newActivity login(String email, String password, boolean agree, boolean remember) {
        Login_newActivity activity = Robolectric.buildActivity(Login_newActivity.class).setup().get();
        activity.etLoginEmail.setText(email);
        activity.etLoginPwd.setText(password);
        activity.cbAgree.setChecked(agree);
        activity.cbRemember.setChecked(remember);
        // The click only starts the request; callers wait for its result.
        activity.findViewById(com.watch.yfitpro.R.id.bt_login).performClick();
        return activity;
    }

    private static Intent nextStarted() {
        // Reads from the application shadow, so starts made by any screen are seen in order, and
        // each call takes one off.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void knownUserOpensTheMainScreenAndIsStored() {
        Login_newActivity activity = login("runner@example.com", "secret1", true, true);
        ServerRule.waitFor(activity::isFinishing);
        assertEquals(V2MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // User id 1001 and the nickname come from the server's answer for the known account.
        assertEquals(1001, SharedPreferenceUtils.getInstance().getUserId());
        assertEquals("Runner", SharedPreferenceUtils.getInstance().getNickName());
        // With remember checked, the email is kept but the password is stored as an empty string.
        assertEquals("runner@example.com", SPUtils.getString("username", null));
        assertEquals("", SPUtils.getString("password", null));
    }

    @Test
    public void aResetPasswordFillsInTheFieldsThroughTheAppsOwnBroadcastOnly() {
        Login_newActivity activity = Robolectric.buildActivity(Login_newActivity.class).setup().get();
        FindPSDActivity reset = Robolectric.setupActivity(FindPSDActivity.class);
        ((EditText) reset.findViewById(com.watch.yfitpro.R.id.et_email)).setText("runner@example.com");
        reset.findViewById(com.watch.yfitpro.R.id.bt_submit).performClick();
        // The reset goes through the server and a broadcast, so the wait polls until the password
        // field has text.
        ServerRule.waitFor(() -> activity.etLoginPwd.length() > 0);
        assertEquals("runner@example.com", activity.etLoginEmail.getText().toString());
        assertTrue(activity.etLoginPwd.getText().toString().matches("\\d{6}"));
        // The receiver must be registered as not exported, so only broadcasts from the app itself
        // reach it.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .anyMatch(r -> r.broadcastReceiver instanceof Login_newActivity.MyLoginReceiver && r.flags == Context.RECEIVER_NOT_EXPORTED));
    }

    @Test
    public void touristModeOpensTheProfileOnceSoBackStaysOnLogin() {
        ActivityController<Login_newActivity> controller = Robolectric.buildActivity(Login_newActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), Login_newActivity.class).putExtra("TOURISTS_MODE", true)).setup();
        // With the TOURISTS_MODE extra, the profile screen starts during setup.
        assertEquals(RegUserInfo_newActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Pausing and resuming must not start it a second time, so the queue of started activities
        // is then empty.
        controller.pause().resume();
        assertNull(nextStarted());
    }

    @Test
    public void wrongPasswordStaysWithTheServersMessageAndForgetsUnrememberedFields() {
        // A username is stored beforehand to show that a failed login with remember off clears it.
        SPUtils.putString("username", "runner@example.com");
        Login_newActivity activity = login("runner@example.com", "wrong", true, false);
        ServerRule.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Wrong email or password", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // User id 0 means no user was stored for the failed login.
        assertEquals(0, SharedPreferenceUtils.getInstance().getUserId());
        assertEquals("", SPUtils.getString("username", null));
        assertEquals("", SPUtils.getString("password", null));
    }

    @Test
    public void withoutAgreementNoRequestIsMade() throws InterruptedException {
        Login_newActivity activity = login("runner@example.com", "secret1", false, true);
        // Without agreement, the agreement row is animated instead.
        assertNotNull(activity.agreementLinear.getAnimation());
        // The 200 ms sleep and the idle give any request time to reach the server before the check
        // that none did.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(server.server.requests().isEmpty());
    }

    @Test
    public void skipLoginReachesTheMainScreenAsTourist() {
        Login_newActivity activity = Robolectric.buildActivity(Login_newActivity.class).setup().get();
        activity.findViewById(com.watch.yfitpro.R.id.tv_skip).performClick();
        Intent regInfo = nextStarted();
        // Skipping passes the tourist id -2 to the profile screen in the bean extra.
        assertEquals(-2, ((UserInfoBean) regInfo.getSerializableExtra("bean")).getUserId());
        RegUserInfo_newActivity reg = Robolectric.buildActivity(RegUserInfo_newActivity.class, regInfo).setup().get();
        // Confirming the profile opens the main screen and stores -2 as the user id.
        reg.findViewById(com.watch.yfitpro.R.id.bt_confirm).performClick();
        assertEquals(V2MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(-2, SharedPreferenceUtils.getInstance().getUserId());
    }
}
