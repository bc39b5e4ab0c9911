/*
 * Binds watch-face entries as selectable dial tiles with a circular or rounded preview, an edit
 * icon and live custom watch view for editable value 1, and a more icon for value 2. Once
 * setComplete(true) is called, tapping a row sends a face-sync command for that adapter position
 * and moves the highlight there. setWatchFaceInfo takes the watch's reported index as the selected
 * position.
 */
package cn.dradanor.mvp.view.adapter;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_WATCH_FACE_INFO;

import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.util.ToastUtil;
import cn.ralravik.view.MyWatchCustomView;
import cn.dradanor.Constant;
import cn.dradanor.entity.FaceConfigBean;
import cn.dradanor.utils.GlideUtil;
import cn.dradanor.utils.WordUtil;
import cn.dradanor.view.adapter.CommonAdapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.watch.yfitpro.R;

import java.io.File;

public class HeadDialAdapter extends CommonAdapter<FaceConfigBean> {


    private int faceType;
    /**
     * Clicks do nothing until this is set true through setComplete.
     */
    private boolean isComplete;
    /**
     * Adapter position of the highlighted row, or -1 for none; the same number is sent as the face
     * index on a click.
     */
    private int selPosition = -1;
    private int oldPosition = -1;
    private K6_DATA_TYPE_WATCH_FACE_INFO k6DataTypeWatchFaceInfo;

    public HeadDialAdapter() {
        super(R.layout.item_headdial);
    }

    @Override
    protected void convert(BaseViewHolder holder, FaceConfigBean faceConfigBean) {
        if (holder.getAdapterPosition() == 0) {
            setFaceType(faceConfigBean.getType());
        }
        if (faceType == 0) {
            GlideUtil.loadCircleImage(getContext(), faceConfigBean.getImgUrl(), holder.getView(R.id.iv_mydial));
        } else {
            GlideUtil.loadRoundedImage(getContext(), faceConfigBean.getImgUrl(), holder.getView(R.id.iv_mydial));
        }
        // Recycled views start with all three extras hidden; the branches below turn on only what
        // the entry's editable value calls for.
        holder.setVisible(R.id.iv_more, false);
        holder.setVisible(R.id.iv_edit, false);
        holder.setVisible(R.id.customWatch, false);
        if (faceConfigBean.getEditable() == 1) {
            holder.setVisible(R.id.iv_edit, true);
            holder.setVisible(R.id.customWatch, true);
            if (faceType == 0) {
                ((MyWatchCustomView) holder.getView(R.id.customWatch)).getWatchFace().setShowCircle(true);
            } else {
                ((MyWatchCustomView) holder.getView(R.id.customWatch)).getWatchFace().setShowCircle(false);
            }
            if (faceConfigBean.getImgUrl().contains("http")) {
                Constant.customUrl = faceConfigBean.getImgUrl();
            }
            isCustomPic();
            if (k6DataTypeWatchFaceInfo != null) {
                ((MyWatchCustomView) holder.getView(R.id.customWatch)).cmd2WatchInfo(k6DataTypeWatchFaceInfo.getCmd2());
            }
        } else if (faceConfigBean.getEditable() == 2) {
            holder.setVisible(R.id.iv_more, true);
        } else {
            holder.setVisible(R.id.customWatch, false);
            holder.setVisible(R.id.iv_edit, false);

        }
        holder.itemView.setSelected(holder.getAdapterPosition() == selPosition);

        // Each bind replaces the listener, and getAdapterPosition() is read at click time, so the
        // tap uses the row's current position.
        holder.itemView.setOnClickListener((v) -> {
            if (isComplete) {
                // Only a successful send moves the selection: with row 1 selected, tapping row 3
                // sets oldPosition to 1 and selPosition to 3, then rebinds row 1 so its highlight
                // clears.
                boolean isConnected = choiceIndex(holder.getAdapterPosition());
                if (isConnected) {
                    holder.itemView.setSelected(true);
                    oldPosition = selPosition;
                    selPosition = holder.getAdapterPosition();
                    notifyItemChanged(oldPosition);
                }
            }
        });
    }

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

    public void setComplete(boolean complete) {
        isComplete = complete;
    }

    /**
     * Returns true after the connection check passes and the sync command is sent, false after
     * showing the not-connected toast.
     */
    private boolean choiceIndex(int choiceIndex) {
        if (K6BlueTools.isConnectOk()) {
            K6BlueTools.send_k6_data_type_watch_face_sync(choiceIndex);
        } else {
            ToastUtil.show(WordUtil.getString(R.string.device_not_connected));
            return false;
        }
        return true;
    }

    public void setSelPosition(int selPosition) {
        this.selPosition = selPosition;
    }

    /**
     * The argument is dereferenced, so it must be non-null; nothing is refreshed here, so the
     * highlight and watch view change at the next bind.
     */
    public void setWatchFaceInfo(K6_DATA_TYPE_WATCH_FACE_INFO watchFaceInfo) {
        this.k6DataTypeWatchFaceInfo = watchFaceInfo;
        setSelPosition(watchFaceInfo.getIndex());
    }
}
