package cn.ralravik.activity.device.notification.music;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;

import cn.ralravik.util.SharedPreferenceUtils;

/**
 * The phone's music as the watch controls it.
 */
public class MusicControl {
    /** The title of the track playing now, null when none is known. */
    public static String MusicName;

    /** The watch's music command: 1 play, 2 pause, 3 previous, 4 next, anything else play/pause. */
    public static int getKeyCodeByCmd(int cmd) {
        switch (cmd) {
            case 1:
                return KeyEvent.KEYCODE_MEDIA_PLAY;
            case 2:
                return KeyEvent.KEYCODE_MEDIA_PAUSE;
            case 3:
                return KeyEvent.KEYCODE_MEDIA_PREVIOUS;
            case 4:
                return KeyEvent.KEYCODE_MEDIA_NEXT;
            default:
                return KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE;
        }
    }

    /** Presses the media key for players that listen to media-button broadcasts. */
    public static void sendMusicControlBroadcastFortest(Context context, int keyCode) {
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            Intent intent = new Intent(Intent.ACTION_MEDIA_BUTTON);
            intent.setPackage(SharedPreferenceUtils.getInstance().getMusicPackageName());
            intent.putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(action, keyCode));
            context.sendBroadcast(intent);
        }
    }

    /** Opens the chosen music player, if it is installed. */
    public static void openMusicApplication(Context context) {
        String packageName = SharedPreferenceUtils.getInstance().getMusicPackageName();
        Intent intent = TextUtils.isEmpty(packageName) ? null : context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
