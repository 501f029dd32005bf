/*
 * Shows a full-screen red packet that opens itself two seconds after creation unless the user taps
 * it first. Opening loads and shows a reward ad for mAdId. When the ad reports its reward
 * finished, a sign-in request is posted; on success this content is hidden and a result dialog is
 * shown, whose dismissal also dismisses this one. The state field starts at -1 and becomes 1 only
 * after a successful sign-in, and dismiss hands it to the listener. Callers must use show(int,
 * String, listener) so the amount and ad id are set before onCreate reads them.
 */
package com.quavafen.weather.module.dialog.sign;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;
import android.widget.Toast;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.stepaward.base.thread.ThreadUtils;
import com.quavafen.weather.R;
import com.xmiles.sceneadsdk.ad.cache.AdCacheManager;
import com.xmiles.sceneadsdk.ad.listener.SimpleAdListener;
import com.xmiles.sceneadsdk.core.AdWorker;
import com.xmiles.sceneadsdk.net.ICommonRequestListener;
import com.xmiles.sceneadsdk.util.graphics.StatusBarUtil;
import com.xmiles.sceneadsdk.util.toast.ToastUtils;
import com.xmiles.sceneadsdk.view.CustomDialog;

public class AdvanceRedPacketDialog extends CustomDialog implements View.OnClickListener {

    private int rewardMoney;
    private String mAdId = "641";
    private RedPacketDismissListener redPacketDismissListener;
    private View closeBtn;
    /**
     * Holds -1 until the sign-in request succeeds, then 1; this is the value the dismiss listener
     * receives.
     */
    int state = -1;
    /**
     * True from a packet tap until the ad loads or fails, so further taps, including the automatic
     * one, start no second load.
     */
    private boolean mIsRequestIng;

    public AdvanceRedPacketDialog(Context context) {
        super(context, R.style.SceneDialogFullScreen, ViewGroup.LayoutParams.MATCH_PARENT);
        // Opens the red packet automatically if the user does not tap it
        delay = () -> findViewById(R.id.lottie_view).performClick();
        setCancelable(false);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.sign_in_advance_redpacket_dialog_layout, null);
        setContentView(contentView);
        findViewById(R.id.lottie_view).setOnClickListener(this);

        TextView tvRewardMoney = findViewById(R.id.reward_money);
        // The amount comes from show(), which sets it before super.show() triggers this onCreate;
        // adding an empty string turns the int into text.
        tvRewardMoney.setText(rewardMoney + "");

        // If the font asset cannot be loaded, the exception is swallowed and the default typeface
        // stays.
        try {
            Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "font/DIN Alternate Bold.ttf");
            tvRewardMoney.setTypeface(typeface);
        } catch (Exception e) {

        }

        // Makes the window fill the screen in both directions.
        initSize();

        StatusBarUtil.translateDialog(getWindow());
        closeBtn = findViewById(R.id.close_btn);
        closeBtn.setOnClickListener(this);
        // Schedules the automatic tap two seconds after creation; a real tap on the packet cancels
        // it first.
        ThreadUtils.runInUIThreadDelay(delay, 2000);

        // Asks the ad cache to prepare mAdId before the packet is opened.
        AdCacheManager.getDefault().cacheAd(activity, mAdId);
    }

    private Runnable delay;

    /**
     * Sets the amount, ad id and listener before super.show(), because the first show runs
     * onCreate, which reads them; with a null listener, dismissal is simply not reported.
     */
    public void show(int rewardMoney, String adId, RedPacketDismissListener redPacketDismissListener) {
        this.rewardMoney = rewardMoney;
        this.mAdId = adId;
        this.redPacketDismissListener = redPacketDismissListener;
        super.show();
    }

    private void initSize() {
        Window window = getWindow();
        WindowManager.LayoutParams attr = window.getAttributes();
        attr.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attr.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(attr);
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Posting to the view runs the change on its UI queue; the close button appears at 30% opacity
     * and fades to full over 300 ms.
     */
    private void showCloseBtn() {
        closeBtn.post(() -> {
            Animation animation = new AlphaAnimation(0.3f, 1.0f);
            animation.setDuration(300);
            closeBtn.setAnimation(animation);
            closeBtn.setVisibility(View.VISIBLE);
        });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int id = view.getId();
        // The automatic tap also arrives here, since the delay runnable calls performClick on this
        // view.
        if (id == R.id.lottie_view && !mIsRequestIng) {
            ThreadUtils.removeFromUIThread(delay);
            mIsRequestIng = true;
            loadAd();
        } else if (id == R.id.close_btn) {
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void loadAd() {
        AdWorker adWorker = new AdWorker(activity, mAdId);
        adWorker.setAdListener(new SimpleAdListener() {

            @Override
            public void onAdLoaded() {
                // If the dialog was destroyed while the ad was loading, the ad is not shown.
                if (isDestroy()) {
                    return;
                }
                adWorker.show();
                mIsRequestIng = false;
            }

            @Override
            public void onAdFailed(String msg) {
                mIsRequestIng = false;
                ToastUtils.makeText(getContext(), "奖励还未准备好，请稍后重试", Toast.LENGTH_SHORT).show();
                // After a failed load the close button is revealed so the user can leave.
                showCloseBtn();
            }


            @Override
            public void onVideoFinish() {
                super.onVideoFinish();
            }


            @Override
            public void onRewardFinish() {
                // Only a finished reward triggers the sign-in request; a finished video adds
                // nothing beyond the default handling.
                requestOpenReward();
            }

            @Override
            public void onStimulateSuccess() {

            }

        });
        adWorker.load();
    }


    protected void requestOpenReward() {
        new SignInDialogPresenter(getContext()).postSignIn(1, new ICommonRequestListener<SignInResultBean>() {
            @Override
            public void onSuccess(SignInResultBean signInBean) {
                getContentView().setVisibility(View.GONE);
                state = 1;

                RedpacketResultDialog redpacketResultDialog = new RedpacketResultDialog(activity);
                // Closing the result dialog closes this one, so the listener gets state 1 through
                // dismiss.
                redpacketResultDialog.setOnDismissListener(dialog -> dismiss());

                // A missing withdraw limit is passed as -1.0.
                redpacketResultDialog.show(signInBean.getCoin() + "", signInBean.getSignInAwardCoin() + "",
                        signInBean.getWithdrawLimit() == null ? -1.0 : signInBean.getWithdrawLimit().doubleValue(), signInBean.getJumpModule());
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                // On failure state stays -1, so the listener is told the sign-in did not succeed.
                dismiss();
            }
        });

    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Removing the pending auto-tap keeps it from clicking after the dialog is gone.
        if (delay != null) {
            ThreadUtils.removeFromUIThread(delay);
        }
        if (redPacketDismissListener != null) {
            redPacketDismissListener.onDismiss(state);
        }
    }

    public interface RedPacketDismissListener {
        void onDismiss(int state);
    }
}
