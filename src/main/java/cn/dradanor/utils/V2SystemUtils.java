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

    /** The text without its emoji: pictographs, symbols and dingbats, joiners, variation selectors and tags. */
    public static String filterEmoji(String source) {
        StringBuilder kept = new StringBuilder();
        source.codePoints().filter(c -> !isEmoji(c)).forEach(kept::appendCodePoint);
        return kept.toString();
    }

    private static boolean isEmoji(int c) {
        return (c >= 0x1F000 && c <= 0x1FAFF) || (c >= 0x2600 && c <= 0x27BF) || (c >= 0x2B00 && c <= 0x2BFF)
                || c == 0x200D || c == 0x20E3 || (c >= 0xFE00 && c <= 0xFE0F) || (c >= 0xE0000 && c <= 0xE007F);
    }
}
