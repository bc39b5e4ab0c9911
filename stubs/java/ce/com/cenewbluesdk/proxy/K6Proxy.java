/*
 * Stand-in for the watch SDK's K6 proxy (not served by any registry): the link to the watch, here
 * to the simulated watch in SimulatedWatch (the device itself is not rebuilt).
 *
 * Every answer of the watch goes two ways, in this order: to the listeners registered under its
 * key, then as a Message to the handler given to setHandler, with what = key.hashCode(), the
 * payload under "data" and an Integer payload also in arg1. Keys and payloads:
 *
 * | key                                 | payload                                   | sent when                         |
 * |-------------------------------------|-------------------------------------------|-----------------------------------|
 * | RCVD_BLUE_CONNECT_STATE_CHANGE      | Integer 1 connected, 0 not                | reConnectDirect, disConnect       |
 * | RCVD_devInfo_k6                     | K6_DevInfoStruct                          | on connect, sendAsynInfo          |
 * | RCVD_DATA_TYPE_FUNCTION_CONTROL     | K6_DATA_TYPE_FUNCTION_CONTROL             | on connect                        |
 * | RCVD_DATA_TYPE_REAL_ECG             | ArrayList<K6_DATA_TYPE_REAL_ECG>, time 0 ends | while measuring, on stop     |
 * | RCVD_DATA_TYPE_WATCH_FACE_INFO      | K6_DATA_TYPE_WATCH_FACE_INFO              | requestWatchFaceInfo              |
 * | RCVD_K6_DATA_TYPE_WATCH_FACE_START  | K6_DATA_TYPE_WATCH_FACE_START             | sendWatchFaceStart                |
 * | RCVD_DATA_TYPE_WATCH_FACE_SYNC      | Integer result, -101 accepted             | sendWatchFaceSync, file transfer  |
 * | RCVD_BLE_FILE_DOWNLOAD_PROGRESS     | Integer percent of the bytes sent         | file transfer                     |
 * | (what -1188848833)                  | none: file transfer finished              | file transfer                     |
 * | RCVD_DATA_TYPE_CONTACT_SYNC         | ArrayList<K6_DATA_TYPE_CONTACT_SYNC>      | sendContactsSync                  |
 * | RCVD_DATA_TYPE_CONTACT_ADD          | Integer count of contacts, -1 refused     | sendAddContacts                   |
 * | RCVD_DATA_TYPE_CONTACT_DEL          | Integer deleted 1-based index, -1 none    | sendDelContacts                   |
 * | RCVD_DATA_TYPE_QR_CODE_SET          | Integer index stored                      | sendQRCode                        |
 * | RCVD_DATA_TYPE_QR_CODE_DEL          | Integer deleted index, -1 none            | sendDelQRCode                     |
 * | RCVD_DATA_TYPE_QR_CODE_CLEAR        | Integer 1                                 | sendClearQRCode                   |
 * | RCVD_FIND_PHONE_k6                  | Integer 1 look for the phone, 0 stop      | SimulatedWatch.findPhone          |
 * | RCVD_MUSIC_CONTROL_k6               | Integer music command                     | SimulatedWatch.musicKey           |
 * | RCVD_dealPhoneControl_k6            | Integer 2 hang up, 3 silence              | SimulatedWatch.phoneControl       |
 * | RCVD_SMS_REPLY                      | K6_DATA_TYPE_SMS_REPLY                    | SimulatedWatch.smsReply           |
 * | RCVD_SLEEP_DATA_k6                  | ArrayList<K6_Sleep>                       | SimulatedWatch.sync               |
 * | RCVD_Daily_Heart_k6, RCVD_Sport_Heart_k6 | ArrayList<K6_HeartStruct>            | SimulatedWatch.sync               |
 * | RCVD_SPORT_DATA_k6                  | ArrayList<K6_Sport>                       | SimulatedWatch.sync               |
 * | RCVD_DATA_TYPE_REAL_BP, _REAL_O2    | ArrayList<K6_DATA_TYPE_REAL_BP / _O2>     | SimulatedWatch.sync               |
 * | RCVD_MIX_SPORT_DATA_k6              | ArrayList<K6_Mix_sport_Struct>            | SimulatedWatch.sync               |
 */
package ce.com.cenewbluesdk.proxy;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ce.com.cenewbluesdk.entity.k6.K6_CESyncTime;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_CONTACT_SYNC;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_MUSIC_CONTROL;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_QR_CODE_INFO;
import ce.com.cenewbluesdk.entity.k6.K6_SendRealTimeWeather;
import ce.com.cenewbluesdk.uitl.CEBlueSharedPreference;

public class K6Proxy implements IK6SendDataManager, IK6AnalysiDevRcvDataManager {
    public static final int FILE_TRANSFER_FINISHED = -1188848833;

    private final Handler watchThread = new Handler(Looper.getMainLooper());
    private final Map<String, List<K6BleDataResult>> listeners = new HashMap<>();
    private final SimulatedWatch watch = new SimulatedWatch(this);
    private Handler handler;
    private boolean connected;
    private boolean paired;
    private int volume;

    K6Proxy(Context context) {
        CEBlueSharedPreference.init(context);
    }

    /** The simulated watch at the other end of the link. */
    public SimulatedWatch getWatch() {
        return watch;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public IK6SendDataManager getSendHelper() {
        return this;
    }

    public IK6AnalysiDevRcvDataManager getK6AnalysiDevManager() {
        return this;
    }

    /** The watch is always in range: the link comes up at once. */
    public void reConnectDirect() {
        if (connected) {
            return;
        }
        connected = true;
        deliver("RCVD_BLUE_CONNECT_STATE_CHANGE", 1);
        watch.onConnected();
    }

    public void disConnect() {
        if (!connected) {
            return;
        }
        connected = false;
        watch.onDisconnected();
        deliver("RCVD_BLUE_CONNECT_STATE_CHANGE", 0);
    }

    public boolean isConnectOK() {
        return connected;
    }

    public void startPair() {
        paired = connected;
    }

    public boolean isPaired() {
        return paired;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public int getVolume() {
        return volume;
    }

    /** Forgets a watch-face transfer that was cut off. */
    public void clearDate() {
        watch.clearTransfer();
    }

    @Override
    public <T> void addBleDataResultListner(String key, K6BleDataResult<T> result) {
        List<K6BleDataResult> forKey = listeners.get(key);
        if (forKey == null) {
            forKey = new ArrayList<>();
            listeners.put(key, forKey);
        }
        forKey.add(result);
    }

    @Override
    public void addSendDataResultListner(String key, K6BleDataResult<Integer> result) {
        // no request of the simulated watch reports a separate send result
    }

    void deliver(String key, Serializable data) {
        deliver(key, key.hashCode(), data, 0);
    }

    /** Hands an answer of the watch on, as it arrives over the air: after the current work. */
    @SuppressWarnings("unchecked")
    void deliver(String key, int what, Serializable data, long delayMillis) {
        watchThread.postDelayed(() -> {
            if (key != null && listeners.containsKey(key)) {
                for (K6BleDataResult result : listeners.get(key)) {
                    result.bleDataResult(data);
                }
            }
            if (handler != null) {
                Message msg = handler.obtainMessage(what);
                if (data instanceof Integer) {
                    msg.arg1 = (Integer) data;
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", data);
                msg.setData(bundle);
                handler.sendMessage(msg);
            }
        }, delayMillis);
    }

    void postWatchWork(Runnable work, long delayMillis) {
        watchThread.postDelayed(work, delayMillis);
    }

    void cancelWatchWork(Runnable work) {
        watchThread.removeCallbacks(work);
    }

    // Requests: a request needs the link; without it nothing reaches the watch.

    @Override
    public void sendK6_DATA_TYPE_MUSIC_CONTROL(K6_DATA_TYPE_MUSIC_CONTROL control) {
        if (connected) watch.musicControl(control);
    }

    @Override
    public void sendK6_SEND_DATA_TYPE_BTEDR_ADDR() {
        // the simulated watch has no classic Bluetooth address to report
    }

    @Override
    public void sendRealTimeWeather(K6_SendRealTimeWeather weather) {
        if (connected) watch.setWeather(weather);
    }

    @Override
    public void sendTime(K6_CESyncTime time) {
        if (connected) watch.setTime(time);
    }

    @Override
    public void sendRealEcg(int state) {
        if (connected) watch.ecg(state == 1);
    }

    @Override
    public void sendWatchFaceSync(int faceIndex) {
        if (connected) watch.selectFace(faceIndex);
    }

    @Override
    public void sendContactsSync(int start) {
        if (connected) watch.syncContacts(start);
    }

    @Override
    public void sendDelContacts(int oneBasedIndex) {
        if (connected) watch.deleteContact(oneBasedIndex);
    }

    @Override
    public void sendAddContacts(K6_DATA_TYPE_CONTACT_SYNC contact) {
        if (connected) watch.addContact(contact);
    }

    @Override
    public void sendQRCode(K6_DATA_TYPE_QR_CODE_INFO qrCode) {
        if (connected) watch.setQRCode(qrCode);
    }

    @Override
    public void sendDelQRCode(int qrIndex) {
        if (connected) watch.deleteQRCode(qrIndex);
    }

    @Override
    public void sendClearQRCode() {
        if (connected) watch.clearQRCodes();
    }

    @Override
    public void setSpeedUp(boolean speedUp) {
        watch.setSpeedUp(speedUp);
    }

    @Override
    public void requestWatchFaceInfo() {
        if (connected) watch.sendFaceInfo();
    }

    @Override
    public void sendWatchFaceStart() {
        if (connected) watch.startFace();
    }

    @Override
    public void startFileDownload(String filePath) {
        if (connected) watch.receiveFile(filePath);
    }

    @Override
    public void setEnableGsDataTrans(boolean enable) {
        watch.setDataTransfer(enable);
    }

    @Override
    public void sendAsynInfo() {
        if (connected) watch.sendDevInfo();
    }
}
