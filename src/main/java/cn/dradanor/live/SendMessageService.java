/*
 * Sends an SMS through the default SmsManager, splitting long text into parts. Send and delivery
 * results arrive at two broadcast receivers. Each is registered on the stored context during the
 * first sendSMS, and its PendingIntent is kept and reused for every later message. Only a
 * successful send or a delivery report is logged.
 */
package cn.dradanor.live;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.SmsManager;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;

public class SendMessageService {

    private Context context;

    /**
     * The same action string builds the broadcast intent and the receiver's filter, so the two
     * must stay equal.
     */
    String sentAction = "SENT_SMS_ACTION";
    Intent sentIntent = new Intent(sentAction);
    PendingIntent sentPendingIntent;

    String deliveredAction = "DELIVERED_SMS_ACTION";
    Intent deliveredIntent = new Intent(deliveredAction);
    PendingIntent deliveredPendingIntent;

    public SendMessageService(Context context) {
        this.context = context;
    }

    private void registerSentPI(Context context) {
        // One receiver for every message: it is registered on the first send.
        if (sentPendingIntent != null) {
            return;
        }
        // Request code 0 and flags 0; the PendingIntent field doubles as the marker that the
        // receiver is already registered.
        sentPendingIntent = PendingIntent.getBroadcast(context, 0, sentIntent, 0);

        BroadcastReceiver br = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // 根据不同的返回值判断短信是否发送成功
                switch (getResultCode()) {
                    // Only success is logged; every failure code falls through to default and is
                    // ignored.
                    case Activity.RESULT_OK:
                        Log.i("sms", "短信发送成功");
                        break;
                    case SmsManager.RESULT_ERROR_RADIO_OFF:

                    case SmsManager.RESULT_ERROR_NULL_PDU:
                    case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                    default:
                        break;
                }
            }
        };

        //注册广播接收者
        context.registerReceiver(br, new IntentFilter(sentAction));
    }

    /**
     * Same lazy, one-time pattern as registerSentPI. Its receiver logs each delivery report
     * without checking the result code.
     */
    private void registerdeliverPI(Context context) {
        if (deliveredPendingIntent != null) {
            return;
        }
        deliveredPendingIntent = PendingIntent.getBroadcast(context, 0, deliveredIntent, 0);
        BroadcastReceiver br = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.i("sms", "收信人已经成功接收");
            }
        };
        //注册广播接收者

        context.registerReceiver(br, new IntentFilter(deliveredAction));
    }


    public void sendSMS(String telphone, String content) {
        // A null or empty number returns before any receiver is registered or anything is sent.
        if (TextUtils.isEmpty(telphone)) {
            return;
        }
        registerSentPI(context);
        registerdeliverPI(context);

        SmsManager smsManager = SmsManager.getDefault();
        //拆分短信内容
        ArrayList<String> text = smsManager.divideMessage(content);

        // Each list holds the one shared PendingIntent, however many parts divideMessage produced.
        ArrayList<PendingIntent> sentpendingIntents = new ArrayList<>();
        sentpendingIntents.add(sentPendingIntent);

        ArrayList<PendingIntent> deliverypendingIntents = new ArrayList<>();
        deliverypendingIntents.add(deliveredPendingIntent);

        // A null service center address makes SmsManager use the device's default SMSC.
        smsManager.sendMultipartTextMessage(telphone, null, text, sentpendingIntents, deliverypendingIntents);
    }

}
