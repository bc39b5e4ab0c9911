/*
 * Shows a preview of a customised watch face: a background image with a time display and optional
 * rows of extra info above and below it. The constructor inflates one of two layouts, chosen by
 * the watch_style attribute, and binds the child views. display then applies a ModifyWatchInfo,
 * which sets where the time block sits, which extra rows show, the text colour and which image
 * source fills the face. cmd2WatchInfo builds that object from a watch-face report read from the
 * device and passes it to display.
 */
package cn.ralravik.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import ce.com.cenewbluesdk.entity.ModifyWatchInfo;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_WATCH_FACE_INFO_CMD2;
import ce.com.cenewbluesdk.uitl.ColorTransition;
import ce.com.cenewbluesdk.uitl.Lg;

import cn.dradanor.Constant;
import cn.dradanor.entity.ClockDialOtherData;
import cn.dradanor.utils.GlideUtil;
import cn.dradanor.vm.V2ModifyClockdialVM;
import cn.dortafen.sport.R;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

/*********************
 * 展示自定义表盘
 */
public class MyWatchCustomView extends LinearLayout {
    TextView timeAbove;
    TextView timeBelow;
    LinearLayout above;
    LinearLayout below;
    LinearLayout displayInfo;
    TextView time;
    ShapedImageView watchFace;
    View viewAbove;
    View viewBelow;

    public MyWatchCustomView(Context context) {
        this(context, null);
    }

    public MyWatchCustomView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyWatchCustomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.MyWatchCustomViewStyle);
        // watch_style 0, also the default when the attribute is unset, selects
        // view_watch_custom_face; any other value selects view_watch_custom_face1. Both layouts
        // need the same ids, because the lookups below are shared.
        int style = ta.getInt(R.styleable.MyWatchCustomViewStyle_watch_style, 0);
        ta.recycle();
        View view;
        if (style == 0) {
            view = layoutInflater.inflate(com.watch.yfitpro.R.layout.view_watch_custom_face, null);
        } else {
            view = layoutInflater.inflate(com.watch.yfitpro.R.layout.view_watch_custom_face1, null);
        }
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));


        ImageLoader.getInstance();
        displayInfo = (LinearLayout) findViewById(com.watch.yfitpro.R.id.ll_displayinfo);
        timeAbove = (TextView) findViewById(com.watch.yfitpro.R.id.tv_time_above);
        timeBelow = (TextView) findViewById(com.watch.yfitpro.R.id.tv_time_below);
        time = (TextView) findViewById(com.watch.yfitpro.R.id.tv_time);
        watchFace = (ShapedImageView) findViewById(com.watch.yfitpro.R.id.iv_watch);
        above = (LinearLayout) findViewById(com.watch.yfitpro.R.id.ll_above);
        below = (LinearLayout) findViewById(com.watch.yfitpro.R.id.ll_below);
        viewBelow = this.findViewById(com.watch.yfitpro.R.id.view_below);
        viewAbove = this.findViewById(com.watch.yfitpro.R.id.view_above);
    }

    /**
     * 从手环获取到time pos down up
     *
     * @param cmd2
     */

    public void cmd2WatchInfo(K6_DATA_TYPE_WATCH_FACE_INFO_CMD2 cmd2) {
        if (cmd2 == null) return;
        ModifyWatchInfo watchInfo = new ModifyWatchInfo();
        watchInfo.setTime_pos(cmd2.getTime_pos());
        watchInfo.setTime_down(cmd2.getTime_down());
        watchInfo.setTime_up(cmd2.getTime_up());
        // The device reports its colour in BGR565; ColorTransition converts it before display uses
        // it as a text colour.
        watchInfo.setColor(ColorTransition.colorWithBGR565Value(cmd2.getColor()));
        display(watchInfo);
    }

    public void display(ModifyWatchInfo modifyWatchInfo) {
        Lg.e("modifyWatchInfo = " + modifyWatchInfo);
        // Does nothing for a null info, or when the layout had no ll_displayinfo view.
        if (modifyWatchInfo == null) return;
        if (displayInfo == null) return;
        // Gravity is set through FrameLayout params, so the info block's parent must be a
        // FrameLayout in both layouts.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) displayInfo.getLayoutParams();
        // Position 0 puts the block at the top centre; any other value puts it at the bottom.
        if (modifyWatchInfo.getTime_pos() == 0) {//顶部
            params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        } else {//底部
            params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        }
        displayInfo.setLayoutParams(params);
        // A code of 0 means no extra row above. INVISIBLE rather than GONE keeps the row's space,
        // so the time does not shift.
        if (modifyWatchInfo.getTime_up() == 0) {
            above.setVisibility(INVISIBLE);
            viewAbove.setVisibility(INVISIBLE);
        } else {
            above.setVisibility(VISIBLE);
            viewAbove.setVisibility(VISIBLE);
            // Looks the code up in the ABOVE_TIMES table. This local hides the row field of the
            // same name for the rest of the block, and a failed lookup leaves the old text and
            // icon in place.
            ClockDialOtherData above = V2ModifyClockdialVM.beanofDatas(modifyWatchInfo.getTime_up(), V2ModifyClockdialVM.ABOVE_TIMES);
            if (above != null) {
                timeAbove.setText(above != null ? above.getShowInWatch() : "");
                // A bitmap id of 0 means the entry has no icon, so the icon view is removed from
                // layout.
                if (above.getBitmap() == 0) {
                    viewAbove.setVisibility(GONE);
                } else {
                    viewAbove.setBackgroundResource(above.getBitmap());
                }
            }
        }
        if (modifyWatchInfo.getTime_down() == 0) {
            timeBelow.setVisibility(INVISIBLE);
            viewBelow.setVisibility(INVISIBLE);
        } else {
            timeBelow.setVisibility(VISIBLE);
            viewBelow.setVisibility(VISIBLE);
            // Same lookup against BELOW_TIMES, except that here a failed lookup clears the text.
            ClockDialOtherData below = V2ModifyClockdialVM.beanofDatas(modifyWatchInfo.getTime_down(), V2ModifyClockdialVM.BELOW_TIMES);
            timeBelow.setText(below != null ? below.getShowInWatch() : "");
            if (below != null) {
                if (below.getBitmap() == 0) {
                    viewBelow.setVisibility(View.GONE);
                } else {
                    viewBelow.setVisibility(View.VISIBLE);
                    viewBelow.setBackgroundResource(below.getBitmap());
                }
            }


        }
        // Colour 0 is taken as "no colour given" and leaves the layout's text colours as they
        // were.
        if (modifyWatchInfo.getColor() != 0) {
            timeBelow.setTextColor(modifyWatchInfo.getColor());
            time.setTextColor(modifyWatchInfo.getColor());
            timeAbove.setTextColor(modifyWatchInfo.getColor());
        }
        // Image sources are tried in order: the info's own file path if that file exists, then the
        // shared Constant.customImg file, then the Constant.customUrl address loaded through
        // Glide.
        if (!TextUtils.isEmpty(modifyWatchInfo.getFilePath()) && new File(modifyWatchInfo.getFilePath()).exists()) {
            watchFace.setImageURI(Uri.fromFile(new File(modifyWatchInfo.getFilePath())));
        } else if (!TextUtils.isEmpty(Constant.customImg)) {
            try {
                // Decodes the file through the content resolver; if that throws, the file URI is
                // handed straight to the image view instead.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContext().getContentResolver(), Uri.fromFile(new File(Constant.customImg)));
                watchFace.setImageBitmap(bitmap);
            } catch (Exception e) {
                e.printStackTrace();
                watchFace.setImageURI(Uri.fromFile(new File(Constant.customImg)));
            }
        } else if (!TextUtils.isEmpty(Constant.customUrl)) {
            if (watchFace.isShowCircle()) {
                GlideUtil.loadCircleImage(getContext(), Constant.customUrl, watchFace);
            } else {
                // DiskCacheStrategy.NONE keeps this load out of Glide's disk cache.
                GlideUtil.loadImage(getContext(), Constant.customUrl, watchFace, DiskCacheStrategy.NONE);
            }
        }
    }

    public ShapedImageView getWatchFace() {
        return watchFace;
    }

    /**
     * Reloads the face from Constant.customUrl, ignoring any local file, with the same
     * circle-or-plain choice that display makes.
     */
    public void setDefaultImage() {
        if (watchFace.isShowCircle()) {
            GlideUtil.loadCircleImage(getContext(), Constant.customUrl, watchFace);
        } else {
            GlideUtil.loadImage(getContext(), Constant.customUrl, watchFace, DiskCacheStrategy.NONE);
        }
    }
}
