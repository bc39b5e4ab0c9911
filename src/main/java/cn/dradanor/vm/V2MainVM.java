package cn.dradanor.vm;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import ce.com.cenewbluesdk.entity.k6.K6_DevInfoStruct;
import cn.dradanor.entity.AppUpdate;
import cn.dradanor.entity.InterfaceShowConfig;
import cn.dradanor.utils.weatherhelper.WeatherHelper;
import cn.dradanor.vm.base.BaseBlueToothVM;
import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.util.SharedPreferenceUtils;

/**
 * The main screen's state, shared with its tabs.
 */
public class V2MainVM extends BaseBlueToothVM {
    public MutableLiveData<WeatherHelper.ShowWeather> weatherMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> isRequestPermission = new MutableLiveData<>();
    /** Set when the watch reports its device info, that is what it can show. */
    public MutableLiveData<InterfaceShowConfig> mInterfaceShowConfigMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> showEquipUpdateTabbarDot = new MutableLiveData<>();
    public MutableLiveData<Boolean> gotoBackgroundPersmission = new MutableLiveData<>();
    public MutableLiveData<AppUpdate> showAppUpdateTabbarDot = new MutableLiveData<>();
    /** The firmware version of the connected watch. */
    public String softwareVer;
    /** The watch's device info as it last reported it: name, battery, customer id. */
    public MutableLiveData<K6_DevInfoStruct> devInfo = new MutableLiveData<>();
    public MutableLiveData<Boolean> connected = new MutableLiveData<>();

    public V2MainVM(@NonNull Application application) {
        super(application);
        connected.setValue(K6BlueTools.isConnectOk());
    }

    @Override
    public void OnDataReceived(Message msg) {
        if (msg.what == "RCVD_devInfo_k6".hashCode()) {
            K6_DevInfoStruct info = (K6_DevInfoStruct) msg.getData().getSerializable("data");
            softwareVer = info.getSoftwareVer();
            SharedPreferenceUtils.saveObject("SOFT_WARE_DEVINFO", info);
            devInfo.setValue(info);
            mInterfaceShowConfigMutableLiveData.setValue(new InterfaceShowConfig());
        } else if (msg.what == "RCVD_BLUE_CONNECT_STATE_CHANGE".hashCode()) {
            connected.setValue(K6BlueTools.isConnectOk());
        }
    }

    public boolean isBlueToothOpen() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }
}
