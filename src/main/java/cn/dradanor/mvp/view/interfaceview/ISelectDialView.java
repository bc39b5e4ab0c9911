/*
 * Callbacks through which a presenter fills the watch face screen with the watch's current face,
 * the paged market list and the user's own faces. It also reports transfer progress and load
 * errors through them, asks for a download prompt, and reaches the header list's adapter.
 */
package cn.dradanor.mvp.view.interfaceview;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_WATCH_FACE_INFO;
import cn.dradanor.entity.FaceConfigBean;
import cn.dradanor.entity.FaceMoreDetailBean;
import cn.dradanor.mvp.view.adapter.HeadDialAdapter;

import java.util.List;

import org.json.JSONObject;

public interface ISelectDialView extends IBaseView {
    void setMyWatchInfo(K6_DATA_TYPE_WATCH_FACE_INFO watchFaceInfo);

    /** Percent of the face file sent to the watch. */
    void setFaceProgress(int progress);

    void loadMoreWatch(K6_DATA_TYPE_WATCH_FACE_INFO watchFaceInfo, FaceConfigBean faceConfigBean);

    void loadDialMarket(List<FaceMoreDetailBean> marketBeanList);

    void loadDialMarketMoreData(List<FaceMoreDetailBean> marketBeanList);

    void finishLoadMoreWithNoMoreData();

    void loadDialMarketCodeError();

    void loadDialMarketFailure();

    void loadMyDialList(List<FaceConfigBean> configList);

    void showDownLoadWatchFaceDialog(JSONObject watchFaceJson);

    HeadDialAdapter getHeadDialAdapter();
}
