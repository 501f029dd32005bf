/*
 * Stand-in for the share SDK's WeChat sign-in. getPlatformInfo answers on the main looper with
 * onStart and onComplete and a new user made from the request (app package and time): openid,
 * uid, name, iconurl. WeChat counts as installed; {@link #nextUser}, when set, is the user the next
 * request signs in as (the same WeChat user again).
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    public static final int ACTION_GET_PROFILE = 2;
    private static final UMShareAPI INSTANCE = new UMShareAPI();
    public static Map<String, String> nextUser;

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return true;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        String id = String.format("%08x", (activity.getPackageName() + System.nanoTime()).hashCode());
        Map<String, String> user = nextUser != null ? nextUser : new HashMap<>();
        if (nextUser == null) {
            user.put("openid", "o" + id);
            user.put("uid", "u" + id);
            user.put("name", "微信用户" + id.substring(0, 4));
            user.put("iconurl", "");
        }
        nextUser = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStart(platform);
            listener.onComplete(platform, ACTION_GET_PROFILE, user);
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
