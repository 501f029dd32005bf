/*
 * Reward dialog opened through its route path with a reward string. It shows that string in a
 * ticker title, pulses the button, loads a feed ad into the frame layout and records a show
 * statistic. Tapping the button has the presenter report the watched ad to the server. The
 * presenter calls finishWatchAd back on both success and failure, so the dialog closes, marks the
 * guide finished and posts a dialog priority event either way.
 */
package com.quavafen.weather.module.dialog.guide.show;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.quavafen.stepaward.business.activity.BaseActivity;
import com.quavafen.weather.R;
import com.quavafen.weather.module.dialog.guide.GuideRewardUtils;
import com.quavafen.weather.module.main.event.DialogPriorityEvent;
import com.xmiles.sceneadsdk.ad.listener.SimpleAdListener;
import com.xmiles.sceneadsdk.core.AdWorker;
import com.xmiles.sceneadsdk.core.AdWorkerParams;
import com.xmiles.sceneadsdk.view.ticker.TickerView;

import org.greenrobot.eventbus.EventBus;

/**
 * @ClassName GuideShowRewardDialogActivity
 * @Description 新手奖励弹窗
 */
@Route(path = "/main/Dialog/GuideShowRewardDialog")
public class GuideShowRewardDialogActivity extends BaseActivity implements IGuideShowRewardView {

    /**
     * Set from the "reward" route extra that GuideRewardStartDialog passes, and shown unchanged in
     * the ticker title.
     */
    @Autowired
    String reward;
    @BindView(R.id.fl_guide_reward_layout)
    FrameLayout mFlAdLayout;
    @BindView(R.id.tv_guide_reward_dialog_title)
    TickerView mTvCoinTitleReward;
    @BindView(R.id.tv_guide_reward_read_now_btn)
    TextView mTvButton;

    private GuideShowRewardPresenter mPresenter;
    private AdWorker mFlowAdWorker;

    @Override
    public int getContentViewId() {
        return R.layout.activity_guide_show_reward_dialog;
    }

    @Override
    public boolean isPendingTransition() {
        return true;
    }

    /**
     * Leaving out the super call keeps the back key from closing the dialog; it closes through
     * finishWatchAd.
     */
    @Override
    public void onBackPressed() {
        // 禁止返回键
    }

    @Override
    public void initView() {
        mTvCoinTitleReward.setText(reward);

        showBtnTipAnim();

        initFlowAdWorker();

       // This activity is both the context for the presenter's network model and the view its
       // callback reaches.
       mPresenter = new GuideShowRewardPresenter(this, this);

       // 新手红包弹窗展示
        GuideRewardUtils.statisticsNpDialog(getApplicationContext(), "新手奖励弹窗展示");
    }

    /**
     * 按钮提示缩放动画
     */
    private void showBtnTipAnim() {
        Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_sign_btn_tip_scale);
        if (anim != null) {
            anim.setInterpolator(new LinearInterpolator());
            mTvButton.startAnimation(anim);
        }
    }

    private void initFlowAdWorker() {

        // Makes repeat calls do nothing; without it a second worker would load another ad into the
        // same container.
        if (mFlowAdWorker != null) {
            return;
        }
        AdWorkerParams params_scene = new AdWorkerParams();
        params_scene.setBannerContainer(mFlAdLayout);
        // The listener shows the ad as soon as it loads; clicks and failures trigger nothing
        // further here.
        mFlowAdWorker = new AdWorker(this, "273", params_scene, new SimpleAdListener() {
            @Override
            public void onAdLoaded() {
                if (mFlowAdWorker != null) {
                    mFlowAdWorker.show();
                }
            }
            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdFailed(String s) {
                super.onAdFailed(s);
            }
        });
        mFlowAdWorker.load();
    }

    @OnClick({R.id.tv_guide_reward_read_now_btn})
    public void onViewClicked(View view) {
        // The click statistic is still sent when mPresenter is null; only the server call is
        // skipped.
        if (view.getId() == R.id.tv_guide_reward_read_now_btn) {
            if (mPresenter != null) {
                mPresenter.finishWatchAd();
            }
            // 点击新手红包弹窗，点击按钮
            GuideRewardUtils.statisticsNpDialog(getApplicationContext(), "新手奖励弹窗按钮点击");
        }

    }

    @Override
    public void finishWatchAd() {
        // Reached from the presenter on success or failure. This sets the guide flag that
        // GuideRewardStartDialog clears to false when it starts, then posts a DialogPriorityEvent
        // on the default bus.
        finish();
        GuideRewardUtils.setIsFinishGuide(true);
        EventBus.getDefault().post(new DialogPriorityEvent(7));
    }
}
