/*
 * Relays whether step counting is supported to the web page, as the string true or false under
 * AppIsSupportStepTag. The message is sent by whichever comes second, the init report or the
 * page-mount report. clearNotifyWeb resets all three flags.
 */
package com.quavafen.stepaward.business.scene.launch;

import com.xmiles.sceneadsdk.core.SceneAdSdk;

public class StepWebNotifyHelper {

    private static boolean isInitStep;
    private static boolean isSupportStep;
    private static boolean isWebDidMount;

    public static void notifyWebAfterInit(boolean isInit,boolean isSupport) {
        isInitStep = isInit;
        isSupportStep = isSupport;
        if (isWebDidMount) {
            SceneAdSdk.notifyWebPageMessage("AppIsSupportStepTag",""+isSupportStep);
        }
    }

    public static void notifyWebAfterByWeb(boolean isWebDidMount) {
        StepWebNotifyHelper.isWebDidMount = isWebDidMount;
        if (isInitStep) {
            SceneAdSdk.notifyWebPageMessage("AppIsSupportStepTag",""+isSupportStep);
        }
    }

    public static void clearNotifyWeb(){
        isInitStep = false;
        isWebDidMount = false;
        isSupportStep = false;
    }
}
