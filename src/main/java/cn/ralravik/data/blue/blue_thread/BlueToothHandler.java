package cn.ralravik.data.blue.blue_thread;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The SDK proxy's handler: every message of the watch goes on to the app.
 */
public class BlueToothHandler extends Handler {
    private final BlueToothService service;

    public BlueToothHandler(BlueToothService service) {
        super(Looper.getMainLooper());
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        // A copy: this message stays in use until handleMessage returns.
        service.sendMsgToMain(Message.obtain(msg));
    }
}
