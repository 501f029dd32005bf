package com.quavafen.stepaward.business.push;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Obtained through ARouter as an IProvider; RouteServiceManager.getPushService looks it up at
 * "/push/provider/PushProviderService" and caches the instance.
 */
public interface IPushService extends IProvider{
    /**
     *描述:　初始化个推SDK及配置
     */
    void initGeTuiSDK();


    /**
     *描述:　初始化华为推送监听
     */
    void initHuaWeiPush(Context context);


    /**
     *描述:　初始化魅族推送的监听
     */
    void initMeizuPush(Context context);

    /**
     *描述:　初始化Oppo推送的监听
     */
    void initOppoPush(Context context);


    /**
     *描述:　初始化小米推送监听
     */
    void initXMPush(Context context);

    /**
     *描述:　添加默认推送消息到数据库
     */
    void addDefaultMessageToDB();

    /**
     *描述:　更新推送ID
     */
    void updatePushID();


    void clear();


}
