package cn.dradanor.net;

import cn.dradanor.entity.DeviceDetailBean;
import cn.dradanor.entity.FaceConfigBean;
import cn.dradanor.entity.FaceMoreBaseBean;
import cn.dradanor.entity.WeatherBean;
import cn.dradanor.network.config.BaseEntity;
import cn.ralravik.entity.UserInfoBean;
import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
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

    /** A wrong email or password answers an error code with the server's message. */
    @FormUrlEncoded
    @POST("user/login")
    Observable<BaseEntity<UserInfoBean>> login(@Field("email") String email, @Field("password") String password);

    @FormUrlEncoded
    @POST("user/register")
    Observable<BaseEntity<UserInfoBean>> register(@Field("email") String email, @Field("password") String password);

    /** The server gives the account a new password and answers it. */
    @FormUrlEncoded
    @POST("user/resetPassword")
    Observable<BaseEntity<String>> resetPassword(@Field("email") String email);

    /** The faces installed on a customer's watch, in the watch's order. */
    @GET("face/mine")
    Observable<BaseEntity<List<FaceConfigBean>>> getMyDialList(@Query("customerId") String customerId);

    /** The market face that the watch names by the file it was sent, "<title>.bin". */
    @GET("face/bin")
    Observable<BaseEntity<FaceConfigBean>> getDialByBin(@Query("binId") String binId);
}
