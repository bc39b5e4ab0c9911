/*
 * Screen that lists the watch's own faces in a header list and a paged market of downloadable
 * faces below it, with SelectDialPresenter doing the loading and the transfer. The presenter
 * answers through the view callbacks here, and each callback also ends the matching refresh or
 * load-more animation. Tapping a market item records its row and asks the presenter to download
 * it, which leads back to showDownLoadWatchFaceDialog and, after confirmation, to setFaceProgress
 * updates. While presenter.isComplete is false, refresh, load-more, item taps and the back key are
 * all refused.
 */
package cn.dradanor.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_WATCH_FACE_INFO;

import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.util.ToastUtil;
import cn.dradanor.dialog.CustomDialog;
import cn.dradanor.entity.FaceConfigBean;
import cn.dradanor.entity.FaceMoreDetailBean;
import cn.dradanor.mvp.presenter.SelectDialPresenter;
import cn.dradanor.mvp.view.adapter.HeadDialAdapter;
import cn.dradanor.mvp.view.adapter.SelectDialAdapter;
import cn.dradanor.mvp.view.interfaceview.ISelectDialView;
import cn.dradanor.widget.VaryConfig;
import cn.dradanor.widget.VaryConfigBuilder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.watch.yfitpro.R;

import java.util.List;

import org.json.JSONObject;

/**
 * 表盘选择
 */
public class SelectDialActivity extends MultipleActivity<SelectDialPresenter<ISelectDialView>, ISelectDialView>
        implements ISelectDialView, OnRefreshListener, OnLoadMoreListener {

    /**
     * Shape codes for a face; faceType below is read from the first header config's getType(), not
     * set from these constants.
     */
    public static final int WATCH_FACE_TYPE_CIRCLE = 0;
    public static final int WATCH_FACE_TYPE_SQUARE = 1;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.headRcview)
    RecyclerView headRcview;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private HeadDialAdapter headDialAdapter;
    private SelectDialAdapter selectDialAdapter;
    /**
     * Null until setMyWatchInfo or loadMoreWatch runs; editWatchFace does nothing while it is
     * null.
     */
    private K6_DATA_TYPE_WATCH_FACE_INFO watchFaceInfo;
    /**
     * Created on the first download prompt and reused for later ones.
     */
    private CustomDialog dialog;
    /**
     * setFaceProgress redraws only this row, so it must be set before the download starts.
     */
    private int sPosition;//表盘当前点击的位置
    /**
     * Taken from the first config in loadMyDialList, then given to the market adapter and to the
     * edit screen.
     */
    private int faceType;//表盘类型圆形还是方形
    /**
     * Market item most recently tapped.
     */
    private FaceMoreDetailBean currentDial;

    @Override
    protected View getRootView() {
        return rootView;
    }

    @Override
    protected View getRecyclerView() {
        return recyclerView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_selectdial;
    }


    @Override
    protected SelectDialPresenter<ISelectDialView> createPresenter() {
        return new SelectDialPresenter<>(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setCenterTitle(getString(R.string.watch_face_choice_title));
        setTitleBarBackgroundColor(R.color.homebg);
        headRcview.setNestedScrollingEnabled(true);
        recyclerView.setNestedScrollingEnabled(true);
        ((DefaultItemAnimator) headRcview.getItemAnimator()).setSupportsChangeAnimations(false);
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        headDialAdapter = new HeadDialAdapter();
        selectDialAdapter = new SelectDialAdapter();
        headDialAdapter.setComplete(true);
        headRcview.setAdapter(headDialAdapter);
        recyclerView.setAdapter(selectDialAdapter);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // The edit icon must be registered as a child click id, or onItemChildClick is never
        // called for it.
        headDialAdapter.addChildClickViewIds(R.id.iv_edit);
        headDialAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_edit:
                        editWatchFace();
                        break;
                }
            }
        });
        selectDialAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Taps are dropped while the presenter is not complete, so a second download
                // cannot start over a running one.
                if (!presenter.isComplete) {
                    return;
                } else {
                    sPosition = position;
                    currentDial = selectDialAdapter.getData().get(position);
                    // The face type comes from the adapter, which loadMyDialList fills from the
                    // header configs.
                    presenter.downloadChoiceFile(currentDial, selectDialAdapter.getFaceType());
                }
            }
        });

    }

    private void editWatchFace() {
        // Editing needs both a live connection and watch info; without a connection only a toast
        // is shown.
        if (K6BlueTools.isConnectOk()) {//1.连接上设备
            if (null == watchFaceInfo) {//如果还没数据，就返回了
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putInt("faceType", faceType);
            // The watch face info is passed only when the presenter has device info; otherwise the
            // edit screen gets just faceType.
            if (null != presenter.getDev_Info_Struct())
                bundle.putSerializable("bean", watchFaceInfo.getCmd2());
            // Request code 10013 is matched in onActivityResult to re-read device info on success.
            readyGoForResult(ModifyCustomDialActivity.class, 10013, bundle);
        } else {
            ToastUtil.showToast(getApplication(), R.string.device_not_connected);
        }
    }

    /**
     * 获取自定义配置
     *
     * @return VaryConfig
     */
    @Override
    protected VaryConfig getVaryConfig() {
        return new VaryConfigBuilder()
                .setEmptyBtnVisible(View.GONE)
                .setErrorClickListener(v -> {
                    // Retrying from the error page behaves like a pull-to-refresh (action 0).
                    presenter.setAction(0);//0：刷新
                    presenter.getDialMarket();
                })
                .createVaryConfig();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // When refreshing is not allowed the animation is ended at once so the spinner does not
        // stay visible.
        if (presenter.isComplete) {//能刷新功能
            presenter.setAction(0);//0：刷新
            presenter.getDialMarket();
        } else {
            refreshLayout.finishRefresh();
        }


    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Same guard as onRefresh, but with action 1 so the presenter appends a page.
        if (presenter.isComplete) {
            presenter.setAction(1);//1：加载更多
            presenter.getDialMarket();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void loadDialMarket(List<FaceMoreDetailBean> marketBeanList) {
        // A null or empty first page shows the empty page instead of clearing the list; the
        // refresh animation is ended in both cases.
        if (null != marketBeanList && marketBeanList.size() > 0) {
            showDataPage();
            selectDialAdapter.setList(marketBeanList);
        } else {
            //没有数据就显示空界面好了
            showEmptyPage();
        }
        refreshLayout.finishRefresh();
    }

    @Override
    public AppCompatActivity getSelfActivity() {
        return activity;
    }

    @Override
    public Context getSelfContext() {
        return context;
    }

    @Override
    public void loadDialMarketCodeError() {
        // A code error ends load-more, while loadDialMarketFailure ends refresh, matching which
        // request failed.
        showErrorPage();//显示错误界面
        refreshLayout.finishLoadMore();
    }

    @Override
    public void loadDialMarketFailure() {
        showErrorPage();//显示错误界面
        refreshLayout.finishRefresh();
    }

    @Override
    public void loadDialMarketMoreData(List<FaceMoreDetailBean> marketBeanList) {
        showDataPage();
        // Appends to the current list, unlike loadDialMarket, which replaces it.
        selectDialAdapter.addData(marketBeanList);
        refreshLayout.finishLoadMore();
    }

    @Override
    public void finishLoadMoreWithNoMoreData() {
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void setFaceProgress(int progress) {
        if (null != selectDialAdapter) {//表盘选择
            // The adapter gets the remaining share, e.g. progress 30 becomes 70 and progress 0
            // becomes 100, shown on row sPosition.
            selectDialAdapter.setProgress(100 - progress);
            selectDialAdapter.notifyItemChanged(sPosition);
        }
        // At 100 the adapter progress goes back to 0 and device info is read again without the
        // refresh flag.
        if (progress == 100) {//同步成功
            selectDialAdapter.setProgress(0);
            presenter.requestBleInfo(false);
        }
    }

    @Override
    public void loadMyDialList(List<FaceConfigBean> configList) {
        // A null or empty list leaves the header items and faceType as they were.
        if (null != configList && configList.size() > 0) {
            headDialAdapter.setList(configList);
            faceType = configList.get(0).getType();
            selectDialAdapter.setFaceType(faceType);
        }
    }

    /**
     * 自定义表盘返回时
     *
     * @param requestCode 请求码
     * @param resultCode  返回值
     * @param data        意向
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10013:
                // Only a successful return from the edit screen re-reads device info, passing
                // true.
                if (resultCode == RESULT_OK) {
                    presenter.requestBleInfo(true);//刷新设备信息
                }
                break;
        }
    }

    /**
     * 下载到本地界面
     */
    @Override
    public void showDownLoadWatchFaceDialog(JSONObject watchFaceJson) {
        // Title, texts and the cancel handler are set once; the dialog object is kept for later
        // prompts.
        if (null == dialog) {
            dialog = new CustomDialog(this);
            dialog.setText(getString(R.string.prompt), getString(R.string.download_this_dial), getString(R.string.CE_Cancel), getString(R.string.CE_Affirm));
            dialog.setOnLeftBtnListener(v -> dialog.dismiss());
        }
        // The confirm handler is replaced on every call so it uses this call's watchFaceJson.
        dialog.setOnRightBtnListener(v -> {
            dialog.dismiss();
            // The connection is checked again at confirm time, since it may have dropped while the
            // dialog was open.
            if (!K6BlueTools.isConnectOk()) {
                ToastUtil.showToast(getApplication(), R.string.device_not_connected);
                return;
            }
            presenter.setWatchBin(watchFaceJson.toString());
            presenter.startDownLoadWatchFace();
            // Progress 0 makes the tapped row show 100 at once, before the first real progress
            // report.
            setFaceProgress(0);
        });
        dialog.show();
    }

    @Override
    public HeadDialAdapter getHeadDialAdapter() {
        return headDialAdapter;
    }

    @Override
    public void onBackPressed() {
        // Leaving is blocked with a toast until the presenter reports complete.
        if (presenter.isComplete)//所有都同步成功才能退出
            super.onBackPressed();
        else
            ToastUtil.showToast(this, R.string.watch_face_download_back_unennable);
    }

    /**
     * 设置手表信息
     *
     * @param watchFaceInfo
     */
    @Override
    public void setMyWatchInfo(K6_DATA_TYPE_WATCH_FACE_INFO watchFaceInfo) {

        // Kept for editWatchFace; the whole header is redrawn because every item shares this info.
        this.watchFaceInfo = watchFaceInfo;
        //当前设备
        if (null != headDialAdapter) {
            headDialAdapter.setWatchFaceInfo(watchFaceInfo);
            headDialAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void loadMoreWatch(K6_DATA_TYPE_WATCH_FACE_INFO watchFaceInfo, FaceConfigBean faceConfigBean) {
        this.watchFaceInfo = watchFaceInfo;
        //当前设备

        if (null != headDialAdapter && headDialAdapter.getData().size() > 0) {
            // If the last header item has editable 2 it is replaced by the new config, otherwise
            // the config is appended; nothing changes while the header is empty.
            if (headDialAdapter.getItem(headDialAdapter.getLastPosition()).getEditable() != 2)
                headDialAdapter.addData(faceConfigBean);
            else
                headDialAdapter.setData(headDialAdapter.getLastPosition(), faceConfigBean);
            headDialAdapter.setWatchFaceInfo(watchFaceInfo);
            headDialAdapter.notifyDataSetChanged();
        }
    }


}
