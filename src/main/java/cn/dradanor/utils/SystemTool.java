package cn.dradanor.utils;

import android.content.Context;
import android.media.AudioManager;

public class SystemTool {

    /** The music stream's volume, in the phone's own steps. */
    public static int getCurrentMusicVolume(Context context) {
        return ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC);
    }
}
