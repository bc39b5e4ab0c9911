/*
 * The constructor looks up eight views into the activity's fields. It also gives each id in
 * CLICK_IDS a debouncing listener that forwards to target.onClick. unbind clears the fields and
 * those listeners exactly once. Utils.findRequiredView throws when an id is absent from the
 * layout, so a missing view fails at bind time rather than on first use.
 */
package cn.dradanor.mvp.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.watch.yfitpro.R;

/**
 * Butter Knife binding that fills the fields and sends the clicks of the @OnClick views to
 * Login_newActivity.onClick.
 */
public class Login_newActivity_ViewBinding implements Unbinder {
    /**
     * The order of these ids is the order of clickViews, which unbind walks. tv_login_joinnow is
     * both a bound field and a click source.
     */
    private static final int[] CLICK_IDS = {R.id.bt_exit, R.id.bt_openclosepwd, R.id.bt_login, R.id.tv_forgetpwd,
            R.id.tv_login_joinnow, R.id.tv_skip, R.id.tv_regwelcome_policy, R.id.tv_policy, R.id.tv_agreements};

    /**
     * Non-null while bound; unbind sets it to null, and a second unbind then throws.
     */
    private Login_newActivity target;

    /**
     * Kept so unbind can remove the click listeners it set.
     */
    private final View[] clickViews = new View[CLICK_IDS.length];

    @UiThread
    public Login_newActivity_ViewBinding(Login_newActivity target) {
        // Binds against the window's decor view, which holds the whole content, so this must run
        // after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Login_newActivity_ViewBinding(Login_newActivity target, View source) {
        this.target = target;

        target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
        target.cbRemember = Utils.findRequiredViewAsType(source, R.id.cb_remember, "field 'cbRemember'", CheckBox.class);
        target.etLoginEmail = Utils.findRequiredViewAsType(source, R.id.et_login_email, "field 'etLoginEmail'", EditText.class);
        target.etLoginPwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'etLoginPwd'", EditText.class);
        target.tvLoginJoinNow = Utils.findRequiredViewAsType(source, R.id.tv_login_joinnow, "field 'tvLoginJoinNow'", TextView.class);
        target.btLoginWechat = Utils.findRequiredViewAsType(source, R.id.bt_login_wechat, "field 'btLoginWechat'", Button.class);
        target.btLoginFacebook = Utils.findRequiredViewAsType(source, R.id.bt_login_facebook, "field 'btLoginFacebook'", Button.class);
        target.agreementLinear = Utils.findRequiredViewAsType(source, R.id.agreementLinear, "field 'agreementLinear'", LinearLayout.class);
        for (int i = 0; i < CLICK_IDS.length; i++) {
            clickViews[i] = Utils.findRequiredView(source, CLICK_IDS[i], "method 'onClick'");
            // DebouncingOnClickListener ignores a second click that arrives before the first has
            // been handled, so a double tap on bt_login reaches onClick once.
            clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.onClick(clickedView);
                }
            });
        }
    }

    @Override
    @CallSuper
    public void unbind() {
        Login_newActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cbAgree = null;
        target.cbRemember = null;
        target.etLoginEmail = null;
        target.etLoginPwd = null;
        target.tvLoginJoinNow = null;
        target.btLoginWechat = null;
        target.btLoginFacebook = null;
        target.agreementLinear = null;

        for (int i = 0; i < clickViews.length; i++) {
            // Each listener holds the activity, so removing it lets the activity be released even
            // if the views live on.
            clickViews[i].setOnClickListener(null);
            clickViews[i] = null;
        }
    }
}
