package cn.dradanor.view.activity;

import android.os.Bundle;

import com.watch.yfitpro.R;

import cn.ralravik.baseActivity.BaseTitleBlueActivity;

public class V2GpsSportActivity extends BaseTitleBlueActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.include_title);
        setTitle(getString(R.string.gps_sport));
    }

    @Override
    protected void onTitleClick() {
    }
}
