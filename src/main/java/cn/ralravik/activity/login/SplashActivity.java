package cn.ralravik.activity.login;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import cn.dradanor.mvp.view.activity.Login_newActivity;
import cn.dradanor.view.activity.V2MainActivity;
import cn.ralravik.util.SharedPreferenceUtils;

/** The launcher: the main screen for a stored user (a tourist too), else the login screen. */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean signedIn = SharedPreferenceUtils.getInstance().getUserId() != 0;
        startActivity(new Intent(this, signedIn ? V2MainActivity.class : Login_newActivity.class));
        finish();
    }
}
