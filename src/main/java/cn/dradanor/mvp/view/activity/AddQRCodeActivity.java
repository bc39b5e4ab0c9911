/*
 * Shows a screen for adding a new QR code entry or editing an existing one, with a picked image, a
 * mode, and a name. readBundle runs before initView, because initView reads the qrName and
 * isAddQRCode values it sets. When editing, initData then fills the screen from the passed entry.
 * An image picked through GetImageFragment reaches the presenter as a file path, and showQRCode
 * displays the bitmap handed back through the view interface. Save sends the index, change flag,
 * type and name to the presenter. Delete asks for confirmation first, then calls the presenter,
 * and enableDelBtn finishes the screen.
 */
package cn.dradanor.mvp.view.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_QR_CODE_INFO;
import ce.com.cenewbluesdk.uitl.Logger;

import cn.ralravik.activity.account.GetImageFragment;
import cn.ralravik.listener.OnDialogDismissListener;
import cn.ralravik.util.ToastUtil;
import cn.dradanor.dialog.CustomDialog;
import cn.dradanor.dialog.DialogHelper;
import cn.dradanor.mvp.presenter.AddQRCodePresenter;
import cn.dradanor.mvp.view.interfaceview.IAddQRCodeView;
import cn.dradanor.utils.ActivityManager;
import cn.dradanor.utils.SystemTool;
import cn.dradanor.utils.V2SystemUtils;
import cn.dradanor.utils.WordUtil;
import cn.dradanor.widget.StateButton;

import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.watch.yfitpro.R;
import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner;

import java.io.File;

public class AddQRCodeActivity extends MultipleActivity<AddQRCodePresenter<IAddQRCodeView>, IAddQRCodeView> implements IAddQRCodeView, GetImageFragment.GetImgInterface, GetImageFragment.OnIconChangedListener {
    @BindView(R.id.iv_qrCode)
    ImageView iv_qrCode;
    @BindView(R.id.spinner)
    MaterialSpinner materialSpinner;
    @BindView(R.id.et_qrCodeName)
    AppCompatEditText qrCodeName;
    @BindView(R.id.bt_select)
    StateButton bt_select;
    @BindView(R.id.bt_clean)
    StateButton bt_clean;
    @BindView(R.id.bt_save)
    StateButton bt_save;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    /**
     * Shadows the base class's llTitle of the same name; both are looked up from R.id.ll_title, so
     * they refer to the same view.
     */
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    private CustomDialog delQRCodeDialog;
    /**
     * Passed to sendQRCode; set by IconChanged (also called from initData) and whenever an
     * over-long name is reverted.
     */
    private boolean isChange;
    private K6_DATA_TYPE_QR_CODE_INFO qr_code_info;
    private int qrIndex;
    /**
     * One-based mode: spinner position 0 gives 1, position 2 gives 3; the default of 1 matches the
     * first spinner entry.
     */
    private int qrType = 1;
    private boolean isAddQRCode;
    private String qrName;


    /**
     * Text as it was before the latest edit, restored when a new name exceeds the byte limit.
     */
    private String tempQRName;

    /**
     * Called only from initView, after the spinner has its items, so setSelectedIndex has entries
     * to choose from. Seeding presenter.qrResult lets an existing entry be saved without picking a
     * new image.
     */
    private void initData() {
        IconChanged();
        presenter.createQRCodeWithLogo(qr_code_info.getQrContent());
        // A stored type of 0 or less leaves the spinner where it was, but that value is still
        // copied into qrType.
        if (qr_code_info.getQrType() > 0)
            materialSpinner.setSelectedIndex(qr_code_info.getQrType() - 1);
        qrType = qr_code_info.getQrType();
        qrCodeName.setText(qr_code_info.getQrName());
        presenter.qrResult = qr_code_info.getQrContent();
    }

    private void initImmersionBars() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

    /**
     * The dialog is built on first use and reused afterwards. Confirming disables the delete
     * button until enableDelBtn turns it back on.
     */
    private void showDelQRCodeDialog() {
        if(delQRCodeDialog == null){
            delQRCodeDialog = DialogHelper.showDoubleDialog(AddQRCodeActivity.this,
                    WordUtil.getString(R.string.prompt),
                    WordUtil.getString(R.string.delete_qr_code));
            delQRCodeDialog.setOnLeftBtnListener(view -> delQRCodeDialog.dismiss());
            delQRCodeDialog.setOnRightBtnListener(view -> {
                delQRCodeDialog.dismiss();
                bt_clean.setEnabled(false);
                presenter.qrCodeDel(qrIndex);
            });
        }
        delQRCodeDialog.show();
    }

    @Override
    public void IconChanged() {
        isChange = true;
    }

    @Override
    protected void readBundle(@NonNull Bundle bundle) {
        super.readBundle(bundle);
        // The "bean" entry takes priority; without it only "QRINDEX" is read, qrName stays null
        // and the title falls back to the add_qrcode string.
        qr_code_info = (K6_DATA_TYPE_QR_CODE_INFO) bundle.getSerializable("bean");
        if (qr_code_info  != null) {
            qrIndex = qr_code_info.getQrIndex();
            qrName = qr_code_info.getQrName();
        }else {
            qrIndex = bundle.getInt("QRINDEX");
        }
        // Defaults to false, which keeps the delete button visible.
        isAddQRCode = bundle.getBoolean("ISADDQR", false);
    }

    @Override
    protected View getTitleBarView() {
        return llTitle;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        if(!TextUtils.isEmpty(qrName)){
            setCenterTitle(qrName);
        }else {
            setCenterTitle(WordUtil.getString(R.string.add_qrcode));
        }
        setCenterTitleColor(R.color.black);
        setTitleBarBackgroundColor(R.color.white);
        setLeftTitle("", R.mipmap.icon_black_back, 0);
        initImmersionBars();
        if (isAddQRCode) {
            bt_clean.setVisibility(View.GONE);
        } else {
            bt_clean.setVisibility(View.VISIBLE);
        }
        materialSpinner.setItems(getResources().getStringArray(R.array.qrcode_mode_entry));
        materialSpinner
                .setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                        // The spinner position is zero-based, while qrType is one-based.
                        qrType = position + 1;
                        Logger.i("qrType=" + qrType + "position=" + position + " item" + item);
                    }
                });
        // At this point qrType is still the default 1, so index 0 is chosen; initData overrides it
        // for an existing entry.
        if (qrType > 0)
            materialSpinner.setSelectedIndex(qrType - 1);
        qrCodeName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Captured before every change so that afterTextChanged can undo an edit that is
                // too long.
                tempQRName = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(TextUtils.isEmpty(s.toString())){
                    return;
                }
                // Text made up only of characters that filterEmoji strips is cleared.
                if(TextUtils.isEmpty(V2SystemUtils.filterEmoji(s.toString()))){
                    qrCodeName.setText("");
                    return;
                }

                // The limit counts bytes in the default charset, not characters: 7 CJK characters
                // are 21 UTF-8 bytes, so the edit is reverted. setText runs this watcher again,
                // and the restored earlier text passes the check.
                if (s.toString().getBytes().length > 20) {
                    qrCodeName.setText(tempQRName);
                    isChange = true;
                }
            }
        });

        if (qr_code_info != null)
            initData();
    }

    @Override
    public void enableDelBtn() {
        bt_clean.setEnabled(true);
        // Asks ActivityManager to finish the activity of this class once the presenter reports
        // that the delete is done.
        ActivityManager.getAppManager().finishActivity(AddQRCodeActivity.class);
    }

    @Override
    public void enableSaveBtn() {
        bt_save.setEnabled(true);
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
     * titleBar(rootView) makes ImmersionBar offset the root layout below the status bar while it
     * changes the bar's visibility.
     */
    public void initImmersionBar(BarHide barHide) {
        ImmersionBar.with(this)
                .titleBar(rootView)
                .hideBar(barHide).init();
    }

    @Override
    @OnClick({R.id.bt_select, R.id.bt_clean, R.id.bt_save})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bt_select:
                SystemTool.hideKeyboardSafe(context);
                // The navigation bar is hidden while the picker is open and shown again when it is
                // dismissed.
                initImmersionBar(BarHide.FLAG_HIDE_NAVIGATION_BAR);
                GetImageFragment.show(this,false, getResources().getColor(R.color.black), new OnDialogDismissListener() {
                    @Override
                    public void onDismiss() {
                        initImmersionBar(BarHide.FLAG_SHOW_BAR);
                    }
                });
                break;
            case R.id.bt_clean:
                showDelQRCodeDialog();
                break;
            case R.id.bt_save:
                SystemTool.hideKeyboardSafe(context);
                // An empty qrResult means no code has been decoded from an image or loaded from an
                // existing entry.
                if (TextUtils.isEmpty(presenter.qrResult)) {
                    ToastUtil.show(WordUtil.getString(R.string.select_qr_code));
                    return;
                }
                presenter.sendQRCode(bt_save, qrIndex, isChange, qrType, qrCodeName.getText().toString().trim(), isAddQRCode);
                break;
            default:
        }
    }

    @Override
    public void onGetImg(File file) {
        presenter.getAnalyzeQRCodeResult(file.getPath());
    }

    @Override
    public void showQRCode(Bitmap bitmap) {
        iv_qrCode.setImageBitmap(bitmap);
        // After the first code is shown, the select button's label switches to the change wording.
        bt_select.setText(WordUtil.getString(R.string.changeqr));
    }

    @Override
    protected AddQRCodePresenter<IAddQRCodeView> createPresenter() {
        return new AddQRCodePresenter<>(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_addqrcode;
    }
}
