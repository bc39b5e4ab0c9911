/*
 * A title-only screen headed by the daily-goals string.
 */
package cn.ralravik.activity.account;

import com.watch.yfitpro.R;

import cn.ralravik.baseActivity.TitleOnlyActivity;

public class DailyGoalsActivity extends TitleOnlyActivity {

    public DailyGoalsActivity() {
        super(R.string.daily_goals);
    }
}
