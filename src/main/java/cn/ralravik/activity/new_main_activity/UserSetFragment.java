/*
 * Builds the profile and settings tab: it shows the stored avatar, nickname and user ID, and turns
 * taps on its rows into screen launches, dialogs or a logout. onCreateView binds the views,
 * registers a broadcast receiver and fills the profile. onResume and each matching broadcast fill
 * it again, and onDestroy unregisters the receiver. A map type chosen in a dialog is saved to
 * preferences and followed by an app restart. Logging out clears the stored device and user data
 * but keeps the guide-page flag, then closes every activity through ActivityController and opens
 * the login screen.
 */
package cn.ralravik.activity.new_main_activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import ce.com.cenewbluesdk.entity.k6.K6_DevInfoStruct;

import cn.ralravik.App;
import cn.ralravik.UnitSetting.YDUnitSettingActivity;
import cn.ralravik.activity.account.DailyGoalsActivity;
import cn.ralravik.baseActivity.ActivityController;
import cn.ralravik.baseActivity.BaseFragment;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.ToastUtil;
import cn.ralravik.util.downloadutils.DownLoadUtils;
import cn.ralravik.view.UnLoginDialog;
import cn.dradanor.Constant;
import cn.dradanor.dialog.CustomDialog;
import cn.dradanor.dialog.DialogHelper;
import cn.dradanor.entity.AppUpdate;
import cn.dradanor.mvp.view.activity.EditUserInfoActivity;
import cn.dradanor.mvp.view.activity.Login_newActivity;
import cn.dradanor.utils.V2SystemUtils;
import cn.dradanor.utils.WordUtil;
import cn.dradanor.view.activity.GoogleFitActivity;
import cn.dradanor.view.activity.V2MainActivity;
import cn.dradanor.vm.V2MainVM;

import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;
import com.watch.yfitpro.R;
import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;

import org.jetbrains.annotations.NotNull;

public class UserSetFragment extends BaseFragment {

    /**
     * Action string that the receiver registered in regRec listens for.
     */
    public final static String ICO_CHANGED_RECEIVER = "CN.RALRAVIK.ACTIVITY.ACCOUNT.ACCOUNTACTIVITY";
    /**
     * Extra key read in onReceive; only a value of 0 (or a missing key) refreshes the profile.
     */
    public final static String ICO_CHANGED = "ICO_CHANGED";


    private ImageView mUsericon;
    private TextView mUserNickName;
    private ImageView iv_ota_updateflag;
    private IcoChangedReceiver icoChangedReceiver;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view model is scoped to the host activity, so this fragment shares the instance the
        // activity and its other fragments get. It is assigned after onCreateView has run, which
        // is why the update branch checks it for null.
        mainViewModel = ViewModelProviders.of(getActivity()).get(V2MainVM.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_user, container, false);
        findView(view);
        // regRec registers only while the receiver field is null, so calling onCreateView again
        // does not register a second receiver.
        regRec();
        upuserNameAndIcon();
        initImmersionBar(view);
        return view;
    }

    private LinearLayout settingMap,llThird;

    private TextView tv_setting_map,tv_userId;

    private  TextView setting_versionnum;

    LinearLayout clearDataLayout;


    @Override
    public void onDestroy() {
        // The receiver is unregistered before super.onDestroy, while getActivity still returns the
        // host.
        unregRec();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads name and icon on every resume so edits made on other screens show up without
        // waiting for a broadcast.
        upuserNameAndIcon();
    }


    private void findView(View view) {
        view.findViewById(R.id.edit_image).setOnClickListener(this);

        view.findViewById(R.id.rv_daytaget).setOnClickListener(this);

        view.findViewById(R.id.rv_about).setOnClickListener(this);

        view.findViewById(R.id.login_out_tv).setOnClickListener(this);
        view.findViewById(R.id.rv_unitsetting).setOnClickListener(this);
        view.findViewById(R.id.setting_upgrades).setOnClickListener(this);
        // The upgrades row gets a listener but starts hidden, so its branch in onSingleClick runs
        // only if something makes it visible later.
        view.findViewById(R.id.setting_upgrades).setVisibility(View.GONE);
        settingMap = view.findViewById(R.id.ll_setting_map);
        llThird = view.findViewById(R.id.ll_third);
        tv_userId = view.findViewById(R.id.tv_userId);
        // A stored user ID of zero or less hides the ID label; otherwise it shows as, for example,
        // "ID:1024".
        if(SharedPreferenceUtils.getInstance().getUserId()<=0){
            tv_userId.setVisibility(View.GONE);
        }else {
            tv_userId.setVisibility(View.VISIBLE);
            tv_userId.setText("ID:"+SharedPreferenceUtils.getInstance().getUserId());
        }
        settingMap.setOnClickListener(this);
        llThird.setOnClickListener(this);
        clearDataLayout = view.findViewById(R.id.rv_clearData);
        clearDataLayout.setOnClickListener(this);
        if(!V2SystemUtils.isHuaWei())
        {
            settingMap.setVisibility(View.GONE);
        }else {
            settingMap.setVisibility(View.VISIBLE);
        }
        // This check runs after the one above and sets settingMap again. Its result is the one
        // that stays: on Huawei both the map and third-party rows are hidden, elsewhere both are
        // shown.
        if(V2SystemUtils.isHuaWei()){
            settingMap.setVisibility(View.GONE);
            llThird.setVisibility(View.GONE);
        }else {
            settingMap.setVisibility(View.VISIBLE);
            llThird.setVisibility(View.VISIBLE);
        }
        // TextUtils.isEmpty covers both null and "". The clear-data row is shown only when
        // customId is exactly "230".
        if(TextUtils.isEmpty(Constant.customId)){
            clearDataLayout.setVisibility(View.GONE);
        }else {
            if(Constant.customId.equals("230")){
                clearDataLayout.setVisibility(View.VISIBLE);
            }else {
                clearDataLayout.setVisibility(View.GONE);
            }
        }
        mUsericon = view.findViewById(R.id.usericon);
        mUserNickName = view.findViewById(R.id.tv_usernickname);
        iv_ota_updateflag = view.findViewById(R.id.iv_ota_updateflag);
        // The stored map type is used directly as an index into mapNames, so it must be 0 or 1.
        mapType = SharedPreferenceUtils.getInstance().getMapType();
        tv_setting_map = view.findViewById(R.id.tv_setting_map);

        mapNames = new String[2];
        mapNames[0] = getString(R.string.map_gaode);
        mapNames[1] = "google";
        // For example, a mapType of 1 shows "google" here, and 0 shows the localized Gaode name.
        tv_setting_map.setText(mapNames[mapType]);


    }

    String selectedMapName;
    int mapType;
    String[] mapNames = null;

    /**
     * oldType preselects the current entry. Index 0 maps to type 0 and any other index to type 1.
     * Only an actual change is saved and triggers the restart: picking google while on type 0
     * stores 1, shows a toast and restarts the app. Re-selecting the current entry does nothing.
     */
    private void showSelectMapDialog(int oldType) {
        showChoiceDialog(mapNames, oldType, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    mapType = 0;
                } else {
                    mapType = 1;
                }

                if (oldType != mapType) {
                    selectedMapName = mapNames[mapType];
                    SharedPreferenceUtils.getInstance().settingMapType(mapType);
                    ToastUtil.showToast(getContext(), R.string.CE_SaveSuccess);
                    ((V2MainActivity) getActivity()).restartApplication(getContext());
                }

            }
        });
    }
    V2MainVM mainViewModel;

    public void initImmersionBar(View view) {
        // Full-screen mode is used only below API 23, when the brand string equals "Huawei"
        // exactly (case-sensitive) and a navigation bar is present. All other devices get the
        // default immersion setup.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M&&android.os.Build.BRAND.equals("Huawei") && ImmersionBar.hasNavigationBar(getActivity())) {
            //华为低版本刘海屏和虚拟健重合 解决方案
            ImmersionBar.with(this).fullScreen(true).init();
        } else {
            ImmersionBar.with(this).init();
        }

    }

    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.rv_daytaget:
                startActivity(new Intent(getActivity(), DailyGoalsActivity.class));
                break;

            case R.id.rv_about:
                startActivity(new Intent(getActivity(), AboutActivity.class));
                break;
            case R.id.edit_image://编辑个人资料
                startActivity(new Intent(getActivity(), EditUserInfoActivity.class));
                break;
            case R.id.login_out_tv:
                unLogin();
                break;
            case R.id.rv_unitsetting:
                startActivity(new Intent(getActivity(), YDUnitSettingActivity.class));
                break;
            case R.id.rv_clearData:
                showClearDataDialog();
                break;
            case R.id.ll_setting_map:
                showSelectMapDialog(mapType);
                break;
            case R.id.ll_third:
                startActivity(new Intent(getContext(), GoogleFitActivity.class));
                break;
            // If a download for the offered version is already running, the user only gets a
            // toast. Otherwise a ready APK opens the install tips dialog, and a missing one starts
            // a download. Nothing happens when the view model, its live data or its value is null,
            // or when no update is needed.
            case R.id.setting_upgrades:
                if (mainViewModel != null) {
                    if (mainViewModel.showAppUpdateTabbarDot != null) {
                        AppUpdate value = mainViewModel.showAppUpdateTabbarDot.getValue();
                        if (value != null && value.isNeedUpdate()) {
                            if (DownLoadUtils.getInstance().checkIsDownLoading(value.mOtaModel.versionCode)) {
                                ToastUtil.showToast(getContext(), R.string.app_update_background_doing);
                                break;
                            }
                            if (value.mOtaModel.apkIsReady) {
                                ((V2MainActivity) getActivity()).openApkInstallTipsDialog();
                            } else {
                                DownLoadUtils.getInstance().downLoad(getActivity(), value.mOtaModel.versionCode);
                            }
                        }

                    }
                }
                break;
            default:
                break;
        }
    }

    CustomDialog clearDataDialog;

    /**
     * The dialog and its left-button listener are created once and reused. The right-button
     * listener is set again on every call. That button dismisses the dialog and calls
     * gotoAppDetailIntent with the application context; any exception is only printed.
     */
    private void showClearDataDialog() {
        if (clearDataDialog == null) {
            clearDataDialog = DialogHelper.showDoubleDialog(getActivity(), WordUtil.getString(R.string.clear_data_title), WordUtil.getString(R.string.clear_data_content));
            clearDataDialog.setOnLeftBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clearDataDialog.dismiss();
                }
            });
        }
        clearDataDialog.setOnRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearDataDialog.dismiss();
                try {
                    V2SystemUtils.gotoAppDetailIntent(App.getInstance().getApplicationContext());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        clearDataDialog.show();
    }


    /**
     * An empty head-icon URL or nickname leaves whatever the view already shows. Glide loads the
     * avatar with this fragment as its owner, so the request follows the fragment's lifecycle.
     */
    public void upuserNameAndIcon() {

        String urlStr = SharedPreferenceUtils.getInstance().getHeadIcon();
        if (!urlStr.equals("")) {
            //Glide 加载网络图片-显示头像图标
            Glide.with(this).load(urlStr)
                    .apply(GlideMediaLoader.getRequestOptions())
                    .into(mUsericon);
        }


        if (!SharedPreferenceUtils.getInstance().getNickName().equals("")) {
            mUserNickName.setText(SharedPreferenceUtils.getInstance().getNickName());
        }
    }



    /**
     * Static so it can be called with any Context. The steps run in order: the guide-page flag is
     * read before unLogin clears the user data, then written back only when it was 1. The activity
     * stack is finished before the login screen is started from the given context.
     */
    public static void toLoginActivity(Context mContext) {
        //清除DevInfo
        SharedPreferenceUtils.saveObject("SOFT_WARE_DEVINFO",null);
        //判断是否进过引导页，未进过不缓存当前登录用户信息
        int lauchShow = SharedPreferenceUtils.getInstance().getLauchShow();

        //清空用户信息
        SharedPreferenceUtils.getInstance().unLogin();

        if (lauchShow == 1) {
            SharedPreferenceUtils.getInstance().setLauchShow(1);
        }


        ActivityController.finishAll();
        mContext.startActivity(new Intent(mContext, Login_newActivity.class));

    }

    /**
     * The confirm handler reads the device info first, because toLoginActivity clears it. A stored
     * device's customer ID selects which "NET_WATCH_FACE_INFO" entry is cleared; with no device
     * info, that step is skipped.
     */
    private void unLogin() {
        UnLoginDialog unLoginDialog = new UnLoginDialog(getActivity());
        unLoginDialog.setOnCompleteclickListener(new UnLoginDialog.SetOnCompleteClickListener() {
            @Override
            public void onCompleteClickListener(View v) {
                K6_DevInfoStruct devInfoStruct = (K6_DevInfoStruct) SharedPreferenceUtils.readObject("SOFT_WARE_DEVINFO");
                if(devInfoStruct!=null){

                    SharedPreferenceUtils.saveObject("NET_WATCH_FACE_INFO"+devInfoStruct.getCustomer_id(),null);
                }
                toLoginActivity(getContext());
                unLoginDialog.dismiss();

            }
        });
        unLoginDialog.setOnCancelClickListener(new UnLoginDialog.SetOnCancelClickListener() {
            @Override
            public void onCancelClickListener(View v) {
                unLoginDialog.dismiss();
            }
        });
        unLoginDialog.show();
    }

    private void unregRec() {
        // The field is not reset to null, so after this runs the receiver is not registered again
        // by this instance.
        if (icoChangedReceiver != null)
            getActivity().unregisterReceiver(icoChangedReceiver);
    }

    private void regRec() {
        if (icoChangedReceiver == null) {
            icoChangedReceiver = new IcoChangedReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ICO_CHANGED_RECEIVER);
            // Only this app's own profile edit (EditUserInfoActivity) announces a change.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // RECEIVER_NOT_EXPORTED exists only from API 33, so older versions use the
                // two-argument overload.
                getActivity().registerReceiver(icoChangedReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                getActivity().registerReceiver(icoChangedReceiver, intentFilter);
            }
        }
    }

    public class IcoChangedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            // getInt returns 0 when the key is missing, so extras without ICO_CHANGED, or none at
            // all, also trigger a refresh.
            int send = bundle == null ? 0 : bundle.getInt(ICO_CHANGED);
            // A nonzero ICO_CHANGED value suppresses the refresh.
            if (send == 0) {
                upuserNameAndIcon();
            }
        }
    }

    /**
     * With setSingleChoiceItems, the listener fires on each tap and the dialog is not closed
     * automatically. oldType sets which item starts checked.
     */
    private void showChoiceDialog(String[] items, int oldType, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(createLightTheme());

        builder.setTitle(R.string.prompt);
        builder.setSingleChoiceItems(items, oldType, listener);

        builder.show();
    }

    @NotNull
    private ContextThemeWrapper createLightTheme() {
        // Wraps the activity in a light theme overlay so the dialog is styled independently of the
        // fragment's own theme.
        return new ContextThemeWrapper(getActivity(), R.style.AppThemeOverlay_Light);
    }

}
