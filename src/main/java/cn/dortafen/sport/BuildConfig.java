package cn.dortafen.sport;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.watch.yfitpro";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "YFitproGoogle";
  public static final int VERSION_CODE = 29;
  public static final String VERSION_NAME = "1.1.18";
  public static final boolean USEGOOGLE_MAP = true;
  public static final boolean buglyDebug = false;
  public static final String versionDateTime = "202308231529";
  public static final boolean MAC = false;
  public static final boolean ForceConnTest = false;
  public static final boolean USE_BLUE_LOCAL_PRINT = false;
  public static final boolean USE_LOCAL_PRINT = false;
  public static final boolean NEED_UPDATA = false;
  public static final boolean ISUPLOAD = false;
  public static final String BUILD_DIMENSION = "release";
}
