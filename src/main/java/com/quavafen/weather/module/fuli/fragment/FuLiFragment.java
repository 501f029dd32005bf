/*
 * Welfare tab that hosts the SDK sign-in fragment, runs the step counter, and shows a withdrawal
 * guide banner. onCreate registers with EventBus and starts step counting. firstInit requests the
 * withdrawal config and posts it back to this fragment as FuliFragmentEvent 1. The main-thread
 * handler for that event shows one of three banners: can-withdraw, a countdown, or a tip about
 * missing beans. Pause and resume switch the step worker's pause flag. onDestroy unregisters from
 * EventBus, pauses the worker and cancels any countdown timer.
 */
package com.quavafen.weather.module.fuli.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.stepaward.base.thread.ThreadUtils;
import com.quavafen.stepaward.business.event.FuliFragmentEvent;
import com.quavafen.stepaward.business.event.StepTypeEvent;
import com.quavafen.stepaward.business.fragment.BaseFragment;
import com.quavafen.stepaward.business.net.CommonServerError;
import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;
import com.quavafen.stepaward.business.net.bean.account.JbbWithdrawAbInfo;
import com.quavafen.stepaward.business.net.bean.account.WithdrawConfig;
import com.quavafen.stepaward.business.net.model.AccountNetModel;
import com.quavafen.stepaward.business.scene.launch.StepWebNotifyHelper;
import com.quavafen.weather.R;
import com.quavafen.weather.module.dialog.guide.GuideRewardUtils;
import com.quavafen.weather.module.step.StepCounter;
import com.quavafen.weather.module.step.StepWorkerHelper;
import com.xmiles.sceneadsdk.sign_fuli.fragment.SceneSdkSignFragment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class FuLiFragment extends BaseFragment {
    private View mRootView;
    private LinearLayout llGuideLayout;
    private TextView tvGuideContent;
    private TextView tvGuideTip;
    private SceneSdkSignFragment mSceneSdkSignFragment;
    /**
     * Set by onPause, so onResume re-initialises the step counter only after a real pause and not
     * on the first resume.
     */
    private boolean mIsPause = false;
    /**
     * Guards initFragment until the container view exists, because setUserVisibleHint can be
     * called before onCreateView.
     */
    private boolean mIsCreateViewed = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The registration here is paired with EventBus.getDefault().unregister(this) in onDestroy.
        EventBus.getDefault().register(this);
        // Counting starts as soon as the fragment is created, before any view exists.
        StepCounter.getInstance(getActivity()).init();
        StepWorkerHelper.doStepWork(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_fuli_wrapper, container, false);
        // Set before tryInit, so visibility callbacks from then on may add the child fragment.
        mIsCreateViewed = true;
        tryInit();
        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Covers the case where the fragment became visible before its view existed, so the
        // earlier setUserVisibleHint skipped initFragment.
        if (getUserVisibleHint() && mIsCreateViewed) {
            initFragment();
        }
    }

    private void initFragment() {
        // The null check means the sign-in fragment is added only once, however many visibility or
        // lifecycle calls arrive.
        if (mSceneSdkSignFragment == null) {
            mSceneSdkSignFragment = SceneSdkSignFragment.newInstance();
            getChildFragmentManager()
                    .beginTransaction()
                    .add(R.id.fuli_fr_container, mSceneSdkSignFragment, "fuli")
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void firstInit() {
        // Reads views from mRootView, so this needs onCreateView to have inflated it first;
        // tryInit is only called there after the assignment.
        tvGuideContent = mRootView.findViewById(R.id.tv_guide_content);
        tvGuideTip = mRootView.findViewById(R.id.tv_guide_tip);
        llGuideLayout = mRootView.findViewById(R.id.ll_guide_layout);

        // 提现配置到达后交给 handleFuliFragmentEvent 显示提现浮窗
        new AccountNetModel(getContext()).getWithdrawConfig(new JSONObject(), new NetworkResultHelper<WithdrawConfig>() {
            @Override
            public void onSuccess(WithdrawConfig data) {
                if (data != null) {
                    // Posting instead of updating the views directly sends the result through the
                    // main-thread subscriber below. A failed request posts nothing, so the banner
                    // is left as it is.
                    EventBus.getDefault().post(new FuliFragmentEvent(1, data));
                }
            }

            @Override
            public void onFail(CommonServerError error) {
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        // Reports the back press as handled only when the child exists and consumes it.
        return mSceneSdkSignFragment != null && mSceneSdkSignFragment.onBackPressed();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && mIsCreateViewed) {
            initFragment();
        }

        if (mSceneSdkSignFragment != null) {
            mSceneSdkSignFragment.setUserVisibleHint(isVisibleToUser);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared on every resume, including the first.
        StepWorkerHelper.setPause(getActivity(), false);
        if (mIsPause) {
            mIsPause = false;
            StepCounter.getInstance(getActivity()).init();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mIsPause = true;
        StepWorkerHelper.setPause(getActivity(), true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        // Sets the same pause flag as onPause, so the step worker also stays paused after this
        // fragment is gone.
        StepWorkerHelper.setPause(getActivity(), true);
        StepWebNotifyHelper.clearNotifyWeb();
        // Cancelling stops future ticks, and the identity check inside each tick ignores ticks
        // already queued.
        if (mWithdrawTimer != null) {
            mWithdrawTimer.cancel();
            mWithdrawTimer = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleStepTypeEvent(StepTypeEvent event) {
        // getActivity is null once the fragment is detached. The step helpers need an activity, so
        // the event is dropped.
        if (getActivity() == null) {
            return;
        }

        // Only a change in step source resets things: it marks a type change, unpauses, and
        // re-initialises the counter. The new source is stored either way.
        if (StepWorkerHelper.isWeixinStep(getActivity()) != event.getWeixinStep()) {
            StepWorkerHelper.setTypeChange(getActivity(), true);
            StepWorkerHelper.setPause(getActivity(), false);
            StepCounter.getInstance(getActivity()).init();
        }

        StepWorkerHelper.setWeixinStep(getActivity(), event.getWeixinStep());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleFuliFragmentEvent(FuliFragmentEvent event) {
        if (event == null) return;
        // 1 means the withdrawal config arrived and the banner should be shown; 2 hides the
        // banner.
        switch (event.getWhat()) {
            case 1:
                GuideRewardUtils.statisticsWithdraw(getContext(), "浮窗展示");
                WithdrawConfig data = (WithdrawConfig) event.getData();
                JbbWithdrawAbInfo jbbWithdrawAb = data.getJbbWithdrawAb();
                long countDownSecs = jbbWithdrawAb.getCountDownSecs();
                String group = jbbWithdrawAb.getGroup();
                // For example: countDownSecs 0 with isCanWithdraw true shows the amount. Group "b"
                // with 3600 runs a one-hour countdown. Group "a" or empty shows a tip, so total
                // 1000 with num 400 reads "还差600金豆".
                if (countDownSecs == 0L && jbbWithdrawAb.isCanWithdraw()) {
                    showCanWithdrawContent(jbbWithdrawAb.getMoney());
                } else if (!"a".equals(group) && !TextUtils.isEmpty(group)) {
                    startWithdrawCountDown(countDownSecs, jbbWithdrawAb.getMoney());
                } else {
                    showTipContent(String.format("今日距离提现还差%d金豆", jbbWithdrawAb.getTotal() - jbbWithdrawAb.getNum()));
                }
                break;
            case 2:
                if (llGuideLayout != null) {
                    llGuideLayout.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }


    final void showTipContent(String tip) {
        // Returns silently if firstInit has not bound the views yet, and also when the tip is
        // empty.
        if (llGuideLayout == null || tvGuideTip == null || tvGuideContent == null) return;
        if (TextUtils.isEmpty(tip)) {
            return;
        }
        llGuideLayout.setVisibility(View.VISIBLE);
        tvGuideTip.setVisibility(View.GONE);
        tvGuideContent.setText(tip);
    }

    final void showCanWithdrawContent(float money) {

        if (llGuideLayout == null || tvGuideTip == null || tvGuideContent == null) return;
        llGuideLayout.setVisibility(View.VISIBLE);
        tvGuideTip.setVisibility(View.VISIBLE);
        // textview添加下划线
        tvGuideTip.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvGuideTip.setText("去提取");
        // The amount is shown with two decimals, so 0.3 renders "今日可提现0.30元".
        tvGuideContent.setText(String.format("今日可提现%.2f元", money));

        // Each call sets a new listener, replacing the old one, so only one click action is ever
        // active.
        tvGuideTip.setOnClickListener(v -> {
            GuideRewardUtils.statisticsWithdraw(getContext(), "浮窗点击");
            ARouter.getInstance()
                    .build("/main/MainPage")
                    .withInt("tabId", 3)
                    .navigation();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Remaining time in milliseconds plus BASE_TIME. Each tick lowers it by 1000, and zero time
     * remaining is reached when it equals BASE_TIME.
     */
    long mCountDownMillis;
    /**
     * The timer currently driving the countdown. Ticks compare themselves against this field to
     * detect that they have been cancelled or replaced.
     */
    Timer mWithdrawTimer;
    /**
     * 16 hours in ms (57,600,000). The Date is formatted at UTC+8, where epoch 0 reads 08:00:00.
     * Adding 16h makes it read 00:00:00 there, so HH:mm:ss shows the time remaining in every
     * device zone. Durations of 24h or more wrap.
     */
    private static final long BASE_TIME = 1000 * 16 * 60 * 60;
    /**
     * Set once the countdown has opened the withdrawal dialog, so it opens at most once per
     * fragment instance, even across several countdowns.
     */
    boolean isFinishJumpTipDialog;

    /**
     * Replaces any running countdown. For example, secs 90 gives 90,000 + 57,600,000 ms, which
     * formats as "00:01:30" in GMT+08:00.
     */
    private void startWithdrawCountDown(long secs, float finalMoney) {

        if (mWithdrawTimer != null) {
            mWithdrawTimer.cancel();
            mWithdrawTimer = null;
        }
        mCountDownMillis = secs * 1000 + BASE_TIME;
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        Date date = new Date(mCountDownMillis);
        // The Timer runs its task on a background thread every 1000 ms, starting immediately, and
        // each run posts its work to the UI thread.
        final Timer timer = new Timer();
        mWithdrawTimer = timer;
        mWithdrawTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                ThreadUtils.runInUIThread(() -> {
                    // A tick already posted to the UI thread can still run after cancel(). The
                    // check makes ticks of a cancelled or replaced timer do nothing.
                    if (mWithdrawTimer != timer) return;
                    // One Date and one SimpleDateFormat are reused by every tick. This is safe
                    // because the ticks run one at a time on the UI thread.
                    date.setTime(mCountDownMillis);
                    String time = sdf.format(date);
                    // With secs 90, ticks 0 through 89 display 90 down to 1 second. Tick 90 sees
                    // zero remaining and ends the countdown. If secs is 0, the very first tick
                    // ends it.
                    if ((mCountDownMillis - BASE_TIME) <= 0) {
                        if (mWithdrawTimer != null) {
                            mWithdrawTimer.cancel();
                            mWithdrawTimer = null;
                        }
                        if (!isFinishJumpTipDialog) {
                            ARouter.getInstance().build("/main/Dialog/MineWithdrawDialogActivity").navigation();
                            isFinishJumpTipDialog = true;
                        }
                        // When the countdown ends, the banner switches to the can-withdraw text
                        // with the amount captured when the countdown started.
                        showCanWithdrawContent(finalMoney);
                        return;
                    }
                    showTipContent("今天距离提现时间 " + time);
                    // Decremented after display, so the first tick shows the full duration.
                    mCountDownMillis -= 1000;
                });
            }
        }, 0, 1000);
    }
}
