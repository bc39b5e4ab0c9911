package cn.ralravik.util;

import java.io.File;

import cn.ralravik.App;

public class FileUtil {

    /**
     * The app's folder on external storage, or its internal files folder when there is no
     * external storage.
     */
    public static String getSDPath() {
        File dir = App.getInstance().getExternalFilesDir(null);
        return (dir != null ? dir : App.getInstance().getFilesDir()).getAbsolutePath();
    }

    /** Deletes a file, or a folder with everything in it. */
    public static boolean delFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delFile(child);
            }
        }
        return file.delete();
    }
}
