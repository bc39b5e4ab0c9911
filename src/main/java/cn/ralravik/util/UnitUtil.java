package cn.ralravik.util;

import java.util.Locale;

public class UnitUtil {

    /** Calories as kilocalories with one decimal. */
    public static String cal2Kcal(int cal) {
        return String.format(Locale.US, "%.1f", cal / 1000f);
    }

    /** Unit of the distances the watch reports, in metres. */
    public static String getDistanceUnitm() {
        return "m";
    }
}
