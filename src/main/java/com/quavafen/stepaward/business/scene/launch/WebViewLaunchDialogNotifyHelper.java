/*
 * Posts finishLaunchAd under AppTag only when three static flags are all true: launch finished,
 * new-user award finished, and web page mounted. Each setter rechecks through
 * notifyCanShowNativeDialog, so arrival order does not matter, and a repeated call after all three
 * are true sends again. clearNotifyWeb resets only the launch and mount flags.
 */
package com.quavafen.stepaward.business.scene.launch;

import com.xmiles.sceneadsdk.core.SceneAdSdk;

public class WebViewLaunchDialogNotifyHelper {
    private static boolean isLaunch;
    private static boolean isNewUserFinishLaunch;
    private static boolean isWebDidMount;

    public static void notifyWebAfterLaunch(boolean isLaunchFinish) {
        isLaunch = isLaunchFinish;

        notifyCanShowNativeDialog();

    }

    public static void notifyFinishAwardDidMount(boolean isNewUserFinish) {
        isNewUserFinishLaunch = isNewUserFinish;
        notifyCanShowNativeDialog();
    }

    public static void notifyWebAfterWebDidMount(boolean isWebDidMount) {
        WebViewLaunchDialogNotifyHelper.isWebDidMount = isWebDidMount;
        notifyCanShowNativeDialog();
    }

    public static void notifyCanShowNativeDialog() {
        if (isWebDidMount && isLaunch && isNewUserFinishLaunch) {
            SceneAdSdk.notifyWebPageMessage("AppTag", "finishLaunchAd");
        }
    }

    public static void clearNotifyWeb(){
        isLaunch = false;
        isWebDidMount = false;
    }
}
