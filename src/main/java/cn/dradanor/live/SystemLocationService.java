/*
 * Fetches weather for the phone's network location and sends the current conditions to a connected
 * watch over BLE. initLocation must run first, because it sets locationManager and provider.
 * rollPolingWeather starts an RxJava timer that posts locationRefreshTask to the handler. That
 * task registers locationListener, and each fix it reports calls requestWeather. A successful
 * response is mapped to app weather codes, its temperature is clamped to today's range, and
 * sendBlueTooth builds the packet. stopRollPolling ends the timer and onDestroy ends location
 * updates; they are separate calls.
 */
package cn.dradanor.live;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;

import androidx.core.content.ContextCompat;

import ce.com.cenewbluesdk.entity.k6.K6_SendRealTimeWeather;
import ce.com.cenewbluesdk.proxy.BleFactory;
import ce.com.cenewbluesdk.uitl.Lg;
import ce.com.cenewbluesdk.uitl.Logger;

import cn.ralravik.listener.OnRxJavaRollPollingListenter;
import cn.ralravik.util.SystemUtil;
import cn.ralravik.util.UriSharedPreferenceUtils;
import cn.dradanor.entity.WeatherBean;
import cn.dradanor.net.V2HttpInterface;
import cn.dradanor.network.config.BaseEntity;
import cn.dradanor.network.http.GeneralObserver;
import cn.dradanor.network.http.RetrofitFactory;
import cn.dradanor.utils.AppUtils;
import cn.dradanor.utils.RXJavaUtils;
import cn.dortafen.sport.BuildConfig;

import com.hjq.permissions.XXPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SystemLocationService {
    /**
     * 60 * 90 = 5400, handed to RXJavaUtils.rxStartRollPolling as the polling interval.
     */
    private final int rollTime = (60 * 90);

    /**
     * provider 位置信息源，使用网络定位
     **/
    private String provider;

    private LocationManager locationManager;
    private Context context;
    private String language;

    private WeatherBean weatherBean;
    private Location mLocation;
    private K6_SendRealTimeWeather realTimeWeather;

    /**
     * When true the condition code goes to the watch as is; when false it is first converted by
     * appWeatherCodeToOriginalDeviceWeatherCode. Set through setWeatherType.
     */
    private boolean newType = false;
    /**
     * Holds the current polling subscription; it is null before the first rollPolingWeather.
     */
    private Disposable disposable;
    /**
     * 用于执行位置刷新任务的 Handler
     */
    private Handler handler = new Handler();

    public SystemLocationService(Context context) {
        this.context = context;
    }

    /**
     * 请求服务器天气
     *
     * @param location
     */
    private void requestWeather(Location location) {
        // The language code is read afresh for every request.
        language = SystemUtil.getLanCode(SystemUtil.getSystemLanguage());
        // Longitude and latitude are sent as strings built by concatenation; the result is
        // observed on the Android main thread.
        RetrofitFactory.getInstence().API(V2HttpInterface.class)
                .getWeather(BuildConfig.VERSION_NAME, BuildConfig.APPLICATION_ID, "", location.getLongitude() + "", location.getLatitude() + "", language, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GeneralObserver<WeatherBean>(null, false) {
                    // On failure weatherBean keeps its previous value and nothing is sent to the
                    // watch.
                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) {
                    }

                    @Override
                    protected void onCodeError(BaseEntity<WeatherBean> tBaseEntity) {
                        super.onCodeError(tBaseEntity);
                    }

                    @Override
                    protected void onSuccess(WeatherBean data) {
                        Logger.e(Lg.getClassName(SystemLocationService.this), String.valueOf(data));
                        if (data == null) {
                            return;
                        }
                        if (data != null) {
                            weatherBean = data;
                        }
                        // Day, overall and now-weather codes are all mapped through
                        // AppUtils.getWeatherCode, and weatherCode copies the mapped condCode.
                        for (WeatherBean.DayWeather dayWeather : weatherBean.getDayList()) {
                            dayWeather.setDayCondCode(AppUtils.getWeatherCode(dayWeather.getDayCondCode()));
                        }
                        weatherBean.setCondCode(AppUtils.getWeatherCode(weatherBean.getCondCode()));
                        weatherBean.setWeatherCode(weatherBean.getCondCode());
                        weatherBean.getNowWeather().setCond_code(AppUtils.getWeatherCode(weatherBean.getNowWeather().getCond_code()));
                        try {
                            // Clamps the current temperature to day 0's range. For example, tmp
                            // "35" with min 20 and max 30 passes the first check and becomes "30".
                            // A non-numeric tmp or an empty day list throws; the exception is
                            // printed, tmp stays unchanged, and the send still happens.
                            if (Integer.parseInt(weatherBean.getTmp()) < weatherBean.getDayList().get(0).getMin()) {
                                weatherBean.setTmp(weatherBean.getDayList().get(0).getMin() + "");
                            }
                            if (Integer.parseInt(weatherBean.getTmp()) > weatherBean.getDayList().get(0).getMax()) {
                                weatherBean.setTmp(weatherBean.getDayList().get(0).getMax() + "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        sendBlueTooth();
                    }
                });
    }

    /**
     * 位置监听具体实现
     */
    private final LocationListener locationListener = new LocationListener() {

        @Override
        public void onLocationChanged(Location location) {
            // A null fix is ignored and does not trigger a request.
            if (location == null) {
                return;
            }
            try {
                Logger.e(Lg.getClassName(SystemLocationService.this), "定位：" + location.getLongitude() + " " + location.getLatitude());
                //获得当前位置信息
                mLocation = location;
                requestWeather(location);
            } catch (Exception | Error e) {
                e.printStackTrace();
                requestWeather(mLocation);
            }
        }

        /** Provider被disable时触发此函数，比如GPS被关闭 */
        @Override
        public void onProviderDisabled(String provider) {
            Logger.i("onProviderDisabled:" + provider);
        }

        /** Provider被enable时触发此函数，比如GPS被打开 */
        @Override
        public void onProviderEnabled(String provider) {
            Logger.i("onProviderEnabled:" + provider);
        }

        /** Provider的转态在可用、暂时不可用和无服务三个状态直接切换时触发此函数 */
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            Logger.i("onStatusChanged:" + provider);
        }
    };

    /**
     * The provider is fixed to NETWORK_PROVIDER. Only locationManager and provider are kept for
     * locationRefreshTask; the Criteria object is built here and stays local.
     */
    public void initLocation() {
        //1.初始化LocationManager对象
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        //2.设置获取信息源
        provider = LocationManager.NETWORK_PROVIDER;
        //3.1:我们提供一个标准的用来选择位置提供器的条件
        Criteria criteria = new Criteria();
        //3.2:设置获取的位置信息的精度
        criteria.setAccuracy(Criteria.ACCURACY_COARSE);//模糊精度
        //3.3：设置是否提供海拔信息
        criteria.setAltitudeRequired(false);
        //3.4：设置是否提供方向信息
        criteria.setBearingRequired(false);
        //3.5：设置是否允许运营商收取费用
        criteria.setCostAllowed(false);
        //3.6：设置返回信息的耗电要求
        criteria.setPowerRequirement(Criteria.POWER_LOW);
    }

    /**
     * Removes only the location listener; the polling timer keeps running until stopRollPolling.
     */
    public void onDestroy() {
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
    }

    /**
     * 轮询获取位置
     */
    Runnable locationRefreshTask = new Runnable() {
        @Override
        public void run() {
            try {
                // Both permissions are needed to read the cached fix. mLocation may become null
                // when no fix is cached, and this value is not sent to requestWeather from here.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    @SuppressLint("MissingPermission") Location location = locationManager.getLastKnownLocation(provider);
                    mLocation = location;
                }
                if (XXPermissions.isHasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    //请求系统发送更新
                    locationManager.requestLocationUpdates(provider, 90 * 60 * 1000, 500, locationListener);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 轮询获取天气
     */
    public void rollPolingWeather() {
        // Disposes any earlier timer first, so repeated calls leave a single one running.
        stopRollPolling();
        disposable = RXJavaUtils.rxStartRollPolling(rollTime, new OnRxJavaRollPollingListenter() {
            @Override
            public void onRollPolling() {
                // Removing before posting keeps at most one pending run of the task in the queue.
                handler.removeCallbacks(locationRefreshTask);
                handler.post(locationRefreshTask);// 立刻刷新数据
            }
        });
    }

    public void sendBlueTooth() {
        // Sends nothing unless the stored connection state equals 1 and a weather result exists.
        if (UriSharedPreferenceUtils.getkey_connect_states() != 1) {
            return;
        }
        if (weatherBean == null) {
            return;
        }
        weatherBean.getNowWeather().setCond_code(AppUtils.getWeatherCode(weatherBean.getNowWeather().getCond_code()));
        // The packet carries the condition code, temperature, wind speed and humidity from the
        // now-weather part.
        realTimeWeather = new K6_SendRealTimeWeather(newType ? weatherBean.getNowWeather().getCond_code() : AppUtils.appWeatherCodeToOriginalDeviceWeatherCode(weatherBean.getNowWeather().getCond_code()), weatherBean.getNowWeather().getTmp(), weatherBean.getNowWeather().getWind_spd(), weatherBean.getNowWeather().getHum());
        Logger.e(Lg.getClassName(this), realTimeWeather.toString());
        BleFactory.getInstance().getK6Proxy().getSendHelper().sendRealTimeWeather(realTimeWeather);
    }

    public void setWeatherType(boolean newType) {
        this.newType = newType;
    }

    public void stopRollPolling() {
        // Passes the current disposable, which may be null, to RXJavaUtils.
        RXJavaUtils.rxStopRollPolling(disposable);
    }
}
