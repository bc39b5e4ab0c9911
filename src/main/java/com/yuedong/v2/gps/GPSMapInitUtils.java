package com.yuedong.v2.gps;

import android.content.Context;

/** The map module's settings, given once by the main screen. */
public class GPSMapInitUtils {
    /** 0 = Amap, 1 = Google map. */
    public static int mapType;
    public static Context application;
    /** The screen a GPS sport is recorded on. */
    public static Class<?> gpsSportActivity;

    public static void init(int mapType, Context application, Class<?> gpsSportActivity) {
        GPSMapInitUtils.mapType = mapType;
        GPSMapInitUtils.application = application;
        GPSMapInitUtils.gpsSportActivity = gpsSportActivity;
    }
}
