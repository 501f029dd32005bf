/*
 * Stand-in for the registration the ad SDK's @SceneSdkDoLaunch2 processor writes at build time:
 * the names of the app's classes marked with it. SceneAdSdk.launch asks them first.
 */
package com.xmiles.sceneadsdk.launch.strategy;

public final class LaunchHandleRegistry {
    public static final String[] HANDLES = {
            "com.quavafen.stepaward.business.scene.launch.LaunchOwnerJumpProtocolHandle",
    };
}
