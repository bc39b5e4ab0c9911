/*
 * Hands only the device_update title string to TitleOnlyActivity and adds nothing else.
 */
package cn.ralravik.ota;

import com.watch.yfitpro.R;

import cn.ralravik.baseActivity.TitleOnlyActivity;

public class YDOtaActivity extends TitleOnlyActivity {

    public YDOtaActivity() {
        super(R.string.device_update);
    }
}
