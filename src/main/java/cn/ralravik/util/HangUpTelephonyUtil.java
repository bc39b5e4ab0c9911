package cn.ralravik.util;

import android.content.Context;
import android.telecom.TelecomManager;

public class HangUpTelephonyUtil {

    /** Ends the ringing or ongoing call; needs ANSWER_PHONE_CALLS (throws without it). */
    public static boolean endCall1(Context context) {
        TelecomManager telecom = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
        return telecom.endCall();
    }
}
