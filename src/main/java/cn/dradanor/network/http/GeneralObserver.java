package cn.dradanor.network.http;

import android.content.Context;
import android.util.Log;

import java.io.IOException;

import cn.dradanor.network.config.BaseEntity;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Splits a server answer into success, an error code, or a failure of the request itself.
 */
public abstract class GeneralObserver<T> implements Observer<BaseEntity<T>> {

    /**
     * Every caller passes (null, false): no screen to show a loading dialog on, so both are
     * unused.
     */
    public GeneralObserver(Context context, boolean showLoading) {
    }

    protected abstract void onSuccess(T data);

    protected void onCodeError(BaseEntity<T> entity) {
        Log.e("GeneralObserver", "code " + entity.getCode() + ": " + entity.getMessage());
    }

    /** isNetWorkError is true when the server could not be reached or the transfer broke. */
    protected void onFailure(Throwable e, boolean isNetWorkError) {
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(BaseEntity<T> entity) {
        if (entity.getCode() == BaseEntity.SUCCESS_CODE) {
            onSuccess(entity.getData());
        } else {
            onCodeError(entity);
        }
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e, e instanceof IOException);
    }

    @Override
    public void onComplete() {
    }
}
