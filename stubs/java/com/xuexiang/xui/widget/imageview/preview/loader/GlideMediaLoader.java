/* Stand-in for XUI's Glide media loader (XUI is served only from JitPack). */
package com.xuexiang.xui.widget.imageview.preview.loader;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class GlideMediaLoader {
    /** Pictures are cached after they are decoded; a failed load leaves the view's picture. */
    public static RequestOptions getRequestOptions() {
        return new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
    }
}
