/*
 * Stores the login token in a private preference file and derives login state from whether it is
 * non-empty.
 */
package com.quavafen.stepaward.business.account;

import android.content.Context;
import android.text.TextUtils;

/**
 * 账号数据: the login token, kept in SharedPreferences; an empty token means logged out.
 */
public class AccountDataManager {

    private static final String PREFERENCE_NAME = "account_data";
    private static final String KEY_TOKEN = "token";

    public static void setToken(Context context, String token) {
        // commit() writes synchronously, so a following getToken or isLogin sees the new value; it
        // blocks the calling thread on disk.
        context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).edit().putString(KEY_TOKEN, token).commit();
    }

    public static String getToken(Context context) {
        // A missing key gives "", which isLogin reads as logged out.
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).getString(KEY_TOKEN, "");
    }

    public static boolean isLogin(Context context) {
        return !TextUtils.isEmpty(getToken(context));
    }
}
