/*
 * Click handler for a MainActivity dialog. Confirming routes to the main page with tabId 0.
 * Dismissing clears the activity's isFirstShowBackPressedDialog flag, as BackPressedDialogListener
 * does.
 */
package com.quavafen.weather.module.main;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.weather.module.main.dialog.OnDialogClickListener;

class MainTabDialogListener implements OnDialogClickListener {

    final MainActivity activity;

    MainTabDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSure() {
        ARouter.getInstance().build("/main/MainPage").withInt("tabId", 0).navigation();
    }

    @Override
    public void onDismiss() {
        activity.isFirstShowBackPressedDialog = false;
    }
}
