package cn.ralravik.baseActivity;

import android.os.Bundle;

import com.watch.yfitpro.R;

/** A screen that so far shows only its title bar with its name. */
public abstract class TitleOnlyActivity extends BaseTitleBlueActivity {
    private final int titleRes;

    protected TitleOnlyActivity(int titleRes) {
        this.titleRes = titleRes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.include_title);
        setTitle(getString(titleRes));
    }

    @Override
    protected void onTitleClick() {
    }
}
