package cn.dradanor.utils;

/**
 * System helpers.
 */
public class V2SystemUtils {

    /** The text without its emoji: pictographs, symbols and dingbats, joiners, variation selectors and tags. */
    public static String filterEmoji(String source) {
        StringBuilder kept = new StringBuilder();
        source.codePoints().filter(c -> !isEmoji(c)).forEach(kept::appendCodePoint);
        return kept.toString();
    }

    private static boolean isEmoji(int c) {
        return (c >= 0x1F000 && c <= 0x1FAFF) || (c >= 0x2600 && c <= 0x27BF) || (c >= 0x2B00 && c <= 0x2BFF)
                || c == 0x200D || c == 0x20E3 || (c >= 0xFE00 && c <= 0xFE0F) || (c >= 0xE0000 && c <= 0xE007F);
    }
}
