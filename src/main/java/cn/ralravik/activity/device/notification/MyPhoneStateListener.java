package cn.ralravik.activity.device.notification;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * Keeps the number of the last incoming call, the one the watch's quick replies go to.
 */
public class MyPhoneStateListener extends PhoneStateListener {
    public static String phoneNumber;

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        if (state == TelephonyManager.CALL_STATE_RINGING && !TextUtils.isEmpty(incomingNumber)) {
            phoneNumber = incomingNumber;
        }
    }
}
