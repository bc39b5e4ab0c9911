/*
 * Handles the bound app's messages to BlueToothService on the main thread. A message with replyTo
 * becomes the service's messenger for replies, and CLOSE_NOTIFICATION makes the service remove its
 * notification.
 */
package cn.ralravik.data.blue.blue_thread;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.ralravik.data.blue.K6BlueTools;

/**
 * Takes the bound app's messages: its registration (replyTo, the app's Messenger) and requests.
 */
public class ToMainThreadHandler extends Handler {
    private final BlueToothService service;

    public ToMainThreadHandler(BlueToothService service) {
        super(Looper.getMainLooper());
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.replyTo != null) {
            service.setMessenger(msg.replyTo);
        }
        if (msg.what == K6BlueTools.CLOSE_NOTIFICATION) {
            service.closeNotification();
        }
    }
}
