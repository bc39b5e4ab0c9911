/*
 * While controlState is 1, run plays the default ringtone on a loop with alarm usage and vibrates
 * in a repeating pattern; any other state stops and releases the player and cancels vibration.
 * Callers set the state and then run. The player is kept between runs so a later stop can release
 * it.
 */
package cn.ralravik.activity.device.notification.music;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Vibrator;

import cn.ralravik.App;

/**
 * The watch looks for the phone: with state 1 the phone rings and vibrates, with 0 it stops.
 */
public class FindPhoneControl implements Runnable {
    /**
     * The pattern is in milliseconds: 0 delay, 800 on, 400 off. Repeat index 0 in run cycles it
     * until cancel.
     */
    private static final long[] VIBRATION = {0, 800, 400};
    private int controlState;
    private MediaPlayer player;

    public int getControlState() {
        return controlState;
    }

    public void setControlState(int controlState) {
        this.controlState = controlState;
    }

    @Override
    public void run() {
        Context context = App.getInstance();
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (controlState == 1) {
            // A second run with state 1 keeps the player that is already ringing. If create
            // returns null, only the vibration plays.
            if (player == null) {
                player = MediaPlayer.create(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE), null,
                        new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ALARM).build(), 0);
                if (player != null) {
                    player.setLooping(true);
                    player.start();
                }
            }
            vibrator.vibrate(VIBRATION, 0);
        } else {
            if (player != null) {
                player.stop();
                player.release();
                player = null;
            }
            vibrator.cancel();
        }
    }
}
