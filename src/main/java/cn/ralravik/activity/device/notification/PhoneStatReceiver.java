/*
 * Stores the caller's number in MyPhoneStateListener.phoneNumber when a phone-state broadcast
 * reports ringing with a non-empty number. Nothing is recorded until register has been called.
 */
package cn.ralravik.activity.device.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * The phone-state broadcast: the number of each incoming call, for the watch's quick replies.
 */
public class PhoneStatReceiver extends BroadcastReceiver {

    public void register(Context context) {
        context.registerReceiver(this, new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The number is read before the state check. A broadcast that is not ringing, or whose
        // number is missing or empty, leaves the stored number unchanged.
        String number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
        if (TelephonyManager.EXTRA_STATE_RINGING.equals(intent.getStringExtra(TelephonyManager.EXTRA_STATE))
                && !TextUtils.isEmpty(number)) {
            MyPhoneStateListener.phoneNumber = number;
        }
    }
}
