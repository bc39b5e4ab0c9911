/*
 * Runs as a foreground service that keeps the watch link alive and acts on what the watch sends.
 * onCreate posts the foreground notification, initializes BleFactory, and attaches a handler plus
 * receive and send listeners to the K6 proxy. It then registers phone, screen and volume receivers
 * and asks the proxy to reconnect. Each incoming packet type reaches one anonymous K6BleDataResult
 * listener, which turns it into volume or media-session commands, call control, find-phone runs on
 * blueToothHandler, a camera launch, an SMS reply, or database records built from sleep, heart and
 * sport structs. Clients bind through messenger, and sendMsgToMain forwards to the client
 * messenger stored by setMessenger. The isConnected flag and the lazily built FindPhoneControl are
 * shared between listeners.
 */
package cn.ralravik.data.blue.blue_thread;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanResult;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioManager;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_FUNCTION_CONTROL;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_HEART_AUTO_SWITCH;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_HR_CONTROL;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_MUSIC_CONTROL;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_REAL_BP;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_REAL_O2;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_SMS_REPLY;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_WOMAN_STAGE_INFO;
import ce.com.cenewbluesdk.entity.k6.K6_DevInfoStruct;
import ce.com.cenewbluesdk.entity.k6.K6_HeartStruct;
import ce.com.cenewbluesdk.entity.k6.K6_MessageNoticeStruct;
import ce.com.cenewbluesdk.entity.k6.K6_Mix_sport_Struct;
import ce.com.cenewbluesdk.entity.k6.K6_Sleep;
import ce.com.cenewbluesdk.entity.k6.K6_Sport;
import ce.com.cenewbluesdk.proxy.BleFactory;
import ce.com.cenewbluesdk.proxy.IK6AnalysiDevRcvDataManager;
import ce.com.cenewbluesdk.proxy.IK6SendDataManager;
import ce.com.cenewbluesdk.proxy.K6BleDataResult;
import ce.com.cenewbluesdk.uitl.CEBlueSharedPreference;
import ce.com.cenewbluesdk.uitl.Lg;
import ce.com.cenewbluesdk.uitl.Logger;
import ce.com.cenewbluesdk.uitl.ble.BleConnectTool;

import cn.ralravik.App;
import cn.ralravik.NtfCollector;
import cn.ralravik.activity.device.notification.MyNotificationUtil;
import cn.ralravik.activity.device.notification.MyPhoneStateListener;
import cn.ralravik.activity.device.notification.PhoneStatReceiver;
import cn.ralravik.activity.device.notification.music.FindPhoneControl;
import cn.ralravik.activity.device.notification.music.MusicControl;
import cn.ralravik.activity.device.notification.music.YDActiveNotificationReceiver;
import cn.ralravik.data.blue.VolumeChangeObserver;
import cn.ralravik.data.manager.DataManagerFactory;
import cn.ralravik.data.sql.entity.DevMixSport;
import cn.ralravik.data.sql.entity.HeartData;
import cn.ralravik.data.sql.entity.SleepData;
import cn.ralravik.util.HangUpTelephonyUtil;
import cn.ralravik.util.L;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.ToastUtil;
import cn.ralravik.util.UriSharedPreferenceUtils;
import cn.dradanor.Constant;
import cn.dradanor.live.NotificationBroadcast;
import cn.dradanor.live.SendMessageService;
import cn.dradanor.live.SystemLocationService;
import cn.dradanor.utils.AppUtils;
import cn.dradanor.utils.HomePageShowBaseDevSystemIdUtils;
import cn.dradanor.utils.SystemTool;
import cn.dradanor.utils.V2SystemUtils;
import cn.dradanor.utils.WordUtil;
import cn.dradanor.view.activity.V2MainActivity;

import com.watch.yfitpro.R;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 蓝牙连接的后台服务
 */
public class BlueToothService extends Service {

    /**
     * Registered through its own register(this) in onCreate and released with unregisterReceiver
     * in onDestroy.
     */
    public PhoneStatReceiver phoneStatReceiver;
    /**
     * Receives screen-on, screen-off and package-changed broadcasts; registered in onCreate and
     * unregistered in onDestroy.
     */
    private YDActiveNotificationReceiver activeNtfReceiver;
    /**
     * Created on the first run of connectRunnable and reused by every later run.
     */
    BleConnectTool bleConnectTool;
    /**
     * 音量变化监听者
     */
    private VolumeChangeObserver volumeChangeObserver;
    /**
     * Built on the first device-info packet and reused to look up equipment settings by customer
     * id.
     */
    private HomePageShowBaseDevSystemIdUtils homePageShowBaseDevSystemIdUtils;
    /**
     * 通信句柄
     */
    private Messenger messenger;
    /**
     * Target of sendMsgToMain. It is null until setMessenger runs and is set back to null in
     * onUnbind; while null, outgoing messages are dropped.
     */
    private Messenger mainMessenger;
    /**
     * Passed to the proxy in initK6Proxy and also used here to post and cancel FindPhoneControl
     * runs.
     */
    private BlueToothHandler blueToothHandler;
    /**
     * Assigned only in the API 26+ branch of startNotification, which is also the only branch in
     * which closeNotification uses it.
     */
    private NotificationManager notificationManager;
    private Notification notification;
    private FindPhoneControl mFindPhoneControl;

    /**
     * Shared by both startForeground calls and by the pre-O cancel in closeNotification, so they
     * all refer to the same notification.
     */
    private static final int NOTIFY_ID = 137;
    /**
     * Holds the app-name string, which is used both when the channel is created and when
     * closeNotification deletes it.
     */
    private String channelId;

    private MyPhoneStateListener myPhoneStateListener;

    private SendMessageService sendMessageService;

    @Override
    public IBinder onBind(Intent intent) {
        L.e("BlueToothService", "BlueToothService--onBind");
        // messenger is created in onCreate through initCommunication, so it already exists by the
        // time a client binds.
        return messenger.getBinder();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        L.e("BlueToothService", "BlueToothService--onUnbind");
        // Clearing the client messenger makes sendMsgToMain stop sending to a client that has
        // unbound.
        setMessenger(null);
        return super.onUnbind(intent);

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Startup order matters. The service goes to the foreground first. BleFactory.init runs
        // before initK6Proxy and the reconnect call, because both reach the proxy through
        // BleFactory.getInstance().
        startNotification();
        BleFactory.init(this);
        initCommunication();
        initK6Proxy();

        // The stored connection state starts as "0" on every creation. The connect-state listener
        // then overwrites it with each state the proxy reports.
        UriSharedPreferenceUtils.setkey_connect_states("0");
        //注册电话监听接受者
        phoneStatReceiver = new PhoneStatReceiver();
        phoneStatReceiver.register(this);

        // This receiver gets screen on and off changes and package changes.
        activeNtfReceiver = new YDActiveNotificationReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_PACKAGE_CHANGED);
        registerReceiver(activeNtfReceiver, intentFilter);


        //连接蓝牙
        BleFactory.getInstance().getK6Proxy().reConnectDirect();

        // Each data manager is requested once here, after the reconnect call has been issued.
        initDataBase();

        //注册音量监听器
        volumeChangeObserver = new VolumeChangeObserver(this);
        volumeChangeObserver.registerReceiver();

        // Later weather polling on this object is started and stopped by function-control packets
        // from the watch.
        systemLocationService = new SystemLocationService(this);
        //获取一次定位
        systemLocationService.initLocation();

    }

    /**
     * 注册音乐变化的回调
     */
    private void registMusicChange() {
        // Subscribes mReceiver to four music broadcast actions: metadata, play state, playback
        // complete and queue.
        IntentFilter iF = new IntentFilter();
        iF.addAction("com.android.music.metachanged");//音乐的元数据发生了变化

        iF.addAction("com.android.music.playstatechanged");//音乐的播放状态发生了变化

        iF.addAction("com.android.music.playbackcomplete");//播放完毕

        iF.addAction("com.android.music.queuechanged");//播放队列发生变化

        //注册广播接收器可以收到其他播放器的状态
        registerReceiver(mReceiver, iF);
    }

    /**
     * Reads the command and metadata extras from each music broadcast; only artist, album and
     * track are written to the log.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        //播放状态改变或者元数据改变会执行方法
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            String cmd = intent.getStringExtra("command");
            String artist = intent.getStringExtra("artist");
            String album = intent.getStringExtra("album");
            String track = intent.getStringExtra("track");
            String pkgName = intent.getPackage();
            Log.d("Music", artist + ":" + album + ":" + track);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A connect still waiting in bleConnect's delay must not start after the service is gone.
        connectHandler.removeCallbacks(connectRunnable);
        // The proxy disconnects only if it reports a live connection. Any exception is caught so
        // that the receiver and observer cleanup below still runs.
        try {
            if (BleFactory.getInstance().getK6Proxy().isConnectOK())
                BleFactory.getInstance().getK6Proxy().disConnect();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each release is guarded by a null check, so a field that was never assigned is skipped.
        if (phoneStatReceiver != null) {
            unregisterReceiver(phoneStatReceiver);
        }
        if (activeNtfReceiver != null) {
            unregisterReceiver(activeNtfReceiver);
        }

        if (volumeChangeObserver != null) {
            volumeChangeObserver.unregisterReceiver();
        }

        if (systemLocationService != null) {
            systemLocationService.onDestroy();
        }
    }

    /**
     * These lifecycle overrides do nothing beyond calling the Service implementation.
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * 向主界面发送消息
     */
    public void sendMsgToMain(Message message) {
        // A message with what 6 and arg1 1 is also logged. Every message, whatever its code, is
        // forwarded below.
        if (message.what == 6) {
            int mcode = message.arg1;
            if (mcode == 1) {
                Logger.e(Lg.getClassName(this), "BlueToothService sendMsgToMain " + mcode);
            }
        }
        // With no client attached the message is dropped. A RemoteException, raised when the
        // client's binder is gone, is logged rather than thrown.
        if (mainMessenger != null) {
            try {
                mainMessenger.send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
                Lg.e(" mainMessenger error:" + e.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 初始化节点
     */
    private void initCommunication() {
        // Messages that bound clients send to this service are dispatched to ToMainThreadHandler,
        // which holds a reference to this service.
        messenger = new Messenger(new ToMainThreadHandler(this));
    }


    /**
     * 初始化数据库
     */
    private void initDataBase() {
        // The return values are discarded. The calls only make sure these five managers are
        // obtained from DataManagerFactory during onCreate.
        DataManagerFactory.getInstance().getDevSportDataManager();
        DataManagerFactory.getInstance().getHeartDataManager();
        DataManagerFactory.getInstance().getSleepDataManager();
        DataManagerFactory.getInstance().getGpsDataManager();
        DataManagerFactory.getInstance().getBloodPressureManager();
    }

    /**
     * Called with null from onUnbind. It replaces, rather than adds to, the single client
     * messenger.
     */
    public void setMessenger(Messenger messenger) {
        this.mainMessenger = messenger;
    }


    /**
     * 初始化代理
     */
    private void initK6Proxy() {
        // The handler is installed on the proxy before the listeners are added. All three steps
        // use the same proxy instance from BleFactory.
        blueToothHandler = new BlueToothHandler(this);
        BleFactory.getInstance().getK6Proxy().setHandler(blueToothHandler);
        setBlueToothDataReceiveListener(BleFactory.getInstance().getK6Proxy().getK6AnalysiDevManager());
        setBlueToothDataSendResultListener(BleFactory.getInstance().getK6Proxy().getSendHelper());
    }


    /**
     * 设置回调
     */
    private void setBlueToothDataSendResultListener(IK6SendDataManager manager) {
        // Both send-result listeners only log the result code and return false.
        manager.addSendDataResultListner("SEND_DATA_TYPE_FIND_PHONE", new K6BleDataResult<Integer>() {
            @Override
            public boolean bleDataResult(Integer result) {
                Log.d("SendResult", "result = " + result);
                return false;
            }

        });
        manager.addSendDataResultListner("SEND_K6_DATA_TYPE_HEART_AUTO_SWITCH", new K6BleDataResult<Integer>() {
            @Override
            public boolean bleDataResult(Integer result) {
                Log.d("SendResult", "result = " + result);
                return false;
            }

        });
    }

    /**
     * 设置回调
     */
    private void setBlueToothDataReceiveListener(IK6AnalysiDevRcvDataManager manager) {


        //音乐控制
        manager.addBleDataResultListner("RCVD_MUSIC_CONTROL_k6", new K6BleDataResult<Integer>() {
            @Override
            public boolean bleDataResult(Integer result) {
                // Music command codes: -1 is ignored, 8 and 9 move the volume one step up or down,
                // 10 replies with the volume, and 7 replies with the track name. Any other code
                // falls through to key-code mapping below.
                if (result == -1) {
                    return false;
                }
                if (result == 8) {
                    //音量加
                    volumeChangeObserver.adjustVolume(1);
                    return false;
                } else if (result == 9) {
                    //音量减
                    volumeChangeObserver.adjustVolume(-1);
                    return false;
                } else if (result == 10) {
                    //音量获取
                    int currentMusicVolume = volumeChangeObserver.getCurrentMusicVolume();
                    // The reply is a single byte. getVolumeNum converts the system volume and the
                    // value is masked to its low 8 bits; for example, 300 & 0xFF gives 44.
                    byte[] currentMusicVolumeBytes = new byte[1];
                    int volume = VolumeChangeObserver.getVolumeNum(currentMusicVolume);
                    currentMusicVolumeBytes[0] = (byte) (volume & 0xFF);
                    BleFactory.getInstance().getK6Proxy().getSendHelper().sendK6_DATA_TYPE_MUSIC_CONTROL(new K6_DATA_TYPE_MUSIC_CONTROL(10, currentMusicVolumeBytes));
                    return false;
                } else if (result == 7) {
                    //获取当前播放的歌曲名
                    if (TextUtils.isEmpty(MusicControl.MusicName))
                        return false;
                    // The name is encoded with getBytes(), which uses the platform default
                    // charset.
                    BleFactory.getInstance().getK6Proxy().getSendHelper().sendK6_DATA_TYPE_MUSIC_CONTROL(new K6_DATA_TYPE_MUSIC_CONTROL(7, MusicControl.MusicName.getBytes()));
                    return false;
                }

                // The player package is read again on every command, so a change in settings
                // applies to the next button press.
                musicPackageName = SharedPreferenceUtils.getInstance().getMusicPackageName();
                int mediaCommand = MusicControl.getKeyCodeByCmd(result);


                //这两个播放器通过广播控制
                if (musicPackageName.equals("com.tencent.qqmusic") || musicPackageName.equals("com.tencent.ibg.joox")) {
                    MusicControl.sendMusicControlBroadcastFortest(App.getInstance().getApplicationContext(), mediaCommand);
                } else {
                    // Two seconds after the command, the main looper asks NtfCollector to refresh
                    // the track name from media sessions, if a collector instance exists. The
                    // TimerTask is used here only as a Runnable.
                    TimerTask timerTask = new TimerTask() {
                        @Override
                        public void run() {
                            if (NtfCollector.ntfCollector != null) {
                                NtfCollector.ntfCollector.musicNameWithMediaSessionManager();
                            }
                        }
                    };
                    new Handler(Looper.getMainLooper()).postDelayed(timerTask, 2000);
                    // Key codes not listed here trigger only the delayed name refresh above.
                    switch (mediaCommand) {
                        case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                        case KeyEvent.KEYCODE_MEDIA_PAUSE:
                        case KeyEvent.KEYCODE_MEDIA_PLAY:
                            // On API 29 and below the music app is opened first. On those versions
                            // the play methods also act only when the top session belongs to the
                            // chosen package.
                            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                                MusicControl.openMusicApplication(App.getInstance().getApplicationContext());
                            }
                            playOrPause(musicPackageName);
                            break;
                        case KeyEvent.KEYCODE_MEDIA_NEXT:
                            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                                MusicControl.openMusicApplication(App.getInstance().getApplicationContext());
                            }
                            playNext(musicPackageName);
                            break;
                        case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                                MusicControl.openMusicApplication(App.getInstance().getApplicationContext());
                            }
                            playPrevious(musicPackageName);
                            break;
                    }
                }

                return false;
            }
        });

        //设备信息
        manager.addBleDataResultListner("RCVD_devInfo_k6", new K6BleDataResult<K6_DevInfoStruct>() {
            @Override
            public boolean bleDataResult(K6_DevInfoStruct k6_devInfoStruct) {
                Logger.e(Lg.getClassName(BlueToothService.this), "接收到设备信息：" + k6_devInfoStruct);
                if (k6_devInfoStruct == null)
                    return false;
                // The customer id is kept both in Constant and in preferences as a decimal string.
                Constant.customId = String.valueOf(k6_devInfoStruct.getCustomer_id());
                UriSharedPreferenceUtils.setCustomerId(Constant.customId);
                if (homePageShowBaseDevSystemIdUtils == null) {
                    homePageShowBaseDevSystemIdUtils = new HomePageShowBaseDevSystemIdUtils(BlueToothService.this);
                }
                // The message length limit is changed only when both the lookup and its equipment
                // entry are non-null. Otherwise the previous limit stays in force.
                if (homePageShowBaseDevSystemIdUtils.getByCustomId(k6_devInfoStruct.getCustomer_id()) != null) {
                    if (homePageShowBaseDevSystemIdUtils.getByCustomId(k6_devInfoStruct.getCustomer_id()).getEquipment() != null) {
                        K6_MessageNoticeStruct.setMESSAGE_CONTENT_MAX_LENGTH(homePageShowBaseDevSystemIdUtils.getByCustomId(k6_devInfoStruct.getCustomer_id()).getEquipment().getMsgLength());
                    }
                }
                return false;
            }
        });

        //连接状态变化
        manager.addBleDataResultListner("RCVD_BLUE_CONNECT_STATE_CHANGE", new K6BleDataResult<Integer>() {
            @Override
            public boolean bleDataResult(Integer result) {
                Logger.e(Lg.getClassName(BlueToothService.this), "接收到连接状态为：" + result);
                // Every reported state is stored as a string, so other readers see the same value
                // the listener received.
                UriSharedPreferenceUtils.setkey_connect_states(String.valueOf(result));
                // State 1 means connected. The current volume is pushed only when pairing was
                // already marked finished, so the first connection skips it and every later
                // connection sends it.
                if (result == 1) {
                    if (UriSharedPreferenceUtils.getAppPairFinish() == 1) {
                        try {
                            int currentMusicVolume = volumeChangeObserver.getCurrentMusicVolume();
                            int volume = VolumeChangeObserver.getVolumeNum(currentMusicVolume);
                            BleFactory.getInstance().getK6Proxy().setVolume(volume);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    BleFactory.getInstance().getK6Proxy().startPair();
                    UriSharedPreferenceUtils.setAppPairFinish(1);
                    MyNotificationUtil.isServiceRunning(BlueToothService.this);
                } else {
                    //断开连接时停止查找手机
                    isConnected = false;
                    // Only state 0 stops an active find-phone alarm (control state 1). Any pending
                    // run is removed, the state is set to 0, and a run is posted 500 ms later so
                    // FindPhoneControl acts on the stopped state.
                    if (result == 0) {
                        if (getFindPhoneControl().getControlState() == 1) {
                            blueToothHandler.removeCallbacks(getFindPhoneControl());
                            getFindPhoneControl().setControlState(0);
                            blueToothHandler.postDelayed(getFindPhoneControl(), 500);
                        }
                    }
                    // The stored A2DP address is cleared on every state other than 1.
                    CEBlueSharedPreference.setA2dpMac("");
                }

                return false;
            }
        });

        // 运动实时心率
        manager.addBleDataResultListner("RCVD_SPORT_HEART_FOR_SHOW", new K6BleDataResult<ArrayList<K6_HeartStruct>>() {
            @Override
            public boolean bleDataResult(ArrayList<K6_HeartStruct> k6_heartStructs) {

                Log.e("Constraints", "接收到了心率");
                return false;
            }
        });

        //睡眠
        manager.addBleDataResultListner("RCVD_SLEEP_DATA_k6", new K6BleDataResult<ArrayList<K6_Sleep>>() {
            @Override
            public boolean bleDataResult(ArrayList<K6_Sleep> k6_sleeps) {
                // Records are split into sessions: type 1 starts a new list, type 4 appends and
                // hands the list to processSleepData, and any other type appends. For types
                // 1,2,3,4,1,3,4 this gives two calls.
                if (k6_sleeps == null)
                    return false;

                ArrayList<K6_Sleep> inData = new ArrayList<>();
                for (int i = 0; i < k6_sleeps.size(); i++) {

                    K6_Sleep sleep = k6_sleeps.get(i);
                    if (sleep.getSleepType() == 1) {
                        inData = new ArrayList<>();
                        inData.add(sleep);
                    } else if (sleep.getSleepType() == 4) {
                        inData.add(sleep);
                        processSleepData(inData);
                    } else {
                        inData.add(sleep);
                    }
                }
                return false;
            }
        });

        //运动
        manager.addBleDataResultListner("RCVD_SPORT_DATA_k6", new K6BleDataResult<ArrayList<K6_Sport>>() {
            @Override
            public boolean bleDataResult(ArrayList<K6_Sport> k6_sports) {
                // Each sport record is passed on unchanged. Afterwards the current volume goes out
                // as a code-10 music packet, using the raw SystemTool value without the
                // getVolumeNum conversion.
                for (K6_Sport sport : k6_sports) {
                    DataManagerFactory.getInstance().getDevSportDataManager().handleBlueDevSport(sport);
                }

                try {
                    int currentMusicVolume = SystemTool.getCurrentMusicVolume(App.getInstance());
                    byte[] currentMusicVolumeBytes = new byte[1];
                    currentMusicVolumeBytes[0] = (byte) (currentMusicVolume & 0xFF);
                    BleFactory.getInstance().getK6Proxy().getSendHelper().sendK6_DATA_TYPE_MUSIC_CONTROL(new K6_DATA_TYPE_MUSIC_CONTROL(10, currentMusicVolumeBytes));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        });

        // 单次血氧数据
        manager.addBleDataResultListner("RCVD_DATA_TYPE_REAL_O2", new K6BleDataResult<ArrayList<K6_DATA_TYPE_REAL_O2>>() {
            @Override
            public boolean bleDataResult(ArrayList<K6_DATA_TYPE_REAL_O2> k6_data_type_real_o2s) {

                // Records flagged as end markers through isEnd are skipped; only the rest are
                // stored.
                for (K6_DATA_TYPE_REAL_O2 k6_data_type_real_o2 : k6_data_type_real_o2s) {
                    if (!k6_data_type_real_o2.isEnd()) {

                        DataManagerFactory.getInstance().getBloodOxygenManager().handleBlueData(k6_data_type_real_o2);
                    }
                }

                return false;
            }
        });
        // 单次血压数据
        manager.addBleDataResultListner("RCVD_DATA_TYPE_REAL_BP", new K6BleDataResult<ArrayList<K6_DATA_TYPE_REAL_BP>>() {
            @Override
            public boolean bleDataResult(ArrayList<K6_DATA_TYPE_REAL_BP> k6_data_type_real_bps) {

                // Blood-pressure records follow the same rule: end markers are skipped and the
                // others go to the blood-pressure manager.
                for (K6_DATA_TYPE_REAL_BP k6_data_type_real_bp : k6_data_type_real_bps) {
                    if (!k6_data_type_real_bp.isEnd()) {
                        // 存储采集的血压数据
                        DataManagerFactory.getInstance().getBloodPressureManager().handleBlueData(k6_data_type_real_bp);
                    }
                }

                return false;
            }
        });

        manager.addBleDataResultListner("RCVD_DATA_TYPE_HR_CONTROL", new K6BleDataResult<K6_DATA_TYPE_HR_CONTROL>() {
            @Override
            public boolean bleDataResult(K6_DATA_TYPE_HR_CONTROL k6_data_type_hr_control) {

                return false;
            }
        });

        // 运动数据
        manager.addBleDataResultListner("RCVD_MIX_SPORT_DATA_k6", new K6BleDataResult<ArrayList<K6_Mix_sport_Struct>>() {
            @Override
            public boolean bleDataResult(ArrayList<K6_Mix_sport_Struct> k6_mix_sport_structs) {

                // The bound device type is read once per batch and stored as the devId string of
                // each record.
                int deviceType = SharedPreferenceUtils.getInstance().getBindDeviceType();


                for (K6_Mix_sport_Struct mix_sport_struct : k6_mix_sport_structs) {

                    String userId = "" + SharedPreferenceUtils.getInstance().getUserId();
                    long startTime = mix_sport_struct.getStartTime();
                    long endTime = mix_sport_struct.getEndTime();

                    DevMixSport mixSport = new DevMixSport();
                    mixSport.setUserId(userId);
                    mixSport.setUploadTime(0);
                    mixSport.setStartTime(startTime);
                    mixSport.setEndTime(endTime);
                    mixSport.setAvgHeart(mix_sport_struct.getAvgHr());
                    mixSport.setCalorie(mix_sport_struct.getCalories());
                    mixSport.setSportType(mix_sport_struct.getSport_type());
                    mixSport.setDistance(mix_sport_struct.getDistance());
                    mixSport.setCount(mix_sport_struct.getStep());
                    // The time difference is divided by 1000. With start 0 and end 600000,
                    // totalTime is 600, and the cast to int truncates.
                    long totalTime = (endTime - startTime) / 1000;
                    mixSport.setTotalTime((int) totalTime);

                    mixSport.setMaxHeart(mix_sport_struct.getMaxHr());
                    mixSport.setMaxSpeed(mix_sport_struct.getMaxSpeed());
                    mixSport.setDevId(deviceType + "");

                    // A positive average speed from the device is used as is. Otherwise speed is
                    // distance divided by totalTime; with distance 1200 and totalTime 600 that is
                    // 2.0.
                    if (mix_sport_struct.getAvgSpeed() > 0) {
                        mixSport.setSpeed(mix_sport_struct.getAvgSpeed());
                    } else {
                        float averageSpeed = mix_sport_struct.getDistance() * 1.0f / totalTime;

                        mixSport.setSpeed(averageSpeed);
                    }
                    DataManagerFactory.getInstance().getGpsDataManager().handleBlueMixData(mixSport);
                }


                return false;
            }
        });

        manager.addBleDataResultListner("RCVD_dealPhoneControl_k6", new K6BleDataResult<Integer>() {
            @Override
            public boolean bleDataResult(Integer command) {

                // Command 3 switches the ringer to silent and command 2 ends the call through
                // HangUpTelephonyUtil. Any other value does nothing.
                if (command == 3) {
                    AudioManager mAudioManager = (AudioManager) App.getInstance().getSystemService(Context.AUDIO_SERVICE);
                    mAudioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                } else if (command == 2) {
                    try {
                        HangUpTelephonyUtil.endCall1(App.getInstance());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                return false;
            }
        });


        //日常心率数据
        manager.addBleDataResultListner("RCVD_Daily_Heart_k6", new K6BleDataResult<ArrayList<K6_HeartStruct>>() {
            @Override
            public boolean bleDataResult(ArrayList<K6_HeartStruct> k6_heartStructs) {
                // Daily records are stored with type 0 and sport-heart records with type 1. Both
                // use the stored Bluetooth address as devId and pass 1 as the second argument.
                if (k6_heartStructs.size() > 0) {
                    for (K6_HeartStruct k6_heartStruct : k6_heartStructs) {

                        HeartData heartData = new HeartData();
                        heartData.setType(0);
                        heartData.setStartTime(k6_heartStruct.getTime());
                        heartData.setHeartNumber(k6_heartStruct.getHeartNums());
                        String userId = "" + SharedPreferenceUtils.getInstance().getUserId();
                        heartData.setUserId(userId);
                        String blueAddress = SharedPreferenceUtils.getInstance().getBlueAddress();
                        heartData.setDevId(blueAddress);
                        DataManagerFactory.getInstance().getHeartDataManager().handleBlueHeartData(heartData, 1);
                    }
                }

                return false;
            }
        });

        //运动心率数据
        manager.addBleDataResultListner("RCVD_Sport_Heart_k6", new K6BleDataResult<ArrayList<K6_HeartStruct>>() {
            @Override
            public boolean bleDataResult(ArrayList<K6_HeartStruct> k6_heartStructs) {
                if (k6_heartStructs.size() > 0) {
                    for (K6_HeartStruct k6_heartStruct : k6_heartStructs) {
                        HeartData heartData = new HeartData();
                        heartData.setType(1);
                        heartData.setStartTime(k6_heartStruct.getTime());
                        heartData.setHeartNumber(k6_heartStruct.getHeartNums());
                        String userId = "" + SharedPreferenceUtils.getInstance().getUserId();
                        heartData.setUserId(userId);
                        String blueAddress = SharedPreferenceUtils.getInstance().getBlueAddress();
                        heartData.setDevId(blueAddress);
                        DataManagerFactory.getInstance().getHeartDataManager().handleBlueHeartData(heartData, 1);
                    }
                }
                return false;
            }
        });

        //查找手机
        manager.addBleDataResultListner("RCVD_FIND_PHONE_k6", new K6BleDataResult<Integer>() {
            @Override
            public boolean bleDataResult(Integer state) {
                // Any pending run is cancelled before the new state is posted 500 ms ahead.
                // Several packets within that window therefore collapse into one run carrying the
                // last state.
                blueToothHandler.removeCallbacks(getFindPhoneControl());
                getFindPhoneControl().setControlState(state);
                blueToothHandler.postDelayed(getFindPhoneControl(), 500);
                return false;
            }
        });

        manager.addBleDataResultListner("RCVD_K6_DATA_TYPE_HEART_AUTO_SWITCH", new K6BleDataResult<K6_DATA_TYPE_HEART_AUTO_SWITCH>() {
            @Override
            public boolean bleDataResult(K6_DATA_TYPE_HEART_AUTO_SWITCH k6_dataType_heartAutoSwitch) {
                return false;
            }
        });

        //女性生理期提醒
        manager.addBleDataResultListner("RCVD_K6_DATA_TYPE_WOMAN_STAGE_INFO", new K6BleDataResult<K6_DATA_TYPE_WOMAN_STAGE_INFO>() {
            @Override
            public boolean bleDataResult(K6_DATA_TYPE_WOMAN_STAGE_INFO womanStageInfo) {

                return false;
            }
        });

        //鉴权结果
        manager.addBleDataResultListner("RCVD_ALLOW_WATCH", new K6BleDataResult<Integer>() {
            @Override
            public boolean bleDataResult(Integer status) {
                // The authorization result is only logged: 1 is a genuine watch, -1 asks for a
                // network check, and any other value is an invalid watch.
                if (status == 1) {
                    Logger.e("BlueToothService", "合法手表");
                } else if (status == -1) {
                    Logger.e("BlueToothService", "请检查网络");
                } else {
                    Logger.e("BlueToothService", "非法手表");
                }
                return false;
            }
        });

        manager.addBleDataResultListner("RCVD_DATA_TYPE_FUNCTION_CONTROL", new K6BleDataResult<K6_DATA_TYPE_FUNCTION_CONTROL>() {
            @Override
            public boolean bleDataResult(K6_DATA_TYPE_FUNCTION_CONTROL function_control) {
                if (function_control != null) {
                    // The first auto-connect packet while isConnected is false requests the BT EDR
                    // address and schedules bleConnect. Later packets skip this until a disconnect
                    // clears the flag.
                    if (function_control.isAutoConnectBluetooth()) {
                        if (!isConnected) {
                            BleFactory.getInstance().getK6Proxy().getSendHelper().sendK6_SEND_DATA_TYPE_BTEDR_ADDR();
                            bleConnect();
                        }
                        isConnected = true;
                    }
                    // With weather support, the weather type is set and polling starts; without
                    // it, polling is stopped.
                    if (function_control.isHasWeatherNow()) {
                        if (systemLocationService == null) {
                            return false;
                        }
                        systemLocationService.setWeatherType(function_control.isNewType());
                        systemLocationService.rollPolingWeather();
                    } else {
                        systemLocationService.stopRollPolling();
                    }
                }
                return false;
            }
        });
        //监听 发送短信
        manager.addBleDataResultListner("RCVD_SMS_REPLY", new K6BleDataResult<K6_DATA_TYPE_SMS_REPLY>() {
            @Override
            public boolean bleDataResult(K6_DATA_TYPE_SMS_REPLY smsReply) {
                // SendMessageService is created on the first reply request. The SMS goes out only
                // while the proxy is connected, to the static MyPhoneStateListener.phoneNumber,
                // using text that AppUtils picks by position.
                if (sendMessageService == null) {
                    sendMessageService = new SendMessageService(BlueToothService.this);
                }

                if (BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                    sendMessageService.sendSMS(MyPhoneStateListener.phoneNumber, AppUtils.getSmsContent(smsReply.getSmsPosition()));
                }
                Logger.e("phoneNumber=" + MyPhoneStateListener.phoneNumber + " content=" + AppUtils.getSmsContent(smsReply.getSmsPosition()));
                return false;
            }
        });

        manager.addBleDataResultListner("RCVD_TAKE_PHOTOS_k6", new K6BleDataResult<Integer>() {
            @Override
            public boolean bleDataResult(Integer result) {
                try {
                    //控制相机
                    if (result == 1 && UriSharedPreferenceUtils.getAppFrontState() == 0 &&
                            ContextCompat.checkSelfPermission(BlueToothService.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                    ) {
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(WordUtil.getString(R.string.camera_scheme) + "://" + WordUtil.getString(R.string.camera_host)));
                        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from
                        // a service context rather than from an activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        });
    }

    /**
     * 处理睡眠数据并存储
     */
    private void processSleepData(ArrayList<K6_Sleep> datas) {
        // An empty or null session produces no record.
        if (datas == null || datas.size() <= 0) {
            return;
        }

        SleepData sleepData = new SleepData();
        String userId = "" + SharedPreferenceUtils.getInstance().getUserId();

        sleepData.setUserId(userId);
        sleepData.setUploadTime(0);

        K6_Sleep lastSleep = null;
        JSONArray sleepArray = new JSONArray();

        int sleepTime = 0;
        long sleepEndTimeSecond = 0;
        long sleepStartTimeSecond = 0;
        long sleepStartTimeMills = 0;

        int deepTime = 0;
        int lightTime = 0;
        // The first record only sets the start time. Each later record closes the previous state,
        // with minutes taken by integer division of the second difference by 60. For
        // (1,1000),(2,2800),(3,4600),(4,5200) this gives light 40, deep 30 and sleepTime 70.
        for (K6_Sleep item : datas) {

            if (lastSleep == null) {
                sleepStartTimeMills = item.getSleepTime() * 1000l;
                sleepStartTimeSecond = item.getSleepTime();
                lastSleep = item;
                continue;
            }
            //上一个睡眠状态的类型
            int lastSleepType = lastSleep.getSleepType();
            // Type 1 is counted as type 3, so it adds to light time and appears as "3" in the
            // detail.
            if (lastSleepType == 1) {//类型1计为浅睡眠
                lastSleepType = 3;
            }

            //上一个状态持续的时间
            int time = (item.getSleepTime() - lastSleep.getSleepTime()) / 60;
            if (lastSleepType == 3) {
                lightTime += time;
            } else if (lastSleepType == 2) {
                deepTime += time;
            }

            // Each closed state adds one {type: minutes} object to the detail array; the example
            // above yields [{"3":30},{"2":30},{"3":10}]. If put throws, that state is left out.
            JSONObject sleepTypeObject = new JSONObject();
            try {

                sleepTypeObject.put(lastSleepType + "", time);
                sleepArray.put(sleepTypeObject);
            } catch (JSONException e) {
            }
            // End time and total minutes are set only when a type 4 record arrives. Without one,
            // both remain 0.
            if (item.getSleepType() == 4) {
                sleepEndTimeSecond = item.getSleepTime();
                sleepTime = (int) ((item.getSleepTime() * 1000l - sleepStartTimeMills) / 1000 / 60);
            }
            lastSleep = item;
        }

        sleepData.setDeepTime(deepTime);
        sleepData.setLightTime(lightTime);
        sleepData.setStartTime(sleepStartTimeSecond);
        sleepData.setEndTime(sleepEndTimeSecond);
        sleepData.setSleepTime(sleepTime);
        sleepData.setSleepDetail(sleepArray.toString());
        // The sleep day is keyed to the end second, so a session is filed under the day on which
        // it ended.
        sleepData.setSleepDay(sleepEndTimeSecond);
        String blueAddress = SharedPreferenceUtils.getInstance().getBlueAddress();
        sleepData.setDevId(blueAddress);
        DataManagerFactory.getInstance().getSleepDataManager().handleBlueSleepData(sleepData);
    }

    private SystemLocationService systemLocationService;


    /**
     * new Handler() binds to the looper of the thread that constructs the service.
     */
    Handler connectHandler = new Handler();
    /**
     * Builds BleConnectTool on its first run, then calls initBluetooth. Exceptions are caught so a
     * failure cannot reach the handler's thread.
     */
    Runnable connectRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (bleConnectTool == null) {
                    bleConnectTool = new BleConnectTool();
                }
                bleConnectTool.initBluetooth(BlueToothService.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 延时连接蓝牙
     */
    private void bleConnect() {
        // Removing the pending run before posting means repeated calls within 1.5 s leave a single
        // run, 1.5 s after the last call.
        try {
            connectHandler.removeCallbacks(connectRunnable);
            connectHandler.postDelayed(connectRunnable, 1500);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Written by the connect-state listener (cleared) and the function-control listener (set). It
     * decides whether the delayed connect is requested.
     */
    private boolean isConnected = false;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Each start returns the service to the foreground, but only if startNotification managed
        // to build a notification.
        if (notification != null) {

            try {
                startForeground(NOTIFY_ID, notification);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Any start intent carrying an action is treated as a scan delivery. When no error code is
        // present the default -1 counts as success, and each result is logged.
        if (intent != null && intent.getAction() != null) {
            //扫描回调数据
            int errorCode = intent.getIntExtra(BluetoothLeScanner.EXTRA_ERROR_CODE, -1);
            if (errorCode == -1) {
                @SuppressWarnings("unchecked") List<ScanResult> scanList = (List<ScanResult>) intent.getSerializableExtra(BluetoothLeScanner.EXTRA_LIST_SCAN_RESULT);
                if (scanList != null) {
                    for (ScanResult result : scanList) {
                        L.e(" result=" + result.toString());
                    }
                }
            }
            return START_STICKY;
        }
        // Only a start without an intent or without an action reaches the isServiceRunning check;
        // both paths return START_STICKY.
        MyNotificationUtil.isServiceRunning(this);
        return START_STICKY;
    }

    private void locationSetting() {
        // GPS is used when it is enabled, otherwise the network provider, and the method returns
        // if neither is enabled. Both location permissions must be granted before the last known
        // fix is logged as longitude,latitude.
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = locationManager.getProviders(true);
        String provider = LocationManager.GPS_PROVIDER;
        if (!providers.contains(LocationManager.GPS_PROVIDER)) {
            if (!providers.contains(LocationManager.NETWORK_PROVIDER)) {
                return;
            }
            provider = LocationManager.NETWORK_PROVIDER;
        }
        if (checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            Location lastKnownLocation = locationManager.getLastKnownLocation(provider);
            if (lastKnownLocation != null) {
                String location = lastKnownLocation.getLongitude() + "," + lastKnownLocation.getLatitude();
                Log.e("BlueToothService", "location == " + location);
            } else {
                Log.e("BlueToothService", "location == null");
            }
        } else {
            Log.e("BlueToothService", "无定位权限");
        }
    }

    private void playNext(String packageName) {
        // getActiveSessions is passed the NtfCollector component as the notification listener.
        // Only the first active session is controlled.
        ComponentName componentName = new ComponentName(this, NtfCollector.class);
        MediaSessionManager mediaSessionManager = (MediaSessionManager) getSystemService(Service.MEDIA_SESSION_SERVICE);
        List<MediaController> activeSessions = mediaSessionManager.getActiveSessions(componentName);
        if (activeSessions != null && activeSessions.size() > 0) {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                if (activeSessions.get(0).getPackageName().equals(packageName)) {
                    activeSessions.get(0).getTransportControls().skipToNext();
                }
            } else {
                activeSessions.get(0).getTransportControls().skipToNext();
            }
        }
    }

    private void playOrPause(String packageName) {
        // Takes the same session choice as playNext and then toggles that session through
        // playOrPause(MediaController).
        ComponentName componentName = new ComponentName(this, NtfCollector.class);
        MediaSessionManager mediaSessionManager = (MediaSessionManager) getSystemService(Service.MEDIA_SESSION_SERVICE);
        List<MediaController> activeSessions = mediaSessionManager.getActiveSessions(componentName);
        if (activeSessions != null && activeSessions.size() > 0) {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                if (activeSessions.get(0).getPackageName().equals(packageName)) {
                    playOrPause(activeSessions.get(0));
                }
            } else {
                playOrPause(activeSessions.get(0));
            }
        }
    }

    private void playPrevious(String packageName) {
        // Takes the same session choice as playNext and skips the chosen session back one track.
        ComponentName componentName = new ComponentName(this, NtfCollector.class);
        MediaSessionManager mediaSessionManager = (MediaSessionManager) getSystemService(Service.MEDIA_SESSION_SERVICE);
        List<MediaController> activeSessions = mediaSessionManager.getActiveSessions(componentName);
        if (activeSessions != null && activeSessions.size() > 0) {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                if (activeSessions.get(0).getPackageName().equals(packageName)) {
                    activeSessions.get(0).getTransportControls().skipToPrevious();
                }
            } else {
                activeSessions.get(0).getTransportControls().skipToPrevious();
            }
        }
    }

    /**
     * Checks the usage-stats app op for this app. On API 21 and below mode stays 0, which equals
     * MODE_ALLOWED, so the method returns true.
     */
    private boolean hasPermission() {
        AppOpsManager appOps = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
        int mode = 0;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), this.getPackageName());
        }
        return mode == AppOpsManager.MODE_ALLOWED;
    }


    /**
     * Refreshed from preferences on each music command and passed to the play methods.
     */
    private String musicPackageName;

    private void startNotification() {

        // The channel id and name both come from the app_name string in another module's
        // resources.
        channelId = getString(com.example.ecg.R.string.app_name);
        String channelName = getString(com.example.ecg.R.string.app_name);
        try {
            RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.layout_nitification);
            Intent intent = new Intent("com.watch.yfitpro");
            intent.setClass(this, NotificationBroadcast.class);
            // The close button broadcasts to NotificationBroadcast with request code 1. The
            // content tap opens V2MainActivity with request code 0, so the two PendingIntents stay
            // distinct.
            remoteViews.setOnClickPendingIntent(R.id.tv_close, PendingIntent.getBroadcast(this, 1, intent, PendingIntent.FLAG_IMMUTABLE));
            Intent mainIntent = new Intent(this, V2MainActivity.class);

            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, mainIntent, PendingIntent.FLAG_IMMUTABLE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW);
                notificationChannel.setShowBadge(true);
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                notificationChannel.enableLights(false);
                notificationChannel.enableVibration(false);
                notificationChannel.setVibrationPattern(new long[]{0});
                notificationChannel.setSound(null, null);
                notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // The channel is created only if absent, so settings the user changed on an
                // existing channel are kept. It uses low importance and has no sound, lights or
                // vibration.
                if (notificationManager.getNotificationChannel(channelId) == null) {
                    notificationManager.createNotificationChannel(notificationChannel);
                }
                NotificationCompat.Builder builder = new NotificationCompat.Builder(App.getInstance(), channelId)
                        .setContentTitle(getString(R.string.app_running))
                        .setSmallIcon(R.mipmap.ic_launcher_app)
                        .setContentIntent(pendingIntent).setChannelId(channelId);

                // The custom close-button view is attached only on devices selected by the
                // V2SystemUtils check.
                if (V2SystemUtils.isHuaWei()) {
                    builder.setCustomContentView(remoteViews);
                }
                notification = builder.build();
            } else {
                notification = new Notification.Builder(this)
                        .setSmallIcon(R.drawable.icon_notification)
                        .setContentIntent(pendingIntent).build();
            }
            startForeground(NOTIFY_ID, notification);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    /**
     * On API 26+ the whole channel is deleted, and on older versions the notification is
     * cancelled. A failure shows the not-supported toast, and a failing toast is caught as well.
     */
    public void closeNotification() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationManager.deleteNotificationChannel(channelId);
            } else {
                ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFY_ID);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                ToastUtil.show(getString(R.string.not_support_turning_off));
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Pauses only when the state is PLAYING. Any other state, including a null playback state,
     * leads to play.
     */
    private void playOrPause(MediaController mediaController) {
        if (mediaController.getPlaybackState() != null) {
            if (mediaController.getPlaybackState().getState() == PlaybackState.STATE_PLAYING) {
                mediaController.getTransportControls().pause();
            } else {
                mediaController.getTransportControls().play();
            }
        } else {
            mediaController.getTransportControls().play();
        }
    }


    /**
     * Synchronized lazy creation hands every caller the same instance. removeCallbacks depends on
     * this, since it cancels only runs posted with the identical Runnable.
     */
    private synchronized FindPhoneControl getFindPhoneControl() {
        if (mFindPhoneControl == null)
            mFindPhoneControl = new FindPhoneControl();
        return mFindPhoneControl;
    }
}
