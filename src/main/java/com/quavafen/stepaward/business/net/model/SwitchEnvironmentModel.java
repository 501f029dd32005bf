/*
 * Stores the chosen debug API and web server addresses in a private preferences file and caches
 * them in static fields. The setters write synchronously with commit and refresh the cache. The
 * getters return the cached value when it is non-empty; otherwise they read the file and fall back
 * to a built-in test address.
 */
package com.quavafen.stepaward.business.net.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class SwitchEnvironmentModel {

    public static final String PREFERENCE_NAME = "switch_environment_file";
    public static final String KEY_SERVER = "api_server";
    public static final String KEY_WEB_SERVER = "web_server";

    private static String sApiServer;
    private static String sWebServer;

    public static void setAPIServerEnvironment(Context context, String server) {
        SharedPreferences sp = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // commit writes before it returns, so a getter called right after this, even in a new
        // process, sees the new value.
        editor.putString(KEY_SERVER, server).commit();
        sApiServer = server;
    }

    public static void setWebServerEnvironment(Context context, String server) {
        SharedPreferences sp = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(KEY_WEB_SERVER, server).commit();
        sWebServer = server;
    }

    public static String getAPIServerDebugEnvironment(Context context) {
        // An empty cache forces a read; after setAPIServerEnvironment with an empty string, the
        // stored empty value is returned and the file is read again on every call.
        if (!TextUtils.isEmpty(sApiServer)) {
            return sApiServer;
        }
        SharedPreferences sp = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        sApiServer = sp.getString(KEY_SERVER, "http://test.api.example/");
        return sApiServer;
    }

    public static String getWebServerDebugEnvironment(Context context) {
        if (!TextUtils.isEmpty(sWebServer)) {
            return sWebServer;
        }
        SharedPreferences sp = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        sWebServer = sp.getString(KEY_WEB_SERVER, "http://test.api.example/");
        return sWebServer;
    }

}
