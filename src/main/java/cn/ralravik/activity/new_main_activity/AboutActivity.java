/*
 * Shows the About screen under a blue title bar. It fills a version label from build constants and
 * links the policy and agreements texts to PrivacyActivity.
 */
package cn.ralravik.activity.new_main_activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralravik.activity.login.PrivacyActivity;
import cn.ralravik.baseActivity.BaseTitleBlueActivity;
import cn.dortafen.sport.BuildConfig;

import com.watch.yfitpro.R;

public class AboutActivity extends BaseTitleBlueActivity {


    private ImageView iv_appicon;
    private TextView tv_policy;
    private TextView tv_agreements;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        setTitle(getString(R.string.liu_about));


        // The version label is set once, when the screen is created, and is not refreshed
        // afterwards.
        TextView version_tv = findViewById(R.id.version_tv);
        version_tv.setText(getVersion());


        iv_appicon = findViewById(R.id.iv_appicon);

        tv_policy = findViewById(R.id.tv_policy);

        tv_agreements = findViewById(R.id.tv_agreements);


        // This listener's body is empty, so tapping the app icon does nothing.
        iv_appicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        tv_policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The policy link starts PrivacyActivity with a plain intent that carries no
                // extras. The agreements link below passes a URL through actionStart instead.
                startActivity(new Intent(AboutActivity.this, PrivacyActivity.class));
            }
        });

        tv_agreements.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The URL comes from a string resource, so it can differ per locale like any other
                // string.
                PrivacyActivity.actionStart(AboutActivity.this, getString(R.string.agreements_url));
            }
        });


    }




    /**
     * 获取版本号
     *
     * @return 当前应用的版本号
     */
    public  String getVersion() {
        // The version text is built from BuildConfig rather than read from the package info. The
        // version code is joined to the build time with no separator between them.
        return "V" + BuildConfig.VERSION_NAME + "(" + BuildConfig.VERSION_CODE + BuildConfig.versionDateTime + ")";
    }


    /**
     * The base class requires this override; here a tap on the title has no effect.
     */
    @Override
    protected void onTitleClick() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

}
