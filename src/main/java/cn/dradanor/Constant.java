/*
 * Gathers shared constants and process-wide mutable state: file paths for custom and downloaded
 * dials, the custom dial's option lists and text colours, and a broadcast action name. Path
 * helpers build folders under the SD root; the downloaded-dial helpers also create their folder,
 * while the custom one only returns its path. The option lists are built once when their nested
 * class loads and are shared by every screen that reads them.
 */
package cn.dradanor;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import ce.com.cenewbluesdk.uitl.ColorTransition;
import cn.dradanor.entity.ClockDialOtherData;
import cn.dradanor.entity.ClockDialTextColorBean;
import cn.ralravik.util.FileUtil;
import com.watch.yfitpro.R;

public class Constant {
    /** The "FLAG" extra of the intent the notification opens the main screen with. */
    public static final String NOTIFICATION = "NOTIFICATION";
    /**
     * Process-wide values any code can overwrite; all strings except customId start as null, and
     * LOGIN_TYPE starts at 0.
     */
    public static String customUrl;
    public static String customImg;
    public static String customId = "";
    public static String tempCustomImg;
    public static int LOGIN_TYPE;

    public static class FILEPATH {
        /**
         * Bare file names without a folder.
         */
        public static final String CUSTOMFILENAME = "custom.png";
        public static final String CUSTOM_DEFAULT_FILENAME = "custom_default.png";
        /** The preview of the "more" face being downloaded. */
        public static String MORE_IMG_PATH;

        /** The folder of a customer's custom dial images, ending in a separator. */
        public static String getCustomPath(String customId) {
            // Builds the path without creating the folder: for id "42" it gives the SD root, then
            // YFIT/custom/42/ with a trailing separator; a null id becomes the text "null".
            return FileUtil.getSDPath() + File.separator + "YFIT" + File.separator + "custom" + File.separator + customId + File.separator;
        }

        /**
         * The preview and the face file share the same title and folder, so a face's .png and .bin
         * sit side by side.
         */
        public static String getMoreDialPngPath(String deviceId, String title) {
            return moreDialFolder(deviceId) + title + ".png";
        }

        public static String getMoreDialBinPath(String deviceId, String title) {
            return moreDialFolder(deviceId) + title + ".bin";
        }

        private static String moreDialFolder(String deviceId) {
            File folder = new File(FileUtil.getSDPath() + File.separator + "YFIT" + File.separator + "more" + File.separator + deviceId);
            // Makes the folder and any missing parents on every lookup; an existing folder is left
            // unchanged.
            folder.mkdirs();
            // getPath drops any trailing separator, so one is added for callers to append a file
            // name.
            return folder.getPath() + File.separator;
        }
    }

    /** The custom dial's choices; each value is the one the watch keeps in its CMD2 settings. */
    public static class WATCHINFO {
        /**
         * Two choices with values 0 and 1, no sample text and no icon.
         */
        public static final List<ClockDialOtherData> TIME_POSITIONS = Arrays.asList(
                new ClockDialOtherData(0, R.string.dial_time_top, "", 0),
                new ClockDialOtherData(1, R.string.dial_time_bottom, "", 0));
        /**
         * Each call of complications builds new objects, so the two lists hold equal but separate
         * choices; both are fixed-size, so add or remove throws.
         */
        public static final List<ClockDialOtherData> ABOVE_TIMES = complications();
        public static final List<ClockDialOtherData> BELOW_TIMES = complications();
        /** Colours as the watch shows them: BGR565 values white, red, yellow, green, cyan, blue, magenta. */
        public static final List<ClockDialTextColorBean> TEXT_COLORS = Arrays.asList(
                textColor(0xFFFF), textColor(0x001F), textColor(0x07FF), textColor(0x07E0),
                textColor(0xFFE0), textColor(0xF800), textColor(0xF81F));

        /**
         * In each list the index equals the stored value, 0 to 4, so a value read from the watch
         * can index the list directly.
         */
        private static List<ClockDialOtherData> complications() {
            return Arrays.asList(
                    new ClockDialOtherData(0, R.string.dial_nothing, "", 0),
                    new ClockDialOtherData(1, R.string.dial_date, "12/17", R.drawable.dial_date),
                    new ClockDialOtherData(2, R.string.dial_sleep, "7h30m", R.drawable.dial_sleep),
                    new ClockDialOtherData(3, R.string.dial_heart_rate, "72", R.drawable.dial_heart_rate),
                    new ClockDialOtherData(4, R.string.dial_steps, "8000", R.drawable.dial_steps));
        }

        /**
         * Keeps only the converted colour, not the 16-bit value passed in; the beans' choice flags
         * are mutable and the list is static, so a selection stays for the whole process.
         */
        private static ClockDialTextColorBean textColor(int bgr565) {
            return new ClockDialTextColorBean(ColorTransition.colorWithBGR565Value(bgr565));
        }
    }

    public static class BROADCASTACTION {
        public static final String RECEIVER_ACTION_FINDPSD = "RECEIVER_ACTION_FINDPSD";
    }
}
