/*
 * Runs the new-user reward step. A non-cancelable dialog shows the reward amount, a banner ad and
 * a line of three tappable policy links. When the dialog is created it loads two ads: the banner,
 * which shows as soon as it loads, and a video ad. The button plays the video once it has loaded.
 * After the video closes, the dialog posts an event carrying the reward and dismisses, and
 * stopping it destroys both ad workers.
 */
package com.quavafen.weather.module.dialog.newUser;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.stepaward.business.consts.IWebRouteConsts;
import com.quavafen.stepaward.business.event.StepDialogEvent;
import com.quavafen.stepaward.business.net.NetUtils;
import com.quavafen.stepaward.business.sensorsAnalytics.SensorsAnalyticsUtil;
import com.quavafen.weather.R;
import com.xmiles.sceneadsdk.ad.listener.SimpleAdListener;
import com.xmiles.sceneadsdk.core.AdWorker;
import com.xmiles.sceneadsdk.core.AdWorkerParams;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class NewUserRewardDialog extends Dialog {
    private Activity mActivity;
    /**
     * Kept in a field so the video's close callback can post its delayed step on this view.
     */
    final View mRootView;
    private String mNewUserReward;
    private AdWorker mAdWorker;
    private AdWorker mVideoAdWorker;
    /**
     * Filled with the banner container in the constructor; loadAd, which runs later in onCreate,
     * depends on it being set.
     */
    private AdWorkerParams params;
    private TextView mUserAgreementTv;

    public NewUserRewardDialog(@NonNull Activity activity, String newUserReward) {
        super(activity, R.style.common_dialog_with_dim);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The back key and outside taps do not close it; the video close path dismisses it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        mActivity = activity;
        mNewUserReward = newUserReward;
        mRootView = LayoutInflater.from(activity).inflate(R.layout.new_user_dialog_layout2, null, false);
        // 设置新手福利
        ((TextView) mRootView.findViewById(R.id.rmb_num)).setText(newUserReward);
        // 设置用户协议富文本
        mUserAgreementTv = mRootView.findViewById(R.id.user_agreement);

        mRootView.findViewById(R.id.bottom_btn).setOnClickListener(v -> {
            SensorsAnalyticsUtil.trackAPPClicked("新手弹框", "领取奖励");
            // 先拉视频广告，等它关闭后，再显示领取奖励的dialog
            if (!isVideoAdHasOnLoad) {
                // isVideoAdHasOnLoad is set only by the video listener's onAdLoaded, so taps
                // before loading, or after a failed load, only show this toast.
                Toast.makeText(getContext(), "奖励加载中...", Toast.LENGTH_SHORT).show();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // onStop nulls the worker after destroying it, so it may already be gone when this
            // runs.
            if (mVideoAdWorker != null) {
                mVideoAdWorker.show();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Must come after mUserAgreementTv is found above, since it styles that view.
        handleUserAgreementTv();
        FrameLayout bannerContainer = mRootView.findViewById(R.id.ad_content_layout);
        params = new AdWorkerParams();
        params.setBannerContainer(bannerContainer);
        setContentView(mRootView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dialog.onCreate runs on the first show, so ads are requested only for a dialog that is
        // actually shown, and after params exists.
        loadAd();
        loadVideoAd();
    }

    private void handleUserAgreementTv() {
        String text = "继续即表明同意《用户协议》《隐私政策》及《提现规则》";
        // Each span runs from its label's index to that index plus the label's length. In this
        // text the user agreement is 8 to 12, the privacy policy 14 to 18 and the withdrawal rules
        // 21 to 25; each label occurs once, so indexOf finds the right place.
        final int startUserAgreement = text.indexOf("用户协议");
        final int startPrivacyPolicy = text.indexOf("隐私政策");
        final int startWithdrawalRules = text.indexOf("提现规则");
        final int endUserAgreement = startUserAgreement + "用户协议".length();
        final int endPrivacyPolicy = startPrivacyPolicy + "隐私政策".length();
        final int endWithdrawalRules = startWithdrawalRules + "提现规则".length();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        // With SPAN_INCLUSIVE_EXCLUSIVE the span covers start through end minus one, so the
        // brackets around each label are not clickable.
        spannableStringBuilder.setSpan(new UserAgreementClick(), startUserAgreement, endUserAgreement, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new PrivacyPolicyClick(), startPrivacyPolicy, endPrivacyPolicy, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new WithdrawalRulesClick(), startWithdrawalRules, endWithdrawalRules, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mUserAgreementTv.setText(spannableStringBuilder);
        // LinkMovementMethod routes taps to the ClickableSpans; without it the links would show
        // but never respond.
        mUserAgreementTv.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight hides the tinted flash on a pressed link.
        mUserAgreementTv.setHighlightColor(Color.TRANSPARENT);
    }

    private void loadAd() {
        // The banner shows itself as soon as it loads; its other callbacks do nothing.
        mAdWorker = new AdWorker(mActivity, "202", params, new SimpleAdListener() {
            @Override
            public void onAdLoaded() {
                mAdWorker.show();
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailed(String errorMsg) {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdShowFailed() {
            }

            @Override
            public void onVideoFinish() {
                super.onVideoFinish();
            }
        });
        mAdWorker.load();
    }

    private void loadVideoAd() {
        // The video worker gets null params, so it has no banner container. Loading only raises
        // isVideoAdHasOnLoad, and the button shows it.
        mVideoAdWorker = new AdWorker(mActivity, "271", null, new SimpleAdListener() {
            @Override
            public void onAdLoaded() {
                isVideoAdHasOnLoad = true;
            }

            @Override
            public void onAdFailed(String errorMsg) {
            }

            @Override
            public void onAdClosed() {
                // After the video closes, waits 500 ms, then posts the get-reward event before
                // dismissing this dialog.
                if (mRootView != null) {
                    // View.postDelayed runs the task on the UI thread, where dismiss must be
                    // called.
                    mRootView.postDelayed(() -> {
                        showGetRewardDialog();
                        dismiss();
                    }, 500L);
                }
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdShowFailed() {
            }

            @Override
            public void onVideoFinish() {
            }
        });
        mVideoAdWorker.load();
    }

    /**
     * Starts false and is only ever set to true, once the video ad has loaded. The click lambda
     * and the listener both read it directly.
     */
    boolean isVideoAdHasOnLoad;

    /**
     * Styles its link as white with no underline. A tap opens the shared web view route with the
     * user agreement URL and a matching title.
     */
    class UserAgreementClick extends ClickableSpan {

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(Color.parseColor("#ffffff"));
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(@NonNull View widget) {
            // The URL built from USER_PROTOCOL goes to the page as the "html" extra.
            String url = NetUtils.getWebUrl(IWebRouteConsts.USER_PROTOCOL);
            ARouter.getInstance()
                    .build("/web/CommonWebViewPage")
                    .withString("title", "用户协议")
                    .withString("html", url)
                    .navigation();
            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        }
    }

    /**
     * Same style and route as the user agreement link, but opens the privacy policy URL and title.
     */
    class PrivacyPolicyClick extends ClickableSpan {

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(Color.parseColor("#ffffff"));
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(@NonNull View widget) {
            String url = NetUtils.getWebUrl(IWebRouteConsts.PRIVACY_PROTOCOL);
            ARouter.getInstance()
                    .build("/web/CommonWebViewPage")
                    .withString("title", "隐私政策")
                    .withString("html", url)
                    .navigation();
            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        }
    }

    /**
     * Same style and route again, but opens the withdrawal rules URL and title.
     */
    class WithdrawalRulesClick extends ClickableSpan {

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(Color.parseColor("#ffffff"));
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(@NonNull View widget) {
            String url = NetUtils.getWebUrl(IWebRouteConsts.WITHDRAW_RULE);
            ARouter.getInstance()
                    .build("/web/CommonWebViewPage")
                    .withString("title", "提现规则")
                    .withString("html", url)
                    .navigation();
            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        }
    }

    /**
     * 发送显示领取奖励dialog的事件
     */
    final void showGetRewardDialog() {
        // Posts a StepDialogEvent of type stepNewUserGetRewardDialog on the default EventBus, with
        // the reward under newUserReward. A null reward leaves the key out, since JSONObject.put
        // with a null value removes the name.
        try {
            StepDialogEvent event = new StepDialogEvent();
            event.setDialogType("stepNewUserGetRewardDialog");
            JSONObject object = new JSONObject();
            object.put("newUserReward", mNewUserReward);
            event.setData(object);
            EventBus.getDefault().post(event);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dialog.onStop runs on dismiss. Both ad workers are released here.
        if (mAdWorker != null) {
            // Destroying and then nulling each worker lets a repeated onStop skip it and makes the
            // button's null check skip a destroyed video worker.
            mAdWorker.destroy();
            mAdWorker = null;
        }
        if (mVideoAdWorker != null) {
            mVideoAdWorker.destroy();
            mVideoAdWorker = null;
        }
    }

}
