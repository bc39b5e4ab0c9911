package cn.ralravik.util;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class SystemUtil {
    /** Languages the weather server answers in. */
    private static final List<String> SERVER_LANGUAGES = Arrays.asList("en", "zh", "de", "fr", "es", "it", "pt", "ru", "ja", "ko");

    /** The system language, e.g. "en" or "zh". */
    public static String getSystemLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /** The server's code for a language; languages it does not answer in get English. */
    public static String getLanCode(String language) {
        return SERVER_LANGUAGES.contains(language) ? language : "en";
    }
}
