package cn.ralravik.listener;

/**
 * One tick of RXJavaUtils.rxStartRollPolling, on the main thread.
 */
public interface OnRxJavaRollPollingListenter {
    void onRollPolling();
}
