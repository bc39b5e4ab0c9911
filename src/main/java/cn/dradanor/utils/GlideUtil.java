/*
 * Loads an image URL into an ImageView with Glide in one of three ways: with a disk cache strategy
 * the caller picks, cropped to a circle, or with rounded corners.
 */
package cn.dradanor.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class GlideUtil {
    /**
     * Radius handed to RoundedCorners, in pixels of the loaded bitmap.
     */
    private static final int CORNER_RADIUS = 16;

    public static void loadImage(Context context, String url, ImageView imageView, DiskCacheStrategy strategy) {
        // Glide.with(context) ties the load to that context's lifecycle.
        Glide.with(context).load(url).diskCacheStrategy(strategy).into(imageView);
    }

    public static void loadCircleImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    public static void loadRoundedImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(RequestOptions.bitmapTransform(new RoundedCorners(CORNER_RADIUS))).into(imageView);
    }
}
