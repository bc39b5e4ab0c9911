package cn.ralravik.ota;

import android.os.Bundle;

import com.watch.yfitpro.R;

import cn.ralravik.baseActivity.BaseTitleBlueActivity;

public class YDOtaActivity extends BaseTitleBlueActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.include_title);
        setTitle(getString(R.string.device_update));
    }

    @Override
    protected void onTitleClick() {
    }
}
