/*
 * Stand-in for the ad SDK's launch handler base: an app class marked @SceneSdkDoLaunch2 answers
 * the launch JSON it handles with true.
 */
package com.xmiles.sceneadsdk.launch.strategy;

import android.content.Context;

public abstract class BaseLaunchHandle {
    public abstract boolean doLaunchSelf(Context context, String param);
}
