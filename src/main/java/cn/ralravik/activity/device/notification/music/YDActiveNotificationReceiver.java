package cn.ralravik.activity.device.notification.music;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.ralravik.activity.device.notification.MyNotificationUtil;

/**
 * On screen on or off and on package changes: brings the notification listener back if the
 * system dropped it.
 */
public class YDActiveNotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        MyNotificationUtil.isServiceRunning(context);
    }
}
