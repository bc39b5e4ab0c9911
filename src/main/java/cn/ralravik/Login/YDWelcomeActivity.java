/*
 * Opens the login screen in one of two ways, and tells it through the TOURISTS_MODE extra whether
 * to use tourist mode.
 */
package cn.ralravik.Login;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.watch.yfitpro.R;

import cn.dradanor.mvp.view.activity.Login_newActivity;

/** Log in, or try the app without an account (the login screen's tourist mode). */
public class YDWelcomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        findViewById(R.id.bt_welcome_login).setOnClickListener(v -> openLogin(false));
        findViewById(R.id.bt_welcome_try).setOnClickListener(v -> openLogin(true));
    }

    private void openLogin(boolean tourist) {
        startActivity(new Intent(this, Login_newActivity.class).putExtra("TOURISTS_MODE", tourist));
        // Finishing here means going back from the login screen does not return to this one.
        finish();
    }
}
