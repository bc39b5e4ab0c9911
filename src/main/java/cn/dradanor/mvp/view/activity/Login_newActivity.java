/*
 * Login screen that fills in the saved account, turns taps into navigation, and hands the typed
 * email and password to LoginPresenter.checkParameter once the agreement box is ticked. A
 * broadcast receiver registered in initView and removed in onDestroy lets the password-reset
 * screen fill both fields. When started with TOURISTS_MODE true, the first onResume jumps straight
 * to RegUserInfo_newActivity with a fixed guest profile. The presenter calls back through
 * setEditStatus to lock or unlock the inputs and through setEmailAndPwd.
 */
package cn.dradanor.mvp.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralravik.Login.YDWelcomeActivity;
import cn.ralravik.activity.login.FindPSDActivity;
import cn.ralravik.activity.login.PrivacyActivity;
import cn.ralravik.entity.UserInfoBean;
import cn.dradanor.Constant;
import cn.dradanor.mvp.presenter.LoginPresenter;
import cn.dradanor.mvp.view.interfaceview.ILoginView;
import cn.dradanor.utils.ActivityManager;
import cn.dradanor.utils.SPUtils;

import com.watch.yfitpro.R;

public class Login_newActivity extends MultipleActivity<LoginPresenter<ILoginView>,ILoginView> implements ILoginView {

    @BindView(R.id.cb_agree)
    CheckBox cbAgree;
    @BindView(R.id.cb_remember)
    CheckBox cbRemember;
    @BindView(R.id.et_login_email)
    EditText etLoginEmail;
    @BindView(R.id.et_login_pwd)
    EditText etLoginPwd;
    @BindView(R.id.tv_login_joinnow)
    TextView tvLoginJoinNow;

    @BindView(R.id.bt_login_wechat)
    Button btLoginWechat;

    @BindView(R.id.bt_login_facebook)
    Button btLoginFacebook;

    @BindView(R.id.agreementLinear)
    LinearLayout agreementLinear;

    /**
     * Written by setEmailAndPwd when the presenter calls it.
     */
    private String email, password;
    private MyLoginReceiver myLoginReceiver;
    //跳过登录
    private boolean isTourists;

    /**
     * The flag argument exists only from API 33 (TIRAMISU), so older releases use the two-argument
     * call.
     */
    private void regReceiver() {
        myLoginReceiver = new MyLoginReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Constant.BROADCASTACTION.RECEIVER_ACTION_FINDPSD);
        // Only this app's own reset (FindPSDActivity) may fill in the fields.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(myLoginReceiver, intentFilter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(myLoginReceiver, intentFilter);
        }
    }


    /**
     * Inner (non-static) class so it can reach the activity's EditTexts. Each field is filled only
     * when its extra is non-null and non-empty, so a missing value keeps what the user typed.
     */
    public class MyLoginReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String emailStr = intent.getStringExtra("intent_email");
            String codeStr = intent.getStringExtra("intent_code");
            if (emailStr != null && !"".equals(emailStr)) {
                etLoginEmail.setText(emailStr);
            }
            if (codeStr != null && !"".equals(codeStr)) {
                etLoginPwd.setText(codeStr);
            }
        }
    }

    @Override
    protected void readBundle(@NonNull Bundle bundle) {
        super.readBundle(bundle);
        // getBoolean returns false when the key is absent, so a normal start is not a guest start.
        isTourists = bundle.getBoolean("TOURISTS_MODE");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The login handler here only ever stores an empty password, so in practice this fills
        // just the email field.
        etLoginEmail.setText(SPUtils.getString("username", ""));
        etLoginPwd.setText(SPUtils.getString("password", ""));
        // The remember box starts ticked exactly when the saved username is non-blank after
        // trimming.
        if (!TextUtils.isEmpty(etLoginEmail.getText().toString().trim())) {
            cbRemember.setChecked(true);
        } else {
            cbRemember.setChecked(false);
        }

        SpannableString spanString = new SpannableString(getString(R.string.pro_login_joinnow_2));
        UnderlineSpan span = new UnderlineSpan();
        // Underline and white colour each span the whole string, from 0 to its length.
        spanString.setSpan(span, 0, spanString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(Color.parseColor("#FFFFFF"));
        spanString.setSpan(foregroundSpan, 0, spanString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvLoginJoinNow.setText(spanString);
        // Pairs with the unregisterReceiver call in onDestroy.
        regReceiver();
    }

    @Override
    public AppCompatActivity getSelfActivity() {
        return activity;
    }

    @Override
    public Context getSelfContext() {
        return context;
    }

    @Override
    @OnClick({R.id.bt_exit, R.id.bt_openclosepwd, R.id.bt_login, R.id.tv_forgetpwd,
            R.id.tv_login_joinnow, R.id.tv_skip, R.id.tv_regwelcome_policy, R.id.tv_policy, R.id.tv_agreements})
    public void onClick(View v) {
        // The base class gets the click first, then the id decides the action here.
        super.onClick(v);
        switch (v.getId()) {
            //跳过登录
            case R.id.tv_skip:
                skipLogin();
                break;
            //密码开关
            case R.id.bt_openclosepwd:
                ImageView pwdSwitch = (ImageView) v;
                // The toggle's selected state tracks visibility: selected means plain text, and
                // each tap flips both the state and the input type.
                if (pwdSwitch.isSelected()) {
                    pwdSwitch.setSelected(false);
                    etLoginPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    pwdSwitch.setSelected(true);
                    etLoginPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                break;
            //用户协议
            case R.id.tv_agreements:
                PrivacyActivity.actionStart(this, getString(R.string.agreements_url));
                break;
            //隐私政策协议
            case R.id.tv_policy:
            // Both policy ids open PrivacyActivity with no URL, while the agreements row above
            // passes agreements_url.
            case R.id.tv_regwelcome_policy:
                readyGo(PrivacyActivity.class);
                break;

            case R.id.tv_forgetpwd:
                readyGo(FindPSDActivity.class);
                break;
            case R.id.tv_login_joinnow:
                readyGo(RegisterAccountActivity.class);
                break;
            case R.id.bt_exit:
                readyGo(YDWelcomeActivity.class);
                ActivityManager.getAppManager().finishActivity();
                break;
            case R.id.bt_login://点击登录
                // Without the agreement tick nothing is saved or sent; the agreement row is shaken
                // instead.
                if (cbAgree.isChecked()) {
                    Constant.LOGIN_TYPE = -1;
                    String emailStr = etLoginEmail.getText().toString().trim();
                    String psdStr = etLoginPwd.getText().toString().trim();
                    // The saved values are updated before checkParameter runs, so they change even
                    // if that check then rejects the input.
                    if (cbRemember.isChecked()) {
                        SPUtils.putString("username", emailStr);
                        // Only the account is remembered: the password is not kept on the phone.
                        SPUtils.putString("password", "");
                    } else {
                        // Unticking clears both saved values, so the next start shows empty fields
                        // and an unticked remember box.
                        SPUtils.putString("username", "");
                        SPUtils.putString("password", "");
                    }
                    presenter.checkParameter(emailStr, psdStr);
                } else {
                    presenter.startShakeByView(agreementLinear);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(myLoginReceiver);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set from the bundle in readBundle.
        if (isTourists){
            // Once only, so that going back from the profile screen stays on this page.
            isTourists = false;
            skipLogin();
        }
    }

    /**
     * 跳过登录
     */
    private void skipLogin(){
        //直接跳到个人信息界面，值写死就行
        UserInfoBean userInfoBean = new UserInfoBean();
        // The guest profile uses fixed defaults (birth year 1990, height 170, weight 60, goal
        // 10000 steps) and is passed serialised under "bean".
        userInfoBean.setUserId(-2);
        userInfoBean.setHeadIcon("");
        userInfoBean.setNickName("YFit pro");
        userInfoBean.setBirthYear(1990);
        userInfoBean.setHeight(170);
        userInfoBean.setWeight(60);
        userInfoBean.setGoalStep(10000);
        userInfoBean.setPassword("");
        userInfoBean.setPhone("phone");
        userInfoBean.setQqId("");
        userInfoBean.setRegistTime("");
        userInfoBean.setThirdId("");
        userInfoBean.setToken("");
        userInfoBean.setUserName("");
        userInfoBean.setWeixinId("");
        userInfoBean.setUserId(-2);//-2跳过登录标识
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", userInfoBean);
        readyGo(RegUserInfo_newActivity.class,bundle);
    }

    @Override
    protected LoginPresenter<ILoginView> createPresenter() {
        return new LoginPresenter<>(this);
    }

    @Override
    protected View getLoadingRootView() {
        return null;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_new;
    }

    @Override
    public void setEditStatus(boolean editAble) {
        // Both flags are set on both fields: false stops them taking focus and input, and true
        // gives it back.
        etLoginEmail.setFocusable(editAble);
        etLoginEmail.setFocusableInTouchMode(editAble);
        etLoginPwd.setFocusable(editAble);
        etLoginPwd.setFocusableInTouchMode(editAble);
    }

    @Override
    public void setEmailAndPwd(String email, String pwd) {
        this.email = email;
        this.password = pwd;
    }
}
