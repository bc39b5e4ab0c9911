package cn.dradanor.utils;

import java.util.concurrent.TimeUnit;

import cn.ralravik.listener.OnRxJavaRollPollingListenter;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class RXJavaUtils {

    /**
     * Calls the listener on the main thread at once and then every period seconds, until the
     * returned Disposable is passed to rxStopRollPolling.
     */
    public static Disposable rxStartRollPolling(int period, OnRxJavaRollPollingListenter listener) {
        return Observable.interval(0, period, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> listener.onRollPolling());
    }

    /** Accepts null, for when polling never started. */
    public static void rxStopRollPolling(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
