/*
 * Shows a full-screen sign-in reward dialog driven by a JSON config from the launching intent.
 * initView parses the config, starts three ad workers, draws the reward title and the seven-day
 * strip, and starts a one-second countdown that ends by revealing the close button. The flow ad
 * shows in its container once it loads. The double ad reveals a double button on load, and
 * finishing its reward asks the presenter for the doubled award, which comes back through
 * showDoubleView. Closing either finishes at once or shows the close ad, based on settings the
 * presenter delivers through showCloseAdView; closing that ad then finishes the activity.
 */
package com.quavafen.weather.module.dialog.signAward;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.quavafen.stepaward.business.activity.BaseSimpleActivity;
import com.quavafen.weather.R;
import com.quavafen.weather.module.sign.SignInDialogBean;
import com.xmiles.sceneadsdk.ad.listener.SimpleAdListener;
import com.xmiles.sceneadsdk.core.AdWorker;
import com.xmiles.sceneadsdk.core.AdWorkerParams;
import com.xmiles.sceneadsdk.product.ProductUtils;
import com.xmiles.sceneadsdk.signInDialog.data.SignInShowAdBean;
import com.xmiles.sceneadsdk.statistics.StatisticsManager;
import com.xmiles.sceneadsdk.view.ticker.TickerView;

import java.util.HashMap;
import java.util.Locale;

@Route(path = "/main/Dialog/SignAwardDialog")
public class SignAwardDialogActivity extends BaseSimpleActivity<SignAwardDialogPresenter> implements ISignAwardDialogView {

    @BindView(R.id.tv_sign_award_dialog_title_left)
    TextView mTvSignTitleLeft;
    @BindView(R.id.tv_sign_award_dialog_title)
    TickerView mTvSignTitleReward;
    @BindView(R.id.tv_sign_award_dialog_title_right)
    TextView mTvSignTitleRight;
    @BindView(R.id.iv_sign_award_dialog_7day_light)
    ImageView mIvLight;
    @BindView(R.id.tv_sign_award_dialog_content)
    TextView mTvSignContent;
    @BindView(R.id.ll_sign_7day_layout)
    LinearLayout mLlSign7dayLayout;
    @BindView(R.id.rl_sign_award_dialog_layout)
    RelativeLayout mRlSignLayout;

    @BindView(R.id.rl_sign_award_double_btn)
    RelativeLayout mRlDoubleBtn;
    @BindView(R.id.tv_sign_award_double_btn)
    TextView mTvDoubleBtn;

    @BindView(R.id.tv_sign_award_dialog_count_down)
    TextView mTvCountDown;
    @BindView(R.id.iv_sign_award_dialog_close)
    ImageView mIvClose;

    @BindView(R.id.fl_sign_award_ad_layout)
    FrameLayout mFlAdLayout;

    /**
     * Raw JSON for SignInDialogBean, filled from the "config" intent extra by the router's
     * injector.
     */
    @Autowired
    String config;

    /**
     * 签到 信息
     */
    private SignInDialogBean mSignInDialogConfig;

    private AdWorker mDoubleAdWorker;// 翻倍广告

    private AdWorker mFlowAdWorker;  // 信息流

    /**
     * Close-ad show settings from the presenter; they stay null until the first loadCloseAdInfo
     * result arrives and decide whether closing shows an ad.
     */
    private SignInShowAdBean mSignInShowAdBean;
    /**
     * 关闭弹窗广告
     */
    private AdWorker mCloseDialogAdWorker;

    /**
     * Set once the close ad has loaded; until then the close button just finishes the activity.
     */
    private boolean isCloseAdHasOnLoad;

    @Override
    protected SignAwardDialogPresenter getPresenter() {
        return new SignAwardDialogPresenter(this, this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_sign_award_page;
    }

    @Override
    public void initView() {
        try {
            // A malformed or empty config falls back to an empty bean, so the dialog still opens.
            mSignInDialogConfig = JSON.parseObject(config, SignInDialogBean.class);
        } catch (Exception e) {
            mSignInDialogConfig = new SignInDialogBean();
            e.printStackTrace();
        }
        if (mSignInDialogConfig == null) { // an empty config parses to null
            mSignInDialogConfig = new SignInDialogBean();
        }
        // The config must be non-null before initDoubleAdWorker, which reads isShowDouble from it.
        initFlowAdWorker();
        initDoubleAdWorker();
        initCloseDialogAdWorker();
        initSignLayout();

        showCountDownView();

        if (mPresenter != null) {
            // Prefetches the close-ad settings with false, so showCloseAdView only stores the
            // result and takes no action.
            mPresenter.loadCloseAdInfo(false);
        }
    }

    /**
     * 显示 翻倍- tip 领取动画
     */
    private void showBtnTipAnim() {
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_sign_btn_tip_scale);
        if (null != animation) {
            animation.setInterpolator(new LinearInterpolator());
            mTvDoubleBtn.startAnimation(animation);
        }
    }

    /**
     * 显示 7 天光圈动画
     */
    private void showLightAnim() {
        mIvLight.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_sign_light_rotate);
        if (null != animation) {
            animation.setInterpolator(new LinearInterpolator());
            mIvLight.startAnimation(animation);
        }
    }

    /**
     * 这是关闭按钮 倒计时
     */
    private void showCountDownView() {
        // Each tick reads the number shown, lowers it by one and schedules itself again. Once the
        // number reads below 1, the countdown is swapped for the close button. If the text starts
        // at 3, the close button appears after four ticks, about 4 seconds.
        int delay = 1000;
        mTvCountDown.postDelayed(() -> {
            try {
                int time = Integer.valueOf(mTvCountDown.getText().toString());
                if (time < 1) {
                    // 展现关闭按钮
                    mTvCountDown.setVisibility(View.GONE);
                    mIvClose.setVisibility(View.VISIBLE);

                } else {
                    mTvCountDown.setText(String.valueOf(time - 1));
                    showCountDownView();
                }
            } catch (Exception e) {
                // Text that is not a number is caught here and ends the countdown without
                // scheduling another tick.
                e.printStackTrace();
            }

        }, delay);
    }

    /**
     * 初始化 关闭广告
     */
    private void initCloseDialogAdWorker() {
        // This guard stops repeated calls from creating a second worker.
        if (mCloseDialogAdWorker != null) {
            return;
        }
        // The close ad loads now but is shown only from the close-button path.
        mCloseDialogAdWorker = new AdWorker(this, "14", null, new SimpleAdListener() {
            @Override
            public void onAdLoaded() {
                isCloseAdHasOnLoad = true;
            }

            @Override
            public void onAdClosed() {
                // Closing this ad ends the activity; both paths that show it also hide the dialog
                // content.
                finish();
            }
        });
        mCloseDialogAdWorker.load();

    }

    /**
     * 初始化广告flowAdworker
     */
    private void initFlowAdWorker() {
        if (mFlowAdWorker != null) {
            return;
        }
        AdWorkerParams params = new AdWorkerParams();
        // The flow ad renders into mFlAdLayout and is shown as soon as it loads.
        params.setBannerContainer(mFlAdLayout);
        mFlowAdWorker = new AdWorker(this, "273", params, new SimpleAdListener() {
            @Override
            public void onAdLoaded() {
                if (mFlowAdWorker != null) {
                    mFlowAdWorker.show();
                }
            }

            @Override
            public void onAdClicked() {

                selfClickStatistics("点击广告", mSignInDialogConfig);

            }
        });
        mFlowAdWorker.load();
    }

    /**
     * 初始化广告DoubleAdworkder
     */
    private void initDoubleAdWorker() {
        // When the config turns doubling off, no worker is created and mDoubleAdWorker stays null,
        // which the double-button click checks for.
        if (mDoubleAdWorker != null || !mSignInDialogConfig.isShowDouble()) {
            return;
        }
        mDoubleAdWorker = new AdWorker(this, "15", null, new SimpleAdListener() {
            @Override
            public void onAdLoaded() {
                // The double button is revealed only once the ad is ready.
                showDoubleBtn(true);
            }

            @Override
            public void onRewardFinish() {
                // Hides the button after the reward finishes, then asks the presenter for the
                // doubled award, which arrives through showDoubleView.
                showDoubleBtn(false);
                if (mPresenter != null) {
                    mPresenter.loadDoubleAwardInfo();
                }
            }
        });
        mDoubleAdWorker.load();
    }

    /**
     * 签到 区域显示
     */
    private void initSignLayout() {
        int signInDay = mSignInDialogConfig.getSignDay();
        int awardNum = mSignInDialogConfig.getReward();
        String awardRmb = mSignInDialogConfig.getRmb();

        String unit = mSignInDialogConfig.getRewardUnit();
        // An empty unit in the config falls back to the product-wide reward unit.
        if (TextUtils.isEmpty(unit)) {
            unit = ProductUtils.getRewardUnit();
        }
        mTvSignTitleLeft.setText("恭喜获取");
        mTvSignTitleReward.setText(String.valueOf(awardNum));
        // On day 7 with an rmb value, the title shows that amount in place of the coin reward.
        if (signInDay == 7 && !TextUtils.isEmpty(awardRmb)) {
            mTvSignTitleReward.setText(awardRmb);
        }
        mTvSignTitleRight.setText(unit);

        // Any non-empty rmb value switches the content text and the day-7 art to red-packet
        // versions.
        boolean isRMB = !TextUtils.isEmpty(mSignInDialogConfig.getRmb());
        String contentStr;
        //  未签完7天
        if (signInDay < 7) {
            if (isRMB) {
                // For example, day 3 with an rmb of 2 reads as signed 3 days, sign 7 days in a row
                // to get 2 yuan.
                contentStr = String.format(Locale.CHINA, "已签到<font color='#FFEF00'>%s天</font> 连续签到7天<font color='#FFEF00'>得%s元</font>",
                        signInDay,
                        mSignInDialogConfig.getRmb());
            } else {
                contentStr = String.format(Locale.CHINA, "已签到<font color='#FFEF00'>%s天</font> 连续签到7天<font color='#FFEF00'>领大礼</font>",
                        signInDay);
            }
        } else {
            // 签完7 天
            contentStr = String.format(Locale.CHINA, "已签到<font color='#FFEF00'>%s天</font> 再签7天<font color='#FFEF00'>领大礼</font>",
                    signInDay);
        }

        mTvSignContent.setText(Html.fromHtml(contentStr));
        mLlSign7dayLayout.removeAllViews();
        //签到item
        for (int i = 1; i <= 7; i++) {
            View itemView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.view_sign_dialog_award_item, null);
            // The item is added before its params are read, so the LinearLayout supplies
            // LinearLayout.LayoutParams, which the cast at the end of the loop depends on.
            mLlSign7dayLayout.addView(itemView);
            TextView tvSignDay = itemView.findViewById(R.id.tv_sign_day);
            ImageView ivSignIcon = itemView.findViewById(R.id.iv_sign_icon);
            ImageView ivSignGift = itemView.findViewById(R.id.iv_sign_gift);
            FrameLayout signBg = itemView.findViewById(R.id.rl_sing_layout_bg);

            tvSignDay.setVisibility(View.GONE);
            ivSignIcon.setVisibility(View.GONE);
            ivSignGift.setVisibility(View.GONE);

            tvSignDay.setText(String.format(Locale.CHINA, "%d天", i));
            // Days 1–6 show a tick when signed and a coin otherwise.
            if (i <= 6) {
                tvSignDay.setVisibility(View.VISIBLE);
                ivSignIcon.setVisibility(View.VISIBLE);
                //已签到
                if (i <= signInDay) {
                    ivSignIcon.setBackgroundResource(R.mipmap.icon_sign_award_dialog_item_hook);
                    signBg.setBackgroundResource(R.drawable.bg_sign_award_dialog_sign);
                } else {
                    ivSignIcon.setBackgroundResource(R.mipmap.icon_sign_award_dialog_coin);
                    signBg.setBackgroundResource(R.drawable.bg_sign_award_dialog_no_sign);
                }
            } else {
                //7天一个周期    每到最后一天显示是  大礼包
                ivSignGift.setVisibility(View.VISIBLE);
                // The day-7 slot shows as opened, with the rotating light, when signInDay is a
                // whole number of weeks, such as 7 or 14; otherwise, for example at 10, it shows
                // the closed packet or gift.
                if ((signInDay % 7) == 0) {
                    if (isRMB) {
                        ivSignGift.setBackgroundResource(R.mipmap.icon_sign_award_dialog_open_redpack);
                    } else {
                        // The unopened slots and the opened gift show the day label, while the
                        // opened red packet hides it.
                        tvSignDay.setVisibility(View.VISIBLE);
                        ivSignGift.setBackgroundResource(R.mipmap.icon_sign_award_dialog_open_gift);
                    }
                    showLightAnim();
                } else {
                    tvSignDay.setVisibility(View.VISIBLE);
                    if (isRMB) {
                        ivSignGift.setBackgroundResource(R.mipmap.icon_sign_award_dialog_redpack);
                    } else {
                        ivSignGift.setBackgroundResource(R.mipmap.icon_sign_award_dialog_gift);

                    }
                }

            }
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemView.getLayoutParams();
            // Every item except the first gets an 8dp left gap, and each gets a fixed 32x37dp size
            // with weight 1.
            if (i != 1) {
                layoutParams.setMargins(getResources().getDimensionPixelOffset(R.dimen.cpt_8dp), 0, 0, 0);
            }
            layoutParams.width = getResources().getDimensionPixelOffset(R.dimen.cpt_32dp);
            layoutParams.height = getResources().getDimensionPixelOffset(R.dimen.cpt_37dp);

            layoutParams.weight = 1;
            itemView.setLayoutParams(layoutParams);
        }
    }

    /**
     * The list-style IBaseView callbacks have nothing to do in this dialog.
     */
    @Override
    public void finishRefresh() {

    }

    @Override
    public void finishLoadMore() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showError() {

    }

    @Override
    public boolean isPendingTransition() {
        return true;
    }

    @OnClick({R.id.iv_sign_award_dialog_close, R.id.rl_sign_award_double_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_sign_award_dialog_close:
                selfClickStatistics("点X关闭", mSignInDialogConfig);
                // With no close ad loaded there is nothing to show, so the dialog closes directly.
                if (!isCloseAdHasOnLoad) {
                    finish();
                    return;
                }

                if (mSignInShowAdBean == null) {
                    // The settings are not known yet, so they are requested with true and
                    // showCloseAdView acts on the answer.
                    mPresenter.loadCloseAdInfo(true);

                } else {
                    if (mSignInShowAdBean.getIsShow() == 1) {
                        mCloseDialogAdWorker.show();
                        // INVISIBLE hides the dialog content while the ad shows but keeps its
                        // layout space.
                        mRlSignLayout.setVisibility(View.INVISIBLE);
                    } else {
                        finish();
                    }
                }
                break;

            case R.id.rl_sign_award_double_btn:
                // The worker is null when the config turns doubling off; the statistics below are
                // logged either way.
                if (mDoubleAdWorker != null) {
                    mDoubleAdWorker.show();
                }
                selfClickStatistics("点击翻倍", mSignInDialogConfig);
                StatisticsManager.getIns(this).doClickStatistics(mSignInDialogConfig.getFromTitle(),
                        "奖励弹窗-金币翻倍", "");
                break;

            default:
                break;
        }
    }

    /**
     * 显示 双倍卡片
     */
    @Override
    public void showDoubleView() {
        runOnUiThread(() -> {
            // Doubles the base coin reward, for example 50 becomes 100, even on day 7 where the
            // title showed rmb; the update runs on the UI thread whatever thread calls it.
            int newAward = mSignInDialogConfig.getReward() * 2;
            mTvSignTitleReward.setText(String.valueOf(newAward));
        });
    }

    @Override
    public void showCloseAdView(SignInShowAdBean signInShowAdBean, boolean isClickClose) {
        // Stored before the UI block, so a later close click uses these settings even when this
        // call was only a prefetch.
        mSignInShowAdBean = signInShowAdBean;
        runOnUiThread(() -> {
            // False marks a prefetch: the settings are stored and the dialog is left as it is.
            if (!isClickClose) {
                return;
            }
            if (signInShowAdBean.getIsShow() == 1) {
                mCloseDialogAdWorker.show();
                mRlSignLayout.setVisibility(View.INVISIBLE);
            } else {
                finish();
            }
        });
    }


    /**
     * 设置双倍按钮显示
     */
    private void showDoubleBtn(boolean isShow) {
        // Posted to the UI thread; the callers are the double ad's listener callbacks.
        runOnUiThread(() -> {
            mRlDoubleBtn.setVisibility(isShow ? View.VISIBLE : View.GONE);
            if (isShow) {
                showBtnTipAnim();
            }
        });
    }

    /**
     * 屏蔽 back 按钮
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Logs a coin_dialog_event with the event name, the reward as text, and the coin source and
     * page title from the config.
     */
    private void selfClickStatistics(String event, SignInDialogBean signInDialogConfig) {
        // 通用数据收集
        HashMap<String, Object> publicParams = new HashMap<>();
        publicParams.put("cd_event", event);
        publicParams.put("coin_count", String.valueOf(signInDialogConfig.getReward()));
        publicParams.put("coin_from", signInDialogConfig.getCoinFrom());
        publicParams.put("coin_page", signInDialogConfig.getFromTitle());

        StatisticsManager.getIns(getApplicationContext()).doStatistics("coin_dialog_event", publicParams);
    }


}
