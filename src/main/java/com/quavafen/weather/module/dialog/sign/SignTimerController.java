/*
 * Decides when the sign-in dialog opens on its own, as one app-wide instance. Each SignInBean
 * posted on EventBus cancels any pending timer; when sign-ins remain, it schedules a runnable
 * after the bean's next-sign delay. The runnable opens the dialog only when other dialogs are
 * finished, the sign tab is visible and the app is in the foreground; otherwise it marks the
 * dialog as waiting. setSignTabVisible and setOtherDialogFinished open a waiting dialog once all
 * conditions hold. The tab setter also requests fresh sign-in info while sign-ins are not used up.
 */
package com.quavafen.weather.module.dialog.sign;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.stepaward.base.thread.ThreadUtils;
import com.quavafen.weather.application.StepGiftApplication;
import com.xmiles.sceneadsdk.log.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 签到工具类，用于控制签到弹窗
 */
public class SignTimerController {

    private static volatile SignTimerController instance;
    // 其他弹窗是否结束
    private volatile boolean isOtherDialogFinished;

    private volatile boolean isSignTabVisible = false;

    // 是否等待显示
    private volatile boolean waitToShow;
    // 签到次数是否用完
    private volatile boolean usageOut;

    private Context context;

    /**
     * Runs on the UI thread. When the runnable cannot open the dialog, waitToShow lets either
     * setter open it later.
     */
    private Runnable delayRunnable = () ->{
        if (isOtherDialogFinished && isSignTabVisible && !StepGiftApplication.isBackground()){
            ARouter.getInstance()
                    .build("/main/Dialog/SignInDialog")
                    .withString("enter", "自动弹出")
                    .navigation();
            waitToShow = false;
        }else {
            waitToShow = true;
        }
    };

    private SignTimerController(Context context){
        // Registers once; the singleton stays subscribed, since nothing here unregisters it.
        EventBus.getDefault().register(this);
        this.context = context;
    }

    public static SignTimerController getInstance(Context context){
        if (instance == null){
            synchronized(SignTimerController.class){
                if (instance == null){
                    // Keeps only the application context, so the singleton holds no Activity.
                    instance = new SignTimerController(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    @Subscribe
    public void onSignInEvent(SignInBean bean){
        if (bean == null){
            return;
        }
        LogUtils.loge("sign", "sign============================");
        // Cancelling first leaves only the latest bean's delay pending, and clearing waitToShow
        // drops any earlier wait.
        ThreadUtils.removeFromUIThread(delayRunnable);
        waitToShow = false;
        // A userVersionCode below 194 marks sign-ins as used up and schedules nothing.
        if ( bean.getUserVersionCode() < 194){
            usageOut = true;
            return;
        }

        if ( bean.getSignRemainCount() > 0){
            usageOut = false;
            ThreadUtils.runInUIThreadDelay(delayRunnable, bean.getNextSignTimeMillis());
        }else {
            usageOut = true;
        }
    }

    public void setSignTabVisible(boolean isSignTabVisible){
        this.isSignTabVisible = isSignTabVisible;

        if (isOtherDialogFinished && isSignTabVisible && waitToShow){
            ARouter.getInstance()
                    .build("/main/Dialog/SignInDialog")
                    .withString("enter", "自动弹出")
                    .navigation();
            waitToShow = false;
        } else  if (isSignTabVisible && !usageOut){
            new SignInDialogPresenter(context).loadSignInInfo();
        }

    }

    public void setOtherDialogFinished(boolean isOtherDialogFinished){
        this.isOtherDialogFinished = isOtherDialogFinished;

        if (isOtherDialogFinished && isSignTabVisible && waitToShow){
            ARouter.getInstance()
                    .build("/main/Dialog/SignInDialog")
                    .withString("enter", "自动弹出")
                    .navigation();
            waitToShow = false;
        }
    }
}
