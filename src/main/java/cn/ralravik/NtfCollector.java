package cn.ralravik;

import android.content.ComponentName;
import android.content.Context;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import java.util.List;

import cn.ralravik.activity.device.notification.music.MusicControl;

/**
 * The notification listener: while the user allows it, it may read the media sessions, and so
 * knows the track that plays.
 */
public class NtfCollector extends NotificationListenerService {
    /** The running listener, null while the system has not bound it. */
    public static NtfCollector ntfCollector;

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        ntfCollector = this;
        musicNameWithMediaSessionManager();
    }

    @Override
    public void onListenerDisconnected() {
        super.onListenerDisconnected();
        ntfCollector = null;
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        // a player posts or updates its notification when the track changes
        musicNameWithMediaSessionManager();
    }

    /** Reads the title of the top media session's track into MusicControl.MusicName. */
    public void musicNameWithMediaSessionManager() {
        try {
            MediaSessionManager manager = (MediaSessionManager) getSystemService(Context.MEDIA_SESSION_SERVICE);
            List<MediaController> sessions = manager.getActiveSessions(new ComponentName(this, NtfCollector.class));
            MediaMetadata metadata = sessions.isEmpty() ? null : sessions.get(0).getMetadata();
            if (metadata != null) {
                MusicControl.MusicName = metadata.getString(MediaMetadata.METADATA_KEY_TITLE);
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }
}
