/*
 * Wraps the private preferences file FILE_NAME with typed getters and setters, each with a fixed
 * default when its key is absent. Every call asks the App for the file by name, and Android hands
 * back its cached instance, so nothing is held here. The static helpers store any Serializable
 * object as Base64 text and read it back. Every write uses apply, so the new value is visible to
 * readers in this process at once and reaches disk later. needUpdate and setUpdateDate work as a
 * pair to allow a task to run once per calendar day.
 */
package cn.ralravik.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import cn.ralravik.App;

/**
 * The app's one preferences file: user, session and settings. Objects are kept as Base64 text of
 * their serialized form.
 */
public class SharedPreferenceUtils {
    public static final String FILE_NAME = "yfitpro";
    /**
     * Built eagerly and holds no state, so every method reads or writes the file directly.
     */
    private static final SharedPreferenceUtils instance = new SharedPreferenceUtils();

    public static SharedPreferenceUtils getInstance() {
        return instance;
    }

    /**
     * UriSharedPreferenceUtils reads and writes through this same file, so both classes share one
     * key space and a reused key name would overwrite the other class's value.
     */
    public static SharedPreferences preferences() {
        return App.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A null value removes the key, so readObject then returns null just as it does for a key
     * never saved.
     */
    public static void saveObject(String key, Object value) {
        if (value == null) {
            preferences().edit().remove(key).apply();
            return;
        }
        // The value and everything it references must be Serializable. If not, writeObject throws,
        // the trace is printed, and the previously stored text stays unchanged.
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            out.close();
            // NO_WRAP keeps the text on one line and must match the flag readObject decodes with.
            preferences().edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null for a missing key and also for text that fails to decode or deserialize, and
     * callers cannot tell these cases apart. The caller casts the result to the type it saved.
     */
    public static Object readObject(String key) {
        String text = preferences().getString(key, null);
        if (text == null) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)))) {
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Keyed per device by appending the id, e.g. id 7 is stored under SAVE_WATCHFACEPREVIEWIMAGE7.
     * A device with nothing saved reads back as an empty string.
     */
    public void setSAVE_WATCHFACEPREVIEWIMAGE(int deviceId, String url) {
        preferences().edit().putString("SAVE_WATCHFACEPREVIEWIMAGE" + deviceId, url).apply();
    }

    public String getSAVE_WATCHFACEPREVIEWIMAGE(int deviceId) {
        return preferences().getString("SAVE_WATCHFACEPREVIEWIMAGE" + deviceId, "");
    }

    /**
     * 0 when no user is stored, which is also the state unLogin leaves.
     */
    public int getUserId() {
        return preferences().getInt("USER_ID", 0);
    }

    public void setUserId(int userId) {
        preferences().edit().putInt("USER_ID", userId).apply();
    }

    public void setToken(String token) {
        preferences().edit().putString("TOKEN", token).apply();
    }

    /**
     * Reads as 1 until settingMapType writes another value.
     */
    public int getMapType() {
        return preferences().getInt("MAP_TYPE", 1);
    }

    public void settingMapType(int mapType) {
        preferences().edit().putInt("MAP_TYPE", mapType).apply();
    }

    public String getHeadIcon() {
        return preferences().getString("HEAD_ICON", "");
    }

    public void setHeadIcon(String headIcon) {
        preferences().edit().putString("HEAD_ICON", headIcon).apply();
    }

    public String getNickName() {
        return preferences().getString("NICK_NAME", "");
    }

    public void setNickName(String nickName) {
        preferences().edit().putString("NICK_NAME", nickName).apply();
    }

    /** 0 male, 1 female. */
    public int getSex() {
        return preferences().getInt("SEX", 0);
    }

    public void setSex(int sex) {
        preferences().edit().putInt("SEX", sex).apply();
    }

    /** yyyy-MM-dd, or empty. */
    public String getBirthday() {
        return preferences().getString("BIRTHDAY", "");
    }

    public void setBirthday(String birthday) {
        preferences().edit().putString("BIRTHDAY", birthday).apply();
    }

    /** In cm. */
    public int getHeight() {
        // 170 until a height is saved; getWeight likewise falls back to 60.
        return preferences().getInt("HEIGHT", 170);
    }

    public void setHeight(int height) {
        preferences().edit().putInt("HEIGHT", height).apply();
    }

    /** In kg. */
    public int getWeight() {
        return preferences().getInt("WEIGHT", 60);
    }

    public void setWeight(int weight) {
        preferences().edit().putInt("WEIGHT", weight).apply();
    }

    public int getLauchShow() {
        return preferences().getInt("LAUNCH_SHOW", 0);
    }

    public void setLauchShow(int show) {
        preferences().edit().putInt("LAUNCH_SHOW", show).apply();
    }

    /** Forgets the signed-in user and the session. */
    public void unLogin() {
        // Only these four keys are removed. Sex, birthday, height, weight, map type and the
        // one-shot flags survive a logout, so the next user to sign in starts with them.
        preferences().edit().remove("USER_ID").remove("HEAD_ICON").remove("NICK_NAME").remove("TOKEN").apply();
    }

    public String getMusicPackageName() {
        return preferences().getString("MUSIC_PACKAGE_NAME", "");
    }

    public int getBindDeviceType() {
        return preferences().getInt("BIND_DEVICE_TYPE", 0);
    }

    public String getBlueAddress() {
        return preferences().getString("BLUE_ADDRESS", "");
    }

    public boolean getSystemPermisstionTipsDialog() {
        // Defaults to true, so a fresh install shows the tips until they are set to false.
        return preferences().getBoolean("SYSTEM_PERMISSION_TIPS_DIALOG", true);
    }

    public void setSystemPermisstionTipsDialog(boolean show) {
        preferences().edit().putBoolean("SYSTEM_PERMISSION_TIPS_DIALOG", show).apply();
    }

    public void setBLueToothShowSettingBackgroundPermission(boolean show) {
        preferences().edit().putBoolean("BLUETOOTH_SHOW_BACKGROUND_PERMISSION", show).apply();
    }

    /** On until the background-running prompt has been shown once. */
    public boolean getBLueToothShowSettingBackgroundPermission() {
        return preferences().getBoolean("BLUETOOTH_SHOW_BACKGROUND_PERMISSION", true);
    }

    public boolean getShowOpenGpsSwitchDialog() {
        return preferences().getBoolean("SHOW_OPEN_GPS_SWITCH_DIALOG", true);
    }

    public void setShowOpenGpsSwitchDialog(boolean show) {
        preferences().edit().putBoolean("SHOW_OPEN_GPS_SWITCH_DIALOG", show).apply();
    }

    /** True until the user record request has been shown once. */
    public boolean needShowApplyUserRecord() {
        // Stored inverted: the key records that the request was shown, so when the key is absent
        // the method answers true.
        return !preferences().getBoolean("APPLY_USER_RECORD_SHOWN", false);
    }

    public void setShowApplyUserRecord() {
        preferences().edit().putBoolean("APPLY_USER_RECORD_SHOWN", true).apply();
    }

    /** The update check runs once a day. */
    public boolean needUpdate() {
        // True whenever the stored date differs from today, and true when nothing is stored. A
        // date saved on an earlier day keeps returning true until setUpdateDate runs again.
        return !today().equals(preferences().getString("UPDATE_DATE", ""));
    }

    public void setUpdateDate() {
        preferences().edit().putString("UPDATE_DATE", today()).apply();
    }

    private static String today() {
        // Locale.US keeps the digits ASCII, so the stored string compares equal whatever the
        // user's language. The day boundary follows the device's default time zone.
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }
}
