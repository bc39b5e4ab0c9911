/*
 * Tracks the status of an ECG test and streams live ECG samples to observers through two LiveData
 * fields fed by the base class's message callback. The constructor sets the status from the
 * current connection. OnDataReceived updates it on connection changes and returns it to ready when
 * a sample with time zero arrives. sendStartCmd sends the start or stop command and moves the
 * status to testing or ready.
 */
package cn.dradanor.vm;

import android.app.Application;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_REAL_ECG;

import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.util.ToastUtil;
import cn.dradanor.vm.base.BaseBlueToothVM;

import com.watch.yfitpro.R;

import java.util.ArrayList;

public class V2EcgVM extends BaseBlueToothVM {

    public MutableLiveData<Integer> testStatus = new MutableLiveData<>();
    public MutableLiveData<K6_DATA_TYPE_REAL_ECG> mK6_data_type_real_ecgMutableLiveData = new MutableLiveData<>();
    public static final int STATUS_READY = 1;
    public static final int STATUS_TESTING = 2;
    public static final int STATUS_BLUE_FAILED = 0;

    public V2EcgVM(@NonNull Application application) {
        super(application);
        // setValue rather than postValue makes the status visible at once to observers that attach
        // right after construction.
        testStatus.setValue(K6BlueTools.isConnectOk() ? STATUS_READY : STATUS_BLUE_FAILED);
        mK6_data_type_real_ecgMutableLiveData.setValue(null);
    }


    @SuppressWarnings("unchecked")
    @Override
    public void OnDataReceived(Message msg) {
        switch (msg.what) {
            //蓝牙连接状态更改
            case -362897480:
                testStatus.postValue(K6BlueTools.isConnectOk() ? STATUS_READY : STATUS_BLUE_FAILED);
                break;
            // 实时心电数据
            case -1256431496:
                ArrayList<K6_DATA_TYPE_REAL_ECG> arrayList = (ArrayList<K6_DATA_TYPE_REAL_ECG>) msg.getData().getSerializable("data");
                // A missing or empty list is skipped. Entries are handled in order, and a
                // time-zero entry only changes the status and is never published as a sample.
                if (arrayList != null && (arrayList.size() != 0)) {
                    for (K6_DATA_TYPE_REAL_ECG k6_data_type_real_ecg : arrayList) {
                        if (k6_data_type_real_ecg.getTime() == 0) {//结束测量
                            testStatus.postValue(STATUS_READY);//就绪状态
                        } else {
                            // postValue keeps only the latest pending value, so observers may see
                            // just the last sample of a fast batch.
                            mK6_data_type_real_ecgMutableLiveData.postValue(k6_data_type_real_ecg);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    public void sendStartCmd(int state) {
        if (!K6BlueTools.isConnectOk()) {
            ToastUtil.showToast(getApplication(), R.string.device_not_connected);
            return;
        }
        K6BlueTools.send_k6_data_type_real_ecg(state);
        // Any state other than 1 counts as a stop, so 0 sends the command and sets the status to
        // ready.
        if (1 == state) {
            testStatus.postValue(STATUS_TESTING);
        } else {
            testStatus.postValue(STATUS_READY);
        }
    }
}
