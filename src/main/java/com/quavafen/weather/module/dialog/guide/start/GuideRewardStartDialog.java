/*
 * First dialog of the new-user reward flow. It clears the guide-finished flag, shows the reward
 * amount, links three policy phrases to web pages, loads a banner and a rewarded video, and
 * fetches the user's coin count. If the video has loaded, a tap on the bottom button opens the tip
 * dialog, hides this dialog's content and shows the video two seconds later; closing the video
 * opens the show-reward dialog and finishes this one. If the video has not loaded, the first tap
 * only shows a toast and the second skips straight to the show-reward dialog.
 */
package com.quavafen.weather.module.dialog.guide.start;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.stepaward.business.activity.BaseActivity;
import com.quavafen.stepaward.business.consts.IWebRouteConsts;
import com.quavafen.stepaward.business.net.NetUtils;
import com.quavafen.stepaward.business.net.bean.account.UserInfo;
import com.quavafen.stepaward.business.scene.launch.WebViewLaunchDialogNotifyHelper;
import com.quavafen.weather.R;
import com.quavafen.weather.module.dialog.guide.GuideRewardUtils;
import com.xmiles.sceneadsdk.ad.listener.SimpleAdListener;
import com.xmiles.sceneadsdk.core.AdWorker;
import com.xmiles.sceneadsdk.core.AdWorkerParams;
import com.xmiles.sceneadsdk.thread.ThreadUtils;

/**
 * @ClassName GuideRewardStartDialog
 * @Description 新手 8.8元
 */
@Route(path = "/main/Dialog/GuideRewardStartDialog")
public class GuideRewardStartDialog extends BaseActivity implements IGuideRewardView {

    @Autowired
    String reward;

    @BindView(R.id.rmb_num)
    TextView moneyTv;
    @BindView(R.id.user_agreement)
    TextView mUserAgreementTv;
    @BindView(R.id.ll_guide_user_reward)
    LinearLayout llGuideUserReward;

    /**
     * Set only by the video listener's onAdLoaded and never reset, so once it is true every tap
     * takes the video path.
     */
    boolean isVideoAdHasOnLoad;// 视频广告是否加载完成
    /**
     * Stays 0 until getCoin receives a non-null UserInfo, so a tap before then sends coin 0 to the
     * tip dialog.
     */
    private int mCoin;
    /**
     * 视频广告未加载时是否已点击过一次
     */
    private boolean isClickFirst;

    private GuideRewardPresenter mPresenter;
    /**
     * Banner worker; onStop destroys it and sets it to null.
     */
    private AdWorker mAdWorker;

    /**
     * Rewarded video worker built with null params. It is kept until onDestroy so it can still be
     * shown after the tip dialog opens.
     */
    AdWorker mVideoAdWorker;

    @Override
    public int getContentViewId() {
        return R.layout.activity_guide_user_reward_dialog;
    }

    @Override
    public boolean isPendingTransition() {
        return true;
    }

    /**
     * Leaving out the super call means only the button and video-close paths leave this dialog.
     */
    @Override
    public void onBackPressed() {
        // 禁止返回键
    }

    /**
     * The guide flag is cleared first. It goes back to true only in
     * GuideShowRewardDialogActivity.finishWatchAd.
     */
    @Override
    public void initView() {
		// 新手红包弹窗还未完成
        GuideRewardUtils.setIsFinishGuide(false);
        moneyTv.setText(reward);
        handleUserAgreementTv();

        // Both ads load alongside the coin request and none of them blocks. The tap handler acts
        // on whatever state exists when the tap comes.
        loadVideoAd();

        loadAd();
        mPresenter = new GuideRewardPresenter(this, this);
        mPresenter.getCoin();


        // 8.8元弹窗展示统计
        GuideRewardUtils.statisticsNpDialog(getApplicationContext(), "8.8元弹窗展示");
    }

    @OnClick({R.id.bottom_btn})
    public void onClose(View v) {
        if (v.getId() == R.id.bottom_btn) {
            // 新手红包点击统计
            GuideRewardUtils.statisticsNpDialog(getApplicationContext(), "8.8元弹窗点击");


            // Example: the video has not loaded. Tap one sets isClickFirst and shows the toast.
            // Tap two opens the show-reward dialog and finishes, skipping the video and the tip
            // dialog. If the video loads between the two taps, tap two takes the video path
            // instead.
            if (!isVideoAdHasOnLoad) {
                // 视频广告仍未加载好时，第二次点击直接进入奖励弹窗
                if (isClickFirst) {
                    ARouter.getInstance().build("/main/Dialog/GuideShowRewardDialog")
                            .withString("reward", reward)
                            .navigation();
                    finish();
                } else {
                    isClickFirst = true;
                    Toast.makeText(getApplicationContext(), "奖励加载中...", Toast.LENGTH_SHORT).show();
                }

            } else {
                // Opens the tip dialog with reward and coin. On arrival the work is posted to the
                // UI thread because it touches views: this dialog's content is hidden, then the
                // video is shown after a delay.
                ARouter.getInstance().build("/main/Dialog/GuideTipRewardDialog")
                        .withString("reward", reward)
                        .withInt("coin", mCoin)
                        .navigation(this, new NavCallback() {
                            @Override
                            public void onArrival(Postcard postcard) {
                                runOnUiThread(() -> {
                                    if (llGuideUserReward != null) {
                                        llGuideUserReward.setVisibility(View.INVISIBLE);
                                    }
                                    // If the activity is destroyed within the 2000 ms, onDestroy
                                    // has already set mVideoAdWorker to null and the show is
                                    // skipped.
                                    ThreadUtils.runInUIThreadDelayed(() -> {
                                        if (mVideoAdWorker != null) {
                                            mVideoAdWorker.show();
                                        }
                                    }, 2000L);
                                });
                            }
                        });
            }
        }
    }

    /**
     * 用户协议、隐私政策、提现规则绑定点击事件
     */
    private void handleUserAgreementTv() {
        // Span positions come from searching this sentence, so each phrase passed to indexOf must
        // appear in it exactly. A missing phrase would give -1, and setSpan would throw.
        String content = "继续即表明同意《用户协议》《隐私政策》及《提现规则》";
        int firstUserAgreementStart = content.indexOf("用户协议");
        int firstPrivacyStart = content.indexOf("隐私政策");
        int firstWithdrawalStart = content.indexOf("提现规则");
        // Worked numbers: the user agreement is chars 8 to 12, the privacy policy 14 to 18 and the
        // withdrawal rules 21 to 25. Each phrase is 4 chars and the end is exclusive, so the
        // brackets around them stay unlinked.
        int endUserAgreement = firstUserAgreementStart + "用户协议".length();
        int endPrivacy = firstPrivacyStart + "隐私政策".length();
        int endWithdraw = firstWithdrawalStart + "提现规则".length();

        SpannableStringBuilder style = new SpannableStringBuilder(content);
        UserAgreementClick userAgreementClick = new UserAgreementClick();
        PrivacyPolicyClick privacyPolicyClick = new PrivacyPolicyClick();
        WithdrawalRulesClick withdrawalRulesClick = new WithdrawalRulesClick();
        style.setSpan(userAgreementClick, firstUserAgreementStart, endUserAgreement, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        style.setSpan(privacyPolicyClick, firstPrivacyStart, endPrivacy,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        style.setSpan(withdrawalRulesClick, firstWithdrawalStart, endWithdraw,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        mUserAgreementTv.setText(style);
        // LinkMovementMethod is what lets the ClickableSpans receive taps. The transparent
        // highlight hides the press color.
        mUserAgreementTv.setMovementMethod(LinkMovementMethod.getInstance());
        mUserAgreementTv.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * 加载广告
     */
    private void loadAd() {
        // The banner container is looked up by ID here, not bound as a field.
        FrameLayout contentLayout = findViewById(R.id.ad_content_layout);
        AdWorkerParams adWorkerParams = new AdWorkerParams();
        adWorkerParams.setBannerContainer(contentLayout);
        // Shows the banner as soon as it loads; no failure handling is attached.
        mAdWorker = new AdWorker(GuideRewardStartDialog.this, "202", adWorkerParams, new SimpleAdListener() {
            @Override
            public void onAdLoaded() {
                mAdWorker.show();
            }
        });
        mAdWorker.load();
    }

    private void loadVideoAd() {
        // With no container given, the listener only records readiness. Showing happens from
        // onClose.
        mVideoAdWorker = new AdWorker(this, "271", null, new SimpleAdListener() {
            @Override
            public void onAdLoaded() {
                isVideoAdHasOnLoad = true;
            }

            // Closing the video is the end of the video path. It opens the show-reward dialog with
            // the same reward, calls notifyFinishAwardDidMount(true) and finishes this dialog, all
            // posted to the UI thread.
            @Override
            public void onAdClosed() {
                runOnUiThread(() -> {
                    ARouter.getInstance().build("/main/Dialog/GuideShowRewardDialog")
                            .withString("reward", reward)
                            .navigation();
                    WebViewLaunchDialogNotifyHelper.notifyFinishAwardDidMount(true);
                    finish();
                });
            }
        });
        mVideoAdWorker.load();
    }

    /**
     * The banner worker is released at every stop and is not reloaded on restart; the video worker
     * is left until destroy.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (mAdWorker != null) {
            mAdWorker.destroy();
            mAdWorker = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Setting the field to null here also makes the delayed show in onClose skip a destroyed
        // worker.
        if (mVideoAdWorker != null) {
            mVideoAdWorker.destroy();
            mVideoAdWorker = null;
        }
    }

    @Override
    public void getCoin(UserInfo userInfo) {
        // A null result is ignored, so mCoin keeps its last value.
        if (userInfo == null) {
            return;
        }

        mCoin = userInfo.getCoin();
    }

    /**
     * 用户协议
     */
    class UserAgreementClick extends ClickableSpan {
        private UserAgreementClick() {
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(Color.parseColor("#ffffff"));
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(@NonNull View widget) {
            // Resolves the page URL for the route constant and opens the shared web view page with
            // it as "html" and a matching title.
            String webUrl = NetUtils.getWebUrl(IWebRouteConsts.USER_PROTOCOL);
            ARouter.getInstance().build("/web/CommonWebViewPage").withString("title", "用户协议")
                    .withString("html", webUrl)
                    .navigation();
            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        }
    }

    /**
     * 隐私政策
     */
    class PrivacyPolicyClick extends ClickableSpan {
        private PrivacyPolicyClick() {
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(Color.parseColor("#ffffff"));
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(@NonNull View widget) {
            String webUrl = NetUtils.getWebUrl(IWebRouteConsts.PRIVACY_PROTOCOL);
            ARouter.getInstance().build("/web/CommonWebViewPage").withString("title", "隐私政策")
                    .withString("html", webUrl)
                    .navigation();
            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        }
    }

    /**
     * 提现规则
     */
    class WithdrawalRulesClick extends ClickableSpan {
        private WithdrawalRulesClick() {
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(Color.parseColor("#ffffff"));
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(@NonNull View widget) {
            String webUrl = NetUtils.getWebUrl(IWebRouteConsts.WITHDRAW_RULE);
            ARouter.getInstance().build("/web/CommonWebViewPage").withString("title", "提现规则")
                    .withString("html", webUrl)
                    .navigation();
            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        }
    }

    /**
     * Closes this dialog without the routing that onClose and onAdClosed do.
     */
    @Override
    public void finishWatchAd() {
        finish();
    }
}
