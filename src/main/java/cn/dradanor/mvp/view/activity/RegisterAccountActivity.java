/*
 * The submit button reads the trimmed email and password. register checks them locally before any
 * request is made. The request runs on the io scheduler and answers on the main thread through
 * GeneralObserver. Success toasts and closes the screen, an error code toasts the server's
 * message, and a failed request gets GeneralObserver's empty default.
 */
package cn.dradanor.mvp.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.watch.yfitpro.R;

import cn.dradanor.mvp.presenter.LoginPresenter;
import cn.dradanor.net.V2HttpInterface;
import cn.dradanor.network.config.BaseEntity;
import cn.dradanor.network.http.GeneralObserver;
import cn.dradanor.network.http.RetrofitFactory;
import cn.ralravik.baseActivity.BaseTitleBlueActivity;
import cn.ralravik.entity.UserInfoBean;
import cn.ralravik.util.ToastUtil;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** A new account on the server; then back to the login screen. */
public class RegisterAccountActivity extends BaseTitleBlueActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_form);
        setTitle(getString(R.string.register));
        EditText etEmail = findViewById(R.id.et_email);
        EditText etPassword = findViewById(R.id.et_password);
        findViewById(R.id.bt_submit).setOnClickListener(v ->
                register(etEmail.getText().toString().trim(), etPassword.getText().toString().trim()));
    }

    private void register(String email, String password) {
        // error holds a string resource id, 0 meaning valid. An email error wins over a missing
        // password, because the password is checked only when the email passed.
        int error = LoginPresenter.emailError(email);
        if (error == 0 && TextUtils.isEmpty(password)) {
            error = R.string.input_password;
        }
        if (error != 0) {
            ToastUtil.showToast(this, error);
            return;
        }
        // subscribeOn keeps the network call off the main thread; observeOn brings the callbacks
        // back to it so they can toast and finish.
        RetrofitFactory.getInstence().API(V2HttpInterface.class).register(email, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GeneralObserver<UserInfoBean>(null, false) {
                    @Override
                    protected void onSuccess(UserInfoBean user) {
                        ToastUtil.showToast(RegisterAccountActivity.this, R.string.register_success);
                        // The user returned by the server is not kept; the account is only created
                        // here.
                        finish();
                    }

                    // Overrides the default, which only logs, so the user sees the server's
                    // reason.
                    @Override
                    protected void onCodeError(BaseEntity<UserInfoBean> entity) {
                        ToastUtil.show(entity.getMessage());
                    }
                });
    }

    @Override
    protected void onTitleClick() {
    }
}
