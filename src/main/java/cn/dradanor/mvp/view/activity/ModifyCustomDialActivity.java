/*
 * Lets the user customize a watch face (text colour, time position, what shows above and below the
 * time, background photo) and previews each change before sending it to the watch. Edits go into
 * the presenter's `modifyWatchInfo`, and every change is redrawn through `setWatchInfo`, which
 * updates the labels, the preview and the colour choice flags. A new photo goes from gallery or
 * camera through a uCrop crop, and circular faces get a round mask. The confirm button checks the
 * Bluetooth link and then asks the presenter to build the face file. `onActivityResult` for
 * `REQUESTDOWNLOAD` and `setDialProgress` at 100 are where the activity sets its result and
 * closes.
 */
package cn.dradanor.mvp.view.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import ce.com.cenewbluesdk.entity.ModifyWatchInfo;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_WATCH_FACE_INFO_CMD2;

import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.util.FileUtil;
import cn.ralravik.util.ToastUtil;
import cn.ralravik.util.UriSharedPreferenceUtils;
import cn.ralravik.view.FitLoader;
import cn.ralravik.view.MyItemView;
import cn.ralravik.view.MyWatchCustomView;
import cn.dradanor.Constant;
import cn.dradanor.entity.ClockDialOtherData;
import cn.dradanor.entity.ClockDialTextColorBean;
import cn.dradanor.mvp.presenter.ModifyCustomDialPresenter;
import cn.dradanor.mvp.view.interfaceview.IModifyCustomDialView;
import cn.dradanor.utils.ActivityManager;
import cn.dradanor.utils.V2SystemUtils;
import cn.dradanor.utils.WordUtil;
import cn.dradanor.utils.watchprocesshelper.TakePhotoUtils;
import cn.dradanor.view.adapter.V2ModifyClockDialtextcolorAdapter;

import com.hjq.permissions.XXPermissions;
import com.watch.yfitpro.R;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.List;

public class ModifyCustomDialActivity extends MultipleActivity<ModifyCustomDialPresenter<IModifyCustomDialView>, IModifyCustomDialView> implements IModifyCustomDialView  {
    @BindView(R.id.root_view)
    LinearLayout root_view;
    @BindView(R.id.rv_color_choice)
    RecyclerView rvColorChoice;
    @BindView(R.id.item_above_time)
    MyItemView itemAboveTime;
    @BindView(R.id.item_below_time)
    MyItemView itemBelowTime;
    @BindView(R.id.item_time_position)
    MyItemView itemTimePosition;
    @BindView(R.id.tv_restore_watch)
    TextView tvRestoreWatch;
    @BindView(R.id.select_pic)
    TextView selectPic;
    @BindView(R.id.my_watch_view)
    MyWatchCustomView myWatchView;

    /**
     * Watch face data read from the "bean" extra in `readBundle`, then handed to the presenter in
     * `initView`.
     */
    private K6_DATA_TYPE_WATCH_FACE_INFO_CMD2 watchFaceInfoCMD;
    private V2ModifyClockDialtextcolorAdapter adapter;
    private TakePhotoUtils takePhotoUtils;
    private int faceType;//0代表编辑圆形表盘，1代表方形
    /**
     * Request code checked in `onActivityResult`; a `RESULT_OK` with it builds the custom image
     * file and closes the activity, and any other result shows the not-connected toast.
     */
    public static final int REQUESTDOWNLOAD = 1001;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modyfydial;
    }

    /**
     * Horizontal colour picker. A tap copies the tapped colour into `modifyWatchInfo` and redraws
     * through `setWatchInfo`, which also moves the choice flag. Taps are ignored while the
     * presenter has no watch info yet or the position has no item.
     */
    private void initColorAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvColorChoice.setLayoutManager(manager);
        adapter = new V2ModifyClockDialtextcolorAdapter();
        // Set before `setAdapter`, because RecyclerView refuses to change stable ids once the
        // adapter has observers.
        adapter.setHasStableIds(true);
        rvColorChoice.setAdapter(adapter);
        adapter.setOnItemClickListener((view, i) -> {
            if (presenter.modifyWatchInfo == null)
                return;
            if (adapter.getItem(i) == null) {
                return;
            }
            presenter.modifyWatchInfo.setColor(adapter.getItem(i).getColor());
            setWatchInfo(presenter.modifyWatchInfo);
        });
        // Fills the list from the shared `TEXT_COLORS` list; the choice flags in that list are
        // rewritten on every `setWatchInfo` call.
        adapter.refresh(Constant.WATCHINFO.TEXT_COLORS);

    }

    /**
     * The stored setting is a value, not a list position. `indexOfDatas` turns the current value
     * into the row to preselect, and the click handlers turn the clicked row back into a value
     * with `valueOfData`.
     */
    private void showChoiceDialog(List<ClockDialOtherData> list, int defaultSelect, DialogInterface.OnClickListener onClickListener) {
        showSelectTimeStyle(presenter.datas2Strings(list), presenter.indexOfDatas(defaultSelect, list), onClickListener);
    }

    private void showSelectTimeStyle(String[] list, int defaultSelect, DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AppThemeOverlay_Light));
        builder.setTitle(R.string.prompt);
        // A single-choice dialog stays open after a pick, so each listener passed in calls
        // `dismiss` itself.
        builder.setSingleChoiceItems(list, defaultSelect, onClickListener);
        builder.show();
    }


    /**
     * `getInt` returns 0 when "faceType" is missing, so a missing extra is handled the same as an
     * explicit 0.
     */
    @Override
    protected void readBundle(@NonNull Bundle bundle) {
        super.readBundle(bundle);
        watchFaceInfoCMD = (K6_DATA_TYPE_WATCH_FACE_INFO_CMD2) bundle.getSerializable("bean");
        faceType = bundle.getInt("faceType");
    }

    @Override
    protected View getRootView() {
        return root_view;
    }

    /**
     * The colour adapter and the photo helper are created before the presenter gets the watch
     * data, because `setWatchInfo` refreshes the adapter and `onActivityResult` uses
     * `takePhotoUtils`.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setCenterTitle(WordUtil.getString(R.string.watch_face_modify_title));
        setTitleBarBackgroundColor(R.color.homebg);
        setRightTitle(WordUtil.getString(R.string.Comment_sure),0,0);
        setRightTitleColor(R.color.colorPrimary);
        initColorAdapter();
        takePhotoUtils = new TakePhotoUtils(this, getFilesDir().getPath());
        presenter.setWatchInfo(watchFaceInfoCMD);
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
     * Confirm button. With no Bluetooth connection it only shows a toast; otherwise the presenter
     * builds the face file for the current face shape.
     */
    @Override
    protected void onRightClick(View v) {
        super.onRightClick(v);
        //可用性检测(蓝牙是否已连接)
        if (!K6BlueTools.isConnectOk()) {
            ToastUtil.showToast(getApplication(), R.string.device_not_connected);
            return;
        }

        presenter.createBinFile(faceType);

    }

    /**
     * Gallery and camera results both lead to a crop. The crop result becomes the face's file
     * path, and the `REQUESTDOWNLOAD` result closes the screen. Results other than `RESULT_OK` are
     * ignored, except for `REQUESTDOWNLOAD`.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TakePhotoUtils.REQUEST_GALLERY && resultCode == RESULT_OK) {
            if (data != null) {
                Uri uri = data.getData();
                //裁剪文件用时间戳命名
                String cropFileName = "custom_pic" + System.currentTimeMillis() + ".jpg";
                // The timestamp gives each crop its own file, e.g. "custom_pic" + 1700000000000 +
                // ".jpg", so a crop never overwrites an earlier one.
                takePhotoUtils.startPhotoTypeCrop(uri, cropFileName, faceType);
            }
        } else if (requestCode == TakePhotoUtils.REQUEST_CAMERA && resultCode == RESULT_OK) {
            // The camera branch does not read `data`; it crops the URI that `takePhotoUtils`
            // created for the capture.
            String cropFileName = "custom_pic" + System.currentTimeMillis() + ".jpg";
            takePhotoUtils.startPhotoTypeCrop(takePhotoUtils.getPhotoUri(), cropFileName, faceType);
        } else if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK) {
            if (data != null) {
                // Marks the photo as changed both on the presenter and on the watch info, so that
                // `setDialProgress` no longer restores the default image.
                presenter.changePhoto = true;
                presenter.modifyWatchInfo.setChange(true);
                Uri croppedUri = data.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
                Log.d("dialdebug", "path=" + croppedUri.getPath());
                // For circular faces the crop is masked to a circle and saved as a PNG in the app
                // files folder, named "custom" plus the customer id, so each new photo replaces
                // the previous one. Any failure falls back to the unmasked cropped file.
                if (faceType == SelectDialActivity.WATCH_FACE_TYPE_CIRCLE) {
                    try {
                        Bitmap img = V2SystemUtils.drawCircleView(V2SystemUtils.getDiskBitmap(croppedUri.getPath()));
                        String path = V2SystemUtils.saveBitmap(getFilesDir() + File.separator + "custom" + UriSharedPreferenceUtils.getCustomerId() + ".png", img);
                        presenter.modifyWatchInfo.setFilePath(path);
                    } catch (Exception e) {
                        e.printStackTrace();
                        presenter.modifyWatchInfo.setFilePath(croppedUri.getPath());
                    }

                } else {
                    presenter.modifyWatchInfo.setFilePath(croppedUri.getPath());
                }
                setWatchInfo(presenter.modifyWatchInfo);
            }
        } else if (requestCode == REQUESTDOWNLOAD) {
            if (RESULT_OK == resultCode) {
                Log.i("ModifyCustomDial", "自定义表盘传输完成1");

                //创建自定义表盘图片文件
                presenter.createCustomImage(Constant.FILEPATH.CUSTOMFILENAME);
                // Points `Constant.customImg` at the file just requested from the presenter, i.e.
                // the custom folder for `Constant.customId` plus `CUSTOMFILENAME`.
                Constant.customImg = Constant.FILEPATH.getCustomPath(Constant.customId) + Constant.FILEPATH.CUSTOMFILENAME;
                setResult(RESULT_OK);
                // Closed through the app's `ActivityManager` instead of calling `finish()`
                // directly.
                ActivityManager.getAppManager().finishActivity(ModifyCustomDialActivity.class);
            } else {
                // Every non-OK transfer result stops the loader and reports the device as not
                // connected.
                FitLoader.stopLoading(context);
                ToastUtil.showToast(getApplication(), R.string.device_not_connected);
            }
        }
    }

    /**
     * Handles the three setting rows, the restore button and the photo button; the ButterKnife
     * binding forwards clicks here.
     */
    @OnClick({R.id.item_above_time, R.id.item_below_time, R.id.item_time_position, R.id.tv_restore_watch, R.id.select_pic})
    @Override
    public  void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_restore_watch:
                // Restore clears the photo change flag and resets the path to
                // `Constant.customUrl`, so `setDialProgress` will later take the default-image
                // path. This branch does not check whether `modifyWatchInfo` is null.
                presenter.changePhoto = false;
                presenter.modifyWatchInfo.setFilePath(Constant.customUrl);
                myWatchView.setDefaultImage();
                presenter.createDefaultImage();
                break;
            case R.id.select_pic:
                // The picker opens only if camera permission is already granted; otherwise the
                // presenter requests permissions and the picker is not opened from this click.
                if (XXPermissions.isHasPermission(this,Manifest.permission.CAMERA)) {
                    takePhotoUtils.open();
                }else
                {
                   presenter.getRequestPermissions();
                }
                break;
            case R.id.item_time_position:
                if (presenter.modifyWatchInfo == null)
                    return;
                // Preselects the current time position; picking a row stores the mapped value and
                // redraws the preview.
                showChoiceDialog(Constant.WATCHINFO.TIME_POSITIONS, presenter.modifyWatchInfo.getTime_pos(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.modifyWatchInfo.setTime_pos(presenter.valueOfData(which, Constant.WATCHINFO.TIME_POSITIONS));
                        setWatchInfo(presenter.modifyWatchInfo);
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.item_below_time:
                if (presenter.modifyWatchInfo == null)
                    return;
                showChoiceDialog(Constant.WATCHINFO.BELOW_TIMES, presenter.modifyWatchInfo.getTime_down(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.modifyWatchInfo.setTime_down(presenter.valueOfData(which, Constant.WATCHINFO.BELOW_TIMES));
                        setWatchInfo(presenter.modifyWatchInfo);
                        dialog.dismiss();
                    }
                });

                break;
            case R.id.item_above_time:
                if (presenter.modifyWatchInfo == null)
                    return;
                showChoiceDialog(Constant.WATCHINFO.ABOVE_TIMES, presenter.modifyWatchInfo != null ? presenter.modifyWatchInfo.getTime_up() : 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (presenter.modifyWatchInfo != null) {
                            presenter.modifyWatchInfo.setTime_up(presenter.valueOfData(which, Constant.WATCHINFO.ABOVE_TIMES));
                            setWatchInfo(presenter.modifyWatchInfo);
                        }
                        dialog.dismiss();
                    }
                });
                break;

        }
    }

    @Override
    protected ModifyCustomDialPresenter<IModifyCustomDialView> createPresenter() {
        return new ModifyCustomDialPresenter<IModifyCustomDialView>(this);
    }


    /**
     * Acts only at 100 when the photo was not changed. If the file path is not
     * `Constant.tempCustomImg`, it clears the custom image, deletes the cached folder for
     * `customId` and regenerates the default-named image; if the path equals `tempCustomImg`, it
     * skips that cleanup. In both cases the activity then returns `RESULT_OK` and finishes.
     */
    @Override
    public void setDialProgress(int progress) {
        if (progress == 100) {
            if (!presenter.changePhoto) {
                if (!presenter.modifyWatchInfo.getFilePath().equals(Constant.tempCustomImg)) {
                    Constant.customImg = "";
                    presenter.modifyWatchInfo.setFilePath("");
                    //删除缓存中自定义表盘图案
                    FileUtil.delFile(new File(Constant.FILEPATH.getCustomPath(Constant.customId)));
                    presenter.createCustomImage(Constant.FILEPATH.CUSTOM_DEFAULT_FILENAME);
                }

                setResult(RESULT_OK);
                finish();
            }
        }
    }

    /**
     * Null is ignored. Each row label is found by looking up the stored value in its list with
     * `beanofDatas` and showing that entry's string resource.
     */
    @Override
    public void setWatchInfo(ModifyWatchInfo modifyWatchInfo) {
        if (modifyWatchInfo == null)
            return;
        itemTimePosition.setContent(getString(presenter.beanofDatas(modifyWatchInfo.getTime_pos(), Constant.WATCHINFO.TIME_POSITIONS).getShow()));
        itemAboveTime.setContent(getString(presenter.beanofDatas(modifyWatchInfo.getTime_up(), Constant.WATCHINFO.ABOVE_TIMES).getShow()));
        itemBelowTime.setContent(getString(presenter.beanofDatas(modifyWatchInfo.getTime_down(), Constant.WATCHINFO.BELOW_TIMES).getShow()));
        if (faceType == SelectDialActivity.WATCH_FACE_TYPE_CIRCLE) {
            //圆形屏
            myWatchView.getWatchFace().setShowCircle(true);
        } else {
            //方屏
            myWatchView.getWatchFace().setShowCircle(false);
        }
        myWatchView.display(modifyWatchInfo);
        // Marks every colour equal to the current one as chosen and clears the rest, so two
        // entries with the same colour would both show as selected.
        for (ClockDialTextColorBean clockDialTextColorBean : Constant.WATCHINFO.TEXT_COLORS) {
            Log.d("dialdebug","modifyWatchInfo="+modifyWatchInfo.getColor()+"    clockDialTextColorBean="+clockDialTextColorBean.getColor());
            if (modifyWatchInfo.getColor() == clockDialTextColorBean.getColor())
                clockDialTextColorBean.setChoice(true);
            else
                clockDialTextColorBean.setChoice(false);
        }

        // Redraws the picker from the updated flags.
        adapter.refresh(Constant.WATCHINFO.TEXT_COLORS);
    }

}
