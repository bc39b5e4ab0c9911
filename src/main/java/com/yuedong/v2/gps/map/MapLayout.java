/*
 * Stand-in for the map host of the sport screens: the map renderer is not part of this build, so
 * this plain view only holds the place where the map would be drawn.
 */
package com.yuedong.v2.gps.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapLayout extends FrameLayout {

    public MapLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFDDE8D8);
    }
}
