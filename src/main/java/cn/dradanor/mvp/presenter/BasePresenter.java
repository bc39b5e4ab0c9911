package cn.dradanor.mvp.presenter;

import android.os.Message;

import java.lang.ref.WeakReference;

import cn.dradanor.mvp.view.interfaceview.IBaseView;
import cn.ralravik.data.blue.K6BlueTools;

/**
 * Holds its screen weakly, so a presenter never keeps a closed screen alive, and gets the watch's
 * messages until its screen goes.
 */
public class BasePresenter<T extends IBaseView> implements K6BlueTools.Receiver {
    protected WeakReference<T> view;

    public BasePresenter(T view) {
        this.view = new WeakReference<>(view);
        K6BlueTools.register(this);
    }

    /** Its screen has gone. */
    public void detachView() {
        K6BlueTools.unregister(this);
    }

    /** A message from the watch. */
    @Override
    public void OnDataReceived(Message msg) {
    }
}
