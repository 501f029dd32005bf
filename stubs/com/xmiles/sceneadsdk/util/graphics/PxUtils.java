/*
 * Stand-in for the ad SDK's dp-to-pixel helper.
 */
package com.xmiles.sceneadsdk.util.graphics;

import android.content.res.Resources;

public class PxUtils {
    public static int dip2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
