package cn.dradanor.widget;

import android.view.View;

public class VaryConfigBuilder {
    private final VaryConfig config = new VaryConfig();

    public VaryConfigBuilder setEmptyBtnVisible(int visibility) {
        config.emptyBtnVisible = visibility;
        return this;
    }

    /** Runs on a tap on the error page (and on the empty page's button). */
    public VaryConfigBuilder setErrorClickListener(View.OnClickListener listener) {
        config.errorClickListener = listener;
        return this;
    }

    public VaryConfig createVaryConfig() {
        return config;
    }
}
