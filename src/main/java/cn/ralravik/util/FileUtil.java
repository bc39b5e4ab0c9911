package cn.ralravik.util;

import cn.ralravik.App;

public class FileUtil {

    /** The app's folder on external storage, or its internal folder when there is none. */
    public static String getSDPath() {
        java.io.File dir = App.getInstance().getExternalFilesDir(null);
        return (dir != null ? dir : App.getInstance().getFilesDir()).getAbsolutePath();
    }
}
