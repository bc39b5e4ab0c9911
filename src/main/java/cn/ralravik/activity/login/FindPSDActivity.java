/*
 * Takes an email address, checks it with LoginPresenter.emailError, then asks the server to reset
 * that account's password. On success it broadcasts the email and the returned new password under
 * RECEIVER_ACTION_FINDPSD as intent_email and intent_code, then closes. A server error code is
 * shown as a toast of the entity's message.
 */
package cn.ralravik.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.watch.yfitpro.R;

import cn.dradanor.Constant;
import cn.dradanor.mvp.presenter.LoginPresenter;
import cn.dradanor.net.V2HttpInterface;
import cn.dradanor.network.config.BaseEntity;
import cn.dradanor.network.http.GeneralObserver;
import cn.dradanor.network.http.RetrofitFactory;
import cn.ralravik.baseActivity.BaseTitleBlueActivity;
import cn.ralravik.util.ToastUtil;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** The server gives the account a new password, which goes back to the login screen's fields. */
public class FindPSDActivity extends BaseTitleBlueActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_form);
        setTitle(getString(R.string.find_password));
        // The account form layout also has a password field, which is hidden here because only the
        // email is entered.
        findViewById(R.id.et_password).setVisibility(View.GONE);
        EditText etEmail = findViewById(R.id.et_email);
        findViewById(R.id.bt_submit).setOnClickListener(v -> resetPassword(etEmail.getText().toString().trim()));
    }

    private void resetPassword(String email) {
        // Any non-zero result is shown as a toast and no request is sent.
        int error = LoginPresenter.emailError(email);
        if (error != 0) {
            ToastUtil.showToast(this, error);
            return;
        }
        // The request runs on an IO thread and its result is handled on the main thread, so
        // sendBroadcast and finish run on the UI thread.
        RetrofitFactory.getInstence().API(V2HttpInterface.class).resetPassword(email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GeneralObserver<String>(null, false) {
                    @Override
                    protected void onSuccess(String newPassword) {
                        sendBroadcast(new Intent(Constant.BROADCASTACTION.RECEIVER_ACTION_FINDPSD)
                                .putExtra("intent_email", email).putExtra("intent_code", newPassword));
                        finish();
                    }

                    @Override
                    protected void onCodeError(BaseEntity<String> entity) {
                        ToastUtil.show(entity.getMessage());
                    }
                });
    }

    @Override
    protected void onTitleClick() {
    }
}
