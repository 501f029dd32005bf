/*
 * Tracks two static flags, permission granted and web page mounted, and posts finishAutoPermission
 * under AutoPermissionTag through SceneAdSdk once both have been reported, checked by whichever
 * call comes second; clearNotifyWeb resets both flags.
 */
package com.quavafen.stepaward.business.scene.launch;

import com.xmiles.sceneadsdk.core.SceneAdSdk;

public class AutoPermissionWebNotifyHelper {
    private static boolean mIsPermission;
    private static boolean isWebDidMount;


    public static void notifyWebAfterPermission(boolean isPermission) {
        mIsPermission = isPermission;
        if (mIsPermission && isWebDidMount) {
            SceneAdSdk.notifyWebPageMessage("AutoPermissionTag", "finishAutoPermission");
        }
    }

    /**
     * Sends whenever permission was already recorded as true; the mount value passed in is stored
     * but not checked here.
     */
    public static void notifyWebAfterWebDidMount(boolean isWebDidMount) {
        AutoPermissionWebNotifyHelper.isWebDidMount = isWebDidMount;
        if (mIsPermission) {
            SceneAdSdk.notifyWebPageMessage("AutoPermissionTag", "finishAutoPermission");
        }
    }

    public static void clearNotifyWeb(){
        mIsPermission = false;
        isWebDidMount = false;
    }

}
