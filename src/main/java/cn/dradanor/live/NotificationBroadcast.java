/*
 * Handles a notification broadcast. It first collapses the status bar panel through reflection.
 * Then, only when ActivityController reports V2MainActivity as existing and the action is
 * "com.watch.yfitpro", it starts that activity with a FLAG extra of Constant.NOTIFICATION.
 */
package cn.dradanor.live;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.lang.reflect.Method;

import cn.ralravik.baseActivity.ActivityController;
import cn.dradanor.Constant;
import cn.dradanor.view.activity.V2MainActivity;

public class NotificationBroadcast extends BroadcastReceiver {

    /**
     * Looks up the hidden "statusbar" service and calls its collapse method by reflection:
     * collapse up to API 16, collapsePanels after that. Any failure is printed and not thrown.
     */
    public void collapseStatusBar(Context context) {
        try {
            Object statusBarService = context.getSystemService("statusbar");
            Method collapse;
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                collapse = statusBarService.getClass().getMethod("collapse");
            } else {
                collapse = statusBarService.getClass().getMethod("collapsePanels");
            }
            collapse.invoke(statusBarService);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        collapseStatusBar(context);
        // If the main activity is not tracked, the panel is collapsed but nothing is opened.
        if (!ActivityController.isExist(V2MainActivity.class.getName())) {
            return;
        }
        String action = intent.getAction();
        Intent mainIntent = new Intent(context, V2MainActivity.class);
        // A receiver context is not an activity, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (action.equals("com.watch.yfitpro")) {
            mainIntent.putExtra("FLAG", Constant.NOTIFICATION);
            context.startActivity(mainIntent);
        }
    }
}
