package cn.dradanor.net;

import cn.dradanor.entity.DeviceDetailBean;
import cn.dradanor.entity.FaceConfigBean;
import cn.dradanor.entity.FaceMoreBaseBean;
import cn.dradanor.entity.WeatherBean;
import cn.dradanor.network.config.BaseEntity;
import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

import java.util.List;

/**
 * The cloud server's API. Paths are relative to the server address (see RetrofitFactory).
 */
public interface V2HttpInterface {

    @GET("device/detail")
    Observable<BaseEntity<DeviceDetailBean>> getDeviceDetail(@Query("deviceId") String deviceId);

    /** Pages count from 1; a page past the end comes back empty. */
    @GET("face/more")
    Observable<BaseEntity<FaceMoreBaseBean>> getFaceMore(@Query("deviceId") String deviceId, @Query("page") int pageIndex);

    /** The weather of the stored place nearest to the position; the app sends city and unit empty. */
    @GET("weather")
    Observable<BaseEntity<WeatherBean>> getWeather(@Query("appVersion") String appVersion, @Query("packageName") String packageName,
                                                   @Query("city") String city, @Query("lon") String longitude, @Query("lat") String latitude,
                                                   @Query("lang") String language, @Query("unit") String unit);

    /** The faces installed on a customer's watch, in the watch's order. */
    @GET("face/mine")
    Observable<BaseEntity<List<FaceConfigBean>>> getMyDialList(@Query("customerId") String customerId);

    /** The market face that the watch names by the file it was sent, "<title>.bin". */
    @GET("face/bin")
    Observable<BaseEntity<FaceConfigBean>> getDialByBin(@Query("binId") String binId);
}
