/*
 * Shows a full-screen WebView loading the URL that actionStart passed under the "url" extra, or
 * the privacy_url string otherwise.
 */
package cn.ralravik.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.watch.yfitpro.R;

/** Shows a web page: the one given to actionStart, else the privacy policy. */
public class PrivacyActivity extends AppCompatActivity {
    private static final String URL = "url";

    public static void actionStart(Context context, String url) {
        context.startActivity(new Intent(context, PrivacyActivity.class).putExtra(URL, url));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        String url = getIntent().getStringExtra(URL);
        // A null extra, as when the activity is started by a plain Intent without actionStart,
        // loads the privacy page.
        webView.loadUrl(url != null ? url : getString(R.string.privacy_url));
    }
}
