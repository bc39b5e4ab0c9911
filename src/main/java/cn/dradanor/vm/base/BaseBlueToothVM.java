package cn.dradanor.vm.base;

import android.app.Application;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import cn.ralravik.data.blue.K6BlueTools;

/**
 * A view model that receives the watch's messages (codes and payloads as BlueToothService sends
 * them to the app) from its creation until it is cleared.
 */
public abstract class BaseBlueToothVM extends AndroidViewModel implements K6BlueTools.Receiver {

    public BaseBlueToothVM(@NonNull Application application) {
        super(application);
        K6BlueTools.register(this);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        K6BlueTools.unregister(this);
    }

    public abstract void OnDataReceived(Message msg);
}
