/*
 * Binds watch-face entries into dial tiles, each showing a preview image, circular when the face
 * type is 0, or, for editable entries, a live custom watch view with an edit button. The face type
 * is read from the entry bound at position 0. A check mark follows selPosition: callers save the
 * old position, set the new one, then refresh both rows.
 */
package cn.dradanor.mvp.view.adapter;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_WATCH_FACE_INFO;

import cn.ralravik.view.MyWatchCustomView;
import cn.dradanor.Constant;
import cn.dradanor.entity.FaceConfigBean;
import cn.dradanor.utils.GlideUtil;
import cn.dradanor.view.adapter.CommonAdapter;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.watch.yfitpro.R;

import java.io.File;

public class DialMarketAdapter extends CommonAdapter<FaceConfigBean> {

    private int faceType;
    /**
     * -1 means no row is checked, and both refresh methods then skip their call.
     */
    private int selPosition = -1;
    private int oldPosition = -1;
    private K6_DATA_TYPE_WATCH_FACE_INFO k6DataTypeWatchFaceInfo;

    public DialMarketAdapter() {
        super(R.layout.item_dial);
    }


    @Override
    protected void convert(BaseViewHolder holder, FaceConfigBean faceConfigBean) {

        if (holder.getAdapterPosition() == 0) {
            setFaceType(faceConfigBean.getType());
        }
        if (faceType == 0) {
            GlideUtil.loadCircleImage(getContext(), faceConfigBean.getImgUrl(), holder.getView(R.id.iv_item));
        } else {
            GlideUtil.loadImage(getContext(), faceConfigBean.getImgUrl(), holder.getView(R.id.iv_item), DiskCacheStrategy.NONE);
        }
        // Views are recycled, so each bind resets them to the plain-image state before the
        // editable branch overrides it.
        holder.setVisible(R.id.btn_edit, false);
        holder.setVisible(R.id.my_watch_view, false);
        holder.setVisible(R.id.iv_item, true);
        if (faceConfigBean.getEditable() == 1) {
            holder.setVisible(R.id.iv_item, false);
            holder.setVisible(R.id.btn_edit, true);
            holder.setVisible(R.id.my_watch_view, true);
            if (faceType == 0) {
                ((MyWatchCustomView) holder.getView(R.id.my_watch_view)).getWatchFace().setShowCircle(true);
            } else {
                ((MyWatchCustomView) holder.getView(R.id.my_watch_view)).getWatchFace().setShowCircle(false);
            }
            // Only URLs containing "http" overwrite the shared Constant.customUrl; getImgUrl() is
            // not null-checked here, so editable entries need a URL.
            if (faceConfigBean.getImgUrl().contains("http")) {
                Constant.customUrl = faceConfigBean.getImgUrl();
            }
            // Run for its side effect on Constant.customImg; the returned boolean is ignored.
            isCustomPic();
            if (k6DataTypeWatchFaceInfo != null) {
                ((MyWatchCustomView) holder.getView(R.id.my_watch_view)).cmd2WatchInfo(k6DataTypeWatchFaceInfo.getCmd2());
            }
        }
        holder.getView(R.id.rb_check).setSelected(holder.getAdapterPosition() == selPosition);
    }

    /**
     * Looks for CUSTOMFILENAME in the folder for Constant.customId and stores its absolute path in
     * Constant.customImg if found, else the empty string.
     */
    private boolean isCustomPic() {
        File file = new File(Constant.FILEPATH.getCustomPath("" + Constant.customId), Constant.FILEPATH.CUSTOMFILENAME);
        if (file.exists()) {
            Constant.customImg = file.getAbsolutePath();
            return true;
        } else {
            Constant.customImg = "";
            return false;
        }
    }


    public void setFaceType(int faceType) {
        this.faceType = faceType;
    }

    /**
     * Example: moving from row 2 to row 5 runs saveOldPosition (old = 2), setSelPosition(5), then
     * updataOldPosition and updataNewPosition, rebinding row 2 without the check and row 5 with
     * it.
     */
    public void saveOldPosition() {
        oldPosition = selPosition;
    }

    public void updataNewPosition() {
        if (selPosition >= 0) notifyItemChanged(selPosition);
    }

    public void updataOldPosition() {
        if (oldPosition >= 0) notifyItemChanged(oldPosition);
    }

    public void setSelPosition(int selPosition) {
        this.selPosition = selPosition;
    }

    public void setWatchFaceInfo(K6_DATA_TYPE_WATCH_FACE_INFO watchFaceInfo) {
        this.k6DataTypeWatchFaceInfo = watchFaceInfo;
    }
}
