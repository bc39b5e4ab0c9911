package cn.dradanor.entity;

import cn.dortafen.sport.BuildConfig;

/** A newer app package on the server. */
public class AppUpdate {
    public OtaModel mOtaModel;

    public boolean isNeedUpdate() {
        return mOtaModel != null && mOtaModel.versionCode > BuildConfig.VERSION_CODE;
    }

    public static class OtaModel {
        public int versionCode;
        /** The package of this version is downloaded already. */
        public boolean apkIsReady;
    }
}
