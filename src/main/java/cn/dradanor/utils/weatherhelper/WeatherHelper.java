/*
 * Turns a network-provider location into weather. Either the last known fix or one fresh update
 * leads to requestWeather, which asks the server on the io scheduler and handles the answer on the
 * main thread. The answer is kept in weatherBean, wrapped as ShowWeather for the listener, and its
 * current conditions are sent to the watch in the original watch's weather code when it is
 * connected. Because the answer is stored, sendBlueTooth can run again later, for example after
 * the watch connects. clear cancels a pending location request and drops the listener.
 */
package cn.dradanor.utils.weatherhelper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.List;

import ce.com.cenewbluesdk.entity.k6.K6_SendRealTimeWeather;
import ce.com.cenewbluesdk.proxy.BleFactory;
import cn.dortafen.sport.BuildConfig;
import cn.dradanor.entity.WeatherBean;
import cn.dradanor.net.V2HttpInterface;
import cn.dradanor.network.http.GeneralObserver;
import cn.dradanor.network.http.RetrofitFactory;
import cn.dradanor.utils.AppUtils;
import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.util.SystemUtil;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The weather where the phone is: one location, then the server's weather for it, handed to the
 * listener and sent to the watch when it is connected. Callers hold the location permission.
 */
public class WeatherHelper {
    private final LocationManager locationManager;
    /**
     * Optional; after clear it is null, so a late answer still updates weatherBean and the watch
     * but tells no one.
     */
    private OnWeathrerInfoLoaded onWeathrerInfoLoaded;
    /**
     * The last server answer; null until the first one arrives.
     */
    private WeatherBean weatherBean;

    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // The single update from requestOnceLocation arrives here on the main looper.
            requestWeather(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public WeatherHelper(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public WeatherHelper setOnWeathrerInfoLoaded(OnWeathrerInfoLoaded onWeathrerInfoLoaded) {
        this.onWeathrerInfoLoaded = onWeathrerInfoLoaded;
        return this;
    }

    @SuppressLint("MissingPermission")
    public void requestLastKnowLocation() {
        // Only the network provider is read; with no cached fix nothing happens, and the listener
        // is never called.
        Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if (location != null) {
            requestWeather(location);
        }
    }

    @SuppressLint("MissingPermission")
    public void requestOnceLocation() {
        // Asks for one fix only; clear cancels it if it has not arrived yet.
        locationManager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, locationListener, Looper.getMainLooper());
    }

    private void requestWeather(Location location) {
        // Longitude and latitude go as decimal text built by string concatenation; the system
        // language is mapped to the server's language code.
        RetrofitFactory.getInstence().API(V2HttpInterface.class)
                .getWeather(BuildConfig.VERSION_NAME, BuildConfig.APPLICATION_ID, "", location.getLongitude() + "", location.getLatitude() + "",
                        SystemUtil.getLanCode(SystemUtil.getSystemLanguage()), "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GeneralObserver<WeatherBean>(null, false) {
                    @Override
                    protected void onSuccess(WeatherBean data) {
                        // Stored before the listener and the send, so sendBlueTooth reads this
                        // answer.
                        weatherBean = data;
                        if (onWeathrerInfoLoaded != null) {
                            onWeathrerInfoLoaded.weatherInfoCallBack(new ShowWeather(data));
                        }
                        sendBlueTooth();
                    }
                });
    }

    /** Sends the weather to the watch when it is connected; the days known, or null before the first answer. */
    public List<WeatherBean.DayWeather> sendBlueTooth() {
        if (weatherBean == null) {
            return null;
        }
        if (K6BlueTools.isConnectOk()) {
            WeatherBean.NowWeather now = weatherBean.getNowWeather();
            // Two steps: server code to app code, then app code to the original watch's numbering.
            // For example, 305 becomes rain 3, and then 5.
            int code = AppUtils.appWeatherCodeToOriginalDeviceWeatherCode(AppUtils.getWeatherCode(now.getCond_code()));
            BleFactory.getInstance().getK6Proxy().getSendHelper()
                    .sendRealTimeWeather(new K6_SendRealTimeWeather(code, now.getTmp(), now.getWind_spd(), now.getHum()));
        }
        // The day list comes back even when the watch is not connected.
        return weatherBean.getDayList();
    }

    public void sendBlueToothWhenDevConnect() {
        // Does nothing unless the watch is connected; sendBlueTooth then also needs a stored
        // answer.
        if (K6BlueTools.isConnectOk()) {
            sendBlueTooth();
        }
    }

    public void clear() {
        // Cancels a single update that is still pending, so the location listener cannot fire
        // after clear.
        locationManager.removeUpdates(locationListener);
        onWeathrerInfoLoaded = null;
    }

    public interface OnWeathrerInfoLoaded {
        void weatherInfoCallBack(ShowWeather showWeather);
    }

    /** The weather as the home tab shows it: now, and today's range. */
    public static class ShowWeather {
        public final int condCode;
        public final String tmp;
        public final int min;
        public final int max;

        ShowWeather(WeatherBean bean) {
            // The app code, 0 to 6, not the server's code.
            condCode = AppUtils.getWeatherCode(bean.getNowWeather().getCond_code());
            tmp = bean.getNowWeather().getTmp();
            boolean hasDays = !bean.getDayList().isEmpty();
            // Today's low and high come from the first day in the list; an empty list gives 0 for
            // both.
            min = hasDays ? bean.getDayList().get(0).getMin() : 0;
            max = hasDays ? bean.getDayList().get(0).getMax() : 0;
        }
    }
}
