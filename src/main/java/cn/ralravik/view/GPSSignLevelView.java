package cn.ralravik.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Space for the GPS signal bars of the sport map.
 */
public class GPSSignLevelView extends View {

    public GPSSignLevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
