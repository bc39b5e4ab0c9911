/*
 * Loads the list of extra watch faces for one device, page by page, and prepares a chosen face for
 * use. refreshData and loadMoreData set the paging mode on v2RefreshHelper and then call
 * obtainListData, which fetches the page and posts the result or an error text to LiveData.
 * downloadChoiceFile fetches the preview image and then the bin file, and only after both arrive
 * posts a JSON object to choiceJsonObject. deviceId and faceType are read at call time, so callers
 * set them before these methods run.
 */
package cn.dradanor.vm;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import cn.ralravik.listener.OnDownLoadListener;
import cn.dradanor.Constant;
import cn.dradanor.entity.FaceMoreBaseBean;
import cn.dradanor.entity.FaceMoreDetailBean;
import cn.dradanor.net.V2HttpInterface;
import cn.dradanor.net.V2RefreshHelper;
import cn.dradanor.network.config.BaseEntity;
import cn.dradanor.network.http.GeneralObserver;
import cn.dradanor.network.http.RetrofitFactory;
import cn.dradanor.utils.DownloadFileUtil;

import com.watch.yfitpro.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class V2MoreWatchFaceVM extends AndroidViewModel {
    /**
     * Sent as a string both as the server query id and as part of the local download paths.
     */
    public int deviceId;
    /**
     * Each post holds only the page just fetched, never a list merged with earlier pages.
     */
    public MutableLiveData<List<FaceMoreDetailBean>> requestListData = new MutableLiveData<>();
    /**
     * Posted only after both the preview and the bin file of one face have downloaded.
     */
    public MutableLiveData<JSONObject> choiceJsonObject = new MutableLiveData<>();
    /**
     * Set true when a download starts and false when either download fails or both finish.
     */
    public MutableLiveData<Boolean> loadingMld = new MutableLiveData<>();
    public MutableLiveData<String> showNetErrorToast = new MutableLiveData<>();

    public V2RefreshHelper v2RefreshHelper = new V2RefreshHelper();

    public V2MoreWatchFaceVM(@NonNull Application application) {
        super(application);
    }

    @SuppressLint("CheckResult")
    private void obtainListData() {
        // The page index comes from v2RefreshHelper, so the mode set just before this call decides
        // which page is asked for; the request runs on the io scheduler and its callbacks on the
        // main thread.
        RetrofitFactory.getInstence().API(V2HttpInterface.class)
                .getFaceMore(deviceId + "", v2RefreshHelper.getPageIndex())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GeneralObserver<FaceMoreBaseBean>(null, false) {
                    @Override
                    protected void onSuccess(FaceMoreBaseBean bean) {
                        List<FaceMoreDetailBean> data = null == bean ? null : bean.getPageData();
                        // A null page, or no answer data at all, becomes an empty list, so
                        // observers of requestListData never receive null.
                        data = null == data ? new ArrayList<>() : data;
                        requestListData.postValue(data);
                    }

                    @Override
                    protected void onCodeError(BaseEntity<FaceMoreBaseBean> bean) {
                        super.onCodeError(bean);
                        // A server error code gets the same network-error text as a failed
                        // request, after the base handling runs.
                        showNetErrorToast.postValue(getApplication().getResources().getString(R.string.Comment_netWorkError));
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) {
                        // The isNetWorkError flag is not checked, so every failure shows the same
                        // text.
                        showNetErrorToast.postValue(getApplication().getResources().getString(R.string.Comment_netWorkError));
                    }
                });
    }

    public String currentChoiceFile;
    /**
     * Written at the start of each download and read later in the bin callback, so it holds the
     * path of the most recent call.
     */
    String binPath;
    /**
     * Copied into the faceType field of the posted JSON.
     */
    public int faceType;

    /**
     * The name is joined to the directory with no separator added, so fileUrl must end with one:
     * "/a/b/" with "x.bin" gives "/a/b/x.bin". Errors are only printed, so a caller cannot tell
     * whether the write worked.
     */
    static void writeFile(byte[] bytes, String fileUrl, String fileName) {

        // 写文件目录
        File dir = new File(fileUrl);
        if (!dir.exists()) { // 所以中间的目录要手动去创建，这里是创建目录。
            dir.mkdirs();
        }
        // 写文件
        File file = new File(fileUrl + fileName);
        // Removing an old file first means the write always starts from an empty file.
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream fos = null;
        try {
            file.createNewFile();
            fos = new FileOutputStream(file);
            fos.write(bytes);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the stream even when the write throws.
            if (null != fos) {
                try {
                    fos.close();
                    fos = null;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    @SuppressLint("CheckResult")
    public void downloadChoiceFile(FaceMoreDetailBean bean) {
        // The downloads are chained: the bin download starts only from the preview's onSuccess, so
        // a failed preview stops the chain.
        Observable.create(emitter -> {
            // A null bean returns without emitting, so neither consumer below runs and loadingMld
            // stays unchanged.
            if (null == bean) return;
            try {
                loadingMld.postValue(true);
                // The preview path goes into a static field in Constant, which the bin callback
                // reads again when building the JSON.
                Constant.FILEPATH.MORE_IMG_PATH = Constant.FILEPATH.getMoreDialPngPath(deviceId + "", bean.getTitle());
                binPath = Constant.FILEPATH.getMoreDialBinPath(deviceId + "", bean.getTitle());

                DownloadFileUtil.execute(bean.getPreview(), Constant.FILEPATH.MORE_IMG_PATH, new OnDownLoadListener() {

                    @Override
                    public void onError(Throwable e, boolean isNetWorkError) {
                        // A failed preview only clears the loading flag; no error text is posted
                        // on this path.
                        loadingMld.postValue(false);
                    }

                    @Override
                    public void onSuccess(File preview) {
                        //下载bin
                        DownloadFileUtil.execute(bean.getFile(), binPath, new OnDownLoadListener() {
                            @Override
                            public void onError(Throwable e, boolean isNetWorkError) {
                                loadingMld.postValue(false);
                            }

                            @Override
                            public void onSuccess(File f) {
                                try {
                                    JSONObject j = new JSONObject();
                                    // The fixed values are sent as written: cmd and index both 3,
                                    // and the time and color fields all 0.
                                    j.put("cmd", 3);
                                    j.put("index", 3);
                                    j.put("filePath", binPath);
                                    j.put("imgPath", Constant.FILEPATH.MORE_IMG_PATH);
                                    j.put("faceType", faceType);
                                    j.put("time_pos", 0);
                                    j.put("time_up", 0);
                                    j.put("time_down", 0);
                                    j.put("color", 0);
                                    // Both files are here: the loading of this download ends.
                                    loadingMld.postValue(false);
                                    choiceJsonObject.postValue(j);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // A JSON error goes to the error consumer below, which clears
                                    // loading and posts the network-error text.
                                    emitter.onError(e);
                                }
                            }
                        });


                    }
                });


            } catch (Exception e) {
                e.printStackTrace();
                emitter.onError(e);
                loadingMld.postValue(false);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        loadingMld.postValue(true);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Loading is cleared here too, so the error path never leaves the
                        // indicator on.
                        loadingMld.postValue(false);
                        showNetErrorToast.postValue(getApplication().getResources().getString(R.string.Comment_netWorkError));
                    }
                });
    }

    public void loadMoreData() {
        // The mode must change before obtainListData runs, because that call reads the page index
        // from the helper.
        v2RefreshHelper.changeMode(V2RefreshHelper.MODE_LOAD_MORE);
        obtainListData();
    }

    public void refreshData() {
        // Refresh mode is set first, so the helper supplies its refresh page index.
        v2RefreshHelper.changeMode(V2RefreshHelper.MODE_REFRESH);
        obtainListData();
    }


}
