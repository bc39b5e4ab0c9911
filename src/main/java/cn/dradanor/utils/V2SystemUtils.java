package cn.dradanor.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

public class V2SystemUtils {

    public static boolean isHuaWei() {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean systemAbove6() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /** Opens the system page of this app (permissions, storage, background running). */
    public static void gotoAppDetailIntent(Context context) {
        context.startActivity(appDetailIntent(context));
    }

    static Intent appDetailIntent(Context context) {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
