package cn.dradanor.vm.base;

import android.app.Application;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

/**
 * A view model that receives the watch's messages (codes and payloads as BlueToothService sends
 * them to the app).
 */
public abstract class BaseBlueToothVM extends AndroidViewModel {

    public BaseBlueToothVM(@NonNull Application application) {
        super(application);
    }

    public abstract void OnDataReceived(Message msg);
}
