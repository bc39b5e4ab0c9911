/*
 * Shows the watch faces for the connected watch in a list, marks the one in use and lets the user
 * pick another, edit a custom face, or fetch one from a larger catalogue through a footer row. The
 * presenter feeds the screen through the view callbacks: loadMyDialList fills the list and records
 * the face type, while setMyWatchInfo and loadMoreWatch mark the active index. An item tap asks
 * presenter.choiceIndex first and only then repaints the selection through updataChoice. The
 * catalogue and editor screens answer through onActivityResult, matched by the two request codes,
 * and a catalogue pick either takes the slot at the adapter's getLastPosition() or is appended
 * after it.
 */
package cn.dradanor.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_WATCH_FACE_INFO;

import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.util.ToastUtil;
import cn.ralravik.view.FitLoader;
import cn.dradanor.entity.FaceConfigBean;
import cn.dradanor.mvp.presenter.DialMarketPresenter;
import cn.dradanor.mvp.view.adapter.DialMarketAdapter;
import cn.dradanor.mvp.view.interfaceview.IDialMarketView;
import cn.dradanor.utils.SPUtils;
import cn.dradanor.utils.WordUtil;
import cn.dradanor.view.activity.V2MoreWatchFaceActivity;
import cn.dradanor.widget.VaryConfig;
import cn.dradanor.widget.VaryConfigBuilder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.watch.yfitpro.R;

import java.util.List;

/**
 * 表盘市场
 */
public class DialMarketActivity extends MultipleActivity<DialMarketPresenter<IDialMarketView>, IDialMarketView> implements IDialMarketView {

    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Request code for V2MoreWatchFaceActivity; onActivityResult matches it to read the chosen
     * face URL from the "CHOICEMOREDIAL" extra.
     */
    private int requestMore = 10012;//选择更多手表
    /**
     * Request code for ModifyCustomDialActivity; a RESULT_OK return makes the presenter re-read
     * watch info with requestBleInfo(true).
     */
    private int requestModifyWatch = 10013;//去编辑手表
    /**
     * Taken from the first item of a non-empty list in loadMyDialList and passed to both the
     * editor and the catalogue; it stays 0 until such a list arrives.
     */
    private int faceType;//表盘类型
    private DialMarketAdapter dialMarketAdapter;//表盘


    String moreDialUrl;//选择更多后 返回的url
    FaceConfigBean lastFaceConfig;//记录变更前的表盘对象，用来为更多表盘做替换

    /**
     * Built by initFooter before the adapter exists, so it is ready when addFooterView runs in
     * initView.
     */
    private View footerMore;//"更多选择"

    @Override
    protected View getLoadingRootView() {
        return llRoot;
    }

    @Override
    protected View getLoadingTargetView() {
        return recyclerView;
    }

    @Override
    protected VaryConfig getVaryConfig() {
        // The error page retries the list request on click, and the empty page shows no button.
        return new VaryConfigBuilder().setEmptyBtnVisible(View.GONE)
                .setErrorClickListener(v -> presenter.getMyDialList()).createVaryConfig();
    }

    @Override
    protected DialMarketPresenter<IDialMarketView> createPresenter() {
        return new DialMarketPresenter<>(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_dialmarket;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setCenterTitle(WordUtil.getString(R.string.watch_face_choice_title));
        setTitleBarBackgroundColor(R.color.homebg);
        // Must run before addFooterView below, which otherwise would receive a null footer.
        initFooter();

        ((androidx.recyclerview.widget.DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        dialMarketAdapter = new DialMarketAdapter();
        dialMarketAdapter.addFooterView(footerMore);
        // Seeds the adapter with the watch-face info last saved under "WATCHFACEINFO", so the
        // current face can be marked before the presenter answers; when nothing was saved the
        // adapter is left without it.
        presenter.watchFaceInfo = (K6_DATA_TYPE_WATCH_FACE_INFO) SPUtils.readObject("WATCHFACEINFO");
        if (presenter.watchFaceInfo != null) {
            dialMarketAdapter.setWatchFaceInfo(presenter.watchFaceInfo);
        }
        recyclerView.setAdapter(dialMarketAdapter);

        //编辑点击事件
        dialMarketAdapter.addChildClickViewIds(R.id.btn_edit);
        dialMarketAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Only btn_edit is registered as a child click id above, so this branch is the
                // sole child-click path.
                if (view.getId() == R.id.btn_edit) {
                    editWatchFace();
                }
            }
        });

        dialMarketAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // When choiceIndex returns false the tap changes nothing on screen.
                if (presenter.choiceIndex(position)) {
                    updataChoice(position);
                }
            }
        });
    }

    /**
     * Opens the editor for result with faceType and, when device info is present, the cmd2 part of
     * the saved watch-face info under "bean". Without a connection it only shows a toast, and
     * without watch-face info it does nothing.
     */
    private void editWatchFace() {
        if (K6BlueTools.isConnectOk()) {
            //传递数据 去编辑
            if (presenter.watchFaceInfo == null) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putInt("faceType", faceType);
            if (presenter.dev_Info_Struct!=null){
                bundle.putSerializable("bean", presenter.watchFaceInfo.getCmd2());
            }
            readyGoForResult(ModifyCustomDialActivity.class, requestModifyWatch, bundle);
        } else {
            ToastUtil.showToast(getApplication(), R.string.device_not_connected);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == requestMore) {
            //选择了更多
            if (resultCode == RESULT_OK && null != data) {
                try {
                    moreDialUrl = data.getStringExtra("CHOICEMOREDIAL");
                    //记录位置
                    lastFaceConfig = dialMarketAdapter.getData().get(dialMarketAdapter.getLastPosition());
                    if (!TextUtils.isEmpty(moreDialUrl)) {
                        FaceConfigBean choiceBeanConfig = new FaceConfigBean();
                        choiceBeanConfig.setSelected(true);
                        // Editable 2 marks a catalogue entry; loadMoreWatch checks for this value
                        // to replace such an entry instead of appending another.
                        choiceBeanConfig.setEditable(2);
                        choiceBeanConfig.setImgUrl(moreDialUrl);
                        //编辑后 重新加一个表盘，否则直接替换
                        if (lastFaceConfig.getEditable() == 1) {
                            dialMarketAdapter.addData(choiceBeanConfig);
                        } else {
                            // Otherwise the entry at getLastPosition() is overwritten by the new
                            // pick.
                            dialMarketAdapter.setData(dialMarketAdapter.getLastPosition(), choiceBeanConfig);
                        }
                        //重新做选中操作
                        updataChoice(dialMarketAdapter.getLastPosition());
                    }
                } catch (Exception e) {
                    // If reading or changing the list throws, the screen falls back to showing the
                    // loader and asks the presenter to re-read the device with
                    // requestBleInfo(false).
                    e.printStackTrace();
                    FitLoader.showLoading(context);
                    presenter.requestBleInfo(false);
                }
            }
        } else if (requestCode == requestModifyWatch) {
            if (resultCode == RESULT_OK) {
                //编辑返回
                presenter.requestBleInfo(true);
            }
        }
    }

    private void initFooter() {
        // Inflated with attachToRoot false because the adapter, not the RecyclerView, attaches the
        // footer.
        footerMore = LayoutInflater.from(this).inflate(R.layout.choice_watch_face_more, recyclerView, false);
        footerMore.setOnClickListener(v -> {
            // The catalogue opens for result with requestMore, faceType and the device's customer
            // id, but only while the watch is connected.
            if (K6BlueTools.isConnectOk()) {
                //选择更多界面
                V2MoreWatchFaceActivity.startActivity(this,
                        requestMore, faceType, presenter.dev_Info_Struct.getCustomer_id());
            } else {
                ToastUtil.showToast(getApplication(), R.string.device_not_connected);
            }
        });
    }


    //选中更换
    private void updataChoice(int position) {
        //选中更换
        dialMarketAdapter.saveOldPosition();
        // The order matters to the adapter: the previous position is saved before the new one is
        // set, and the old and new positions are updated afterwards, each on its own.
        dialMarketAdapter.setSelPosition(position);
        //更新位置
        dialMarketAdapter.updataOldPosition();
        dialMarketAdapter.updataNewPosition();
    }

    @Override
    public AppCompatActivity getSelfActivity() {
        return activity;
    }

    @Override
    public Context getSelfContext() {
        return context;
    }

    /**
     * 加载更多的手表
     */
    @Override
    public void loadMoreWatch(FaceConfigBean faceConfigBean) {
        // Appends the catalogue face, or replaces the entry at getLastPosition() when that entry
        // already came from the catalogue (editable 2); an empty list gets nothing. It then
        // reapplies the selection from the watch's reported index and redraws the whole list, and
        // any exception is printed and dropped.
        try {
            if (dialMarketAdapter != null && dialMarketAdapter.getData().size() > 0) {
                //如果是已经是更多的，直接替换，否则就添加
                if (dialMarketAdapter.getItem(dialMarketAdapter.getLastPosition()).getEditable() != 2) {
                    dialMarketAdapter.addData(faceConfigBean);
                } else {
                    dialMarketAdapter.setData(dialMarketAdapter.getLastPosition(), faceConfigBean);
                }
            }
            if (presenter != null && presenter.watchFaceInfo != null) {
                dialMarketAdapter.setSelPosition(presenter.watchFaceInfo.getIndex());
                dialMarketAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载失败
     */
    @Override
    public void loadMyDialFailure() {
        // Both failure callbacks show the error page, whose click retries the list request.
        showErrorPage();
    }

    @Override
    public void loadMyDialCodeError() {
        showErrorPage();
    }

    @Override
    public void loadMyDialList(List<FaceConfigBean> myDataList) {
        showDataPage();
        //自定义
        if (myDataList != null && myDataList.size() > 0) {
            // A null or empty list keeps the previous items and faceType, though the data page is
            // still shown.
            dialMarketAdapter.setList(myDataList);
            //保存自定义表盘的 faceType
            faceType = myDataList.get(0).getType();
        }
    }

    @Override
    public void setMyWatchInfo(K6_DATA_TYPE_WATCH_FACE_INFO watchFaceInfo) {
        if (dialMarketAdapter != null) {
            dialMarketAdapter.setWatchFaceInfo(watchFaceInfo);
            // The index the watch reports becomes the selected row, and the whole list is redrawn.
            dialMarketAdapter.setSelPosition(watchFaceInfo.getIndex());
            dialMarketAdapter.notifyDataSetChanged();
            // Scrolls only when the index is inside the list: index 3 with 5 items scrolls, index
            // 5 with 5 items does not.
            if (dialMarketAdapter.getData().size() > watchFaceInfo.getIndex()) {
                recyclerView.smoothScrollToPosition(watchFaceInfo.getIndex());
            }
        }
    }


}
