package cn.ralravik.baseActivity;

import android.os.SystemClock;
import android.view.View;

import androidx.fragment.app.Fragment;

/** A fragment whose views' clicks reach onSingleClick, a second tap within half a second dropped. */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    private static final long MIN_CLICK_INTERVAL = 500;
    private long lastClickTime = -MIN_CLICK_INTERVAL;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_CLICK_INTERVAL) {
            return;
        }
        lastClickTime = now;
        onSingleClick(v);
    }

    public abstract void onSingleClick(View v);
}
