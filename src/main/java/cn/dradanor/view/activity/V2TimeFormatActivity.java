/*
 * Fills two radio groups from the view model's label lists, checks the buttons matching the
 * watch's stored time and date formats, then sends every later change. Both listeners write into
 * the same K6_CESyncTime object and pass it to viewModel.sysTimeFormat, so each send carries the
 * current choice of both groups.
 */
package cn.dradanor.view.activity;

import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.watch.yfitpro.R;

import ce.com.cenewbluesdk.entity.k6.K6_CESyncTime;
import cn.dortafen.sport.databinding.V2ActivityTimeFormatBinding;
import cn.dradanor.view.activity.base.BaseActivity;
import cn.dradanor.vm.V2TimeFormatVM;

/** The watch's 12/24-hour and date-order choices; a change is saved and sent at once. */
public class V2TimeFormatActivity extends BaseActivity<V2TimeFormatVM, V2ActivityTimeFormatBinding> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_time_format);
        K6_CESyncTime time = viewModel.getTimeFormat();
        fill(bindingView.rgTimeFormat, viewModel.timeFormats, time.getTimeFormat());
        fill(bindingView.rgDateFormat, viewModel.dateFormats, time.getDateFormat());
        // The listeners are attached only after fill, so the initial check does not trigger a
        // send.
        bindingView.rgTimeFormat.setOnCheckedChangeListener((group, id) -> {
            // The format value is the tapped button's position among the group's children, so the
            // layout's button order must match the value order.
            time.setTimeFormat(group.indexOfChild(group.findViewById(id)));
            viewModel.sysTimeFormat(time);
        });
        bindingView.rgDateFormat.setOnCheckedChangeListener((group, id) -> {
            time.setDateFormat(group.indexOfChild(group.findViewById(id)));
            viewModel.sysTimeFormat(time);
        });
    }

    private static void fill(RadioGroup group, String[] labels, int checked) {
        for (int i = 0; i < labels.length; i++) {
            ((RadioButton) group.getChildAt(i)).setText(labels[i]);
        }
        // The stored format is used as a child index, so it must be within the group's child
        // count.
        group.check(group.getChildAt(checked).getId());
    }
}
