/*
 * Checks whether location is on, and asks the user in a two-button dialog to open a system
 * settings page: either the location sources page or this app's detail page. Both prompts are
 * built by one shared method, so they look and behave alike.
 */
package cn.dradanor.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.watch.yfitpro.R;

import cn.dradanor.dialog.CustomDialog;
import cn.dradanor.dialog.DialogHelper;

public class SystemGpsUtils {

    public static boolean isGpsOpen(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Either provider being on counts as location on; only both off gives false.
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /** Asks, with the message of stringResId, to switch location on in the system settings. */
    public static void showOpenLocDialog(Activity activity, int stringResId) {
        showSettingsDialog(activity, stringResId, new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    /** Asks, with the message of stringResId, to allow background running in the app's settings. */
    public static void showOpenBackgroundPermissionDialog(Activity activity, int stringResId) {
        showSettingsDialog(activity, stringResId, V2SystemUtils.appDetailIntent(activity));
    }

    private static void showSettingsDialog(Activity activity, int stringResId, Intent settings) {
        // The title is always the shared prompt string; only the message comes from the caller.
        CustomDialog dialog = DialogHelper.showDoubleDialog(activity, activity.getString(R.string.prompt), activity.getString(stringResId));
        // The left button only closes the dialog.
        dialog.setOnLeftBtnListener(v -> dialog.dismiss());
        dialog.setOnRightBtnListener(v -> {
            dialog.dismiss();
            // Dismissed before the settings page starts, so the dialog is gone when the user comes
            // back.
            activity.startActivity(settings);
        });
        dialog.show();
    }
}
