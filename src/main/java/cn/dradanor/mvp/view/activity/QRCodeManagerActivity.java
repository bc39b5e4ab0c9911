/*
 * Manages a list of QR code entries that is capped at 15. onResume reloads the list from
 * AppUtils.getQRCodeList, and refresh reruns that load. The add button picks the lowest free
 * qrIndex and opens AddQRCodeActivity in add mode, and tapping a row opens the same screen with
 * that entry. The delete icon passes the adapter data and the entry's qrIndex to the presenter.
 * The title's right button sends a clear-all command through K6BlueTools, while clearAllQRCode
 * wipes the saved list and the adapter.
 */
package cn.dradanor.mvp.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_QR_CODE_INFO;
import ce.com.cenewbluesdk.uitl.CEBlueSharedPreference;

import cn.ralravik.data.blue.K6BlueTools;
import cn.dradanor.dialog.CustomDialog;
import cn.dradanor.dialog.DialogHelper;
import cn.dradanor.mvp.presenter.QRCodeManagerPresenter;
import cn.dradanor.mvp.view.adapter.QRCodeAdapter;
import cn.dradanor.mvp.view.interfaceview.IQRCodeManagerView;
import cn.dradanor.utils.AppUtils;
import cn.dradanor.utils.SPUtils;
import cn.dradanor.utils.WordUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.barlibrary.ImmersionBar;
import com.watch.yfitpro.R;

import java.util.List;

public class QRCodeManagerActivity extends MultipleActivity<QRCodeManagerPresenter<IQRCodeManagerView>, IQRCodeManagerView> implements IQRCodeManagerView, OnItemClickListener {


    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private QRCodeAdapter qrCodeAdapter;


    /**
     * Snapshot taken in onResume; null or empty means there are no entries, and pickQRIndex and
     * the 15-entry cap both read it.
     */
    private List<K6_DATA_TYPE_QR_CODE_INFO> qrCodeList;

    /**
     * Shared by two flows: pickQRIndex writes the index for a new entry here, and the delete icon
     * writes the tapped entry's index before the dialog reads it.
     */
    private int qrIndex;
    /**
     * Set by pickQRIndex when a gap was found, which separates a gap at index 0 from the case
     * where there is no gap.
     */
    private boolean isChange;


    private CustomDialog delQRCodeDialog;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_aqcodemanager;
    }

    @Override
    protected View getTitleLayout() {
        return llTitle;
    }

    @Override
    public void clearAllQRCode() {
        // Stores an empty string under "QRCODEMANAGER" plus the customer id, then empties the
        // field and the adapter at once without a reload.
        SPUtils.putString("QRCODEMANAGER" + CEBlueSharedPreference.getCustomerId(), "");
        qrCodeList = null;
        qrCodeAdapter.setList(null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setCenterTitle(WordUtil.getString(R.string.two_dimensional_code_management));
        setCenterTitleColor(R.color.black);
        setTitleBarBackgroundColor(R.color.white);
        setLeftTitle("", R.mipmap.icon_black_back, 0);
        setRightTitle("", R.mipmap.icon_clear_qr, 0);
        initImmersionBars();
        qrCodeAdapter = new QRCodeAdapter();
        recyclerView.setAdapter(qrCodeAdapter);
        // The activity itself handles row taps in onItemClick.
        qrCodeAdapter.setOnItemClickListener(this);
        qrCodeAdapter.addChildClickViewIds(R.id.iv_del);
        qrCodeAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Takes the entry's stored qrIndex and not its row position, so deleting row 0
                // whose qrIndex is 4 passes 4.
                qrIndex = qrCodeAdapter.getItem(position).getQrIndex();
                showDelQRCodeDialog();
            }
        });
    }

    private void initImmersionBars() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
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
    protected void onRightClick(View v) {
        super.onRightClick(v);
        showClearQRDialog();
    }

    CustomDialog clearQRDialog;

    private void showClearQRDialog() {
        // Built once with both listeners; confirming only sends the clear command, and the shown
        // list changes when clearAllQRCode is called.
        if (clearQRDialog == null) {
            clearQRDialog = DialogHelper.showDoubleDialog(this, WordUtil.getString(R.string.prompt), WordUtil.getString(R.string.clear_all_qrcode));
            clearQRDialog.setOnLeftBtnListener(v -> clearQRDialog.dismiss());
            clearQRDialog.setOnRightBtnListener(v -> {
                clearQRDialog.dismiss();
                K6BlueTools.sendClearQRCode();
            });
        }
        clearQRDialog.show();
    }

    /**
     * Sets qrIndex to the first position i whose entry has a qrIndex other than i, or to the list
     * size if every position matches. With indices 0, 1, 3 it stops at i = 2 and picks 2; with 0,
     * 1, 2 it picks 3; with a single entry of index 5 it picks 0 and sets isChange.
     */
    private void pickQRIndex() {
        qrIndex = 0;
        isChange = false;

        if (this.qrCodeList == null) {
            qrIndex = 0;
            return;
        }
        if (this.qrCodeList != null && qrCodeList.size() == 0) {
            qrIndex = 0;
            return;
        }
        if (this.qrCodeList != null && qrCodeList.size() > 0) {
            for (int i = 0; i < this.qrCodeList.size(); i++) {
                if (i != this.qrCodeList.get(i).getQrIndex()) {
                    qrIndex = i;
                    isChange = true;
                    break;
                }
            }
            // qrIndex 0 alone is ambiguous, so isChange being false means the loop found no gap
            // and the index after the last entry is used.
            if (qrIndex == 0 && !isChange) {
                qrIndex = this.qrCodeList.size();
            }
        }
    }

    @OnClick(R.id.bt_addqr)
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bt_addqr:
                // At 15 or more entries the tap returns without opening anything and without a
                // message.
                if (qrCodeList != null && qrCodeList.size() >= 15) {
                    return;
                }
                pickQRIndex();
                Bundle bundle = new Bundle();
                bundle.putInt("QRINDEX", qrIndex);
                // ISADDQR marks add mode, while the row-tap path sends a "bean" instead.
                bundle.putBoolean("ISADDQR", true);
                readyGo(AddQRCodeActivity.class, bundle);
                break;
        }
    }

    private void showDelQRCodeDialog() {
        if (delQRCodeDialog == null) {
            delQRCodeDialog = DialogHelper.showDoubleDialog(this, WordUtil.getString(R.string.prompt), WordUtil.getString(R.string.delete_qr_code));
            delQRCodeDialog.setOnLeftBtnListener(v -> delQRCodeDialog.dismiss());
        }
        // Reassigned every time so that it reads qrIndex at confirm time, and the current adapter
        // data is passed along with it.
        delQRCodeDialog.setOnRightBtnListener(v -> {
            delQRCodeDialog.dismiss();
            presenter.DelQRCode(qrCodeAdapter.getData(), qrIndex);
        });
        delQRCodeDialog.show();
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", qrCodeAdapter.getItem(position));
        readyGo(AddQRCodeActivity.class, bundle);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume, so changes saved elsewhere show on return; an empty list is
        // passed to the adapter as null.
        qrCodeList = AppUtils.getQRCodeList();
        if (this.qrCodeList != null && this.qrCodeList.size() > 0) {
            qrCodeAdapter.setList(this.qrCodeList);
        } else {
            qrCodeAdapter.setList(null);
        }
    }

    @Override
    public void refresh() {
        // Reloads by rerunning onResume, including its super call.
        onResume();
    }

    @Override
    protected QRCodeManagerPresenter<IQRCodeManagerView> createPresenter() {
        return new QRCodeManagerPresenter<>(this);
    }
}
