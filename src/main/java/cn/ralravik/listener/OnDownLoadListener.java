package cn.ralravik.listener;

import java.io.File;

/**
 * Outcome of a file download; called on a background thread.
 */
public interface OnDownLoadListener {
    void onError(Throwable e, boolean isNetWorkError);

    void onSuccess(File file);
}
