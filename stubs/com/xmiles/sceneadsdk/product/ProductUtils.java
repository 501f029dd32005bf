/*
 * Stand-in for the ad SDK's product settings: the name of the reward unit.
 */
package com.xmiles.sceneadsdk.product;

public class ProductUtils {
    public static String getRewardUnit() {
        return "现金豆";
    }
}
