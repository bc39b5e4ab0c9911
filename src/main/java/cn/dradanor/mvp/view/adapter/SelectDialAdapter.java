/*
 * Shows dial preview images, circular when faceType is 0 and rounded otherwise, each over a
 * RoundProgressBar set to one shared progress value.
 */
package cn.dradanor.mvp.view.adapter;

import cn.dradanor.entity.FaceMoreDetailBean;
import cn.dradanor.utils.GlideUtil;
import cn.dradanor.view.adapter.CommonAdapter;
import cn.dradanor.widget.RoundProgressBar;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.watch.yfitpro.R;

public class SelectDialAdapter extends CommonAdapter<FaceMoreDetailBean> {


    private int faceType;
    /**
     * A single value for every row; setProgress stores it without refreshing, so bars change only
     * when rows are rebound.
     */
    private int progress;

    public SelectDialAdapter() {
        super(R.layout.item_dial_market);
    }

    public int getFaceType() {
        return faceType;
    }

    @Override
    protected void convert(BaseViewHolder holder, FaceMoreDetailBean item) {
        if (faceType == 0) {
            GlideUtil.loadCircleImage(getContext(), item.getPreview(), holder.getView(R.id.iv_dial));
        } else {
            GlideUtil.loadRoundedImage(getContext(), item.getPreview(), holder.getView(R.id.iv_dial));
        }
        ((RoundProgressBar) holder.getView(R.id.roundProgressBar)).setProgress(progress);

    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    /**
     * Stored only and takes effect at the next bind of each row.
     */
    public void setFaceType(int faceType) {
        this.faceType = faceType;
    }
}
