/*
 * Routed activity that hosts a CountdownDialog running for countdownTime milliseconds and stays
 * open only while the dialog or an ad needs it. Closing the dialog or letting it expire finishes
 * the activity. Pressing OK instead loads an ad and finishes once that ad closes or fails. Back
 * key presses are swallowed, so the dialog and the ad are the ways out.
 */
package com.quavafen.weather.module.dialog.countdown;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.weather.R;
import com.xmiles.sceneadsdk.ad.listener.SimpleAdListener;
import com.xmiles.sceneadsdk.core.AdWorker;
import com.xmiles.sceneadsdk.core.AdWorkerParams;

@Route(path = "/main/Dialog/ShowCountdownDialogActivity")
public class ShowCountdownDialogActivity extends AppCompatActivity {

    /**
     * Filled by ARouter.inject in onCreate from the "countdownTime" intent extra; it stays 0 if
     * the extra is absent.
     */
    @Autowired
    long countdownTime;
    private CountdownDialog mCountdownDialog;
    private AdWorker mCountdownDialogAdWorker = null;
    /**
     * Tells onDismiss whether this dismissal should finish the activity. onClickOk clears it so
     * the activity survives to show the ad, and onDismiss sets it back to true afterwards.
     */
    private boolean mIsCloseActivity = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to run before the dialog is built, or the dialog would receive 0 instead of the
        // passed countdown time.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.activity_show_countdown_dialog);

        mCountdownDialog = new CountdownDialog(this, countdownTime, new CountdownDialog.OnDialogClickListener() {
            @Override
            public void onClickOk() {
                loadCountdownDialogAd();
                // The flag must be false before dismiss(), because CountdownDialog.dismiss() calls
                // onDismiss directly within the same call.
                mIsCloseActivity = false;
                mCountdownDialog.dismiss();
            }

            @Override
            public void onDismiss() {
                if (mIsCloseActivity)
                    finish();
                mIsCloseActivity = true;
            }
        });
        mCountdownDialog.show();
    }

    /**
     * The ad worker is built once and reused, and each call loads again. The listener shows the ad
     * as soon as it loads. It finishes the activity when the ad closes, fails to load or fails to
     * show.
     */
    private void loadCountdownDialogAd() {
        if (mCountdownDialogAdWorker == null) {
            AdWorkerParams params = new AdWorkerParams();
            mCountdownDialogAdWorker = new AdWorker(this, "14",
                    params, new SimpleAdListener() {
                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdLoaded() {
                    mCountdownDialogAdWorker.show();
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    finish();
                }

                @Override
                public void onRewardFinish() {
                    super.onRewardFinish();
                }

                @Override
                public void onAdShowFailed() {
                    finish();
                }


                @Override
                public void onAdFailed(String errorMsg) {
                    finish();
                }

                @Override
                public void onVideoFinish() {
                    super.onVideoFinish();

                }
            });
        }

        mCountdownDialogAdWorker.load();
    }

    /**
     * Left empty so the back button cannot leave the activity while the dialog or ad is pending.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key before default handling, matching the empty onBackPressed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes a dialog still on screen when the activity goes away; this dismissal also runs
        // the listener's onDismiss.
        if (mCountdownDialog != null && mCountdownDialog.isShowing())
            mCountdownDialog.dismiss();
    }
}
