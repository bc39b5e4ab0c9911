package cn.dradanor.mvp.model.modelinterface;

import android.content.Context;

import ce.com.cenewbluesdk.entity.k6.K6_DevInfoStruct;
import cn.dradanor.entity.FaceConfigBean;
import cn.dradanor.entity.FaceMoreBaseBean;
import cn.dradanor.entity.FaceMoreDetailBean;
import cn.dradanor.intefaces.OnLoadDataListener;

import java.util.List;

import org.json.JSONObject;

public interface IBaseSelectDialModel {
    /** The faces installed on the watch, in the watch's order. */
    void getMyDialList(Context context, K6_DevInfoStruct devInfo, OnLoadDataListener<List<FaceConfigBean>> listener);

    /** A page of the market's faces; pages count from 1. */
    void getDialMarket(Context context, int customerId, int page, OnLoadDataListener<FaceMoreBaseBean> listener);

    /** The market face that the watch names by its face file (its CMD3 bin id). */
    void getMoreDial(Context context, String binId, OnLoadDataListener<FaceConfigBean> listener);

    /** Downloads the face file and its preview and answers the face descriptor for the watch. */
    void downloadChoiceFile(Context context, FaceMoreDetailBean bean, String customerId, int faceType, OnLoadDataListener<JSONObject> listener);
}
