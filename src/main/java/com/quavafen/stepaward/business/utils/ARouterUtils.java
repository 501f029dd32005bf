package com.quavafen.stepaward.business.utils;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.stepaward.business.account.AccountDataManager;

/**
 * 需要登录的跳转
 */
public class ARouterUtils {

    /**
     * Not logged in: opens the login page. Logged in: opens the path; a path that is not a route
     * (such as "_", "just log in") opens nothing.
     */
    public static void navigationPathWithLogin(String path, Context context) {
        if (!AccountDataManager.isLogin(context)) {
            ARouter.getInstance().build("/account/login").navigation(context);
        } else if (path != null && path.startsWith("/")) {
            ARouter.getInstance().build(path).navigation(context);
        }
    }
}
