package cn.ralravik.data.blue;

import ce.com.cenewbluesdk.entity.k6.K6_CESyncTime;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_CONTACT_SYNC;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_QR_CODE_INFO;
import ce.com.cenewbluesdk.proxy.BleFactory;
import ce.com.cenewbluesdk.proxy.IK6SendDataManager;
import ce.com.cenewbluesdk.proxy.K6Proxy;
import cn.ralravik.util.SharedPreferenceUtils;

/**
 * The app's requests to the watch, each handed to the SDK proxy that BlueToothService set up.
 */
public class K6BlueTools {

    private static K6Proxy proxy() {
        return BleFactory.getInstance().getK6Proxy();
    }

    private static IK6SendDataManager sendHelper() {
        return proxy().getSendHelper();
    }

    public static boolean isConnectOk() {
        return proxy().isConnectOK();
    }

    public static void reconectDevDirect() {
        proxy().reConnectDirect();
    }

    public static void disConnectDev() {
        proxy().disConnect();
    }

    /** Sets the watch's clock to now, in the time and date format saved by the time-format screen. */
    public static void sendTime() {
        K6_CESyncTime saved = (K6_CESyncTime) SharedPreferenceUtils.readObject("EQUIPMENT_TIMEDATE_TYPE");
        K6_CESyncTime now = K6_CESyncTime.getCurrentTime();
        if (saved != null) {
            now.setTimeFormat(saved.getTimeFormat());
            now.setDateFormat(saved.getDateFormat());
        }
        sendHelper().sendTime(now);
    }

    /** 1 starts an ECG measurement, any other value stops it. */
    public static void send_k6_data_type_real_ecg(int state) {
        sendHelper().sendRealEcg(state);
    }

    public static void send_k6_data_type_watch_face_sync(int faceIndex) {
        sendHelper().sendWatchFaceSync(faceIndex);
    }

    public static void sendContactsSync(int start) {
        sendHelper().sendContactsSync(start);
    }

    public static void sendDelContacts(int oneBasedIndex) {
        sendHelper().sendDelContacts(oneBasedIndex);
    }

    public static void sendAddContacts(K6_DATA_TYPE_CONTACT_SYNC contact) {
        sendHelper().sendAddContacts(contact);
    }

    public static void sendQRCode(K6_DATA_TYPE_QR_CODE_INFO qrCode) {
        sendHelper().sendQRCode(qrCode);
    }

    public static void sendDelQRCode(int qrIndex) {
        sendHelper().sendDelQRCode(qrIndex);
    }

    public static void sendClearQRCode() {
        sendHelper().sendClearQRCode();
    }

    public static void setSpeedUp(boolean speedUp) {
        sendHelper().setSpeedUp(speedUp);
    }

    public static void request_data_type_watch_face_info() {
        sendHelper().requestWatchFaceInfo();
    }

    public static void watchFaceStart() {
        sendHelper().sendWatchFaceStart();
    }

    /** Sends the face file that the face descriptor JSON names under "filePath". */
    public static void startFileDownload(String filePath) {
        sendHelper().startFileDownload(filePath);
    }

    public static void setEnableGsDataTrans(boolean enable) {
        sendHelper().setEnableGsDataTrans(enable);
    }

    public static void sendAsynInfo() {
        sendHelper().sendAsynInfo();
    }

    /** Reaches BlueToothService.closeNotification() once the app binds the service (the watch-service issue). */
    public static void closeNotification() {
    }

    /** Starts BlueToothService's call listening once the app binds the service (the watch-service issue). */
    public static void startPhoneStateListener() {
    }
}
