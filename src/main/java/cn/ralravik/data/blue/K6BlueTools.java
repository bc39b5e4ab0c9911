package cn.ralravik.data.blue;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;

import ce.com.cenewbluesdk.entity.k6.K6_CESyncTime;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_CONTACT_SYNC;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_QR_CODE_INFO;
import ce.com.cenewbluesdk.proxy.BleFactory;
import ce.com.cenewbluesdk.proxy.IK6SendDataManager;
import ce.com.cenewbluesdk.proxy.K6Proxy;
import cn.ralravik.App;
import cn.ralravik.activity.device.notification.MyPhoneStateListener;
import cn.ralravik.data.blue.blue_thread.BlueToothService;
import cn.ralravik.util.SharedPreferenceUtils;

/**
 * The app's requests to the watch, each handed to the SDK proxy that BlueToothService set up, and
 * the app's end of the service's message path: the first call starts and binds the service.
 */
public class K6BlueTools {

    /** A screen's presenter or a view model that gets the watch's messages while it lives. */
    public interface Receiver {
        void OnDataReceived(Message msg);
    }

    /** The app's request to BlueToothService to remove its notification. */
    public static final int CLOSE_NOTIFICATION = 1;
    private static Context boundTo;
    private static Messenger service;
    private static List<Receiver> receivers = new ArrayList<>();

    /** Starts and binds BlueToothService once for the running app. */
    private static void bind() {
        Context context = App.getInstance();
        if (context == null || context == boundTo) {
            return;
        }
        boundTo = context;
        service = null;
        receivers = new ArrayList<>();
        Intent intent = new Intent(context, BlueToothService.class);
        context.startService(intent);
        context.bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                if (binder == null) {
                    return;
                }
                service = new Messenger(binder);
                Message register = Message.obtain();
                register.replyTo = new Messenger(new Handler(Looper.getMainLooper(), msg -> {
                    for (Receiver receiver : new ArrayList<>(receivers)) {
                        receiver.OnDataReceived(msg);
                    }
                    return true;
                }));
                send(register);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                service = null;
            }
        }, Context.BIND_AUTO_CREATE);
    }

    private static void send(Message msg) {
        try {
            if (service != null) service.send(msg);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public static void register(Receiver receiver) {
        bind();
        receivers.add(receiver);
    }

    public static void unregister(Receiver receiver) {
        receivers.remove(receiver);
    }

    /** Null until BlueToothService has been created. */
    private static K6Proxy proxy() {
        bind();
        return BleFactory.getInstance() == null ? null : BleFactory.getInstance().getK6Proxy();
    }

    private static IK6SendDataManager sendHelper() {
        return proxy().getSendHelper();
    }

    public static boolean isConnectOk() {
        return proxy() != null && proxy().isConnectOK();
    }

    /** Before the service exists there is nothing to do: it connects when it is created. */
    public static void reconectDevDirect() {
        if (proxy() != null) proxy().reConnectDirect();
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

    public static void closeNotification() {
        send(Message.obtain(null, CLOSE_NOTIFICATION));
    }

    /** Keeps the number of each incoming call for the watch's quick replies. */
    public static void startPhoneStateListener() {
        TelephonyManager telephony = (TelephonyManager) App.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
        telephony.listen(new MyPhoneStateListener(), PhoneStateListener.LISTEN_CALL_STATE);
    }
}
