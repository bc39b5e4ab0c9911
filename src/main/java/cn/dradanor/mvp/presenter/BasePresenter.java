package cn.dradanor.mvp.presenter;

import android.os.Message;

import java.lang.ref.WeakReference;

import cn.dradanor.mvp.view.interfaceview.IBaseView;

/**
 * Holds its screen weakly, so a presenter never keeps a closed screen alive.
 */
public class BasePresenter<T extends IBaseView> {
    protected WeakReference<T> view;

    public BasePresenter(T view) {
        this.view = new WeakReference<>(view);
    }

    /** A message from the watch. */
    public void OnDataReceived(Message msg) {
    }
}
