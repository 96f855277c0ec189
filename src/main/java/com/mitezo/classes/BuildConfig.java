package com.mitezo.classes;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.shangce.video";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "qq";
  public static final int VERSION_CODE = 140;
  public static final String VERSION_NAME = "1.4.0";
  public static final String KEY_WEIXIN = "YOUR_WECHAT_APP_KEY";
  public static final String TikTok = "YOUR_TIKTOK_CLIENT_KEY";
  public static final String UM_ID = "YOUR_UMENG_APP_KEY";
  public static final String WECHAT_SHARE_OPEN_ID = "YOUR_WECHAT_SHARE_APP_ID";
  public static final String WECHAT_id = "YOUR_WECHAT_APP_ID";
  public static final String Bugly_ID = "YOUR_BUGLY_APP_ID";
}
