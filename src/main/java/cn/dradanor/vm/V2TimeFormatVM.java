/*
 * Serves the time and date format settings by reading a stored K6_CESyncTime and, when the user
 * chooses a new one, saving it and sending the time to the watch. getTimeFormat and sysTimeFormat
 * share one preference key, so a saved value is what later reads return.
 */
package cn.dradanor.vm;

import android.app.Application;
import android.os.Message;

import androidx.annotation.NonNull;

import ce.com.cenewbluesdk.entity.k6.K6_CESyncTime;

import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.dradanor.vm.base.BaseBlueToothVM;

import com.watch.yfitpro.R;

public class V2TimeFormatVM extends BaseBlueToothVM {
    /**
     * Index 0 is the 12-hour label and index 1 the 24-hour label; dateFormats likewise lists
     * month-day before day-month.
     */
    public String[] timeFormats = new String[]{getApplication().getResources().getString(R.string.CE_TimeShowType12), getApplication().getResources().getString(R.string.CE_TimeShowType24)};
    public int timeForm;
    public String[] dateFormats = new String[]{getApplication().getResources().getString(R.string.device_dateFormatMD),  getApplication().getResources().getString(R.string.device_dateFormatDM)};

    public V2TimeFormatVM(@NonNull Application application) {
        super(application);
    }

    @Override
    public void OnDataReceived(Message msg) {

    }

    /**
     * A stored value wins; with none, the current time is returned; any error returns null, so
     * callers must check for null.
     */
    public K6_CESyncTime getTimeFormat(){
        try {
            K6_CESyncTime time = (K6_CESyncTime) SharedPreferenceUtils.readObject("EQUIPMENT_TIMEDATE_TYPE");
            if(null != time) return time;
            return K6_CESyncTime.getCurrentTime();
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    public void sysTimeFormat(K6_CESyncTime time){
        // Saved under the same key that getTimeFormat reads, before sendTime reads it back.
        SharedPreferenceUtils.saveObject("EQUIPMENT_TIMEDATE_TYPE", time);
        K6BlueTools.sendTime();
    }
}
