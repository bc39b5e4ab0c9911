package cn.dradanor.vm;

import android.annotation.SuppressLint;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import ce.com.cenewbluesdk.entity.k6.K6_DevInfoStruct;
import cn.dradanor.entity.AppUpdate;
import cn.dradanor.entity.DeviceDetailBean;
import cn.dradanor.entity.InterfaceShowConfig;
import cn.dradanor.net.V2HttpInterface;
import cn.dradanor.network.http.GeneralObserver;
import cn.dradanor.network.http.RetrofitFactory;
import cn.dradanor.utils.weatherhelper.WeatherHelper;
import cn.dradanor.vm.base.BaseBlueToothVM;
import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.util.SharedPreferenceUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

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
            // The screen's show config follows a newly bound watch, not each reconnect of the same
            // one: the main screen's permission answer reconnects, which reports the info again.
            boolean newWatch = devInfo.getValue() == null || devInfo.getValue().getCustomer_id() != info.getCustomer_id();
            devInfo.setValue(info);
            if (newWatch) {
                mInterfaceShowConfigMutableLiveData.setValue(new InterfaceShowConfig());
            }
            checkFirmware(info);
        } else if (msg.what == "RCVD_BLUE_CONNECT_STATE_CHANGE".hashCode()) {
            connected.setValue(K6BlueTools.isConnectOk());
            if (K6BlueTools.isConnectOk() && SharedPreferenceUtils.getInstance().getBLueToothShowSettingBackgroundPermission()) {
                gotoBackgroundPersmission.setValue(true);
            }
        }
    }

    /** Raises the device tab's dot when the server knows another firmware for the watch's model. */
    @SuppressLint("CheckResult")
    private void checkFirmware(K6_DevInfoStruct info) {
        RetrofitFactory.getInstence().API(V2HttpInterface.class).getDeviceDetail(String.valueOf(info.getCustomer_id()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new GeneralObserver<DeviceDetailBean>(null, false) {
            @Override
            protected void onSuccess(DeviceDetailBean detail) {
                showEquipUpdateTabbarDot.setValue(!info.getSoftwareVer().equals(detail.getFirmwareVersion()));
            }
        });
    }

    public boolean isBlueToothOpen() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }
}
