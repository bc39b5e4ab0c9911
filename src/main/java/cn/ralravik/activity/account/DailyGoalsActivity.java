package cn.ralravik.activity.account;

import android.os.Bundle;

import com.watch.yfitpro.R;

import cn.ralravik.baseActivity.BaseTitleBlueActivity;

public class DailyGoalsActivity extends BaseTitleBlueActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.include_title);
        setTitle(getString(R.string.daily_goals));
    }

    @Override
    protected void onTitleClick() {
    }
}
