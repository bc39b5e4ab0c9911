package cn.ralravik.activity.device.notification;

import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.service.notification.NotificationListenerService;

import androidx.core.app.NotificationManagerCompat;

import cn.ralravik.NtfCollector;

public class MyNotificationUtil {

    /**
     * Whether the notification listener runs; one the user allows but the system has dropped is
     * asked back.
     */
    public static boolean isServiceRunning(Context context) {
        if (NtfCollector.ntfCollector != null) {
            return true;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                && NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName())) {
            NotificationListenerService.requestRebind(new ComponentName(context, NtfCollector.class));
        }
        return false;
    }
}
