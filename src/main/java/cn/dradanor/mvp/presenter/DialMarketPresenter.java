/*
 * Loads the faces installed on the watch from the server as soon as it is built, then asks the
 * watch for its current face. Each face answer from the watch is stored. When the answer names a
 * market face (a non-zero CMD3 id), that face is fetched from the server and shown. The
 * isOnlyLoadMyWatch flag, set by requestBleInfo before asking, decides whether the answer also
 * updates the installed-face view.
 */
package cn.dradanor.mvp.presenter;

import android.os.Message;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_WATCH_FACE_INFO;
import ce.com.cenewbluesdk.entity.k6.K6_DevInfoStruct;
import cn.dradanor.entity.FaceConfigBean;
import cn.dradanor.intefaces.OnLoadDataListener;
import cn.dradanor.mvp.model.SelectDialModel;
import cn.dradanor.mvp.model.modelinterface.IBaseSelectDialModel;
import cn.dradanor.mvp.view.interfaceview.IDialMarketView;
import cn.dradanor.network.config.BaseEntity;
import cn.dradanor.utils.WordUtil;
import cn.ralravik.App;
import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.ToastUtil;
import cn.ralravik.view.FitLoader;

import com.watch.yfitpro.R;

import java.util.List;

/**
 * The dial market's data: the faces installed on the watch from the server, and the watch's
 * current face from the watch.
 */
public class DialMarketPresenter<T extends IDialMarketView> extends BasePresenter<T> {
    /**
     * Read from storage in the constructor; while it is null, no list is loaded.
     */
    public K6_DevInfoStruct dev_Info_Struct;
    public K6_DATA_TYPE_WATCH_FACE_INFO watchFaceInfo;
    private final IBaseSelectDialModel selectDialModel = new SelectDialModel(App.getInstance());
    /**
     * Set just before each request, so the next face answer knows which views to update.
     */
    private boolean isOnlyLoadMyWatch;

    public DialMarketPresenter(T view) {
        super(view);
        // Must be read before getMyDialList, which returns without any callback when no device
        // info was stored.
        dev_Info_Struct = (K6_DevInfoStruct) SharedPreferenceUtils.readObject("SOFT_WARE_DEVINFO");
        getMyDialList();
    }

    @Override
    public void OnDataReceived(Message msg) {
        super.OnDataReceived(msg);
        if (msg.what != 1843259536) {//表盘信息
            return;
        }
        K6_DATA_TYPE_WATCH_FACE_INFO info = (K6_DATA_TYPE_WATCH_FACE_INFO) msg.getData().getSerializable("data");
        if (info == null) {
            return;
        }
        watchFaceInfo = info;
        // Saved under WATCHFACEINFO, so the last answer outlives this presenter.
        SharedPreferenceUtils.saveObject("WATCHFACEINFO", info);
        FitLoader.stopLoading(view.get().getSelfContext());
        if (isOnlyLoadMyWatch) {
            view.get().setMyWatchInfo(info);
        }
        // A zero CMD3 id means the current face is not a market face, so nothing is fetched. Code
        // errors and failures of this fetch are ignored.
        if (0 != info.getCmd3Id()) {
            selectDialModel.getMoreDial(view.get().getSelfContext(), info.getBinId(), new OnLoadDataListener<FaceConfigBean>() {
                @Override
                public void onSuccess(FaceConfigBean faceConfigBean) {
                    view.get().loadMoreWatch(faceConfigBean);
                }

                @Override
                public void onCodeError(BaseEntity<FaceConfigBean> entity) {
                }

                @Override
                public void onFailure() {
                }
            });
        }
    }

    /** Also the error page's retry. */
    public void getMyDialList() {
        if (null == dev_Info_Struct) return;
        selectDialModel.getMyDialList(view.get().getSelfContext(), dev_Info_Struct, new OnLoadDataListener<List<FaceConfigBean>>() {
            @Override
            public void onSuccess(List<FaceConfigBean> list) {
                view.get().loadMyDialList(list);
                // The watch is asked only after the server list is shown. Passing true makes its
                // answer also reach setMyWatchInfo.
                requestBleInfo(true);
            }

            @Override
            public void onCodeError(BaseEntity<List<FaceConfigBean>> entity) {
                view.get().loadMyDialCodeError();
            }

            @Override
            public void onFailure() {
                view.get().loadMyDialFailure();
            }
        });
    }

    /** Asks the watch for its face info; with false the answer only updates the market face. */
    public void requestBleInfo(boolean isOnlyLoadMyWatch) {
        this.isOnlyLoadMyWatch = isOnlyLoadMyWatch;
        // Without a connection only a toast appears and no answer will come, though the flag has
        // already changed.
        if (K6BlueTools.isConnectOk())
            K6BlueTools.request_data_type_watch_face_info();
        else
            ToastUtil.showToast(view.get().getSelfContext(), R.string.device_not_connected);
    }

    /** Makes the watch show the face at position; false when no watch is connected. */
    public boolean choiceIndex(int position) {
        if (!K6BlueTools.isConnectOk()) {
            ToastUtil.show(WordUtil.getString(R.string.device_not_connected));
            return false;
        }
        // True only means the request went out over a connected link.
        K6BlueTools.send_k6_data_type_watch_face_sync(position);
        return true;
    }
}
