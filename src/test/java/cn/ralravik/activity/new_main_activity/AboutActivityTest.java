/*
 * Checks the about screen's labels, and that its policy and agreement rows each open
 * PrivacyActivity on the matching URL resource.
 */
package cn.ralravik.activity.new_main_activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.watch.yfitpro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.ralravik.activity.login.PrivacyActivity;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void showsTheVersionAndOpensThePolicyAndTheAgreements() {
        AboutActivity about = Robolectric.setupActivity(AboutActivity.class);
        assertEquals("V1.1.18(29202308231529)", ((TextView) about.findViewById(R.id.version_tv)).getText().toString());
        assertEquals("About", ((TextView) about.findViewById(R.id.tv_center)).getText().toString());

        // Each click queues one intent, and loadedUrl consumes it, so the two checks never read
        // each other's intent.
        about.findViewById(R.id.tv_policy).performClick();
        assertEquals(about.getString(R.string.privacy_url), loadedUrl(shadowOf(about).getNextStartedActivity()));
        about.findViewById(R.id.tv_agreements).performClick();
        assertEquals(about.getString(R.string.agreements_url), loadedUrl(shadowOf(about).getNextStartedActivity()));
    }

    /**
     * Fails unless the intent targets PrivacyActivity. It builds the page and returns the URL its
     * WebView last loaded, which relies on the WebView being the first child of the content view.
     */
    private static String loadedUrl(Intent intent) {
        assertEquals(PrivacyActivity.class.getName(), intent.getComponent().getClassName());
        PrivacyActivity page = Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();
        return shadowOf((WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0)).getLastLoadedUrl();
    }
}
