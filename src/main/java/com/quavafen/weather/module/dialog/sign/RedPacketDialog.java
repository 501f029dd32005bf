/*
 * Shows a full-screen red packet animation whose close button appears after a three-second
 * countdown. Tapping the animation loads and shows a reward ad for mAdId. When the ad reports its
 * reward finished, the red packet reward for rewardType is requested; on success this content is
 * hidden and a result dialog is shown, whose dismissal also dismisses this one. The state field is
 * -1 until that request succeeds, then 1, and dismiss passes it to the listener and stops the
 * countdown timer. The show overload taking type, amount, ad id and listener must be used so
 * onCreate sees those values.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.weather.R;
import com.xmiles.sceneadsdk.ad.listener.SimpleAdListener;
import com.xmiles.sceneadsdk.core.AdWorker;
import com.xmiles.sceneadsdk.net.ICommonRequestListener;
import com.xmiles.sceneadsdk.util.graphics.StatusBarUtil;
import com.xmiles.sceneadsdk.util.toast.ToastUtils;
import com.xmiles.sceneadsdk.view.CustomDialog;

import java.util.Timer;
import java.util.TimerTask;

public class RedPacketDialog extends CustomDialog implements View.OnClickListener {

    /**
     * Set by the caller through show(); type 3 shows the coin title instead of an amount, and the
     * type is also sent with the reward request.
     */
    private int rewardType;
    private int rewardMoney;
    private String mAdId = "641";
    private RedPacketDismissListener redPacketDismissListener;
    private View closeBtn;
    /**
     * Holds -1 until the reward request succeeds, then 1; it is reported to the listener on
     * dismiss.
     */
    int state = -1;
    private LinearLayout llMoneyTitle;
    private TextView tvCoinTitle;

    public RedPacketDialog(Context context) {
        super(context, R.style.SceneDialogFullScreen, ViewGroup.LayoutParams.MATCH_PARENT);
        setCancelable(false);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.sign_in_redpacket_dialog_layout, null);
        setContentView(contentView);

        final LottieAnimationView lottieView = findViewById(R.id.lottie_view);
        //放置所有的Json中的图片
        //放置整个Json数据文件的名称
        lottieView.setImageAssetsFolder("get_reward/images");
        // Images and animation data come from the get_reward asset folder, and the animation
        // starts as soon as the dialog is created.
        lottieView.setAnimation("get_reward/data.json");
        lottieView.playAnimation();
        lottieView.setOnClickListener(this);

        // For rewardType 3 the money row is hidden, the coin title is shown and reward_money is
        // left unset; any other type writes the amount, so 20 becomes the text "20".
        TextView tvRewardMoney = findViewById(R.id.reward_money);
        llMoneyTitle = findViewById(R.id.ll_money_title);
        tvCoinTitle = findViewById(R.id.tv_coin_title);

        //隐藏其他控件
        if (rewardType == 3) {
            llMoneyTitle.setVisibility(View.GONE);
            tvCoinTitle.setVisibility(View.VISIBLE);
        } else {
            tvRewardMoney.setText(rewardMoney + "");
            llMoneyTitle.setVisibility(View.VISIBLE);
            tvCoinTitle.setVisibility(View.GONE);
        }

        // A font that fails to load is ignored and the default typeface remains.
        try {
            Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "font/DIN Alternate Bold.ttf");
            tvRewardMoney.setTypeface(typeface);
        } catch (Exception e) {

        }

        initSize();

        StatusBarUtil.translateDialog(getWindow());
        closeBtn = findViewById(R.id.close_btn);
        closeBtn.setOnClickListener(this);

        // Counts down and reveals the close button when time runs out
        mTimer = new Timer();
        // The task runs on the Timer's own thread, first after 1 s and then every second. With
        // time starting at 3 it reads 2, 1, then 0 at about 3 s, when the close button is revealed
        // and the timer cancelled.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                time--;
                if (time <= 0) {
                    showCloseBtn();
                    mTimer.cancel();
                }
            }
        }, 1000, 1000);

        initCountdownTimeConfig();
    }

    private void initCountdownTimeConfig() {
    }

    private Timer mTimer;
    /**
     * Seconds left before the close button shows; only the timer task decrements it.
     */
    private int time = 3;

    /**
     * Fields are set before super.show(), because the first show runs onCreate, which reads
     * rewardType and rewardMoney.
     */
    public void show(int rewardType, int rewardMoney, String adId, RedPacketDismissListener redPacketDismissListener) {
        this.rewardType = rewardType;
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
     * Called from the timer thread, so the visibility change is posted to the button to run on the
     * UI thread; the button fades from 30% to full opacity over 300 ms.
     */
    private void showCloseBtn() {
        closeBtn.post(() -> {
            Animation animation = new AlphaAnimation(0.3f, 1.0f);
            animation.setDuration(300);
            closeBtn.setAnimation(animation);
            closeBtn.setVisibility(View.VISIBLE);
        });
    }

    /**
     * Set on a packet tap and cleared when the ad loads or fails, so taps in between start no new
     * load.
     */
    private boolean mIsRequestIng;

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.lottie_view && !mIsRequestIng) {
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
                // If the dialog was destroyed during loading, the ad is not shown.
                if (isDestroy()) {
                    return;
                }
                adWorker.show();
                mIsRequestIng = false;
            }

            @Override
            public void onAdFailed(String msg) {
                // Clearing the flag lets the user tap the packet again to retry.
                mIsRequestIng = false;
                ToastUtils.makeText(getContext(), "奖励还未准备好，请稍后重试", Toast.LENGTH_SHORT).show();
            }


            @Override
            public void onVideoFinish() {
                super.onVideoFinish();
            }


            @Override
            public void onRewardFinish() {
                // The reward request is sent only once the ad reports its reward finished.
                requestOpenReward();
            }

            @Override
            public void onStimulateSuccess() {

            }

        });
        adWorker.load();
    }

    protected void requestOpenReward() {
        new SignInDialogPresenter(getContext()).openRedPacketReward(rewardType,new ICommonRequestListener<RedPacketRewardBean>() {
            @Override
            public void onSuccess(RedPacketRewardBean result) {
               state = 1;
                getContentView().setVisibility(View.GONE);

                RedpacketResultDialog redpacketResultDialog = new RedpacketResultDialog(activity);
                // Closing the result dialog dismisses this one, which then reports state 1.
                redpacketResultDialog.setOnDismissListener(dialog -> dismiss());

                // A null withdraw limit is passed on as -1.0, and no jump module is given.
                redpacketResultDialog.show(result.getCoin() + "", result.getAwardCoin()+ "",
                        result.getWithdrawLimit() == null ? -1.0 : result.getWithdrawLimit().doubleValue(), null);
            }

            @Override
            public void onFail(String msg) {
                // On failure only a toast is shown; the dialog stays open and state stays -1.
                ToastUtils.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Stops the countdown so it cannot reveal the button after dismissal.
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (redPacketDismissListener != null) {
            redPacketDismissListener.onDismiss(state);
        }
    }

    public interface RedPacketDismissListener {
        void onDismiss(int state);
    }
}
