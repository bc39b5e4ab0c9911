/*
 * Opens the main screen on tab 2 and checks that the contacts, QR code and quick-reply rows each
 * start their screen. The quick-reply intent is then used to build QuickSMSReplyActivity, so
 * whatever extras the main screen set reach it. That screen must show its title and list five
 * replies, each matching AppUtils.getSmsContent for its position.
 */
package cn.dradanor.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.dradanor.ServiceHost;
import cn.dradanor.mvp.view.activity.PhoneBookActivity;
import cn.dradanor.mvp.view.activity.QRCodeManagerActivity;
import cn.dradanor.mvp.view.activity.QuickSMSReplyActivity;
import cn.dradanor.utils.AppUtils;

import com.watch.yfitpro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceTabRowsTest {

    @Test
    public void theRowsOpenTheirScreensAndQuickReplyListsTheWatchsReplies() {
        ServiceHost.start();
        V2MainActivity main = Robolectric.setupActivity(V2MainActivity.class);
        // Draining the looper lets the tab's fragment attach its views before findViewById looks
        // for the rows.
        main.tabLayout.getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();

        main.findViewById(R.id.miv_contacts).performClick();
        assertEquals(PhoneBookActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.miv_qrCode).performClick();
        assertEquals(QRCodeManagerActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.app_sendMessage).performClick();
        Intent quickReply = shadowOf(main).getNextStartedActivity();
        // Building from the recorded intent rather than a bare one keeps the extras the main
        // screen put on it.
        QuickSMSReplyActivity screen = Robolectric.buildActivity(QuickSMSReplyActivity.class, quickReply).setup().get();
        assertEquals("Quick SMS reply", ((TextView) screen.findViewById(R.id.tv_center)).getText().toString());
        RecyclerView replies = screen.findViewById(R.id.recyclerView);
        replies.measure(0, 0);
        // A 2000-pixel-high layout gives all five rows a view holder, so the loop below can read
        // each one.
        replies.layout(0, 0, 1000, 2000);
        assertEquals(5, replies.getAdapter().getItemCount());
        for (int position = 0; position < 5; position++) {
            TextView row = (TextView) replies.findViewHolderForAdapterPosition(position).itemView;
            assertEquals(AppUtils.getSmsContent(position), row.getText().toString());
        }
    }
}
