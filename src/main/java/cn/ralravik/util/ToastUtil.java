/*
 * Shows short toasts through the application context, so no screen is referenced; showToast
 * resolves a string resource first.
 */
package cn.ralravik.util;

import android.content.Context;
import android.widget.Toast;

import cn.ralravik.App;

public class ToastUtil {

    public static void show(String msg) {
        Toast.makeText(App.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int stringResId) {
        show(context.getString(stringResId));
    }
}
