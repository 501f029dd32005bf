/*
 * Shows a withdrawal prompt as a full-screen activity reached through the
 * "/main/Dialog/MineWithdrawDialogActivity" route, with no enter or exit animation. The close icon
 * only finishes it. The action button opens the main page on tab 3 and then finishes. The back key
 * is swallowed, so only these two buttons can close the screen.
 */
package com.quavafen.weather.module.dialog.withdraw;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.weather.R;

@Route(path = "/main/Dialog/MineWithdrawDialogActivity")
public class MineWithdrawDialogActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both this call and the one in finish pass zero animations, so the screen neither slides
        // in nor slides out.
        overridePendingTransition(0, 0);
        ARouter.getInstance().inject(this);
        setContentView(R.layout.activity_mine_withdraw_dialog);
        findViewById(R.id.iv_close).setOnClickListener(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        findViewById(R.id.tv_btn).setOnClickListener(v -> {
            ARouter.getInstance().build("/main/MainPage")
                    .withInt("tabId", 3)
                    .navigation();
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key. onBackPressed is also left empty, so the back key
        // can never close this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }
}
