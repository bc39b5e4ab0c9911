/*
 * Reads the UserInfoBean passed as "bean" and shows its nickname, height, weight, birth year and
 * goal step through the user_info_content format, in that argument order. Confirming finishes this
 * screen after starting V2MainActivity, so Back does not return here.
 */
package cn.dradanor.mvp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.watch.yfitpro.R;

import cn.dradanor.mvp.presenter.LoginPresenter;
import cn.dradanor.view.activity.V2MainActivity;
import cn.ralravik.baseActivity.BaseTitleBlueActivity;
import cn.ralravik.entity.UserInfoBean;

/** Shows the user it is given ("bean"); confirming keeps that user and opens the main screen. */
public class RegUserInfo_newActivity extends BaseTitleBlueActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg_user_info);
        setTitle(getString(R.string.user_info));
        // Callers must put a UserInfoBean under "bean", because the next lines dereference it.
        UserInfoBean user = (UserInfoBean) getIntent().getSerializableExtra("bean");
        ((TextView) findViewById(R.id.tv_user_info)).setText(getString(R.string.user_info_content,
                user.getNickName(), user.getHeight(), user.getWeight(), user.getBirthYear(), user.getGoalStep()));
        findViewById(R.id.bt_confirm).setOnClickListener(v -> {
            // The user is stored before the main screen is started.
            LoginPresenter.saveUser(user);
            startActivity(new Intent(this, V2MainActivity.class));
            finish();
        });
    }

    /**
     * Title clicks do nothing on this screen.
     */
    @Override
    protected void onTitleClick() {
    }
}
