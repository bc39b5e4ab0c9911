package cn.dradanor.widget;

import android.view.View;

/** How the empty and error pages of a screen behave; made by VaryConfigBuilder. */
public class VaryConfig {
    int emptyBtnVisible = View.VISIBLE;
    View.OnClickListener errorClickListener;
}
