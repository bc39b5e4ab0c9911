/*
 * Keeps the app's process alive in the background by looping an audio resource through a
 * MediaPlayer and, from Android 8, by running as a foreground service with a low-importance
 * notification. onCreate prepares the looping player. onStartCommand posts the notification and
 * starts playback on a new thread. It returns START_STICKY, so the system may recreate the service
 * after killing it. onDestroy cancels the notification, stops and releases the player, then starts
 * the service again, which runs onCreate and onStartCommand once more. A separate path can turn
 * the screen on ten minutes after it is scheduled, guarded by a static flag.
 */
package cn.dradanor.live;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import cn.ralravik.App;

import com.watch.yfitpro.R;

/**
 * * 类描述：1.后台循环播放音乐、
 * 保证程序在后台不被杀死
 */

public class LocationService extends Service {
    /**
     * Also used as the notification channel id in onStartCommand.
     */
    private static final String TAG = "LocationService";
    private MediaPlayer mMediaPlayer; //实例化一个MediaPlayer
    private static final String POWERMANAGER_BRIGHT = "PowerManager_BRIGHT";
    private Handler mTimeHandler = new Handler(); // 延时启动器
    /**
     * Static, so it is shared by every instance of the service. It stays true from scheduling
     * until the delayed task has run, so further calls within those ten minutes schedule nothing.
     */
    private static boolean mIsRunning; // 标识是否启动

    // 延时唤醒屏幕
    private void delayedWakeUp() {
        if (!mIsRunning) {
            mIsRunning = true;
            // The delay is 10 * 60 * 1000 = 600000 ms, ten minutes; the flag is cleared only after
            // wakeUp returns.
            mTimeHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    /**
                     * 唤醒
                     * */
                    wakeUp();
                    mIsRunning = false;
                }
            }, 10 * 60 * 1000);
        }
    }

    // 开始播放音乐
    private void startPlayMusic() {
        if (mMediaPlayer != null) {
            mMediaPlayer.start();
        }
    }

    // 停止播放音乐
    private void stopPlayMusic() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
        }
    }

    /**
     * Does nothing while the screen is on. Otherwise it takes a wake lock whose
     * ACQUIRE_CAUSES_WAKEUP flag turns the screen on, with a 10000 ms timeout, and releases it on
     * the next line. Any exception, including a missing App instance, is caught and dropped.
     */
    private void wakeUp() {
        try {
            PowerManager mPowerManager = (PowerManager) App.getInstance().getSystemService(POWER_SERVICE);
            if (!mPowerManager.isScreenOn()) {
                PowerManager.WakeLock mWakeLock = mPowerManager.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_BRIGHT_WAKE_LOCK, POWERMANAGER_BRIGHT);
                mWakeLock.acquire(10000);
                mWakeLock.release();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // create returns a player that is already prepared, so start can be called on it with no
        // prepare step.
        mMediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.ws); // 初始化音乐资源
        mMediaPlayer.setLooping(true); // 单曲循环
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * 销毁
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.i(TAG, "service onDestroy");
        NotificationManager notificationManager = (NotificationManager) getSystemService(Service.NOTIFICATION_SERVICE);
        // 取消通知
        notificationManager.cancel(201);
        // 停止后台播放
        stopPlayMusic();
        // After release this player cannot be used again; the service instance started below
        // builds its own player in onCreate.
        mMediaPlayer.release();
        // 重启
        Intent i = new Intent(getApplicationContext(), LocationService.class);
        // From Android 8 a background start must be a foreground start, and the new instance
        // answers it with startForeground in onStartCommand.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            startForegroundService(i);
        } else {
            startService(i);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // From Android 8 the restart in onDestroy is a foreground start, which must show its
        // notification (201) in time or the system stops the app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // The channel id is TAG; creating a channel that already exists on later start
            // commands is accepted by the platform.
            manager.createNotificationChannel(new NotificationChannel(TAG, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
            startForeground(201, new NotificationCompat.Builder(this, TAG)
                    .setContentTitle(getString(R.string.app_running)).setSmallIcon(R.mipmap.ic_launcher_app).build());
        }
        // 开始播放音乐
        if (mMediaPlayer != null) {
            // Playback starts on its own thread, so onStartCommand returns without waiting for the
            // player.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    startPlayMusic();
                }
            }).start();
        }
        // START_STICKY asks the system to recreate the service after killing it, calling
        // onStartCommand again.
        return START_STICKY;
    }
}
