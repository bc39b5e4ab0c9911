package cn.dradanor.live;

import android.content.Context;

import cn.ralravik.util.FileUtil;

public class OsUtils {
    /** The app's storage folder, once getSDCardPath has run. */
    public static String mSDCardPath;

    public static String getSDCardPath(Context context) {
        mSDCardPath = FileUtil.getSDPath();
        return mSDCardPath;
    }
}
