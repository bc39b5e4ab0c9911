/*
 * A screen with only a title, the Google Fit string, set through TitleOnlyActivity.
 */
package cn.dradanor.view.activity;

import com.watch.yfitpro.R;

import cn.ralravik.baseActivity.TitleOnlyActivity;

public class GoogleFitActivity extends TitleOnlyActivity {

    public GoogleFitActivity() {
        super(R.string.google_fit);
    }
}
