/*
 * Runs the watch-face screen: it loads the user's own dials and a page of cloud dials, asks the
 * connected watch which face it shows, and drives a face transfer over Bluetooth. The constructor
 * reads the saved device info and starts both list loads. When the own-dial list arrives, it asks
 * the device for face info, and the replies come back through OnDataReceived. A transfer starts
 * with startDownLoadWatchFace; the start reply sets the speed-up mode and sends the file given
 * earlier to setWatchBin. Progress and result replies update the view and isComplete, which
 * setComplete also copies to the view's head adapter.
 */
package cn.dradanor.mvp.presenter;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_WATCH_FACE_INFO;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_WATCH_FACE_START;
import ce.com.cenewbluesdk.entity.k6.K6_DevInfoStruct;
import ce.com.cenewbluesdk.proxy.BleFactory;

import cn.ralravik.App;
import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.ToastUtil;
import cn.dradanor.entity.FaceConfigBean;
import cn.dradanor.entity.FaceMoreBaseBean;
import cn.dradanor.entity.FaceMoreDetailBean;
import cn.dradanor.intefaces.OnLoadDataListener;
import cn.dradanor.mvp.model.SelectDialModel;
import cn.dradanor.mvp.model.modelinterface.IBaseSelectDialModel;
import cn.dradanor.mvp.view.interfaceview.ISelectDialView;
import cn.dradanor.network.config.BaseEntity;
import cn.dradanor.utils.PageSign;

import com.watch.yfitpro.R;

import java.util.List;

import org.json.JSONObject;

public class SelectDialPresenter<T extends ISelectDialView> extends BasePresenter<T> {

    /**
     * Paging state shared with getDialMarket: its page is sent with each request, its refresh flag
     * picks replace or append, and setAction changes it before a reload.
     */
    private PageSign pageSign = new PageSign();
    private IBaseSelectDialModel selectDialModel;
    /**
     * Read once in the constructor; while it is null, getMyDialList and getDialMarket return
     * without a request.
     */
    private K6_DevInfoStruct dev_Info_Struct;//外设固件信息
    private String watchBin;

    /**
     * Set from the start reply's timeout flag and passed to K6BlueTools before the file is sent.
     */
    public boolean isSpeedUp;//是否支持加速下载
    private String binId;
    /**
     * Holds the argument of the last requestBleInfo call; only when it is true does a face-info
     * reply reach setMyWatchInfo.
     */
    private boolean isOnlyLoadMyWatch;
    /**
     * True while idle. It is set false when a start or file send begins, and it picks which branch
     * handles a result reply.
     */
    public boolean isComplete=true;//命令是否完成

    public SelectDialPresenter(T view) {
        super(view);
        // Device info must be read before the two loads below, because both return early when it
        // is null.
        selectDialModel = new SelectDialModel(App.getInstance());
        dev_Info_Struct = (K6_DevInfoStruct) SharedPreferenceUtils.readObject("SOFT_WARE_DEVINFO");
        getMyDialList();
        getDialMarket();
    }

    @Override
    public void OnDataReceived(Message msg) {
        super.OnDataReceived(msg);
        switch (msg.what){
            // Reply to request_data_type_watch_face_info; both uses below skip a null payload.
            case 1843259536:{//表盘信息
                Bundle bundle = msg.getData();
                K6_DATA_TYPE_WATCH_FACE_INFO info = (K6_DATA_TYPE_WATCH_FACE_INFO) bundle.getSerializable("data");
                if ( null != info && isOnlyLoadMyWatch){
                    view.get().setMyWatchInfo( info );
                }
                // A zero cmd3Id skips the extra dial lookup. The stored binId is taken from
                // getBinId, not from getCmd3Id.
                if (null != info && 0 != info.getCmd3Id()){
                    binId = info.getBinId();
                    getMoreDial( info );
                }
            }
            break;

            // A reply without timeout turns speed-up on. The file transfer then starts at once
            // with watchBin, so setWatchBin must have been called before this reply arrives.
            case -1903046444:{//开始传表盘
                K6_DATA_TYPE_WATCH_FACE_START start = (K6_DATA_TYPE_WATCH_FACE_START) msg.getData().getSerializable("data");
                if (!start.isTimeOut()){
                    isSpeedUp = true;
                }else {
                    isSpeedUp = false;
                }

                K6BlueTools.setSpeedUp(isSpeedUp);
                Log.i("filedownload","data5-开始传表盘"+isSpeedUp);
                downloadBle(watchBin);
            }
            break;

            // Result reply. With isComplete true, a code of -101 sets progress to 100, and any
            // other code shows an error, marks the command complete and disconnects. With
            // isComplete false, any other code also clears the proxy's face cache before it
            // disconnects, and -101 changes nothing here.
            case 1843568253:
                int resultCode = msg.arg1;

                if (isComplete){
                    if (resultCode != -101){
                        Log.i("filedownload","传表盘错误应答，重新传1");
                        ToastUtil.show("error");
                        setComplete(true);
                        K6BlueTools.disConnectDev();
                    }else {
                        view.get().setFaceProgress(100);
                    }
                }else {
                    if (resultCode != -101){
                        Log.i("filedownload","传表盘错误应答，重新传2");
                        ToastUtil.show("error");
                        setComplete(true);
                        BleFactory.getInstance().getK6Proxy().clearDate();//清掉刷表盘缓存
                        K6BlueTools.disConnectDev();
                    }
                }
                break;

            case -325001435://传输进度
                // arg1 goes to the view unchanged as the progress value.
                view.get().setFaceProgress(msg.arg1);
                break;

            case -1188848833:
                // This message only marks the command complete, which releases the head adapter.
                setComplete(true);
                break;

        }
    }

    public K6_DevInfoStruct getDev_Info_Struct() {
        return dev_Info_Struct;
    }


    /**
     * 获取更多表盘
     */
    public void getMoreDial(K6_DATA_TYPE_WATCH_FACE_INFO info ){
        // Sends the binId field, which the face-info case sets just before this call, and not a
        // value read from info. The info object only goes back to the view with the config. Code
        // errors and failures are ignored.
        selectDialModel.getMoreDial(view.get().getSelfContext(), binId, new OnLoadDataListener<FaceConfigBean>() {
                @Override
                public void onSuccess(FaceConfigBean faceConfigBean) {
                    view.get().loadMoreWatch(info, faceConfigBean);
                }

                @Override
                public void onCodeError(BaseEntity<FaceConfigBean> baseEntity) {

                }

                @Override
                public void onFailure() {

                }
            });
    }

    /**
     * 获取云端表盘
     */
    public void getDialMarket(){
        if (null == dev_Info_Struct) return;
        // Each call fetches the single page in pageSign.page, for the customer id in the saved
        // device info.
        selectDialModel.getDialMarket(view.get().getSelfContext(),  dev_Info_Struct.getCustomer_id(), pageSign.page, new OnLoadDataListener<FaceMoreBaseBean>() {
            @Override
            public void onSuccess(FaceMoreBaseBean faceMoreBaseBean) {
                // On refresh the page replaces the list, and no page shows the empty page. On
                // load-more, an empty or null page rolls pageSign back so the same page is asked
                // for next time.
                if (pageSign.refresh){
                    view.get().loadDialMarket(null == faceMoreBaseBean ? null : faceMoreBaseBean.getPageData());
                }else {
                    if ( null != faceMoreBaseBean && null != faceMoreBaseBean.getPageData() && faceMoreBaseBean.getPageData().size() > 0){
                        view.get().loadDialMarketMoreData(faceMoreBaseBean.getPageData());
                    }else {
                        pageSign.rollback(); //没有更多数据就回滚分页
                        view.get().finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onCodeError(BaseEntity<FaceMoreBaseBean> baseEntity) {
                // Code errors and network failures go to separate view callbacks; pageSign is not
                // rolled back on these paths.
                view.get().loadDialMarketCodeError();
            }

            @Override
            public void onFailure() {
                view.get().loadDialMarketFailure();
            }
        });
    }

    /**
     * 获取我的表盘
     */
    public void getMyDialList(){
        if (null == dev_Info_Struct) return;
        // On success the list is shown, and then the device is asked for its face info in own-dial
        // mode. If the request fails, no device request is made.
        selectDialModel.getMyDialList(view.get().getSelfContext(), dev_Info_Struct , new OnLoadDataListener<List<FaceConfigBean>>() {
            @Override
            public void onSuccess(List<FaceConfigBean> list) {
                view.get().loadMyDialList( list );
                requestBleInfo( true );
            }

            @Override
            public void onCodeError(BaseEntity<List<FaceConfigBean>> baseEntity) {
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * 向设备请求表盘信息
     */
    public void requestBleInfo( boolean isOnlyLoadMyWatch ){
        // Stored before the request so the reply handler sees the mode; when the device is not
        // connected, the flag is still updated and only a toast is shown.
        this.isOnlyLoadMyWatch = isOnlyLoadMyWatch;
        if (K6BlueTools.isConnectOk())
            K6BlueTools.request_data_type_watch_face_info();
        else
            ToastUtil.showToast(view.get().getSelfContext(), R.string.device_not_connected);
    }

    /**
     * 下载表盘
     */
    public void downloadChoiceFile( FaceMoreDetailBean bean , int faceType ){
        // The customer id is sent as a decimal string. On success the returned JSON opens the
        // download dialog, and errors are ignored.
        selectDialModel.downloadChoiceFile(view.get().getSelfContext(),
                bean, ""+ dev_Info_Struct.getCustomer_id(), faceType,  new OnLoadDataListener<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        view.get().showDownLoadWatchFaceDialog(jsonObject);
                    }

                    @Override
                    public void onCodeError(BaseEntity<JSONObject> baseEntity) {

                    }

                    @Override
                    public void onFailure() {

                    }
                });
    }

    /**
     * 开始下载表盘
     */
    public void startDownLoadWatchFace() {
        // isComplete is cleared before the start command, so result replies from then on take the
        // not-complete branch.
        setComplete(false);
        K6BlueTools.watchFaceStart();
    }

    public void setAction(int action){
        pageSign.setAction(action);
    }

    /**
     * 设置命令是否完成
     */
    public void setComplete(boolean complete) {
        isComplete = complete;
        // Copies the state to the view's head adapter, so the view must still be attached when
        // this runs.
        view.get().getHeadDialAdapter().setComplete(complete);
    }

    /**
     * 正式开始下载
     */
    public void downloadBle( final String filePath ) {
        // Cleared again here because the start reply leads into this send.
        setComplete(false);
        K6BlueTools.startFileDownload(filePath);
    }

    /**
     * Must be called before startDownLoadWatchFace, since the start reply reads this path.
     */
    public void setWatchBin(String watchBin) {
        this.watchBin = watchBin;
    }
}
