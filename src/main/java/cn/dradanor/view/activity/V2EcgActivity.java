/*
 * Binds the ECG view model to the layout. The test status picks the status text and the button
 * label, each real-time sample shows its value, and a button tap asks the view model to start or
 * stop depending on the current status.
 */
package cn.dradanor.view.activity;

import android.os.Bundle;

import com.watch.yfitpro.R;

import cn.dortafen.sport.databinding.V2ActivityEcgBinding;
import cn.dradanor.view.activity.base.BaseActivity;
import cn.dradanor.vm.V2EcgVM;

/** The ECG measurement: its status, the latest sample and a start/stop button. */
public class V2EcgActivity extends BaseActivity<V2EcgVM, V2ActivityEcgBinding> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_ecg);
        viewModel.testStatus.observe(this, status -> {
            // The status is an index into the ecg_status array, so its values must line up with
            // that array's entries.
            bindingView.tvEcgStatus.setText(getResources().getStringArray(R.array.ecg_status)[status]);
            bindingView.btnEcg.setText(status == V2EcgVM.STATUS_TESTING ? R.string.ecg_stop : R.string.ecg_start);
        });
        viewModel.mK6_data_type_real_ecgMutableLiveData.observe(this, ecg -> {
            if (ecg != null) {
                bindingView.tvEcgValue.setText(String.valueOf(ecg.getValue()));
            }
        });
        // Sends 0 to stop a running test and 1 otherwise; for example, a tap while the status is
        // STATUS_TESTING sends 0.
        bindingView.btnEcg.setOnClickListener(v ->
                viewModel.sendStartCmd(viewModel.testStatus.getValue() == V2EcgVM.STATUS_TESTING ? 0 : 1));
    }
}
