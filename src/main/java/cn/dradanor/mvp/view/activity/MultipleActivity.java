/*
 * Base activity that adds a chain of back-press handlers, helpers to switch the vary view between
 * data, empty and error pages, optional event bus registration undone in `onDestroy`, and an Rx
 * transformer for threading. Subclasses override `readBundle` to read their extras; the version
 * here does nothing.
 */
package cn.dradanor.mvp.view.activity;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import cn.dradanor.intefaces.OnBackPressedCallback;
import cn.dradanor.intefaces.OnRequestPermissionsListener;
import cn.dradanor.mvp.presenter.BasePresenter;
import cn.dradanor.mvp.view.interfaceview.IBaseView;
import cn.dradanor.utils.event.ABEventBusManager;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public abstract class MultipleActivity<K extends BasePresenter, V extends IBaseView> extends BaseTitleActivity<K,V> {
    private boolean isRegistYDEvent = false;//是否注册了事件接收
    /**
     * 用户权限申请的回调
     */
    protected OnRequestPermissionsListener requestPermissionsListener;

    /**
     * Created on the first `addOnBackPressedCallback`; null means no callbacks have been added.
     */
    private List<OnBackPressedCallback> mOnBackPressedCallbacks = null;


    /**
     * 添加onbackpress回调
     * @param callback
     */
    public void addOnBackPressedCallback(@NonNull  OnBackPressedCallback callback){
        if(mOnBackPressedCallbacks == null){
            mOnBackPressedCallbacks = new ArrayList<>();
        }
        // Adding the same callback again is ignored with a warning, so each callback is asked at
        // most once per back press.
        if (!mOnBackPressedCallbacks.contains(callback)) {
            mOnBackPressedCallbacks.add(callback);
        }else{
            Log.w("MultipleActivity","不要重复添加同一个callback对象");
        }
    }

    /**
     * 切换到显示数据的页面
     */
    protected void showDataPage() {
        // The page switchers do nothing while `varyViewHelper` is null.
        if (varyViewHelper != null) {
            varyViewHelper.showDataView();
        }
    }

    @Override
    protected void readBundle(@NonNull Bundle bundle) {

    }

    /**
     * 切换到空数据的页面
     */
    protected void showEmptyPage() {
        if (varyViewHelper != null) {
            varyViewHelper.showEmptyView();
        }
    }

    /**
     * 切换到错误页面
     */
    protected void showErrorPage() {
        if (varyViewHelper != null) {
            varyViewHelper.showErrorView();
        }
    }


    @Override
    public void onBackPressed() {
        // Callbacks are asked in the order they were added; the first one that returns true
        // consumes the press and the default back action is skipped.
        if(mOnBackPressedCallbacks != null){
            for (OnBackPressedCallback callback: mOnBackPressedCallbacks) {
                if(callback.handleOnBackPressed()){
                    return;
                }
            }
        }
        super.onBackPressed();
    }

    /**
     * 移除onbackpress回调
     * @param callback
     */
    public void removeOnBackPressedCallback(@NonNull OnBackPressedCallback callback){
        if(mOnBackPressedCallbacks == null){
            return;
        }
        mOnBackPressedCallbacks.remove(callback);
    }


    /**
     * 订阅同步事件
     */
    public void setIsRegistYDEvent(boolean register) {
        // Passing false only clears the flag and does not unregister here; `onDestroy` unregisters
        // only while the flag is true.
        isRegistYDEvent = register;
        if (isRegistYDEvent){
            ABEventBusManager.instance.registEvent(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isRegistYDEvent)
            ABEventBusManager.instance.unRegistEvent(this);
    }

    /**
     * 代码中使用Rx线程调度
     */
    public <T> ObservableTransformer<T,T> setThread(){
        // Runs the upstream on the IO pool and delivers results on the Android main thread, for
        // use with `compose`.
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
