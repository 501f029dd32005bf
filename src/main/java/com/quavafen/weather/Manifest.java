package com.quavafen.weather;

/**
 * Custom permission names. All except weather begin with the application id com.quavafen.weather,
 * and weather ends with it.
 */
public final class Manifest {
  public static final class permission {
    /**
     * 第三方推送使用
     */
    public static final String C2D_MESSAGE = "com.quavafen.weather.permission.C2D_MESSAGE";
    public static final String KW_SDK_BROADCAST = "com.quavafen.weather.permission.KW_SDK_BROADCAST";
    public static final String MESSAGE = "com.quavafen.weather.push.permission.MESSAGE";
    /**
     * 小米推送
     */
    public static final String MIPUSH_RECEIVE = "com.quavafen.weather.permission.MIPUSH_RECEIVE";
    public static final String weather = "getui.permission.GetuiService.com.quavafen.weather";
  }
}
