/*
 * Feeds records and commands from the SimulatedWatch into the BlueToothService that ServiceHost
 * starts. It then checks the results in the app's SQLite tables, the phone's system services and
 * the service's private fields. rows() reads a table back in insertion order as one pipe-joined
 * string per row, so a test compares whole rows at once.
 */
package cn.ralravik.data.blue.blue_thread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Vibrator;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_FUNCTION_CONTROL;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_MUSIC_CONTROL;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_REAL_BP;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_REAL_O2;
import ce.com.cenewbluesdk.entity.k6.K6_HeartStruct;
import ce.com.cenewbluesdk.entity.k6.K6_MessageNoticeStruct;
import ce.com.cenewbluesdk.entity.k6.K6_Mix_sport_Struct;
import ce.com.cenewbluesdk.entity.k6.K6_Sleep;
import ce.com.cenewbluesdk.entity.k6.K6_Sport;
import ce.com.cenewbluesdk.proxy.SimulatedWatch;
import cn.dradanor.ServiceHost;
import cn.ralravik.activity.device.notification.music.MusicControl;
import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.data.manager.DataManagerFactory;

import io.reactivex.disposables.Disposable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.Serializable;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BlueToothServiceTest {
    /**
     * Base time in seconds. The mixed sport record multiplies it by 1000 to use it as
     * milliseconds.
     */
    private static final long T = 1_700_000_000L;
    private final Application app = RuntimeEnvironment.getApplication();
    private BlueToothService service;
    private SimulatedWatch watch;

    @Before
    public void setUp() {
        service = ServiceHost.start();
        watch = ServiceHost.watch();
        idle();
    }

    /**
     * Unlike idle() in the other tests, this moves the looper clock forward, so tasks posted up to
     * 600 ms ahead also run after each sync or command.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /**
     * Copies the records into a new, resizable ArrayList instead of passing on the fixed-size list
     * that Arrays.asList returns.
     */
    @SafeVarargs
    private static <T extends Serializable> ArrayList<T> batch(T... records) {
        return new ArrayList<>(Arrays.asList(records));
    }

    /**
     * The column names are split exactly as given, so they must have no spaces. Ordering by rowid
     * gives insertion order, and each value is read as a string, so a row reads like
     * 0|1700000000|72.
     */
    private static List<String> rows(String table, String columns) {
        List<String> rows = new ArrayList<>();
        try (Cursor cursor = DataManagerFactory.getInstance().getReadableDatabase().query(table, columns.split(","), null, null, null, null, "rowid")) {
            while (cursor.moveToNext()) {
                StringBuilder row = new StringBuilder();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    row.append(i == 0 ? "" : "|").append(cursor.getString(i));
                }
                rows.add(row.toString());
            }
        }
        return rows;
    }

    @Test
    public void aNightIsStoredFromStartToEndAndWhatFollowsTheEndIsNot() {
        int t = (int) T;
        // Each record's state lasts until the next record's time, so the gaps of 600, 1200, 1800
        // and 1800 s give 10, 20, 30 and 30 minutes. The 3 segments add up to light_time 60 and
        // the 2 segment gives deep_time 30, for 90 in total. The night ends at the state 4 record
        // at t + 5400, which also sets sleep_day, and the two records after it add nothing.
        watch.sync("RCVD_SLEEP_DATA_k6", batch(new K6_Sleep(1, t), new K6_Sleep(3, t + 600), new K6_Sleep(2, t + 1800),
                new K6_Sleep(3, t + 3600), new K6_Sleep(4, t + 5400), new K6_Sleep(1, t + 9000), new K6_Sleep(3, t + 9600)));
        idle();
        // the start counts as light sleep
        assertEquals(List.of("1700000000|1700005400|1700005400|60|30|90|[{\"3\":10},{\"3\":20},{\"2\":30},{\"3\":30}]"),
                rows("sleep_data", "start_time,end_time,sleep_day,light_time,deep_time,sleep_time,sleep_detail"));
    }

    @Test
    public void heartRatesStepsPressureOxygenAndMixedSportsAreStored() {
        // The daily and sport heart batches land in one table, told apart by type 0 and type 1.
        watch.sync("RCVD_Daily_Heart_k6", batch(new K6_HeartStruct(T, 72)));
        watch.sync("RCVD_Sport_Heart_k6", batch(new K6_HeartStruct(T + 60, 130)));
        watch.sync("RCVD_SPORT_DATA_k6", batch(new K6_Sport(T, 5000, 3500, 200)));
        // In the pressure and oxygen batches, the second record (first argument true, readings
        // zero) is expected to add no row.
        watch.sync("RCVD_DATA_TYPE_REAL_BP", batch(new K6_DATA_TYPE_REAL_BP(false, T, 120, 80), new K6_DATA_TYPE_REAL_BP(true, 0, 0, 0)));
        watch.sync("RCVD_DATA_TYPE_REAL_O2", batch(new K6_DATA_TYPE_REAL_O2(false, T, 98), new K6_DATA_TYPE_REAL_O2(true, 0, 0)));
        // no average speed from the watch: 3600 m in 1800 s
        watch.sync("RCVD_MIX_SPORT_DATA_k6", batch(new K6_Mix_sport_Struct(T * 1000, T * 1000 + 1_800_000, 1, 4000, 3600, 250, 120, 150, 0f, 3.5f)));
        idle();
        assertEquals(List.of("0|1700000000|72", "1|1700000060|130"), rows("heart_data", "type,start_time,heart_number"));
        assertEquals(List.of("1700000000|5000|3500|200"), rows("dev_sport", "time,step,distance,calorie"));
        assertEquals(List.of("1700000000|120|80"), rows("blood_pressure", "time,systolic,diastolic"));
        assertEquals(List.of("1700000000|98"), rows("blood_oxygen", "time,value"));
        // total_time 1800 is the record's 1_800_000 ms span in seconds, and max_speed 3.5 is the
        // record's last value stored unchanged.
        assertEquals(List.of("1|1800|3600|4000|2|3.5"), rows("dev_mix_sport", "sport_type,total_time,distance,count,speed,max_speed"));
    }

    @Test
    public void theWatchFindsThePhoneAndControlsItsMusicAndCalls() {
        Vibrator vibrator = app.getSystemService(Vibrator.class);
        watch.findPhone(1);
        idle();
        assertTrue(shadowOf(vibrator).isVibrating());
        // mFindPhoneControl and its player are read by reflection, so renaming either field breaks
        // this test. Stopping the search must set the player to null, not just pause it.
        Object findPhone = ReflectionHelpers.getField(service, "mFindPhoneControl");
        assertTrue(((MediaPlayer) ReflectionHelpers.getField(findPhone, "player")).isPlaying());
        watch.findPhone(0);
        idle();
        assertFalse(shadowOf(vibrator).isVibrating());
        assertNull(ReflectionHelpers.getField(findPhone, "player"));

        AudioManager audio = app.getSystemService(AudioManager.class);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        watch.musicKey(8);
        idle();
        // Key 8 raises the music stream by one step, from 5 to 6.
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        watch.musicKey(9);
        watch.musicKey(10);
        idle();
        K6_DATA_TYPE_MUSIC_CONTROL answer = watch.getLastMusicControl();
        // 5 of the phone's 15 steps
        assertEquals(10, answer.getCmd());
        // The reply's first data byte scales the volume to 100 and drops the fraction: 5 × 100 /
        // 15 = 33.3, which is sent as 33.
        assertEquals(33, answer.getData()[0]);
        // MusicName is static and is set before key 7, so the reply's data carries that name's
        // bytes.
        MusicControl.MusicName = "Blue Moon";
        watch.musicKey(7);
        idle();
        assertEquals("Blue Moon", new String(watch.getLastMusicControl().getData()));

        watch.phoneControl(3);
        idle();
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());

        ReflectionHelpers.setField(SmsManager.getDefault(), "mSubId", 1);
        // The ringing broadcast must come before the reply so that the service has the caller's
        // number. The reply then goes out as a multipart SMS to that number with the fixed driving
        // text.
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "5551234"));
        watch.smsReply(1);
        idle();
        ShadowSmsManager.TextMultipartParams sms = shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams();
        assertEquals("5551234", sms.getDestinationAddress());
        assertEquals("I am driving, I will call you back.", String.join("", sms.getParts()));

        // Zeroing the limit first shows that the 120 seen afterwards was set by sendAsynInfo.
        K6_MessageNoticeStruct.setMESSAGE_CONTENT_MAX_LENGTH(0);
        K6BlueTools.sendAsynInfo();
        idle();
        // customer 230's watches in res/raw/dev_system_id.json
        assertEquals(120, K6_MessageNoticeStruct.getMESSAGE_CONTENT_MAX_LENGTH());
    }

    @Test
    public void weatherPollingFollowsWhatTheWatchReports() {
        // Weather polling is reached by reflection through systemLocationService and its
        // disposable, and it must be running once the service has started.
        Object location = ReflectionHelpers.getField(service, "systemLocationService");
        Disposable polling = ReflectionHelpers.getField(location, "disposable");
        assertFalse(polling.isDisposed());

        // The new function flags are followed by a disconnect and reconnect. After them, polling
        // must be disposed.
        watch.setFunctions(new K6_DATA_TYPE_FUNCTION_CONTROL(false, false, false));
        K6BlueTools.disConnectDev();
        K6BlueTools.reconectDevDirect();
        idle();
        assertTrue(polling.isDisposed());
    }

    @Test
    public void theForegroundNotificationGoesWhenTheAppClosesIt() {
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        String channel = app.getString(com.watch.yfitpro.R.string.app_name);
        // The service runs in the foreground with a channel named after app_name, and
        // closeNotification is expected to delete that channel.
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        assertNotNull(notifications.getNotificationChannel(channel));

        K6BlueTools.isConnectOk();
        idle();
        K6BlueTools.closeNotification();
        idle();
        assertNull(notifications.getNotificationChannel(channel));
    }
}
