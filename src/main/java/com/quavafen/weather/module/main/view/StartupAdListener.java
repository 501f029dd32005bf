/*
 * Reacts to splash-ad callbacks by updating StartupView's package-private flags and deciding when
 * the splash hides. Most callbacks end in hideView, either immediately or through postDelayed on
 * the view. A load or show failure hides after LAUNCH_TIME_WITH_FAIL, a close hides at once, a
 * finished video hides unless the ad was clicked, and a loaded ad that has not reported showing
 * hides after AD_SHOW_WAIT_TIME.
 */
package com.quavafen.weather.module.main.view;

import com.xmiles.sceneadsdk.ad.listener.SimpleAdListener;

class StartupAdListener extends SimpleAdListener {
    final StartupView startupView;

    StartupAdListener(StartupView startupView) {
        this.startupView = startupView;
    }

    @Override
    public void onAdLoaded() {
        // 闪屏广告加载成功
        startupView.mIsAdLoaded = true;

        // Show is attempted only while StartupView still holds the worker, which it clears on
        // detach.
        if (startupView.mAdWorker != null) {
            startupView.mAdWorker.show();
        }

        // 闪屏广告加载成功展示超时闪屏消失
        startupView.postDelayed(() -> {
            if (!startupView.mIsAdShowed) {
                startupView.hideView();
            }
        }, StartupView.AD_SHOW_WAIT_TIME);
    }

    @Override
    public void onAdFailed(String message) {
        // 闪屏广告加载失败
        startupView.postDelayed(startupView::hideView, StartupView.LAUNCH_TIME_WITH_FAIL);
    }

    @Override
    public void onAdClicked() {
        startupView.mIsAdClicked = true;

        // The first call only sets canJump. The hide then comes from the ON_RESUME path in
        // StartupView, or from a second click.
        startupView.checkCanJump();

        // After a click, the splash hides AD_WAIT_TIME ms later only if the app is still in the
        // foreground. Otherwise the resume path through checkCanJump hides it.
        startupView.postDelayed(()->{
            if(startupView.mIsForeground){
                startupView.hideView();
            }
        }, StartupView.AD_WAIT_TIME);
    }

    @Override
    public void onAdShowed() {
        // 闪屏广告展示
        startupView.mIsAdShowed = true;
    }

    @Override
    public void onAdShowFailed() {
        // 广告加载成功展示失败
        startupView.postDelayed(startupView::hideView, StartupView.LAUNCH_TIME_WITH_FAIL);
    }

    @Override
    public void onAdClosed() {
        // 广告关闭
        startupView.hideView();
    }

    @Override
    public void onVideoFinish() {
        // For a clicked video ad, hiding is left to the click timer and the resume path.
        if(!startupView.mIsAdClicked) {
            startupView.hideView();
        }
    }
}
