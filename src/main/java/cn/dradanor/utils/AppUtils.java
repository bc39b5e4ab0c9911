package cn.dradanor.utils;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_QR_CODE_INFO;
import ce.com.cenewbluesdk.uitl.CEBlueSharedPreference;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Comparator;
import java.util.List;
import cn.ralravik.App;

import com.watch.yfitpro.R;

/**
 * Weather codes. The server sends the condition codes of its weather feed, the app works with its
 * own small set, and watches of the original type take a third numbering:
 *
 * <pre>
 * condition   server codes                         app code   original watch code
 * sunny       100, 150 (clear night)               0          1
 * cloudy      101-103, 151-153                     1          2
 * overcast    104, 154                             2          3
 * rain        300-399 (showers, thunder, drizzle)  3          5
 * snow        400-499 (sleet included)             4          7
 * fog         500-515 (haze, dust, sand)           5          9
 * unknown     anything else                        6          0
 * </pre>
 */
public class AppUtils {
    public static final int WEATHER_SUNNY = 0;
    public static final int WEATHER_CLOUDY = 1;
    public static final int WEATHER_OVERCAST = 2;
    public static final int WEATHER_RAIN = 3;
    public static final int WEATHER_SNOW = 4;
    public static final int WEATHER_FOG = 5;
    public static final int WEATHER_UNKNOWN = 6;

    /** Indexed by app code. */
    private static final int[] ORIGINAL_DEVICE_CODES = {1, 2, 3, 5, 7, 9, 0};

    /**
     * Server code to app code. A code that already is an app code comes back unchanged, since the
     * current weather is mapped once on arrival and again before it is sent.
     */
    public static int getWeatherCode(int code) {
        if (code >= WEATHER_SUNNY && code <= WEATHER_UNKNOWN) {
            return code;
        }
        if (code == 100 || code == 150) {
            return WEATHER_SUNNY;
        }
        if ((code >= 101 && code <= 103) || (code >= 151 && code <= 153)) {
            return WEATHER_CLOUDY;
        }
        if (code == 104 || code == 154) {
            return WEATHER_OVERCAST;
        }
        if (code >= 300 && code <= 399) {
            return WEATHER_RAIN;
        }
        if (code >= 400 && code <= 499) {
            return WEATHER_SNOW;
        }
        if (code >= 500 && code <= 515) {
            return WEATHER_FOG;
        }
        return WEATHER_UNKNOWN;
    }

    public static int appWeatherCodeToOriginalDeviceWeatherCode(int appCode) {
        return ORIGINAL_DEVICE_CODES[getWeatherCode(appCode)];
    }

    /** The QR codes stored for the current customer, sorted by index; null when there are none. */
    public static List<K6_DATA_TYPE_QR_CODE_INFO> getQRCodeList() {
        return new Gson().fromJson(SPUtils.getString(qrCodeKey(), ""), new TypeToken<List<K6_DATA_TYPE_QR_CODE_INFO>>() {
        }.getType());
    }

    /** Stores the list, sorted by index, as the current customer's QR codes. */
    public static void saveQRCodeList(List<K6_DATA_TYPE_QR_CODE_INFO> list) {
        list.sort(Comparator.comparingInt(K6_DATA_TYPE_QR_CODE_INFO::getQrIndex));
        SPUtils.putString(qrCodeKey(), new Gson().toJson(list));
    }

    private static String qrCodeKey() {
        return "QRCODEMANAGER" + CEBlueSharedPreference.getCustomerId();
    }

    /** The quick-reply text the watch chose, empty for a position with none. */
    public static String getSmsContent(int position) {
        String[] texts = App.getInstance().getResources().getStringArray(R.array.sms_reply);
        return position >= 0 && position < texts.length ? texts[position] : "";
    }
}
