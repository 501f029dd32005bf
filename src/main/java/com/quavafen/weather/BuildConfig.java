package com.quavafen.weather;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.quavafen.weather";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "weather";
  public static final int VERSION_CODE = 101;
  public static final String VERSION_NAME = "1.0.1";
  public static final String AMAP_KEY = "YOUR_AMAP_KEY";
  public static final String BUGLY_APPID = "YOUR_BUGLY_APPID";
  public static final String BUGLY_APP_KEY = "YOUR_BUGLY_APP_KEY";
  public static final String CSJ_APP_ID = "YOUR_CSJ_APP_ID";
  public static final String GDT_APP_ID = "";
  public static final boolean IS_DEBUG_MODE = false;
  public static final String KUAI_SHOU_APP_KEY = "";
  public static final String MEIZU_APP_ID = "YOUR_MEIZU_APP_ID";
  public static final String MEIZU_APP_KEY = "YOUR_MEIZU_APP_KEY";
  public static final String OPPO_APP_KEY = "YOUR_OPPO_APP_KEY";
  public static final String OPPO_APP_SECRET = "YOUR_OPPO_APP_SECRET";
  public static final String PRODUCT_ID = "18820";
  public static final String UMENG_APP_KEY = "YOUR_UMENG_APP_KEY";
  public static final Integer DEFAULT_CHANNEL = 1110000;
  public static final String QGAME_APP_HOST = "";
  public static final String QGAME_APP_ID = "";
  public static final String HUAWEI_APP_ID = "";
  public static final String SDK_NOVEL_APPID = "";
  public static final String TONG_WAN_APP_KEY = "";
  public static final String TUIA_APP_KEY = "";
  public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
  public static final String WECHAT_APP_SECRET = "YOUR_WECHAT_APP_SECRET";
  public static final String XIAOMI_APP_ID = "YOUR_XIAOMI_APP_ID";
  public static final String XIAOMI_APP_KEY = "YOUR_XIAOMI_APP_KEY";
}
