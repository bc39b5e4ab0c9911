/*
 * Fetches watch-face lists and single faces from the server, and downloads a market face, handing
 * each result to an OnLoadDataListener. The three queries share load, which runs the request on an
 * IO thread and relays the success, error-code or failure answer on the main thread. The download
 * is a chain: first the preview, then the face file, then the descriptor is built. Each link is
 * wrapped in Downloaded, so any failure reaches onFailure through the main-thread Handler.
 */
package cn.dradanor.mvp.model;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ce.com.cenewbluesdk.entity.k6.K6_DevInfoStruct;
import cn.dradanor.Constant;
import cn.dradanor.entity.FaceConfigBean;
import cn.dradanor.entity.FaceMoreBaseBean;
import cn.dradanor.entity.FaceMoreDetailBean;
import cn.dradanor.intefaces.OnLoadDataListener;
import cn.dradanor.mvp.model.modelinterface.IBaseSelectDialModel;
import cn.dradanor.net.V2HttpInterface;
import cn.dradanor.network.config.BaseEntity;
import cn.dradanor.network.http.GeneralObserver;
import cn.dradanor.network.http.RetrofitFactory;
import cn.dradanor.utils.DownloadFileUtil;
import cn.ralravik.listener.OnDownLoadListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

/**
 * The watch faces on the server. Every answer reaches its listener on the main thread.
 */
public class SelectDialModel implements IBaseSelectDialModel {
    /**
     * Download outcomes are posted through this Handler, so the listener answers on the main
     * thread whatever thread the download reports on.
     */
    private final Handler main = new Handler(Looper.getMainLooper());

    /**
     * The context is not kept; every method works from its own arguments.
     */
    public SelectDialModel(Context context) {
    }

    private static V2HttpInterface api() {
        return RetrofitFactory.getInstence().API(V2HttpInterface.class);
    }

    /**
     * Subscribing on Schedulers.io keeps the request off the main thread, and observing on the
     * main thread lets each listener call touch views. GeneralObserver's three hooks map one to
     * one onto the listener; the failure's Throwable and network flag are dropped.
     */
    private static <T> void load(Observable<BaseEntity<T>> request, OnLoadDataListener<T> listener) {
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GeneralObserver<T>(null, false) {
                    @Override
                    protected void onSuccess(T data) {
                        listener.onSuccess(data);
                    }

                    @Override
                    protected void onCodeError(BaseEntity<T> entity) {
                        // The base handling runs before the listener hears of the code error.
                        super.onCodeError(entity);
                        listener.onCodeError(entity);
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) {
                        listener.onFailure();
                    }
                });
    }

    @Override
    public void getMyDialList(Context context, K6_DevInfoStruct devInfo, OnLoadDataListener<List<FaceConfigBean>> listener) {
        // The customer id is sent as a string, e.g. 12 becomes "12".
        load(api().getMyDialList(devInfo.getCustomer_id() + ""), listener);
    }

    @Override
    public void getDialMarket(Context context, int customerId, int page, OnLoadDataListener<FaceMoreBaseBean> listener) {
        load(api().getFaceMore(customerId + "", page), listener);
    }

    @Override
    public void getMoreDial(Context context, String binId, OnLoadDataListener<FaceConfigBean> listener) {
        load(api().getDialByBin(binId), listener);
    }

    /** The descriptor holds the keys of V2MoreWatchFaceVM's: a CMD3 face without dial settings. */
    @Override
    public void downloadChoiceFile(Context context, FaceMoreDetailBean bean, String customerId, int faceType, OnLoadDataListener<JSONObject> listener) {
        String imgPath = Constant.FILEPATH.getMoreDialPngPath(customerId, bean.getTitle());
        String binPath = Constant.FILEPATH.getMoreDialBinPath(customerId, bean.getTitle());
        // The face file is fetched only after the preview succeeds, so a failed preview never
        // starts the bin download. Both paths are keyed by customer id and face title.
        DownloadFileUtil.execute(bean.getPreview(), imgPath, new Downloaded(listener, () ->
                DownloadFileUtil.execute(bean.getFile(), binPath, new Downloaded(listener, () -> {
                    // JSONObject.put can throw JSONException. Inside a Step, that lands in
                    // Downloaded.onSuccess's catch and becomes onFailure.
                    JSONObject descriptor = new JSONObject().put("cmd", 3).put("index", 3).put("filePath", binPath)
                            .put("imgPath", imgPath).put("faceType", faceType).put("time_pos", 0).put("time_up", 0)
                            .put("time_down", 0).put("color", 0);
                    main.post(() -> listener.onSuccess(descriptor));
                }))));
    }

    /**
     * A Runnable that may throw, so a step's JSON building can raise checked exceptions that
     * Downloaded turns into onFailure.
     */
    private interface Step {
        void run() throws Exception;
    }

    /** Runs the next step after a download; a failed download or step ends in onFailure. */
    private class Downloaded implements OnDownLoadListener {
        private final OnLoadDataListener<?> listener;
        private final Step next;

        Downloaded(OnLoadDataListener<?> listener, Step next) {
            this.listener = listener;
            this.next = next;
        }

        @Override
        public void onSuccess(File file) {
            try {
                next.run();
            } catch (Exception e) {
                // A throwing step is reported like a failed download, with the network flag false.
                onError(e, false);
            }
        }

        @Override
        public void onError(Throwable e, boolean isNetWorkError) {
            // Posted so onFailure reaches the listener on the main thread, as load's answers do.
            main.post(listener::onFailure);
        }
    }
}
