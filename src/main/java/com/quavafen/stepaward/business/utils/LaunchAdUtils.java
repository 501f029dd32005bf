package com.quavafen.stepaward.business.utils;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 热启动开屏广告
 */
public class LaunchAdUtils {

    /**
     * 开屏广告展示间隔（秒），服务端下发，0 表示不限
     */
    public static int SHOW_AD_DT_TIME = 0;

    /**
     * 签到tab（天气、步数）是否可见
     */
    public static boolean IS_SIGN_TAB = false;

    /**
     * 是否从后台回到前台，广告页展示后清除
     */
    public static boolean IS_RESTART_APP = false;

    private static long sLastShowTime = 0;

    /**
     * Opens /launch/LaunchAdActivity when the app came back from the background while the sign
     * tab is visible, and the interval since the last shown ad has passed.
     */
    public static void showAdFromSignTab() {
        long now = System.currentTimeMillis();
        if (!IS_RESTART_APP || !IS_SIGN_TAB || now - sLastShowTime < SHOW_AD_DT_TIME * 1000L) {
            return;
        }
        sLastShowTime = now;
        ARouter.getInstance().build("/launch/LaunchAdActivity").navigation();
    }
}
