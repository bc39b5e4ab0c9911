/*
 * Keeps at most one loading dialog in a static field: showLoading dismisses any earlier one first,
 * and stopLoading dismisses it and forgets it.
 */
package cn.ralravik.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * The one loading dialog of the app.
 */
public class FitLoader {
    private static Dialog loader;

    public static void showLoading(Context context) {
        stopLoading(context);
        loader = new Dialog(context);
        loader.setContentView(new ProgressBar(context));
        // Not cancelable, so back presses leave it open until stopLoading runs.
        loader.setCancelable(false);
        loader.show();
    }

    public static void stopLoading(Context context) {
        if (loader != null) {
            loader.dismiss();
            loader = null;
        }
    }
}
