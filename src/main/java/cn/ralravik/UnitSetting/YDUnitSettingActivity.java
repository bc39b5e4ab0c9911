package cn.ralravik.UnitSetting;

import android.os.Bundle;

import com.watch.yfitpro.R;

import cn.ralravik.baseActivity.BaseTitleBlueActivity;

public class YDUnitSettingActivity extends BaseTitleBlueActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.include_title);
        setTitle(getString(R.string.unit_setting));
    }

    @Override
    protected void onTitleClick() {
    }
}
