/*
 * Runs the sign-in dialog screen reached through the route "/main/Dialog/SignInDialog". initView
 * asks the presenter for sign-in data and the close-icon setting and starts loading a flow ad, and
 * a RedPacketEvent triggers a fresh load. signInData picks one of three layouts: a countdown to
 * the next sign-in driven by a Timer whose ticks are posted to the UI thread, a remaining-count
 * layout, or a come-back-tomorrow layout. The sign buttons either post a normal sign-in and open
 * the result dialog route, or open the advanced red packet dialog. Each step is logged with the
 * entry label.
 */
package com.quavafen.weather.module.dialog.sign;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.stepaward.base.utils.ToastUtils;
import com.quavafen.stepaward.business.activity.BaseSimpleActivity;
import com.quavafen.weather.R;
import com.xmiles.sceneadsdk.ad.listener.SimpleAdListener;
import com.xmiles.sceneadsdk.core.AdWorker;
import com.xmiles.sceneadsdk.core.AdWorkerParams;
import com.xmiles.sceneadsdk.net.ICommonRequestListener;
import com.xmiles.sceneadsdk.statistics.StatisticsManager;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/main/Dialog/SignInDialog")
public class SignInDialogActivity extends BaseSimpleActivity<SignInDialogPresenter> implements ISignInView {
    /**
     * Entry label from the launching intent. It is forwarded to the sign view, to the result
     * dialog and to every statistics event.
     */
    @Autowired
    String enter;
    @BindView(R.id.fl_sign_award_ad_layout)
    FrameLayout mFlAdLayout;
    @BindView(R.id.sign_view)
    SignView signView;

    @BindView(R.id.iv_dialog_close_btn)
    ImageView ivDialogClose;

    @BindView(R.id.rl_sign_award_double_btn)
    RelativeLayout mRlDoubleBtn;

    @BindView(R.id.tv_normal_sign)
    TextView mTvNormalSignBtn;

    @BindView(R.id.tv_more_btn)
    TextView tvMoreBtn;

    @BindView(R.id.tv_today_remain)
    TextView tvTodayRemain;

    @BindView(R.id.tv_advance_sign_btn)
    TextView mTvAdvanceSignBtn;

    @BindView(R.id.tv_advance_sign_tip)
    TextView mTvAdvanceSignTip;

    /**
     * Timer of the current countdown. It is replaced on each reload, and each tick compares itself
     * against it to ignore stale ticks.
     */
    Timer mTimer;

    DateFormat hourDateFormat = new SimpleDateFormat("HH:mm:ss", Locale.CHINESE);
    DateFormat dateFormat = new SimpleDateFormat("mm:ss", Locale.CHINESE);
    /**
     * Reused on every tick to hold the remaining milliseconds for formatting.
     */
    Date date = new Date();

    {
        // The countdown is a duration, so it is formatted in UTC, not in the device's time zone.
        hourDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    private AdWorker mCloseDialogAdWorker;
    private AdWorker mFlowAdWorker;
    /**
     * Once a failure sets this, setCloseIcon keeps the close icon visible even when asked to hide
     * it.
     */
    private boolean showCloseForce;
    /**
     * Set by the close-dialog ad listener once that ad has loaded.
     */
    private boolean isCloseAdHasOnLoad;
    /**
     * Milliseconds elapsed in the countdown. It starts at 1000 because the first tick fires one
     * second after scheduling.
     */
    long current = 1000;
    /**
     * Last data passed to signInData, possibly null. The statistics read their counts from it.
     */
    private SignInBean signInBean;


    @Override
    protected SignInDialogPresenter getPresenter() {
        return new SignInDialogPresenter(this, this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_sign_in;
    }

    @Override
    public boolean isPendingTransition() {
        return true;
    }

    @Override
    public void initView() {
        // Registering here lets RedPacketEvent reloads arrive from now on. It is paired with
        // unregistering in onDestroy.
        EventBus.getDefault().register(this);
        mPresenter.loadSignInInfo();
        mPresenter.reqCloseIconAb();
        initFlowAdWorker();

    }

    /**
     * 领取红包状态变化时重新加载签到数据
     */
    @Subscribe
    public void onRedPacketEvent(RedPacketEvent event) {
        if (mPresenter != null) {
            mPresenter.loadSignInInfo();
        }
    }

    private void showBtnTipAnim() {
        // One animation instance is started on both buttons, so they scale in step. Nothing runs
        // if the animation fails to load.
        Animation scaleAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_sign_btn_tip_scale);
        if (scaleAnim != null) {
            scaleAnim.setInterpolator(new LinearInterpolator());
            mTvAdvanceSignBtn.startAnimation(scaleAnim);
            mTvNormalSignBtn.startAnimation(scaleAnim);
        }
    }


    /**
     * Builds and loads the close-dialog ad only once, and later calls return early. Closing that
     * ad finishes the activity.
     */
    private void initCloseDialogAdWorker() {
        if (mCloseDialogAdWorker != null) {
            return;
        }
        mCloseDialogAdWorker = new AdWorker(this, "14", null, new SimpleAdListener() {
            @Override
            public void onAdLoaded() {
                isCloseAdHasOnLoad = true;
            }

            @Override
            public void onAdClosed() {
                finish();
            }
        });
        mCloseDialogAdWorker.load();
    }

    /**
     * Loads the flow ad into mFlAdLayout once and shows it as soon as it has loaded. Repeated
     * calls do nothing.
     */
    private void initFlowAdWorker() {
        if (mFlowAdWorker != null) {
            return;
        }
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(mFlAdLayout);
        mFlowAdWorker = new AdWorker(this, "653", params, new SimpleAdListener() {
            @Override
            public void onAdLoaded() {
                if (mFlowAdWorker != null) {
                    mFlowAdWorker.show();
                }
            }

            @Override
            public void onAdClicked() {
            }

        });
        mFlowAdWorker.load();
    }


    @OnClick({R.id.iv_dialog_close_btn, R.id.tv_advance_sign_btn,
            R.id.tv_normal_sign, R.id.tv_more_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_normal_sign:
                // A separate presenter built from the application context posts the normal
                // sign-in, and the listener below handles the result.
                SignInDialogPresenter presenter = new SignInDialogPresenter(getApplicationContext());
                presenter.postSignIn(2, new ICommonRequestListener<SignInResultBean>() {
                    @Override
                    public void onSuccess(SignInResultBean signInResultBean) {
                        // On success the result dialog route gets the multiple, the entry label
                        // and the reward. Jump type and URL are added only when a jump module
                        // exists, and this screen then finishes.
                        Postcard postcard = ARouter.getInstance().build("/main/Dialog/SignInResultDialog")
                                .withInt("multiple", signInResultBean.getSignInMultiple())
                                .withString("enter", enter)
                                .withInt("rewardCoin", signInResultBean.getSignInAwardCoin());
                        if (signInResultBean.getJumpModule() != null) {
                            postcard.withInt("jumpType", signInResultBean.getJumpModule().getJumpType())
                                    .withString("jumpUrl", signInResultBean.getJumpModule().getJumpUrl());
                        }
                        postcard.navigation();
                        finish();
                    }

                    @Override
                    public void onFail(String msg) {
                        // A failed sign-in keeps the screen open, shows a toast and forces the
                        // close icon visible so the user can still leave.
                        ToastUtils.showSingleToast(getApplicationContext(), "签到失败，请稍后再试");
                        showCloseForce = true;
                        setCloseIcon(true);
                    }
                });
                selfClickStatistics("普通签到点击");
                break;
            case R.id.tv_advance_sign_btn:
                AdvanceRedPacketDialog advanceRedPacketDialog = new AdvanceRedPacketDialog(SignInDialogActivity.this);
                advanceRedPacketDialog.show(5, "651", state -> {
                    // State 1 finishes this screen. Any other state keeps it open with the close
                    // icon forced on.
                    if (state == 1) {
                        finish();
                    } else {
                        showCloseForce = true;
                        setCloseIcon(true);
                    }
                });
                selfClickStatistics("高级签到点击");
                break;

            // Both the more button and the close icon finish the screen, but only the close icon
            // is logged.
            case R.id.tv_more_btn:
                finish();
                break;
            case R.id.iv_dialog_close_btn:
                finish();
                selfClickStatistics("关闭按钮点击");
                break;
            default:
                break;
        }
    }

    @Override
    public void signInData(SignInBean data) {
        signInBean = data;
        selfClickStatistics("签到弹窗展示");
        if (data == null) {
            return;
        }
        signView.setData(data, enter);
        if (data.isShowCommonSign()) {
            mTvNormalSignBtn.setText(String.format("普通签到(%d金豆)", data.getCommonSignInCoin()));
            mTvNormalSignBtn.setVisibility(View.VISIBLE);
        } else {
            mTvNormalSignBtn.setVisibility(View.GONE);
        }
        // A reload stops the countdown of the data before it.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        //nextSignTimeMillis 大于0时需等待下一次签到，signRemainCount 大于0可以签到
        //休息倒计时模式
        if (data.getNextSignTimeMillis() > 0) {
            mRlDoubleBtn.setVisibility(View.GONE);
            mTvNormalSignBtn.setVisibility(View.GONE);
            tvMoreBtn.setVisibility(View.VISIBLE);
            // Each reload restarts the countdown from one second with a new timer that reads the
            // new data.
            current = 1000;
            if (mTimer == null) {
                final Timer timer = new Timer();
                mTimer = timer;
                TimerTask timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        // TimerTask runs on a background thread, so view updates are posted to the
                        // UI thread. A tick posted before a reload replaced the timer does nothing.
                        runOnUiThread(() -> {
                            if (mTimer != timer) return;
                            // Worked example with nextSignTimeMillis of 5000: the ticks at 1 to 4
                            // seconds show 00:04, 00:03, 00:02 and 00:01 while current climbs to
                            // 5000. The fifth tick meets the limit, cancels the timer and shows
                            // the remaining count and the sign buttons.
                            if (current >= data.getNextSignTimeMillis()) {
                                mTimer.cancel();
                                tvTodayRemain.setText("今天剩余:"+data.getSignRemainCount()+"次");
                                mRlDoubleBtn.setVisibility(View.VISIBLE);
                                mTvNormalSignBtn.setVisibility(View.VISIBLE);
                                tvMoreBtn.setVisibility(View.GONE);
                            } else {
                                date.setTime(data.getNextSignTimeMillis() - current);
                                // Durations above one hour use HH:mm:ss, so 3,700,000 ms shows
                                // 01:01:40. Shorter durations use mm:ss.
                                if (date.getTime() > 60 * 60 * 1000) {//大于1个小时
                                    tvTodayRemain.setText("下次签到倒计时 " + hourDateFormat.format(date));
                                } else tvTodayRemain.setText("下次签到倒计时 " + dateFormat.format(date));
                                current += 1000;
                            }
                        });

                    }
                };
                // The first tick comes after one second, then one every second.
                mTimer.schedule(timerTask, 1000, 1000);
            }
        } else {
            // In this mode the normal sign button keeps the visibility set above from
            // isShowCommonSign.
            if (data.getSignRemainCount() > 0) {
                //剩余次数模式
                mRlDoubleBtn.setVisibility(View.VISIBLE);
                tvTodayRemain.setText("今天剩余:" + data.getSignRemainCount() + "次");
            }else {
                //明日再来模式
                tvTodayRemain.setText("明天再来");
                mRlDoubleBtn.setVisibility(View.GONE);
                mTvNormalSignBtn.setVisibility(View.GONE);
                tvMoreBtn.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void signInDataFail() {
        // A load failure forces the close icon on so the screen can be left, since back presses
        // are ignored.
        showCloseForce = true;
        setCloseIcon(true);
    }

    /**
     * The remaining view callbacks do nothing on this screen.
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
    public void doubleSuccess() {

    }

    @Override
    public void doubleFail() {

    }

    @Override
    public void setCloseIcon(boolean show) {
        // Every call fades the icon in from half to full opacity over 400 ms. The icon is shown
        // when either the request or the forced flag says so.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1);
        alphaAnimation.setDuration(400);
        ivDialogClose.setAnimation(alphaAnimation);
        if (showCloseForce || show) {
            ivDialogClose.setVisibility(View.VISIBLE);
        } else {
            ivDialogClose.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from being scheduled.
        if (mTimer != null) {
            mTimer.cancel();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Back presses are ignored, so the screen closes only through its buttons or the close-dialog
     * ad.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Sends a jbb_sign_in event with the label and the entry label. Total days and remaining count
     * are added only once data has loaded.
     */
    private void selfClickStatistics(String label) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("sign_in_state", label);
        properties.put("sign_in_enter", enter);
        if (signInBean != null) {
            properties.put("total_day", signInBean.getSignCount());
            properties.put("sign_in_times", signInBean.getSignRemainCount());
        }
        StatisticsManager.getIns(getApplicationContext())
                .doStatistics("jbb_sign_in", properties);
    }

}
