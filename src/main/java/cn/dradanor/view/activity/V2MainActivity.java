/*
 * Main screen: four bottom tabs switch between fragments by hiding every other fragment in a kept
 * list and showing the chosen one, with only the home fragment built at start. Start-up
 * initialises the map module, relaunches the splash screen if the system recreated the activity,
 * and chains location permission, the GPS switch and a weather request whose result WeatherHelper
 * hands to the view model and sends over Bluetooth. onStart and onRestart check scan/connect
 * permission, then reconnect the device or resume data transfer. onResume registers the view-model
 * observers and starts the location service, which onDestroy stops. The activity also reads daily
 * step totals from the Google Fit History API and writes only the steps the device reports beyond
 * them, and it shows several one-off prompt dialogs.
 */
package cn.dradanor.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import cn.ralravik.App;
import cn.ralravik.activity.login.SplashActivity;
import cn.ralravik.activity.new_main_activity.UserSetFragment;
import cn.ralravik.baseActivity.ActivityController;
import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.ota.YDOtaActivity;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.downloadutils.DownLoadUtils;
import cn.dradanor.Constant;
import cn.dradanor.dialog.CustomDialog;
import cn.dradanor.dialog.DialogHelper;
import cn.dradanor.entity.InterfaceShowConfig;
import cn.dradanor.entity.WeatherBean;
import cn.dradanor.live.LocationService;
import cn.dradanor.live.LogUtil;
import cn.dradanor.live.OsUtils;
import cn.dradanor.utils.SPUtils;
import cn.dradanor.utils.SystemGpsUtils;
import cn.dradanor.utils.V2SystemUtils;
import cn.dradanor.utils.WordUtil;
import cn.dradanor.utils.monitor_restore_processes_helper.MRManager;
import cn.dradanor.utils.weatherhelper.WeatherHelper;
import cn.dradanor.view.activity.base.BaseActivity;
import cn.dradanor.view.fragment.V2EquipmentFragment;
import cn.dradanor.view.fragment.V2HomeFragment;
import cn.dradanor.view.fragment.V2SportFragment;
import cn.dradanor.vm.V2MainVM;
import cn.dortafen.sport.databinding.V2ActivityMainBinding;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.request.DataUpdateRequest;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.tabs.TabLayout;
import com.watch.yfitpro.R;
import com.yuedong.v2.gps.GPSMapInitUtils;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Implements the weather callback, so the WeatherHelper this activity creates reports loaded
 * weather straight back here.
 */
public class V2MainActivity extends BaseActivity<V2MainVM, V2ActivityMainBinding> implements WeatherHelper.OnWeathrerInfoLoaded {
    public static final String TAG = "V2MainActivity";
    TabLayout tabLayout;
    V2EquipmentFragment equipmentFragment;
    V2HomeFragment homeFragment;
    public Fragment currentFragment;
    UserSetFragment userSetFragment;
    V2SportFragment sportFragment;
    /**
     * Stays null until sendBlueTooth has returned a list; while it is null the interface-config
     * observer forces a fresh location and weather request.
     */
    List<WeatherBean.DayWeather> dayWeathers;
    /**
     * The "FLAG" extra of the latest intent from onNewIntent; it is null when the intent carries
     * no such extra.
     */
    String notificationFlag;
    CustomDialog notificationDialog;
    CustomDialog equipmentUpgradeDialog;
    /**
     * Non-null only after startLiveService has started LocationService; it stops a second start on
     * later resumes and is cleared in onDestroy after stopService.
     */
    Intent liveServiceIntent;
    WeatherHelper weatherHelper;
    /**
     * True once a location request for weather has gone out; openGpsSwitchAndRequestWeather
     * returns early while it is set, and the config observer clears it after an hour.
     */
    boolean weatherRequested;
    /**
     * Assigned in getTabView for tab position 2 and toggled by the firmware-update observer in
     * onResume.
     */
    ImageView equipmentUpdateDot;
    ImageView mineUpdateDot;
    CustomDialog backgroundLocationDialog;
    CustomDialog userRecordDialog;
    CustomDialog apkInstallDialog;
    @Override
    public void weatherInfoCallBack(WeatherHelper.ShowWeather showWeather) {
        // postValue may be called from a background thread, and LiveData delivers the value to
        // observers on the main thread.
        viewModel.weatherMutableLiveData.postValue(showWeather);
    }

    /**
     * Time of the first back tap counted by appExit; a second tap within 2000 ms of it leaves for
     * the home screen.
     */
    private long exitTime = 0;
    /**
     * Millisecond timestamp of the last weather location request; onCreate sets it to now, so
     * until an hour passes cached weather is resent unless dayWeathers is still null.
     */
    private long weatherTime = 0;
    /**
     * Read and write access to step deltas, aggregated deltas and cumulative steps; it is used
     * both for the Google sign-in permission check and to get the account for every History client
     * call.
     */
    FitnessOptions fitnessOptions =
            FitnessOptions.builder()
                    .addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_WRITE)
                    .addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_READ)
                    .addDataType(DataType.AGGREGATE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_WRITE)
                    .addDataType(DataType.AGGREGATE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_READ)
                    .addDataType(DataType.TYPE_STEP_COUNT_CUMULATIVE, FitnessOptions.ACCESS_READ)
                    .addDataType(DataType.TYPE_STEP_COUNT_CUMULATIVE, FitnessOptions.ACCESS_WRITE)
                    .build();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map module gets the app's map type and the GPS sport activity class before the
        // layout is inflated.
        GPSMapInitUtils.init(App.getInstance().getMapType(), App.getInstance(), V2GpsSportActivity.class);
        setContentView(R.layout.v2_activity_main);
        weatherTime = System.currentTimeMillis();
        tabLayout = bindingView.tabs;
        // A saved state means the system recreated this activity; instead of restoring fragments
        // it relaunches the splash screen in a cleared task and returns, so no observer below is
        // registered on that pass.
        if (savedInstanceState != null) {
            restartApplication(this);
            return;
        } else {
            initFragment();
            initTab();
        }
        viewModel.isRequestPermission.observe(this, b -> b.booleanValue());
        viewModel.mInterfaceShowConfigMutableLiveData.observe(this, new Observer<InterfaceShowConfig>() {
            @Override
            public void onChanged(InterfaceShowConfig interfaceShowConfig) {
                // Setting weatherTime to 0 makes the elapsed time exceed one hour, so the branch
                // below always issues a new request while no weather has been sent.
                if (dayWeathers == null) {
                    weatherTime = 0;
                }
                // 超过一小时重新定位获取天气，否则直接发送已有的天气
                if (System.currentTimeMillis() - weatherTime > 3600 * 1000) {
                    weatherTime = System.currentTimeMillis();
                    // Cleared first because openGpsSwitchAndRequestWeather returns at once while
                    // this flag is still true from the previous request.
                    weatherRequested=false;
                    openGpsSwitchAndRequestWeather();
                } else {
                    if (weatherHelper != null) {
                        dayWeathers = weatherHelper.sendBlueTooth();
                    }
                }

                // Runs on both branches; weatherHelper stays null until the first request has gone
                // through, hence the null checks.
                if (weatherHelper != null) {
                    weatherHelper.sendBlueToothWhenDevConnect();
                }
            }
        });
        // 弹出系统打开位置和后台持续定位的权限申请前， 弹出一个弹窗提示
        if (SharedPreferenceUtils.getInstance().getSystemPermisstionTipsDialog()) {
            opengetSystemPermisstionTipsDialog();
            SharedPreferenceUtils.getInstance().setSystemPermisstionTipsDialog(false);
        } else {
            openGpsSwitchAndRequestWeather();
        }    }

    /**
     * Checks permission and the GPS switch first and returns quietly if either is missing; a later
     * grant with request code 1 calls this method again. At most one request goes out until
     * weatherRequested is cleared, and results come back through weatherInfoCallBack.
     */
    private void openGpsSwitchAndRequestWeather() {
            try {
                // A false result means a permission prompt is pending or location is switched off,
                // and the one-time GPS dialog may have been shown.
                if(!requestLocPermissionAndOpenGpsSwitchBySharePreference(R.string.open_gps_switch)){
                    return;
                }

                if (weatherRequested) return ;
                // The helper is built on the first successful pass and reused, so the config
                // observer can resend its cached weather.
                if(weatherHelper == null){
                    weatherHelper = new WeatherHelper(this).setOnWeathrerInfoLoaded(V2MainActivity.this);
                }
                // The last known location is asked for first, then a single fresh fix is
                // requested.
                weatherHelper.requestLastKnowLocation();
                weatherHelper.requestOnceLocation();
                weatherRequested=true;

            } catch (Exception e) {
                // An exception before weatherRequested is set leaves it false, so the next call
                // tries again.
                e.printStackTrace();
            }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Each fragment that exists is stored under its class's simple name, and super is called
        // afterwards so the fragment manager saves its own state as well.
        try {
            if(equipmentFragment!=null)
            getSupportFragmentManager().putFragment(outState, V2EquipmentFragment.class.getSimpleName(), this.equipmentFragment);

            if(homeFragment!=null)
            getSupportFragmentManager().putFragment(outState, V2HomeFragment.class.getSimpleName(), this.homeFragment);

            if(userSetFragment!=null)
            getSupportFragmentManager().putFragment(outState, UserSetFragment.class.getSimpleName(), userSetFragment);

            if(sportFragment!=null)
            getSupportFragmentManager().putFragment(outState, V2SportFragment.class.getSimpleName(), this.sportFragment);

        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {

        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Position 2 is the device tab in the order initTab adds tabs; selecting it runs showEquipment
     * through the tab listener, while reselecting the current tab does nothing.
     */
    public void showEquipMentTab() {
        Objects.requireNonNull(tabLayout.getTabAt(2)).select();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent delivered to the running activity may carry the "FLAG" extra; without it the
        // value is null and notificationAction does nothing.
        notificationFlag = intent.getStringExtra("FLAG");
        notificationAction();
    }

    /**
     * Only a flag equal to Constant.NOTIFICATION shows the dialog. The dialog is built once and
     * reused, and its confirm action is bound again on each call.
     */
    private void notificationAction() {
        try {
            if (!TextUtils.isEmpty(notificationFlag)) {
                if (notificationFlag.equals(Constant.NOTIFICATION)) {
                    if (notificationDialog == null) {
                        notificationDialog = DialogHelper.showDoubleDialog(this, WordUtil.getString(R.string.prompt), WordUtil.getString(R.string.close_notification_content));
                        notificationDialog.setOnLeftBtnListener(view -> notificationDialog.dismiss());
                    }
                    notificationDialog.setOnRightBtnListener(view -> {
                        notificationDialog.dismiss();
                        // Confirming tells the device to close notifications after the dialog is
                        // dismissed.
                        K6BlueTools.closeNotification();
                    });
                    notificationDialog.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onRestart has just done the same steps.
        if (restarted) {
            restarted = false;
            return;
        }
        // The device work runs only when the scan/connect and location permissions are granted
        // (always below Android 12). A connected device gets data transfer enabled and info sent;
        // otherwise a direct reconnect starts. A missing permission raises request code 9, whose
        // result handler reconnects.
        if (requestScanAndConnect()) {
            MRManager.getInstance().doWorkOnce();
            if(K6BlueTools.isConnectOk()){
                K6BlueTools.setEnableGsDataTrans(true);
                K6BlueTools.sendAsynInfo();
            }else {
                K6BlueTools.reconectDevDirect();
            }
        }
        // Called whether or not permission was granted; openBle makes its own permission check
        // before asking to turn Bluetooth on.
        openBle();
    }


    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // One observer each: the one from an earlier resume is dropped first.
        viewModel.showEquipUpdateTabbarDot.removeObservers(this);
        // A true value shows the red dot, and the upgrade dialog opens only when no version is
        // stored or the stored one differs from viewModel.softwareVer. Example: stored "1.2",
        // offered "1.3" shows the dialog and stores "1.3", so the next true for "1.3" shows only
        // the dot.
        viewModel.showEquipUpdateTabbarDot.observe(this, aBoolean -> {
            if (aBoolean != null && aBoolean) {
                equipmentUpdateDot.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(SPUtils.getString("SOFTWAREVER", ""))) {
                    showEquipmentUpgradeDialog();
                } else {
                    if (!SPUtils.getString("SOFTWAREVER", "").equals(viewModel.softwareVer)) {
                        showEquipmentUpgradeDialog();
                    }
                }
            } else {
                equipmentUpdateDot.setVisibility(View.GONE);
            }
        });

        // Runs on every resume, but the service itself starts only once while liveServiceIntent is
        // non-null.
        startLiveService();
        viewModel.gotoBackgroundPersmission.removeObservers(this);
        // LiveData hands a new observer its current value, so after showing the dialog the value
        // is reset to false; otherwise re-observing on the next resume would show it again. The
        // stored flag is cleared too.
        viewModel.gotoBackgroundPersmission.observe(this, gotoSettingBackgroundPermission -> {
            if (gotoSettingBackgroundPermission == null) {
                return;
            }
            if (gotoSettingBackgroundPermission) {
                SystemGpsUtils.showOpenBackgroundPermissionDialog(this, R.string.background_permission_bluetooth_tips_dialog_content);
                viewModel.gotoBackgroundPersmission.setValue(false);
                SharedPreferenceUtils.getInstance().setBLueToothShowSettingBackgroundPermission(false);
            }
        });
    }

    /**
     * Resolves the storage path first, since LogUtil.init reads OsUtils.mSDCardPath. The keep-alive
     * service starts once and is stopped in onDestroy.
     */
    private void startLiveService() {
        OsUtils.getSDCardPath(this);
        LogUtil.init(OsUtils.mSDCardPath);
        if (liveServiceIntent == null) {
            liveServiceIntent = new Intent(this, LocationService.class);
            startService(liveServiceIntent);
        }
    }

    /**
     * Only the home fragment is created here; the other fragments are built the first time their
     * tab is selected.
     */
    private void initFragment() {
        homeFragment = new V2HomeFragment();
        addFragment(homeFragment);
        showFragment(homeFragment);
    }

    private void addToList(Fragment fragment) {
        if (fragment != null) {
            fragmentList.add(fragment);
        }
    }

    /**
     * Fragments that addFragment has committed, in that order; showFragment hides every entry
     * except the chosen one, and the reload methods remove entries.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    /**
     * The fragment is added to the container and recorded only when it is not yet added, so
     * selecting a tab again does not add it twice.
     */
    private void addFragment(Fragment fragment) {
        try {
            if (!fragment.isAdded()) {
                getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
                fragmentList.add(fragment);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each hide is committed in its own transaction and the chosen fragment is shown last, so
     * exactly one fragment in the list stays visible.
     */
    private void showFragment(Fragment showFragment) {
        try {
            for (Fragment fragment : fragmentList) {
                if (fragment != showFragment) {
                    getSupportFragmentManager().beginTransaction().hide(fragment).commit();
                }
            }
            getSupportFragmentManager().beginTransaction().show(showFragment).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showSaveFragment() {
            showFragment(homeFragment);
    }

    /**
     * The order tabs are added here fixes positions 0 to 3 used by onTabSelected, the custom views
     * below and showEquipMentTab.
     */
    private void initTab() {
        TabLayout.Tab tab = tabLayout.newTab().setText(R.string.pro_tab_home).setIcon(R.drawable.selector_icon_tabbar_home);
        tabLayout.addTab(tab);
        tab = tabLayout.newTab().setText(R.string.pro_tab_gps).setIcon(R.drawable.selector_icon_tabbar_gps_sport);
        tabLayout.addTab(tab);
        tab = tabLayout.newTab().setText(R.string.pro_tab_device).setIcon(R.drawable.selector_icon_tabbar_equipment);
        tabLayout.addTab(tab);
        tab = tabLayout.newTab().setText(R.string.pro_tab_user).setIcon(R.drawable.selector_icon_tabbar_mine);
        tabLayout.addTab(tab);
        //设置自定义tab的view
        tabLayout.getTabAt(0).setCustomView(getTabView(R.string.pro_tab_home, R.drawable.selector_icon_tabbar_home, 0));
        tabLayout.getTabAt(1).setCustomView(getTabView(R.string.pro_tab_gps, R.drawable.selector_icon_tabbar_gps_sport, 1));
        tabLayout.getTabAt(2).setCustomView(getTabView(R.string.pro_tab_device, R.drawable.selector_icon_tabbar_equipment, 2));
        tabLayout.getTabAt(3).setCustomView(getTabView(R.string.pro_tab_user, R.drawable.selector_icon_tabbar_mine, 3));

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        if (homeFragment == null) {
                            homeFragment = new V2HomeFragment();
                        }
                        addFragment(homeFragment);
                        showFragment(homeFragment);

                        break;
                    case 1:
                        // On Android 6 and above location permission is requested, but the sport
                        // fragment is shown whatever the result.
                        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            requestLocationPermission();
                        }
                        if(sportFragment==null) {
                            sportFragment=new V2SportFragment();
                        }
                        addFragment(sportFragment);
                        showFragment(sportFragment);
                        break;
                    case 2:
                        showEquipment();
                        break;
                    case 3:
                        if (userSetFragment == null) {
                            userSetFragment = new UserSetFragment();
                        }
                        addFragment(userSetFragment);
                        showFragment(userSetFragment);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Shared by the device tab and outside callers; as with the sport tab, the fragment is shown
     * while any permission prompt is still open.
     */
    public void showEquipment() {
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)

        {
            requestLocationPermission();
        }
        if (equipmentFragment == null) {
            equipmentFragment = new V2EquipmentFragment();
        }
        addFragment(equipmentFragment);
        showFragment(equipmentFragment);
    }


    // 切换Fragment的方法，参数是即将切换的Fragment fragment
    private FragmentTransaction switchFragment(Fragment fragment) {

        // 碎片管理器开启事务,更新碎片
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        //首先判断是否已经添加过该fragment，没有添加过进入if
        if (!fragment.isAdded()) {
            // 判断当前显示的Fragment是否为空，如果不为空就将其隐藏起来
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            // 添加fragment，并以其类名作为Tag
            transaction.add(R.id.fragment_container, fragment, fragment.getClass().getName());
        } else {

            // 判断当前显示的Fragment是否为空，如果不为空就将其隐藏起来
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            // 显示fragment
            transaction.show(fragment);
        }
        // The caller must commit the returned transaction; currentFragment already points to the
        // new fragment when this returns.
        currentFragment = fragment;
        return transaction;
    }

    /**
     * Inflates one tab view with the application context and no parent. For positions 2 and 3 it
     * keeps the update-dot view, so calling it again replaces the saved dot reference.
     */
    public View getTabView(int textResId, int iconResId, int tabPosi) {
        View v = LayoutInflater.from(this.getApplicationContext()).inflate(R.layout.tab_item_view, null);
        TextView tv_tab = v.findViewById(R.id.textview);
        tv_tab.setText(textResId);
        ImageView iv_tab = v.findViewById(R.id.imageview);
        iv_tab.setImageResource(iconResId);
        if (tabPosi == 2) {
            equipmentUpdateDot = v.findViewById(R.id.iv_bottom_updateflag);
        } else if (tabPosi == 3) {
            mineUpdateDot = v.findViewById(R.id.iv_bottom_updateflag);
        }
        return v;
    }

    /** Set by onRestart: onStart, which follows it, skips the steps it has just done. */
    private boolean restarted;

    @Override
    protected void onRestart() {
        super.onRestart();
        // Set before the device steps run, so the onStart that follows returns early instead of
        // repeating them.
        restarted = true;

        if (requestScanAndConnect()) {
            MRManager.getInstance().doWorkOnce();
            if(K6BlueTools.isConnectOk()){
                K6BlueTools.setEnableGsDataTrans(true);
                K6BlueTools.sendAsynInfo();
            }else {
                K6BlueTools.reconectDevDirect();
            }
        }
        openBle();

    }

    /**
     * From Android 12 it hands off to requestScanAndConnect (request code 9); below that it asks
     * for fine and coarse location with code 1. It returns true only when everything is already
     * granted; false means a prompt is pending and the answer arrives in
     * onRequestPermissionsResult.
     */
    public boolean requestLocationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return requestScanAndConnect();
        }
        if (ContextCompat.checkSelfPermission(App.getInstance(),
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(App.getInstance(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(V2MainActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}
                    , 1);
            return false;
        }
        return true;
    }

    /**
     * Below Android 12 it always returns true; from 12 on, location and both Bluetooth scan and
     * connect must be granted, otherwise all four are requested together with code 9.
     */
    private boolean requestScanAndConnect() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ContextCompat.checkSelfPermission(App.getInstance(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(App.getInstance(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(App.getInstance(), Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(App.getInstance(), Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(V2MainActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT}
                        , 9);
                return false;
            }
        }
        return true;
    }

    /**
     * From Android 10, a missing background-location grant shows the explanatory dialog and, at
     * the same moment, the system request with code 10; below 10 it returns true.
     */
    public boolean requestLocationBackgroundPermission() {
        Log.e("qob", "requestLocationPermission");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (checkCallingOrSelfPermission(Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                showBackgroundLocationDialog();
                requestPermissions(new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION}, 10);
                return false;
            }
        }
        return true;
    }

    /**
     * Unlike the SharePreference variant, this one shows the open-location dialog every time the
     * GPS switch is off.
     */
    public boolean requestLocPermissionAndOpenGpsSwitch(int type) {
        if (V2SystemUtils.systemAbove6()) {
            if (!requestLocationPermission()) {
                return false;
            }
        }
        boolean isOpen = SystemGpsUtils.isGpsOpen(this);
        if (!isOpen) {
            SystemGpsUtils.showOpenLocDialog(this, type);
            return false;
        }
        return true;
    }
    /**
     * Same checks as requestLocPermissionAndOpenGpsSwitch, but a stored flag lets the
     * open-location dialog appear once; after that an off switch just returns false.
     */
    private boolean requestLocPermissionAndOpenGpsSwitchBySharePreference(int type) {
        if (V2SystemUtils.systemAbove6()) {
            if (!requestLocationPermission()) {
                return false;
            }
        }
        boolean isOpen = SystemGpsUtils.isGpsOpen(this);
        if (!isOpen) {
            // 打开定位开关的弹窗只提示一次
            if (SharedPreferenceUtils.getInstance().getShowOpenGpsSwitchDialog()) {
                SharedPreferenceUtils.getInstance().setShowOpenGpsSwitchDialog(false);
                SystemGpsUtils.showOpenLocDialog(this, type);
            }
            return false;
        }
        return true;
    }

    /**
     * Only CAMERA decides whether to prompt, but CALL_PHONE is requested alongside it with code 5.
     */
    public boolean requesttakePhotoPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE}, 5);
            return false;
        }
        return true;
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void requestReadPhoneStatePermission() {
        if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED ||
                checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED ||
                checkSelfPermission(Manifest.permission.READ_CALL_LOG) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE}, 2);
            return;
        }
        requestReadContactPermission();
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void requestReadContactPermission() {
        // Requests answering calls with code 4, which the result handler only logs.
        if (checkSelfPermission(Manifest.permission.ANSWER_PHONE_CALLS) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{
                            Manifest.permission.ANSWER_PHONE_CALLS},
                    4);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Codes: 1 is location, 2 is phone state, 3 is storage, 4 is answering calls, 9 is
        // location plus Bluetooth scan/connect.
        switch (requestCode) {
            case 1:
                // With both fine and coarse granted the weather flow resumes; with only the first
                // (fine) granted the phone-state listener starts instead.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    Log.e("qob", "coarse location permission granted");
                    openGpsSwitchAndRequestWeather();
                } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    K6BlueTools.startPhoneStateListener();
                }
                break;
            case 2:
                Log.e("qob", "READ_PHONE_STATE");
                requestReadContactPermission();
                break;
            case 3:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.e("qob", "允许外部储存");
                } else {
                    Log.e("qob", "禁止了外部储存");
                }
                break;
            case 4:
                Log.e("qob", "READ_CONTACTS");
                break;
            case 9:
                // Runs whatever the grant result: the device is disconnected and a direct
                // reconnect starts.
                K6BlueTools.disConnectDev();
                K6BlueTools.reconectDevDirect();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not finish the activity; it is sent behind the home screen and stays in the
        // task.
        goHome();
    }

    /**
     * The home intent normally starts and the method returns; finish runs only if that throws, and
     * Errors are caught as well.
     */
    private void goHome() {

        try {
            Intent homeIntent = new Intent();
            homeIntent.setAction(Intent.ACTION_MAIN);
            homeIntent.addCategory(Intent.CATEGORY_HOME);
            startActivity(homeIntent);
            return;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
        finish();
    }

    private void clearWeather() {
        if (weatherHelper != null) {
            weatherHelper.clear();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("rowan", "finish Ok ondestroy");
        // Clears the weather helper before the service stops; when the helper was never built
        // there is nothing to clear.
        clearWeather();
        if (liveServiceIntent != null) {
            stopService(liveServiceIntent);
            liveServiceIntent = null;
        }
    }

    /**
     * Removes the sport fragment from the list and the manager while the field keeps the instance,
     * so selecting tab 1 again adds that same instance back fresh.
     */
    public void reloadGps() {
        if (fragmentList.contains(sportFragment)) {
            fragmentList.remove(sportFragment);
        }
        getSupportFragmentManager().beginTransaction().remove(sportFragment).commit();
    }

    /**
     * The same removal for the device fragment, which showEquipment adds back on the next
     * selection.
     */
    public void reloadEuq() {
        if (fragmentList.contains(equipmentFragment)) {
            fragmentList.remove(equipmentFragment);
        }
        getSupportFragmentManager().beginTransaction().remove(equipmentFragment).commit();
    }

    private void showEquipmentUpgradeDialog() {
        // The version is stored before the dialog shows, which is what stops the resume observer
        // from prompting again for the same version.
        SPUtils.putString("SOFTWAREVER", viewModel.softwareVer);
        if (equipmentUpgradeDialog == null) {
            equipmentUpgradeDialog = DialogHelper.showDoubleDialog(this, WordUtil.getString(R.string.update), WordUtil.getString(R.string.upgraded_firmware_available));
            // The dialog cannot be cancelled by back or an outside touch; only its buttons close
            // it, and the right one opens the OTA screen.
            equipmentUpgradeDialog.setCancelable(false);
            equipmentUpgradeDialog.setCanceledOnTouchOutside(false);
            equipmentUpgradeDialog.setOnLeftBtnListener(view -> equipmentUpgradeDialog.dismiss());
            equipmentUpgradeDialog.setOnRightBtnListener(view -> {
                equipmentUpgradeDialog.dismiss();
                startActivity(new Intent(this, YDOtaActivity.class));
            });
        }
        // The dialog is reused, so a second trigger while it is open does nothing.
        if (equipmentUpgradeDialog.isShowing()) return;
        equipmentUpgradeDialog.show();
    }

    private void showBackgroundLocationDialog() {
        if (backgroundLocationDialog == null) {
            // Built once; the right button opens the app's details settings page, where background
            // location can be granted.
            backgroundLocationDialog = DialogHelper.showDoubleDialog(this, WordUtil.getString(R.string.background_location), WordUtil.getString(R.string.background_location_content));
            backgroundLocationDialog.setOnRightBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    backgroundLocationDialog.dismiss();
                    V2SystemUtils.gotoAppDetailIntent(V2MainActivity.this);
                }
            });
            backgroundLocationDialog.setOnLeftBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    backgroundLocationDialog.dismiss();
                }
            });
        }
        backgroundLocationDialog.show();
    }

    public void openRequestUserRecordPermission() {
        // A stored flag limits this prompt, and it is marked as shown before the dialog is built,
        // so closing the app does not bring it back.
        if (!SharedPreferenceUtils.getInstance().needShowApplyUserRecord()) {
            return;
        }
        SharedPreferenceUtils.getInstance().setShowApplyUserRecord();
        userRecordDialog = new CustomDialog(this);
        userRecordDialog.setText(getString(R.string.prompt), getString(R.string.setting_user_record_permission), getString(R.string.CE_Cancel), getString(R.string.CE_Affirm));
        userRecordDialog.setOnLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userRecordDialog.dismiss();
            }
        });
        userRecordDialog.setOnRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the system usage-access settings with request code 10000.
                startActivityForResult(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), 10000);
                userRecordDialog.dismiss();
            }
        });
        userRecordDialog.show();
    }

    // 检查是否授予用户使用记录权限
    public static boolean checkUserRecordDialog(Context context) {
        UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        if (null == usageStatsManager) return false;
        long time = System.currentTimeMillis();
        // Queries daily usage stats for the last 60 seconds (time - 60000 to time); a non-empty
        // list is taken to mean usage access is granted.
        List<UsageStats> stats = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, time - 1000 * 60, time);
        return stats.size() != 0;
    }


    @SuppressLint("MissingPermission")
    public void openBle() {
        // The Bluetooth enable request goes out only when the location check (on Android 12, also
        // scan and connect) has passed and the adapter is off; it uses request code 1001.
        if (requestLocationPermission()) {
            if (!viewModel.isBlueToothOpen()) {
                startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 1001);
            }
        }
    }

    public void restartApplication(Context context) {
        try {
            Intent intent = new Intent(this,  SplashActivity.class);
            // NEW_TASK with CLEAR_TASK leaves the splash screen alone in a fresh task, and
            // ActivityController then finishes this activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            ActivityController.finishActivity(V2MainActivity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The read last started; a new read starts only when it is null, complete or cancelled, so
     * overlapping calls get back the pending task.
     */
    Task<DataReadResponse> readTask = null;

    /**
     * Reads steps from startTime to endTime and writes the part of the device's steps total that
     * Google Fit lacks. It returns null when the account has no Fit permission or an exception is
     * thrown.
     */
    public synchronized Task<DataReadResponse> readHistoryData(final Activity activity, final long startTime, final long endTime, final int steps) {
        try{
            GoogleSignInAccount googleSignInAccount = GoogleSignIn.getAccountForExtension(activity, fitnessOptions);
            if (!GoogleSignIn.hasPermissions(googleSignInAccount, fitnessOptions)) {
                return null;
            }
            Log.d("V2MainActivity","readTask = "+readTask);
            if(readTask!=null){
                Log.d("V2MainActivity","readTask.isComplete()="+readTask.isComplete());
                Log.d("V2MainActivity","readTask.isCanceled() ="+readTask.isCanceled());
            }
            if(readTask==null || readTask.isComplete() || readTask.isCanceled()) {
                DataReadRequest dataReadRequest = queryFitnessData(startTime, endTime);
                readTask = Fitness.getHistoryClient(activity, GoogleSignIn.getAccountForExtension(activity, fitnessOptions))
                        .readData(dataReadRequest)
                        .addOnSuccessListener(new OnSuccessListener<DataReadResponse>() {
                            @Override
                            public void onSuccess(DataReadResponse dataReadResponse) {
                                // lTime starts at startTime and moves to the latest data point's
                                // end, so any inserted delta covers only time after recorded data.
                                long lTime = startTime;
                                printData(dataReadResponse);
                                int realSteps = 0;
                                if (dataReadResponse.getBuckets().size() > 0) {
                                    for (Bucket bucket : dataReadResponse.getBuckets()) {
                                        List<DataSet> dataSets = bucket.getDataSets();
                                        for (DataSet dataSet : dataSets) {
                                            List<DataPoint> dataPoints = dataSet.getDataPoints();
                                            for (DataPoint point : dataPoints) {
                                                if (point.getEndTime(TimeUnit.MILLISECONDS) > lTime) {
                                                    lTime = point.getEndTime(TimeUnit.MILLISECONDS);
                                                }

                                                for (Field field : point.getDataType().getFields()) {
                                                    Log.i("V2MainActivity", "\tField: " + field.getName() + " Value: " + point.getValue(field));
                                                    // Each data point overwrites realSteps, so the last
                                                    // steps value read is the one compared against the
                                                    // device total.
                                                    if ("steps".equals(field.getName())) {
                                                        realSteps = point.getValue(field).asInt();
                                                    }
                                                }
                                            }
                                        }
                                    }

                                }
                                // 只补写手环比历史记录多出的步数
                                int insertSteps = steps - realSteps;
                                // Example: the device says 5000 and Fit holds 4200, so 800 steps
                                // are written over [lTime, endTime]; if Fit already holds 5000 or
                                // more, or lTime has reached endTime, nothing is written.
                                if (insertSteps >= 1) {
                                    if (lTime < endTime) {
                                        Log.d("V2MainActivity", "steps = "
                                                + insertSteps
                                                + "lTime ="
                                                + lTime
                                                + "endTIme =" + endTime);
                                        insertStepDelta(activity, insertSteps, lTime, endTime);
                                    }
                                }

                            }
                        })
                        .addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                                Log.e("V2MainActivity", "There was a problem reading the data.", e);
                                // 查询历史运动足迹的方式失败，就增加一个新的运动足迹记录
                                insertStepDelta(activity, steps, startTime, endTime);
                            }
                        });
            }
            return readTask;
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Step deltas are the only type this activity writes.
     */
    private void insertStepDelta(Activity activity, int steps, long lTime, long endTime) {
        insertData(activity, steps, DataType.TYPE_STEP_COUNT_DELTA, lTime, endTime);
    }

    /**
     * Builds a one-point data set and sends it as an update whose interval equals the point's
     * interval. It returns the update task, or null if building or sending throws.
     */
    private Task<Void> insertData(Activity activity,int steps, DataType dataType, long lTime, long eTime) {

        try {
            // Create a new dataset and insertion request.
            DataSet dataSet = insertFitnessData(steps, dataType, lTime, eTime);

            // Then, invoke the History API to insert the data.
            Log.i("V2MainActivity", "Inserting the dataset in the History API.");
            DataUpdateRequest request =
                    new DataUpdateRequest.Builder()
                            .setDataSet(dataSet)
                            .setTimeInterval(lTime, eTime, TimeUnit.MILLISECONDS)
                            .build();

            return Fitness.getHistoryClient(activity, GoogleSignIn.getAccountForExtension(activity, fitnessOptions))
                    .updateData(request)
                    .addOnCompleteListener(
                            new OnCompleteListener<Void>() {
                                @Override
                                public void onComplete(@NonNull Task<Void> task) {
                                    if (task.isSuccessful()) {
                                        // At this point, the data has been inserted and can be read.
                                        Log.i("V2MainActivity", "Data insert was successful!");
                                    } else {
                                        Log.e("V2MainActivity", "There was a problem inserting the dataset.", task.getException());
                                    }
                                }
                            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private DataSet insertFitnessData(int steps, DataType dataType, final long lTime, final long eTime) {
        Log.i("V2MainActivity", "Creating a new data insert request.");

        // Create a data source
        DataSource dataSource =
                new DataSource.Builder()
                        .setAppPackageName(App.getInstance())
                        .setDataType(dataType)
                        .setStreamName("V2MainActivity - step count")
                        .setType(DataSource.TYPE_RAW)
                        .build();

        // Create a data set
        DataSet dataSet = DataSet.create(dataSource);
        // For each data point, specify a start time, end time, and the data value -- in this case,
        // the number of new steps.
        DataPoint dataPoint =
                dataSet.createDataPoint()
                        .setTimeInterval(lTime, eTime, TimeUnit.MILLISECONDS);
        // The single data point spans lTime to eTime and carries the steps count.
        dataPoint.getValue(Field.FIELD_STEPS).setInt(steps);
        try {
            // If add throws, the exception is printed and the set is returned without that point.
            dataSet.add(dataPoint);
            dumpDataSet(dataSet);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dataSet;
    }
    /**
     * Aggregates step deltas into one-day buckets over the given millisecond range; the dates are
     * logged only for tracing.
     */
    public static DataReadRequest queryFitnessData(long lTime, long eTime) {
        DateFormat dateFormat = DateFormat.getDateInstance();
        Log.i("V2MainActivity", "Range Start: " + dateFormat.format(lTime));
        Log.i("V2MainActivity", "Range End: " + dateFormat.format(eTime));
        return new DataReadRequest.Builder()
                .aggregate(DataType.TYPE_STEP_COUNT_DELTA)
                .aggregate(DataType.AGGREGATE_STEP_COUNT_DELTA)
                // Analogous to a "Group By" in SQL, defines how data should be aggregated.
                .bucketByTime(1, TimeUnit.DAYS)
                .setTimeRange(lTime, eTime, TimeUnit.MILLISECONDS)
                .build();
    }

    /**
     * The return inside the loops means only the first data set of the first bucket (or of the
     * plain data sets) is logged and counted; 0 comes back when the response has neither.
     */
    public static int printData(DataReadResponse dataReadResult) {

        // If the DataReadRequest object specified aggregated data, dataReadResult will be returned
        // as buckets containing DataSets, instead of just DataSets.
        if (dataReadResult.getBuckets().size() > 0) {
            for (Bucket bucket : dataReadResult.getBuckets()) {
                for (DataSet dataSet : bucket.getDataSets()) {
                    return dumpDataSet(dataSet);
                }
            }
        } else if (dataReadResult.getDataSets().size() > 0) {
            Log.i("V2MainActivity", "Number of returned DataSets is: " + dataReadResult.getDataSets().size());
            for (DataSet dataSet : dataReadResult.getDataSets()) {
                return dumpDataSet(dataSet);
            }
        }
        return 0;
    }

    /**
     * Returns the first steps value found in the set and logs points up to it; 0 when the set has
     * no points or no steps field.
     */
    public static int dumpDataSet(DataSet dataSet) {
        Log.i("V2MainActivity", "Data returned for Data type: " + dataSet.getDataType().getName());
        DateFormat dateFormat = DateFormat.getTimeInstance();


        for (DataPoint dp : dataSet.getDataPoints()) {
            Log.i("V2MainActivity", "Data point:");
            Log.i("V2MainActivity", "\tType: " + dp.getDataType().getName());
            Log.i("V2MainActivity", "\tStart: " + dateFormat.format(dp.getStartTime(TimeUnit.MILLISECONDS)));
            Log.i("V2MainActivity", "\tEnd: " + dateFormat.format(dp.getEndTime(TimeUnit.MILLISECONDS)));
            for (Field field : dp.getDataType().getFields()) {
                Log.i("V2MainActivity", "\tField: " + field.getName() + " Value: " + dp.getValue(field));
                if ("steps".equals(field.getName())) {
                    return dp.getValue(field).asInt();
                }
            }
        }
        return 0;
    }

    public void openApkInstallTipsDialog() {
        // The dialog is created and shown on the first call; later calls only show it again if it
        // is not already showing.
        if (apkInstallDialog == null) {
            apkInstallDialog = new CustomDialog(this);
            apkInstallDialog.setText(
                    getString(R.string.prompt),
                    getString(R.string.download_apk_ok_is_install),
                    getString(R.string.CE_Cancel),
                    getString(R.string.CE_Affirm)
            );
            apkInstallDialog.setOnLeftBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    apkInstallDialog.dismiss();
                }
            });
            apkInstallDialog.setOnRightBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DownLoadUtils.getInstance().install(App.getInstance());
                    apkInstallDialog.dismiss();
                }
            });
            apkInstallDialog.show();
        } else {
            if (!apkInstallDialog.isShowing()) {
                apkInstallDialog.show();
            }
        }
    }
    public void openAppUpdateTipsDialog(final int downLoadType) {
        // A stored date gate limits the prompt, and setUpdateDate records it before the dialog
        // appears.
        if (!SharedPreferenceUtils.getInstance().needUpdate()) {
            return;
        }
        SharedPreferenceUtils.getInstance().setUpdateDate();
        CustomDialog customDialog = new CustomDialog(this);

        customDialog.setText(
                getString(R.string.prompt),
                getString(R.string.app_update_dialog_content),
                getString(R.string.CE_Cancel),
                getString(R.string.setting_app_update)
        );
        customDialog.setOnLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });
        customDialog.setOnRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches dismiss the dialog and start the download of downLoadType; they
                // differ only in which comes first.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    customDialog.dismiss();
                    DownLoadUtils.getInstance().downLoad(V2MainActivity.this, downLoadType);
                } else {
                    DownLoadUtils.getInstance().downLoad(V2MainActivity.this, downLoadType);
                    customDialog.dismiss();
                }
            }
        });
        customDialog.show();
    }

    public void opengetSystemPermisstionTipsDialog() {
        CustomDialog customDialog = new CustomDialog(this);
        customDialog.setText(
                getString(R.string.system_permisstion_tips_title),
                getString(R.string.system_permisstion_tips_content),
                getString(R.string.pro_regwelcome_disagree),
                getString(R.string.complete)
        );
        // The left button is hidden and cancelling is off, so only the confirm button closes this
        // dialog, and it then continues with the weather request.
        customDialog.hiddenLeftBtn();
        customDialog.setCancelable(false);
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.setOnLeftBtnListener(view -> customDialog.dismiss());
        customDialog.setOnRightBtnListener(view -> {
                customDialog.dismiss();
            openGpsSwitchAndRequestWeather();
        });
        customDialog.show();
    }

    public void appExit() {
        // Example: a tap at t=10000 ms is stored; a tap at 11500 is 1500 ms later, within 2000, so
        // it goes home; a tap at 12500 instead restarts the window.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            exitTime = System.currentTimeMillis();
        } else {
            goHome();
        }
    }
}
