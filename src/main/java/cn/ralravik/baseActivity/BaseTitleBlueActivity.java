package cn.ralravik.baseActivity;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.watch.yfitpro.R;

/**
 * A screen whose layout includes the title bar (layout/include_title): its left view goes back,
 * a tap on the title calls onTitleClick.
 */
public abstract class BaseTitleBlueActivity extends AppCompatActivity {
    private TextView tvTitle;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        findViewById(R.id.tv_left).setOnClickListener(v -> onBackPressed());
        tvTitle = findViewById(R.id.tv_center);
        tvTitle.setOnClickListener(v -> onTitleClick());
    }

    public void setTitle(String title) {
        super.setTitle(title);
        tvTitle.setText(title);
    }

    protected abstract void onTitleClick();
}
