/*
 * An activity that only passes the gps_sport string resource to TitleOnlyActivity and adds no
 * behaviour of its own.
 */
package cn.dradanor.view.activity;

import com.watch.yfitpro.R;

import cn.ralravik.baseActivity.TitleOnlyActivity;

public class V2GpsSportActivity extends TitleOnlyActivity {

    public V2GpsSportActivity() {
        super(R.string.gps_sport);
    }
}
