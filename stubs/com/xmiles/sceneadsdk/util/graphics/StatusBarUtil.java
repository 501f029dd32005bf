/*
 * Stand-in for the ad SDK's status bar helper.
 */
package com.xmiles.sceneadsdk.util.graphics;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtil {
    public static int getStatusBarHeight(Resources resources) {
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /** Gives the view the status bar's height, so the content below starts under the bar. */
    public static void setFadeStatusBarHeight(Activity activity, View view) {
        view.getLayoutParams().height = getStatusBarHeight(activity.getResources());
        view.requestLayout();
    }

    public static void enableLightStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /** Lets a full-screen dialog draw under the status bar. */
    public static void translateDialog(Window window) {
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
}
