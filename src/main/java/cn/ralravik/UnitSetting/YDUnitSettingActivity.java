/*
 * A title-only screen headed by the unit-setting string.
 */
package cn.ralravik.UnitSetting;

import com.watch.yfitpro.R;

import cn.ralravik.baseActivity.TitleOnlyActivity;

public class YDUnitSettingActivity extends TitleOnlyActivity {

    public YDUnitSettingActivity() {
        super(R.string.unit_setting);
    }
}
