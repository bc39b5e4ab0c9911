/*
 * Validates the sign-in form, signs in through the server, and stores the returned user before
 * opening the main screen. checkParameter takes the first error among an empty email, a malformed
 * email and an empty password. It locks the form for the request and unlocks it whatever the
 * outcome.
 */
package cn.dradanor.mvp.presenter;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.app.AppCompatActivity;

import com.watch.yfitpro.R;

import cn.dradanor.mvp.view.interfaceview.ILoginView;
import cn.dradanor.net.V2HttpInterface;
import cn.dradanor.network.config.BaseEntity;
import cn.dradanor.network.http.GeneralObserver;
import cn.dradanor.network.http.RetrofitFactory;
import cn.dradanor.view.activity.V2MainActivity;
import cn.ralravik.entity.UserInfoBean;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.ToastUtil;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LoginPresenter<T extends ILoginView> extends BasePresenter<T> {

    public LoginPresenter(T view) {
        super(view);
    }

    /** Checks the fields, then signs in on the server; a signed-in user goes to the main screen. */
    public void checkParameter(String email, String password) {
        // The view is held weakly, so a screen that has already gone gets no check and no request.
        // The strong local then keeps the screen for the request's callbacks.
        T loginView = view.get();
        if (loginView == null) {
            return;
        }
        // The password is checked only when the email passed, so one toast names the first
        // problem. E.g. an empty email with an empty password reports input_email.
        int error = emailError(email);
        if (error == 0 && TextUtils.isEmpty(password)) {
            error = R.string.input_password;
        }
        if (error != 0) {
            ToastUtil.showToast(loginView.getSelfContext(), error);
            return;
        }
        loginView.setEmailAndPwd(email, password);
        // Fields stay locked while the request runs; each of the three outcomes unlocks them.
        loginView.setEditStatus(false);
        // Runs on an IO thread and answers on the main thread, where the callbacks touch views.
        RetrofitFactory.getInstence().API(V2HttpInterface.class).login(email, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GeneralObserver<UserInfoBean>(null, false) {
                    @Override
                    protected void onSuccess(UserInfoBean user) {
                        loginView.setEditStatus(true);
                        // The user is stored before the main screen starts; finishing this
                        // activity takes the login screen off the back stack.
                        saveUser(user);
                        AppCompatActivity activity = loginView.getSelfActivity();
                        activity.startActivity(new Intent(activity, V2MainActivity.class));
                        activity.finish();
                    }

                    @Override
                    protected void onCodeError(BaseEntity<UserInfoBean> entity) {
                        loginView.setEditStatus(true);
                        // The server's own message is shown as is.
                        ToastUtil.show(entity.getMessage());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) {
                        loginView.setEditStatus(true);
                        ToastUtil.showToast(loginView.getSelfContext(), R.string.Comment_netWorkError);
                    }
                });
    }

    /** The message for an empty or malformed email, 0 for a good one. */
    public static int emailError(String email) {
        if (TextUtils.isEmpty(email)) {
            return R.string.input_email;
        }
        return Patterns.EMAIL_ADDRESS.matcher(email).matches() ? 0 : R.string.email_invalid;
    }

    /** Keeps the signed-in user: the app counts as signed in while a user id is stored. */
    public static void saveUser(UserInfoBean user) {
        SharedPreferenceUtils preferences = SharedPreferenceUtils.getInstance();
        // Token and profile fields are stored alongside the id, all from the same answer.
        preferences.setUserId(user.getUserId());
        preferences.setToken(user.getToken());
        preferences.setNickName(user.getNickName());
        preferences.setHeadIcon(user.getHeadIcon());
        preferences.setHeight(user.getHeight());
        preferences.setWeight(user.getWeight());
    }

    /** Shakes the view sideways to point at it. */
    public void startShakeByView(View view) {
        // Moves from 0 to 12 pixels right. CycleInterpolator(3) turns that into a sine over three
        // full cycles, so the view swings between -12 and +12 pixels, each cycle taking 200 of the
        // 600 ms, and ends back at 0.
        TranslateAnimation shake = new TranslateAnimation(0, 12, 0, 0);
        shake.setInterpolator(new CycleInterpolator(3));
        shake.setDuration(600);
        view.startAnimation(shake);
    }
}
