/*
 * Click handler for a back-press dialog on MainActivity. Confirming opens a fixed web scene page
 * through SceneJumpUtils with the application context. Dismissing clears the activity's
 * isFirstShowBackPressedDialog flag.
 */
package com.quavafen.weather.module.main;

import com.quavafen.stepaward.business.scene.SceneJumpUtils;
import com.quavafen.weather.module.main.dialog.OnDialogClickListener;

class BackPressedDialogListener implements OnDialogClickListener {

    final MainActivity activity;

    BackPressedDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSure() {
        SceneJumpUtils.launchWeb(activity.getApplicationContext(), "scenead_frontend_service/common?funid=44&appid=1&sa_page_enter=%E9%80%80%E5%87%BA%E5%BC%B9%E7%AA%97");

    }

    @Override
    public void onDismiss() {
        activity.isFirstShowBackPressedDialog = false;
    }
}
