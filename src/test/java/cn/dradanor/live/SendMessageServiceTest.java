package cn.dradanor.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.telephony.SmsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSmsManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SendMessageServiceTest.ShadowSmsWithSim.class)
public class SendMessageServiceTest {

    /** The phone has a SIM: the default SmsManager resolves subscription 1 without a radio service. */
    @Implements(SmsManager.class)
    public static class ShadowSmsWithSim extends ShadowSmsManager {
        @Implementation
        protected int getSubscriptionId() {
            return 1;
        }
    }

    @Test
    public void sendsTheTextToTheNumberAndNothingWithoutOne() {
        SendMessageService service = new SendMessageService(RuntimeEnvironment.getApplication());
        ShadowSmsManager sms = shadowOf(SmsManager.getDefault());

        service.sendSMS("", "ignored");
        assertNull(sms.getLastSentMultipartTextMessageParams());

        service.sendSMS("5551234", "Running late");
        ShadowSmsManager.TextMultipartParams sent = sms.getLastSentMultipartTextMessageParams();
        assertEquals("5551234", sent.getDestinationAddress());
        assertEquals("Running late", String.join("", sent.getParts()));
        assertEquals(1, sent.getSentIntents().size());
    }
}
