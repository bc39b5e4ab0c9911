/*
 * Tracks one download through the volatile downLoading version and keeps the finished file in apk.
 * downLoad starts the fetch, checkIsDownLoading lets callers avoid starting the same version
 * twice, and install only acts after onSuccess has stored a file. The listener clears downLoading
 * on both outcomes, so a failed fetch can be started again.
 */
package cn.ralravik.util.downloadutils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.FileProvider;

import com.watch.yfitpro.R;

import java.io.File;

import cn.dradanor.utils.DownloadFileUtil;
import cn.dradanor.utils.SPUtils;
import cn.ralravik.listener.OnDownLoadListener;
import cn.ralravik.util.FileUtil;

/** Fetches the app's package from the server and hands it to the system installer. */
public class DownLoadUtils {
    private static final DownLoadUtils instance = new DownLoadUtils();
    /** The version being fetched, 0 while none is. */
    private volatile int downLoading;
    private volatile File apk;

    public static DownLoadUtils getInstance() {
        return instance;
    }

    /**
     * Version 0 never counts as downloading, because 0 is the idle marker.
     */
    public boolean checkIsDownLoading(int versionCode) {
        return versionCode != 0 && downLoading == versionCode;
    }

    public void downLoad(Activity activity, int versionCode) {
        downLoading = versionCode;
        // The base comes from the SERVER_URL setting, falling back to the server_url resource. It
        // must end with "/" because the path is appended directly.
        String url = SPUtils.getString("SERVER_URL", activity.getString(R.string.server_url)) + "files/app/yfitpro.apk";
        // The file name carries the version, e.g. version 12 gives yfitpro_12.apk, so packages of
        // different versions do not overwrite each other.
        DownloadFileUtil.execute(url, new File(FileUtil.getSDPath(), "yfitpro_" + versionCode + ".apk").getPath(), new OnDownLoadListener() {
            @Override
            public void onError(Throwable e, boolean isNetWorkError) {
                downLoading = 0;
            }

            @Override
            public void onSuccess(File file) {
                // apk is set before downLoading is cleared; both fields are volatile, so a thread
                // that sees the download finished also sees the file.
                apk = file;
                downLoading = 0;
            }
        });
    }

    /** Opens the installer on the last package fetched; nothing before one is. */
    public void install(Context context) {
        if (apk == null) {
            return;
        }
        context.startActivity(new Intent(Intent.ACTION_VIEW)
                .setDataAndType(FileProvider.getUriForFile(context, "com.watch.yfitpro.fileprovider", apk), "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION));
    }
}
