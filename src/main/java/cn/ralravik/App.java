/*
 * Stores itself in a static field on creation so that getInstance works; before onCreate,
 * getInstance returns null. It also registers ActivityController and reads the user's map choice
 * from preferences.
 */
package cn.ralravik;

import android.app.Application;

import cn.ralravik.baseActivity.ActivityController;
import cn.ralravik.util.SharedPreferenceUtils;

public class App extends Application {
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before ActivityController registers, so code run from there can already call
        // getInstance.
        instance = this;
        ActivityController.register(this);
    }

    /** 0 = Amap, 1 = Google map, as chosen in the user settings. */
    public int getMapType() {
        return SharedPreferenceUtils.getInstance().getMapType();
    }
}
