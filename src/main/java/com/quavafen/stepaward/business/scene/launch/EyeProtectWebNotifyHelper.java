/*
 * Holds an eye-protect permission flag and a page-mounted flag. It posts finishAutoPermission
 * under EyeProtectTag through SceneAdSdk once both reports have arrived, checked by whichever call
 * comes second. clearNotifyWeb resets both flags.
 */
package com.quavafen.stepaward.business.scene.launch;

import com.xmiles.sceneadsdk.core.SceneAdSdk;

public class EyeProtectWebNotifyHelper {
    private static boolean mIsEyeProtect;
    private static boolean isWebDidMount;

    public static void notifyWebAfterPermission(boolean isPermission) {
        mIsEyeProtect = isPermission;
        if (mIsEyeProtect && isWebDidMount){
            SceneAdSdk.notifyWebPageMessage("EyeProtectTag", "finishAutoPermission");
        }
    }

    public static void notifyWebAfterWebDidMount(boolean isWebDidMount) {
        EyeProtectWebNotifyHelper.isWebDidMount = isWebDidMount;
        if (mIsEyeProtect){
            SceneAdSdk.notifyWebPageMessage("EyeProtectTag", "finishAutoPermission");
        }
    }

    public static void clearNotifyWeb(){
        mIsEyeProtect = false;
        isWebDidMount = false;
    }
}
