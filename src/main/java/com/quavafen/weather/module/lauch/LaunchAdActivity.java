/*
 * Shows the startup view as a splash screen and holds other main-page dialogs back until it is
 * done. onCreate marks the other dialog as not finished and posts a sticky
 * MainPageOtherDialogDismissEvent(false); when StartupView calls finishLaunch through the
 * ILauncherView callback, the same two signals are set to true and the activity closes.
 */
package com.quavafen.weather.module.lauch;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.stepaward.business.utils.LaunchAdUtils;
import com.quavafen.weather.R;
import com.quavafen.weather.module.dialog.sign.SignTimerController;
import com.quavafen.weather.module.main.bean.MainPageOtherDialogDismissEvent;
import com.quavafen.weather.module.main.view.ILauncherView;
import com.quavafen.weather.module.main.view.StartupView;

import org.greenrobot.eventbus.EventBus;

/**
 * 启动页
 *
 */
@Route(path = "/launch/LaunchAdActivity")
public class LaunchAdActivity extends AppCompatActivity implements ILauncherView {
    @BindView(R.id.startupview)
    StartupView mStartupView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        setContentView(R.layout.activity_launch_ad);
        ButterKnife.bind(this);
        mStartupView.setOnFinishLaunchCallback(this);
        //注册生命周期，关联ad生命周期
        getLifecycle().addObserver(mStartupView);
        SignTimerController.getInstance(getApplicationContext()).setOtherDialogFinished(false);
        // Posted sticky so subscribers that register after this point still receive the latest
        // value.
        EventBus.getDefault().postSticky(new MainPageOtherDialogDismissEvent(false));
    }

    @Override
    public void finishLaunch() {
        LaunchAdUtils.IS_RESTART_APP = false;
        SignTimerController.getInstance(getApplicationContext()).setOtherDialogFinished(true);
        EventBus.getDefault().postSticky(new MainPageOtherDialogDismissEvent(true));
        finish();
    }

    /**
     * Left empty so the back key cannot close the splash before finishLaunch runs.
     */
    @Override
    public void onBackPressed() {
    }
}
