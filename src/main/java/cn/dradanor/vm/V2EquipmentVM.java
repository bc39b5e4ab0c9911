/*
 * Supplies a device's preview image URL to observers, first from a per-device value in shared
 * preferences and then from a network lookup. loadDevicePreImage posts the cached value and then
 * calls obtainDeviceDetail. That method throttles requests, fetches the device details on an IO
 * thread, saves the returned preview URL under the device id and posts it on the main thread.
 * Bluetooth messages are ignored here.
 */
package cn.dradanor.vm;

import android.annotation.SuppressLint;
import android.app.Application;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import cn.ralravik.util.FileUtil;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.dradanor.entity.DeviceDetailBean;
import cn.dradanor.net.V2HttpInterface;
import cn.dradanor.network.config.BaseEntity;
import cn.dradanor.network.http.GeneralObserver;
import cn.dradanor.network.http.RetrofitFactory;
import cn.dradanor.vm.base.BaseBlueToothVM;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class V2EquipmentVM extends BaseBlueToothVM {

    /**
     * The path ends with a separator, so a file name can be appended directly.
     */
    public static String devicePreviewImagePath = FileUtil.getSDPath() + File.separator + "YFIT" + File.separator + "previews" + File.separator;

    public MutableLiveData<String> deviceDetailData = new MutableLiveData<>();

    // 上一次调用的时间，用于限制请求频率
    private long lastRequestTime = 0L;

    public V2EquipmentVM(@NonNull Application application) {
        super(application);
    }

    @Override
    public void OnDataReceived(Message msg) {
    }

    @SuppressLint("CheckResult")
    private void obtainDeviceDetail(int deviceId) {
        //1、当前时间
        long currentTime = System.currentTimeMillis();
        //2、判断间隔
        if ((currentTime - lastRequestTime) < 2000) { //小于两秒，那么不去请求网络
            // A skipped call still moves the timestamp, so calls that keep arriving under two
            // seconds apart all stay skipped. For example, after a request at 10000 ms, a call at
            // 11500 is skipped and a call at 13000 is skipped too, being only 1500 after the last
            // one.
            lastRequestTime = currentTime;
            return;
        }
        //3、更新最后时间
        lastRequestTime = currentTime;
        RetrofitFactory.getInstence().API(V2HttpInterface.class).getDeviceDetail(String.valueOf(deviceId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new GeneralObserver<DeviceDetailBean>(null, false) {

            @Override
            protected void onSuccess(DeviceDetailBean deviceDetailBean) {
                //本地保存一份
                SharedPreferenceUtils.getInstance().setSAVE_WATCHFACEPREVIEWIMAGE(deviceId, deviceDetailBean.getPreviewUrl());
                deviceDetailData.postValue(deviceDetailBean.getPreviewUrl());
            }

            @Override
            protected void onCodeError(BaseEntity<DeviceDetailBean> data) {
                super.onCodeError(data);
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError) {

            }
        });

    }

    //查询缓存并请求最新一次的设备详情
    public void loadDevicePreImage(int deviceId) {
        //1、查询缓存
        String lastPreviewImagePath = SharedPreferenceUtils.getInstance().getSAVE_WATCHFACEPREVIEWIMAGE(deviceId);
        // The cached value is posted before the request, so observers get something to show while
        // the fresher result is on its way.
        deviceDetailData.postValue(lastPreviewImagePath);
        //2、请求最新
        obtainDeviceDetail(deviceId);
    }


}
