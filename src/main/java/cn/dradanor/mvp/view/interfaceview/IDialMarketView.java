package cn.dradanor.mvp.view.interfaceview;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_WATCH_FACE_INFO;
import cn.dradanor.entity.FaceConfigBean;

import java.util.List;

public interface IDialMarketView extends IBaseView {
    void loadMyDialList(List<FaceConfigBean> myDataList);

    void loadMyDialFailure();

    void loadMyDialCodeError();

    void setMyWatchInfo(K6_DATA_TYPE_WATCH_FACE_INFO watchFaceInfo);

    /** The market face that the watch has installed besides its own. */
    void loadMoreWatch(FaceConfigBean faceConfigBean);
}
