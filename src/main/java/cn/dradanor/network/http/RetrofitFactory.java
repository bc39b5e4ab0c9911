package cn.dradanor.network.http;

import com.watch.yfitpro.R;

import java.util.concurrent.TimeUnit;

import cn.dradanor.utils.SPUtils;
import cn.ralravik.App;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Services of the cloud server. Its address is the string resource server_url unless the
 * preference "SERVER_URL" holds another one.
 */
public class RetrofitFactory {
    private static final RetrofitFactory instance = new RetrofitFactory();

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();
    private Retrofit retrofit;

    public static RetrofitFactory getInstence() {
        return instance;
    }

    /**
     * The address is read on every call, so a changed setting takes effect with the next request.
     */
    public synchronized <T> T API(Class<T> service) {
        String url = SPUtils.getString("SERVER_URL", App.getInstance().getString(R.string.server_url));
        if (retrofit == null || !retrofit.baseUrl().toString().equals(url)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit.create(service);
    }
}
