/*
 * Full-screen splash layout that loads the splash ad, asks ReviewPresenter for the server status,
 * and hides itself in hideView, which notifies an ILauncherView and clears the window's fullscreen
 * flag. Timers bound how long it stays up: LAUNCH_WAIT_TIME if no ad loads, AD_SHOW_WAIT_TIME
 * after a load, and LAUNCH_TIME_WITH_FAIL after a failure. Flags shared with StartupAdListener
 * track the ad's state. As a lifecycle observer it also tracks foreground state and completes a
 * pending click jump on resume. The hosting context must be an Activity, because loadAd and
 * hideView cast it.
 */
package com.quavafen.weather.module.main.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.stepaward.business.sensorsAnalytics.SensorsAnalyticsUtil;
import com.quavafen.weather.R;
import com.quavafen.weather.module.main.presenter.ReviewPresenter;
import com.xmiles.sceneadsdk.core.AdWorker;
import com.xmiles.sceneadsdk.core.AdWorkerParams;
import com.xmiles.sceneadsdk.statistics.StatisticsManager;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class StartupView extends RelativeLayout implements LifecycleEventObserver, IStartUpView {
    static final int AD_WAIT_TIME = 1000; // 广告点击后等待跳转或者广告关闭的时间
    static final int AD_SHOW_WAIT_TIME = 6000; // 广告加载成功后的展示超时时间

    private static final int LAUNCH_WAIT_TIME = 10000; // 闪屏最长等待时间

    static final int LAUNCH_TIME_WITH_FAIL = 1500; // 广告请求或者加载失败后，闪屏显示的时间

    private FrameLayout mAdView;
    private FrameLayout mAdCover;
    AdWorker mAdWorker;
    private ReviewPresenter mPresenter;

    private ILauncherView mFinishLaunchCallback;

    private boolean canJump = false; // 控制闪屏广告是否可点击跳转
    boolean mIsAdClicked = false; // 广告是否被点击(true:是, false:否)
    boolean mIsAdShowed = false; // 广告是否被展示(true:是, false:否)
    /**
     * Changes only in onStateChanged: true after ON_RESUME, false after ON_PAUSE. The post-click
     * timer in StartupAdListener reads it.
     */
    boolean mIsForeground = false;
    /**
     * Read by the timeout in loadAd to decide whether a load arrived in time.
     */
    volatile boolean mIsAdLoaded = false;// 广告是否加载成功展示(true:是, false:否)

    public StartupView(Context context) {
        super(context);
        init();
    }

    public StartupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StartupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_main_startup, this, true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // initView must run first, because loadAd uses mAdView as the banner container and posts
        // its timeout on it. Since setup lives in onFinishInflate, the ad load and review check
        // start only when this view is inflated from XML.
        initView();
        initData();
    }

    private void initData() {
        loadAd();

        // The presenter may later call hideLaunchView on this view, which hides only the cover,
        // not the whole splash.
        mPresenter = new ReviewPresenter(getContext(), this);
        mPresenter.loadReviewInfo();

        // 闪屏页展示的统计
        post(() -> {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("data_name", "启动页展示");
                SensorsAnalyticsUtil.trackEvent("app_data_base", jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    private void initView() {
        setClickable(true);
        mAdView = findViewById(R.id.view_main_startup_ad);
        mAdCover = findViewById(R.id.fl_main_startup_ad_cover);

        // Clicks on the cover are only reported to analytics. They neither hide the splash nor
        // reach the ad.
        mAdCover.setOnClickListener(v -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * 闪屏页统计
     */
    public void doSdkStatistics() {
        //闪屏页展示统计
        post(() -> {
            try {
                HashMap<String, Object> params = new HashMap<>();
                params.put("sa_page", "启动页");
                StatisticsManager.getIns(getContext()).doStatistics("SA_Launch", params);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

    }

    /**
     * 加载闪屏广告
     */
    private void loadAd() {
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(mAdView);
        mAdWorker = new AdWorker((Activity) getContext(), "20", params, new StartupAdListener(this));
        mAdWorker.load();

        // 当闪屏广告超过一定时间未加载成功，闪屏消失
        mAdView.postDelayed(() -> {
            if ((!mIsAdLoaded)) {
                hideView();
            }
        }, LAUNCH_WAIT_TIME);

    }

    /**
     * 隐藏闪屏
     */
    final void hideView() {
        // This can run more than once, for example from a timeout and then from onAdClosed. Each
        // run calls finishLaunch again.
        setVisibility(GONE);

        if (mFinishLaunchCallback != null) {
            mFinishLaunchCallback.finishLaunch();
        }

        ((Activity) getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 闪屏是否可以点击
     */
    final void checkCanJump() {
        // Two steps: the first call only sets canJump, and the next call hides. For example, a
        // click sets canJump, then ON_RESUME finds it true and hides the splash.
        if (canJump) {
            hideView();
        } else {
            canJump = true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (mAdWorker != null) {
            // Cleared so that a later onAdLoaded finds null and skips show.
            mAdWorker.destroy();
            mAdWorker = null;
        }
        mPresenter = null;
    }


    /**
     * 设置回调
     * @param callback
     */
    public void setOnFinishLaunchCallback(ILauncherView callback) {
        mFinishLaunchCallback = callback;
    }

    @Override
    public void hideLaunchView() {
        // Hides only the cover above the ad. The splash itself stays until hideView.
        if(mAdCover != null) {
            mAdCover.setVisibility(GONE);
        }
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event.equals(Lifecycle.Event.ON_RESUME)) {
            // canJump is true here only after an ad click, so returning to the app hides the
            // splash.
            if(canJump) {
                checkCanJump();
            }

            mIsForeground = true;
        }

        if (event.equals(Lifecycle.Event.ON_PAUSE)) {
            mIsForeground = false;
        }
    }
}
