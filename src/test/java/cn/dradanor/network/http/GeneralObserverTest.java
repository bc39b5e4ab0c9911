package cn.dradanor.network.http;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cn.dradanor.ServerRule;
import cn.dradanor.entity.DeviceDetailBean;
import cn.dradanor.net.V2HttpInterface;
import cn.dradanor.network.config.BaseEntity;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class GeneralObserverTest {
    @Rule
    public ServerRule server = new ServerRule();

    private final List<String> outcomes = new ArrayList<>();

    /** Asks for a device's details as the view models do and waits for the one callback. */
    private String deviceDetail(String deviceId) {
        RetrofitFactory.getInstence().API(V2HttpInterface.class).getDeviceDetail(deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GeneralObserver<DeviceDetailBean>(null, false) {
                    @Override
                    protected void onSuccess(DeviceDetailBean data) {
                        outcomes.add("success " + data.getPreviewUrl());
                    }

                    @Override
                    protected void onCodeError(BaseEntity<DeviceDetailBean> entity) {
                        outcomes.add("code " + entity.getCode());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) {
                        outcomes.add("failure " + isNetWorkError);
                    }
                });
        ServerRule.waitFor(() -> !outcomes.isEmpty());
        return outcomes.remove(0);
    }

    @Test
    public void answerGoesToSuccessCodeErrorOrNetworkFailure() {
        assertEquals("success " + server.url + "files/previews/7001.png", deviceDetail("7001"));
        assertEquals("code 404", deviceDetail("9999"));
        assertEquals("[/device/detail?deviceId=7001, /device/detail?deviceId=9999]", server.server.requests().toString());

        server.server.stop();
        assertEquals("failure true", deviceDetail("7001"));
    }
}
