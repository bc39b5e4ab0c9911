/*
 * Checks that sendSMS hands a number and text to the platform SmsManager as one multipart send,
 * sends nothing when the number is empty, and keeps its sent and delivered receivers to one
 * registration each across repeated sends. Robolectric's ShadowSmsManager holds the last multipart
 * send, and the application shadow lists registered receivers; both are read after the calls.
 */
package cn.dradanor.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.telephony.SmsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SendMessageServiceTest {

    @Test
    public void sendsTheTextToTheNumberAndNothingWithoutOne() {
        SendMessageService service = new SendMessageService(RuntimeEnvironment.getApplication());
        // the phone has a SIM: the default SmsManager resolves subscription 1 without a radio service
        ReflectionHelpers.setField(SmsManager.getDefault(), "mSubId", 1);
        ShadowSmsManager sms = shadowOf(SmsManager.getDefault());

        // An empty destination must leave the shadow with no recorded send at all, which holds
        // only because nothing was sent earlier in this test.
        service.sendSMS("", "ignored");
        assertNull(sms.getLastSentMultipartTextMessageParams());

        service.sendSMS("5551234", "Running late");
        ShadowSmsManager.TextMultipartParams sent = sms.getLastSentMultipartTextMessageParams();
        assertEquals("5551234", sent.getDestinationAddress());
        // The parts are joined back together, so this check holds however the text was divided.
        assertEquals("Running late", String.join("", sent.getParts()));
        assertEquals(1, sent.getSentIntents().size());

        // the sent and delivered receivers are registered once, not again for each message
        service.sendSMS("5551234", "Here now");
        // After two sends, two receivers are expected: one per action. Registering per message
        // would make this count four.
        assertEquals(2, shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(r -> r.intentFilter.hasAction("SENT_SMS_ACTION") || r.intentFilter.hasAction("DELIVERED_SMS_ACTION")).count());
    }
}
