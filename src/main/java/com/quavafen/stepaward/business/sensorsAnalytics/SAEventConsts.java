package com.quavafen.stepaward.business.sensorsAnalytics;

/**
 * Only the string values reach the analytics events. The field names can be changed freely, but
 * changing a value changes the event reported.
 */
public interface SAEventConsts {


    //事件组件

    //公共事件

    //   app_data_base 事件名称
    String APP_DATA_BASE = "app_data_base";

    //事件 全选统计事件 all_click
    String ALL_CLICK = "all_click";

    //事件 页面曝光 page_view
    String PAGE_VIEW = "page_view";

    //事件 页面时长 PageDuration
    String PAGEDURATION = "PageDuration";

    //事件 app 点击事件 app_click
    String APP_CLICK = "app_click";

    //事件 tab切换 ck_Tab
    String CK_TAB = "ck_Tab";

    //事件 位置投放 pos_show
    String POS_SHOW = "pos_show";

    //事件 天气预报权限设置 weather_push
    String WEATHER_PUSH = "weather_push";

    //事件 常驻通知 permanent_notice
    String PERMANENT_NOTICE = "permanent_notice";

    //事件 设置界面 storage_permission
    String STORAGE_PERMISSION = "storage_permission";


    //事件 位置权限引导 location_dlg
    String LOCATION_DLG = "location_dlg";

    //事件 位置权限弹窗 user_permission
    String USER_PERMISSION = "user_permission";

    //我的tab切换累计多长时间
    String MY_TAB = "my_tab";


    // 设置

    //设置 天气预报 心情引导弹窗
    String WEATHER_FORECAST = "weather_forecast";

    String WE_NP_PROCESS ="we_np_process";



    //天气预报
    String WETHER_VIEW = "wether_view";

    String CHECK_IN = "check_in";

    //弹出活动
    String POP_SHOW = "pop_show";

    String TAB_VIEW = "tab_view";

}
