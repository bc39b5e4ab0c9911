package cn.ralravik.util;

public class TimeUtil {

    /** Seconds as whole minutes, rounded. */
    public static String tranMin(float seconds) {
        return String.valueOf(Math.round(seconds / 60f));
    }
}
