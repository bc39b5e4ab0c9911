/*
 * Mirrors the music stream's volume to the watch and lets the watch step it. Between
 * registerReceiver and unregisterReceiver, each volume-change broadcast is converted by
 * getVolumeNum to the watch's 0 to WATCH_MAX_VOLUME scale and sent through the SDK proxy.
 */
package cn.ralravik.data.blue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import ce.com.cenewbluesdk.proxy.BleFactory;
import cn.ralravik.App;

/**
 * The phone's music volume: changed by the watch's volume keys, and each change shown on the
 * watch.
 */
public class VolumeChangeObserver {
    /** The watch shows the volume from 0 to this. */
    public static final int WATCH_MAX_VOLUME = 100;
    private static final String VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";
    private final Context context;
    private final AudioManager audioManager;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // With no proxy yet or no connected watch, the change is dropped rather than queued.
            if (BleFactory.getInstance() != null && BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                BleFactory.getInstance().getK6Proxy().setVolume(getVolumeNum(getCurrentMusicVolume()));
            }
        }
    };

    public VolumeChangeObserver(Context context) {
        this.context = context;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public void registerReceiver() {
        context.registerReceiver(receiver, new IntentFilter(VOLUME_CHANGED_ACTION));
    }

    public void unregisterReceiver() {
        context.unregisterReceiver(receiver);
    }

    /** One step up (delta 1) or down (-1), within the stream's range. */
    public void adjustVolume(int delta) {
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Clamped to 0..max, so a step down at 0 or up at max sets the same volume again.
        int volume = Math.max(0, Math.min(max, getCurrentMusicVolume() + delta));
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
    }

    public int getCurrentMusicVolume() {
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    /** A music-stream volume on the watch's scale. */
    public static int getVolumeNum(int rawVolume) {
        AudioManager audio = (AudioManager) App.getInstance().getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // A rounded proportion: with a stream max of 15, raw 7 gives round(7 × 100 / 15) =
        // round(46.67) = 47. A non-positive max yields 0 instead of dividing by zero.
        return max <= 0 ? 0 : Math.round(rawVolume * (float) WATCH_MAX_VOLUME / max);
    }
}
