package com.quavafen.stepaward.business.sensorsAnalytics;

/**
 * Property keys put into event JSON. Their string values are what the server receives.
 */
public interface SAPropertyConsts {
    //事件属性

    //公共属性

    //事件属性 planid 	投放计划id contentid
    String CONTENTID = "contentid";


    //notice_state 通知开关状态 notice_state
    String NOTICE_STATE = "notice_state";

    //事件属性 支持的类型 dialog_type
    String DIALOG_TYPE = "dialog_type";

    //事件属性 页面 page

    String PAGE = "page";

    //事件属性 模块 ck_module

    String CK_MODULE = "ck_module";


    //所有点击事件名称 ck_name
    String CK_NAME = "ck_name";

    // 点击图片内容 element_content
    String ELEMENT_CONTENT = "element_content";

    //活动类型 activity_type
    String ACTIVITY_TYPE = "activity_type";

    //活动名称 activity_name
    String ACTIVITY_NAME = "activity_name";

    //活动id activity_id
    String ACTIVITY_ID = "activity_id";

    //窗口名称 window_name
    String WINDOW_NAME = "window_name";

    //窗口状态 dialog_state
    String DIALOG_STATE = "dialog_state";

    //浏览的模块tab名称 tab_view_name
    String TAB_VIEW_NAME = "tab_view_name";

    //浏览状态 tab_view_state
    String TAB_VIEW_STATE = "tab_view_state";

    //浏览时长 event_duration
    String EVENT_DURATION = "event_duration";

    //位置权限状态 is_location_permission
    String IS_LOCATION_PERMISSION = "is_location_permission";

    //用户交互权限状态 is_user_permission
    String IS_USER_PERMISSION = "is_user_permission";

    //弹窗入口 dlg_enter
    String DLG_ENTER = "dlg_enter";

    //弹窗状态 dlg_state
    String DLG_STATE = "dlg_state";

    //浏览天气的状态 wether_view_state
    String WETHER_VIEW_STATE = "wether_view_state";

    //当前页进程 np_process
    String NP_PROCESS = "np_process";

    //通知引导的心情
    String PUSH_STATE = "push_state";

    //通知所有的通知心情
    String DATA_NAME = "data_name";

    //天气预报推送音

    //推送时间 日
    String PUSH_TIME = "push_time";

    //推送城市 日
    String PUSH_TIPS_CITY = "push_tips_city";

    //推送内容 日
    String PUSH_TIPS_CONTENT = "push_tips_content";

    //是否已读 日
    String TYPE_NUMB = "type_numb";

    //点击天气预报的类型 日
    String WEATHER_FORECAST_TYPE = "weather_forecast_type";

    //退出弹窗 日
    String QUIT_DIALOG = "quit_dialog";

    //产出金币 日
    String GET_COIN = "get_coin";
    //二款独有
    //签到入口
    String CHECK_IN_ENTRY = "check_in_entry";
//  签到浏览的状态
    String MY_TAB_STATE = "my_tab_state";

//  总的签到时长
    String TOTAL_CHECKIN_TIME = "total_checkin_time";

//  当天签到时长
    String TODAY_CHECKIN_TIME = "today_checkin_time";
//  签到福利领取
    String IS_GET_COUPON = "is_get_coupon";
//  存储权限状态
    String IS_STORAGE_PERMISSION = "is_storage_permission";
//  当前位置授权所在位置
    String SAVE_LOCATION = "save_location";

//  产装开关状态
    String ISOPEN_SWITCH = "isopen_switch";
}
