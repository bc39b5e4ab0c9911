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

    public V2MainVM(@NonNull Application application) {
        super(application);
    }

    @Override
    public void OnDataReceived(Message msg) {
        if (msg.what == "RCVD_devInfo_k6".hashCode()) {
            softwareVer = ((K6_DevInfoStruct) msg.getData().getSerializable("data")).getSoftwareVer();
            mInterfaceShowConfigMutableLiveData.setValue(new InterfaceShowConfig());
        }
    }

    public boolean isBlueToothOpen() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }
}
