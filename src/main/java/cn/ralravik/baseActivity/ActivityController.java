package cn.ralravik.baseActivity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import cn.ralravik.util.UriSharedPreferenceUtils;

/**
 * The app's one stack of open activities, filled from the Application's lifecycle callbacks.
 * cn.dradanor.utils.ActivityManager works on the same stack. The started count tells whether the
 * app is in front (UriSharedPreferenceUtils.getAppFrontState).
 */
public class ActivityController {
    private static List<Activity> activities = new ArrayList<>();
    private static int started;

    /** Starts the stack of the app's process; the Application calls this once. */
    public static void register(Application app) {
        activities = new ArrayList<>();
        started = 0;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                started++;
                UriSharedPreferenceUtils.setAppFrontState(0);
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (--started == 0) {
                    UriSharedPreferenceUtils.setAppFrontState(1);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    /** The most recently opened activity still open, or null. */
    public static Activity top() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public static boolean isExist(String className) {
        for (Activity activity : activities) {
            if (activity.getClass().getName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    public static void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() == cls) {
                activity.finish();
            }
        }
    }

    public static void finishAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }
}
