package cn.dradanor.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * System helpers.
 */
public class V2SystemUtils {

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

    /** Null when the file is missing or no picture. */
    public static Bitmap getDiskBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /** The picture cut to the largest circle in its middle; outside the circle it is transparent. */
    public static Bitmap drawCircleView(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap circle = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(circle);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return circle;
    }

    /** Writes the picture as PNG to path and answers the path. */
    public static String saveBitmap(String path, Bitmap bitmap) throws IOException {
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return path;
    }
}
