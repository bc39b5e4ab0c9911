package cn.dradanor.utils;

import android.app.Activity;

import cn.ralravik.baseActivity.ActivityController;

/** The activity stack under its other name: every call works on ActivityController's stack. */
public class ActivityManager {
    private static final ActivityManager appManager = new ActivityManager();

    public static ActivityManager getAppManager() {
        return appManager;
    }

    /** Finishes the activity opened last. */
    public void finishActivity() {
        Activity top = ActivityController.top();
        if (top != null) {
            top.finish();
        }
    }

    public void finishActivity(Class<?> cls) {
        ActivityController.finishActivity(cls);
    }
}
