/*
 * Hosts the main screen: a ViewPager of tab fragments built from tab data that MainPresenter
 * loads, plus a splash view and a chain of startup dialogs. MainPresenter reports back through
 * updateTabView, onUpgradeApp, onProtocolConfig, onProtocolDialog and onGuideRewardDialog, and
 * this activity calls the presenter in turn. When the splash ends, finishLaunch posts a
 * DialogPriorityEvent of priority 10, which is above every handler here. EventBus then hands it to
 * the handlers from priority 9 down to 2, and a handler that shows a dialog cancels delivery. The
 * protocol step reposts priority 8 when it is done. Leaving the screen takes two finish() calls
 * within two seconds.
 */
package com.quavafen.weather.module.main;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.stepaward.base.utils.StatusBarUtil;
import com.quavafen.stepaward.business.activity.BaseActivity;
import com.quavafen.stepaward.business.event.LaunchEvent;
import com.quavafen.stepaward.business.event.StepDialogEvent;
import com.quavafen.stepaward.business.fragment.BaseFragment;
import com.quavafen.stepaward.business.location.LocateFailedEvent;
import com.quavafen.stepaward.business.location.LocateHelper;
import com.quavafen.stepaward.business.net.bean.guide.GuideRewardInfo;
import com.quavafen.stepaward.business.scene.launch.AutoPermissionWebNotifyHelper;
import com.quavafen.stepaward.business.scene.launch.ChargeWebNotifyHelper;
import com.quavafen.stepaward.business.scene.launch.WebViewLaunchDialogNotifyHelper;
import com.quavafen.stepaward.business.sensorsAnalytics.SensorsAnalyticsUtil;
import com.quavafen.stepaward.business.test.TestInfoHelper;
import com.quavafen.stepaward.business.utils.PreferencesManager;
import com.quavafen.weather.R;
import com.quavafen.weather.module.dialog.MarketUploadHelper;
import com.quavafen.weather.module.dialog.sign.SignTimerController;
import com.quavafen.weather.module.main.adapter.MainSectionsPagerAdapter;
import com.quavafen.weather.module.main.bean.MainPageOtherDialogDismissEvent;
import com.quavafen.weather.module.main.bean.MainTabBean;
import com.quavafen.weather.module.main.bean.UpgradeApp;
import com.quavafen.weather.module.main.event.DialogPriorityEvent;
import com.quavafen.weather.module.main.presenter.MainPresenter;
import com.quavafen.weather.module.main.view.ILauncherView;
import com.quavafen.weather.module.main.view.IMainActivity;
import com.quavafen.weather.module.main.view.MainTabView;
import com.quavafen.weather.module.main.view.StartupView;
import com.quavafen.weather.module.permission.EasyPermissionUtils;
import com.quavafen.weather.module.weather.WeatherFragment;
import com.quavafen.weather.module.weather.dialog.WarnDialog;
import com.quavafen.weather.module.weather.model.ThemeColorChangedEvent;
import com.umeng.socialize.UMShareAPI;
import com.xmiles.sceneadsdk.ad.cache.AdCacheManager;
import com.xmiles.sceneadsdk.guideAdInstalledAppReward.GuideAdInstalledAdAppRewardHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主页面
 */
@Route(path = "/main/MainPage")
public class MainActivity extends BaseActivity implements ILauncherView, IMainActivity {

    /**
     * Extra keys shared with the ARouter injector, which reads these names into mTabId, mSubTabId
     * and mWarnLevel.
     */
    private static final String INTENT_KEY_TAB_ID = "tabId";
    private static final String INTENT_KEY_SUB_TAB_ID = "subTabId";
    private static final String INTENT_KEY_WARN_LEVEL = "warnLevel";
    @BindView(R.id.container_main)
    ConstraintLayout mRlContainerMain;
    @BindView(R.id.main_tablayout)
    MainTabView mTabView;
    @BindView(R.id.main_fragment_container)
    ViewPager mViewPager;
    @BindView(R.id.activity_main_startupview)
    StartupView mStartupView;
    @BindView(R.id.cover_layout)
    LinearLayout mCoverLayout;
    @BindView(R.id.layout_loading)
    FrameLayout mLoadingLayout;

    @BindView(R.id.layout_no_network)
    FrameLayout mErrorLayout;

    private MainPresenter mPresenter;
    private boolean mIsTabFail = false;
    private MainSectionsPagerAdapter mFragmentAdapter;
    private ArrayList<BaseFragment> mFragmentList;
    /**
     * Index of the last page that was accepted. onPageSelected snaps back to it when a tab only
     * redirects elsewhere, and getCurrentFragment reads it.
     */
    private int mCurrentIndex = 0;
    /**
     * Time in ms of the last exit attempt that showed the toast. It starts at 0, so the first
     * finish() call always only warns.
     */
    private long mExitTime;
    /**
     * Package-visible so both dialog listeners can clear it when their dialog is dismissed.
     */
    boolean isFirstShowBackPressedDialog = true;
    /**
     * Set when finishing or destroyed; the presenter callbacks check it before touching the UI.
     */
    private boolean mIsDestroy = false;
    private boolean mIsAutoPermissionActivityResult = false;
    private boolean mIsResumed = false;
    private int themeColor;

    /**
     * 开屏流程是否已结束
     */
    private boolean isFinishLaunchAd;

    /**
     * Filled by onGuideRewardDialog. If it is still null when the priority chain reaches
     * handleNewUserGuide, the guide is skipped.
     */
    private GuideRewardInfo mGuideRewardInfo;

    /**
     * Filled from the tabId extra by the ARouter injector and stays 0 when the extra is absent;
     * onNewIntent switches to the tab with this id.
     */
    @Autowired(name = INTENT_KEY_TAB_ID)
    protected int mTabId;

    @Autowired(name = INTENT_KEY_SUB_TAB_ID)
    protected int mSubTabId;

    @Autowired(name = INTENT_KEY_WARN_LEVEL)
    protected int mWarnLevel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //使当前的状态栏是透明色
        StatusBarUtil.setTranslate(this, false);
        EasyPermissionUtils.requestMainPermission(MainActivity.this);
        cacheSceneAd(this);
        // Lets the splash view follow this activity's lifecycle.
        getLifecycle().addObserver(mStartupView);

        // Location starts here only when coarse and fine location are both already granted;
        // otherwise it starts from the permission callback once granted.
        if (!EasyPermissionUtils.checkNoPermission(getApplicationContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION) &&
                !EasyPermissionUtils.checkNoPermission(getApplicationContext(),
                        Manifest.permission.ACCESS_FINE_LOCATION)) {
            LocateHelper.getInstance(getApplicationContext()).startLocation();
        }
    }

    private void cacheSceneAd(Activity activity) {
        // 预先缓存广告 提高展示效率
        AdCacheManager.getDefault().cacheAd(activity, "652");
        AdCacheManager.getDefault().cacheAd(activity, "271");
    }

    @Override
    public void onResume() {
        super.onResume();
        mIsResumed = true;

        // The installed-app dialog and float views stay hidden until finishLaunch has set
        // isFinishLaunchAd, so a resume during the launch flow keeps them off.
        if (isFinishLaunchAd) {
            GuideAdInstalledAdAppRewardHelper.getInstance(this).autoShowInstalledAppListDialog();
            GuideAdInstalledAdAppRewardHelper.getInstance(this).showFloatViewsLayout();
        } else {
            GuideAdInstalledAdAppRewardHelper.getInstance(this).hideFloatViewLayout();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        // Starts in the loading state; updateTabView later swaps it for the content or the error
        // layout.
        mErrorLayout.setVisibility(View.GONE);
        mLoadingLayout.setVisibility(View.VISIBLE);
        mCoverLayout.setVisibility(View.GONE);
        mFragmentList = new ArrayList<BaseFragment>();
        if (mViewPager != null) {
            // 处理当前Tab与Viewpager之间联动
            mTabView.setupWithViewPager(mViewPager);
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // The listener is attached before mPresenter exists, so early page events
                    // return at these null checks.
                    if (mTabView == null)
                        return;
                    MainTabBean tabBean = mTabView.getMainTabBeanByPosition(position);
                    int tabId = tabBean != null ? tabBean.getId() : -1;
                    if (mPresenter == null || tabBean == null) {
                        return;
                    }
                    // 手动跳转时重设定签到上报tabid
                    mPresenter.setSignTab(position);
                    // 跳转至非请求网络的入口时采用其他跳转方式
                    if (!mPresenter.gotoSdkJumpProtocol(tabBean, MainActivity.this) && !mPresenter.goToOtherPageByTabId(MainActivity.this, tabId)) {
                        // If neither the SDK jump nor a tab-id redirect handled the tab, the page
                        // is accepted. Otherwise the pager goes back to mCurrentIndex and the sign
                        // tab is restored: for example, from page 1, selecting a redirect tab at 3
                        // leaves the pager on 1.
                        mCurrentIndex = position;
                    } else {
                        mPresenter.setSignTab(mCurrentIndex);
                        mViewPager.setCurrentItem(mCurrentIndex);
                    }
                    // Weather pages get the themed tab colours, using themeColor from the last
                    // ThemeColorChangedEvent; other pages get fixed colours on white.
                    if (getCurrentFragment() instanceof WeatherFragment) {
                        mTabView.setTabColor(true,
                                getResources().getColor(R.color.main_tab_color_normal),
                                getResources().getColor(R.color.main_tab_color_selected), themeColor);
                    } else {
                        mTabView.setTabColor(false, getResources().getColor(R.color.main_no_weather_tab_color_normal),
                                getResources().getColor(R.color.main_no_weather_tab_color_selected), Color.parseColor("#ffffff"));
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }
        // The presenter is created only after the pager listener is set up.
        mPresenter = new MainPresenter(this, this);
        // Called with false here; the phone-state permission callback repeats the call with true.
        mPresenter.loadTabAfterUpdateImei(false);
        mPresenter.upgradeApp();
        mPresenter.getDistinctId();
        mPresenter.getLaunchAdShowDtTime();
        mStartupView.setOnFinishLaunchCallback(this);
        mPresenter.requestEyeProtectConfig(getApplicationContext());

        GuideAdInstalledAdAppRewardHelper.getInstance(this).hideFloatViewLayout();

        //初始化好倒计时控制器
        SignTimerController.getInstance(getApplicationContext());
    }

    /**
     * Besides answering, this opens the warning dialog whenever the notification extra contains
     * warnLevel, so each call can show a dialog.
     */
    private boolean isWarnNotification() {
        String value = getIntent().getStringExtra("NTeRQWvye18AkPd6G");

        // A missing or empty extra means no warning notification.
        if (TextUtils.isEmpty(value)) {
            return false;
        }

        if (value.contains("warnLevel")) {
            openWarnDialog(value);
            return true;
        }
        return false;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // A warning notification takes precedence; only otherwise does the activity switch to the
        // tab with mTabId.
        if (isWarnNotification()) {
            return;
        }
        switchTabByValue();
    }

    private void openWarnDialog(String url) {
        // With no '?', indexOf gives -1 and the whole string becomes the query.
        String query = url.substring(url.indexOf("?") + 1);

        if (TextUtils.isEmpty(query)) {
            return;
        }
        String[] queryPairs = query.split("&");

        // Fields are read by position, not by name: first the level, then the title, then the
        // content. For example, "...?warnLevel=3&title=Rain&content=Heavy" gives level 3, title
        // Rain and content Heavy. A pair without '=' or a non-numeric level throws.
        if (queryPairs.length < 3) {
            return;
        }
        String level = queryPairs[0].split("=")[1];
        String title = queryPairs[1].split("=")[1];
        String content = queryPairs[2].split("=")[1];
        WarnDialog warnDialog = new WarnDialog(MainActivity.this);
        warnDialog.show(Integer.valueOf(level), title, content);
        warnDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Priority 2 is not above any handler's own priority here, so none of this class's
                // DialogPriorityEvent handlers act on it.
                EventBus.getDefault().post(new DialogPriorityEvent(2));
            }
        });
    }

    @Override
    public void updateTabView(List<MainTabBean> tabBeans, boolean silent) {
        if (mViewPager == null) {
            return;
        }
        // A null list means loading failed; a silent failure keeps the current views instead of
        // showing the error layout.
        if (tabBeans != null) {
            mTabView.preloadTabView(tabBeans);
            mErrorLayout.setVisibility(View.GONE);
            mLoadingLayout.setVisibility(View.GONE);
            mFragmentList = mPresenter.initFragment(tabBeans);
            mFragmentAdapter = new MainSectionsPagerAdapter(getSupportFragmentManager());
            mFragmentAdapter.setFragments(mFragmentList);
            mTabView.setFragmentAdapter(mFragmentAdapter);
            mViewPager.setAdapter(mFragmentAdapter);
            // Keeps every page alive, so switching tabs does not recreate fragments.
            mViewPager.setOffscreenPageLimit(mFragmentList.size());
            mFragmentAdapter.notifyDataSetChanged();
            mTabView.updateTabLayoutFromNet(tabBeans);
            if (mPresenter != null)
                mPresenter.setSignTab(0);
            mCurrentIndex = 0;
            // Picks the first tab that is not a redirect. With tabs [redirect, redirect, weather]
            // the loop stops at 2. If every tab redirects, the index reaches the list size and is
            // reset to 0.
            for (MainTabBean mainTabBean : tabBeans) {
                if (mPresenter == null || !mPresenter.isGoToOtherPageByTabId(mainTabBean.getId())) {
                    break;
                }
                mCurrentIndex++;
            }
            if (mCurrentIndex >= tabBeans.size()) {
                mCurrentIndex = 0;
            }
            // Page 0 is already current after setAdapter, so only a non-zero start needs
            // setCurrentItem and a new sign tab.
            if (mPresenter != null) {
                if (mCurrentIndex != 0) {
                    mPresenter.setSignTab(mCurrentIndex);
                    mViewPager.setCurrentItem(mCurrentIndex);
                }
            } else {
                mViewPager.setCurrentItem(mCurrentIndex);
            }
        } else {
            mIsTabFail = true;
            if (!silent) {
                mErrorLayout.setVisibility(View.VISIBLE);
                mLoadingLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 根据tabId切换tab
     */
    private void switchTabByValue() {
        switchTabByTabId(mTabId);
    }

    private void switchTabByTabId(int tabId) {
        if (mViewPager == null || mFragmentAdapter == null) {
            return;
        }
        // Compares each fragment's key_tab_id argument and smooth-scrolls to the first match.
        // Fragments without arguments are skipped, and with no match the page stays. Bundle.getInt
        // gives 0 for a missing key, so tabId 0 also matches a fragment whose arguments lack it.
        for (int i = 0; i < mFragmentAdapter.getCount(); i++) {
            Fragment fragment = mFragmentAdapter.getItem(i);
            if (fragment != null && fragment.getArguments() != null) {
                int targetTabId = fragment.getArguments().getInt("key_tab_id");
                if (targetTabId == tabId) {
                    mViewPager.setCurrentItem(i, true);
                    break;
                }
            }
        }
    }

    /**
     * Lowest step of the chain: acts only on priorities above 2, and cancels delivery when a
     * warning notification was opened.
     */
    @Subscribe(priority = 2, sticky = true)
    public void handleWarn(DialogPriorityEvent event) {
        if (event.currentPriority > 2 && isWarnNotification()) {
            EventBus.getDefault().cancelEventDelivery(event);
        }
    }

    /**
     * The priority 9 step is empty, so the event passes straight on to handleProtocol.
     */
    @Subscribe(priority = 9, sticky = true)
    public void handleUpdateApp(DialogPriorityEvent event) {
    }

    /**
     * Acts on priorities above 7, which means the initial 10 or the 8 posted after the protocol
     * step.
     */
    @Subscribe(priority = 7, sticky = true)
    public void handleNewUserGuide(DialogPriorityEvent event) {
        if (event.currentPriority > 7) {
            // During a market check it returns without cancelling, so the event still reaches
            // handleWarn, and the web page is not notified.
            if (MarketUploadHelper.isCheck()) {
                return;
            }

            // Shows the guide only when reward info has arrived and isCheckWatchAd is false;
            // cancelling stops handleWarn from also acting.
            if (mGuideRewardInfo != null && !mGuideRewardInfo.isCheckWatchAd()) {
                EventBus.getDefault().cancelEventDelivery(event);

                ARouter.getInstance().build("/main/Dialog/GuideRewardStartDialog").withString("reward", mGuideRewardInfo.getNewUserReward()).navigation();

            }
            // Runs whether or not the guide was shown.
            WebViewLaunchDialogNotifyHelper.notifyFinishAwardDidMount(true);

        }
    }

    /**
     * Only the initial 10 passes this check, so the 8 reposted after the protocol step skips it
     * and goes on to the guide step.
     */
    @Subscribe(priority = 8, sticky = true)
    public void handleProtocol(DialogPriorityEvent event) {
        if (event.currentPriority > 8 && mPresenter != null) {
            // getProtocolConfig answers at once when the agreement is stored, so later starts go
            // straight on; on a fresh install it fetches the protocol and shows the consent.
            EventBus.getDefault().cancelEventDelivery(event);
            mPresenter.getProtocolConfig(this);
        }
    }

    @Override
    public void onUpgradeApp(UpgradeApp upgradeApp) {
        // A missing or unflagged upgrade is treated like a dismissed upgrade dialog, so the
        // follow-up steps still run.
        if (!mIsDestroy) {
            if (upgradeApp != null && upgradeApp.getFlag()) {

                runOnUiThread(() -> mPresenter.showUpgradeDialog(upgradeApp, getSupportFragmentManager()));
            } else {
                onUpgradeDialogDismiss();
            }
        }
    }

    @Override
    public void onUpgradeDialogDismiss() {
        // Without a startup view nothing here runs, including the sticky dismiss event.
        if (mStartupView != null)
            runOnUiThread(() -> {
                mStartupView.doSdkStatistics();
                SignTimerController.getInstance(getApplicationContext())
                        .setOtherDialogFinished(true);
                // Posted sticky, so subscribers that register later still receive it.
                EventBus.getDefault().postSticky(new MainPageOtherDialogDismissEvent(true));
            });
    }

    @Override

    public void onProtocolConfig(boolean hasProtocol, String protocolContent) {
        // With a protocol to show, the chain waits for onProtocolDialog. Otherwise the launch
        // listeners are told at once, and priority 8 is posted to continue with the guide and
        // warning steps.
        if (hasProtocol && !mIsDestroy) {
            runOnUiThread(() -> {
                if (mPresenter != null) {
                    mPresenter.showProtocolDialog(this, protocolContent, true);
                }
                SensorsDataAutoTrackHelper.trackTabHost(protocolContent);
            });
        } else {
            if (!mIsDestroy) {
                runOnUiThread(() -> {
                    WebViewLaunchDialogNotifyHelper.notifyWebAfterLaunch(true);
                    //通知launch页
                    EventBus.getDefault().post(new LaunchEvent(1));
                });
                EventBus.getDefault().post(new DialogPriorityEvent(8));
            }
        }
    }

    @Override
    public void onProtocolDialog(boolean isAgree) {
        if (!mIsDestroy) {
            runOnUiThread(() -> {
                if (mCoverLayout != null) {
                    // Declining leaves the cover layout up over the screen, and tapping it reopens
                    // the dialog through onClick. Only agreeing resumes the chain at priority 8.
                    mCoverLayout.setVisibility(isAgree ? View.GONE : View.VISIBLE);
                    if (isAgree) {
                        //隐私弹窗之后再执行后续弹窗
                        EventBus.getDefault().post(new DialogPriorityEvent(8));
                    }
                }
            });
        }
    }

    @Override
    public void onGuideRewardDialog(GuideRewardInfo info) {
        mGuideRewardInfo = info;
    }

    /**
     * Invoked through the callback registered on mStartupView in initView.
     */
    @Override
    public void finishLaunch() {
        //已经执行过，不重复执行下边的步骤。
        if (isFinishLaunchAd) {
            return;
        }

        // Set before the event is posted, so a repeated call stops at the guard above.
        isFinishLaunchAd = true;

        // Posted once, after the guard: the splash can hide more than once (video end, then close),
        // and a second chain would show the consent and the guide twice.
        EventBus.getDefault().post(new DialogPriorityEvent(10));

        try {
            JSONObject params = new JSONObject();
            params.put("ck_name", "主页面");
            SensorsAnalyticsUtil.trackEvent("page_view", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The same calls onResume makes once the launch has finished, so the dialog and float
        // views appear now rather than at the next resume.
        GuideAdInstalledAdAppRewardHelper.getInstance(this).autoShowInstalledAppListDialog();
        GuideAdInstalledAdAppRewardHelper.getInstance(this).showFloatViewsLayout();

        //主页面完成展示后通知网页
        WebViewLaunchDialogNotifyHelper.notifyWebAfterLaunch(true);
    }

    public BaseFragment getCurrentFragment() {
        return getFragment(mCurrentIndex);
    }

    /**
     * Returns null for a missing or empty list, or for an index outside 0..size-1.
     */
    private BaseFragment getFragment(int position) {
        if (mFragmentList == null || mFragmentList.size() <= 0) {
            return null;
        }
        if (position < 0 || position > mFragmentList.size() - 1) {
            return null;
        }
        return mFragmentList.get(position);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The callback runs once per permission result; each branch records a tracking event and
        // statistics for its permission group.
        EasyPermissionUtils.onRequestPermissionsResult(MainActivity.this, requestCode, permissions, grantResults, (permission, isPermissionSuccess) -> {
            TestInfoHelper.updateInfoFromFile();
            if (permission.equals(Manifest.permission.READ_EXTERNAL_STORAGE) || permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                trackPermissionEvent("is_storage_permission", isPermissionSuccess);
                EasyPermissionUtils.statisticsPermission(MainActivity.this, "读写权限", isPermissionSuccess ? "获取成功" : "获取失败");
            } else if (permission.equals(Manifest.permission.READ_PHONE_STATE)) {

                if (mPresenter != null) {
                    // A phone-state result reloads the tabs with true, the same call initView
                    // makes with false.
                    mPresenter.loadTabAfterUpdateImei(true);
                }
                trackPermissionEvent("is_user_permission", isPermissionSuccess);
                EasyPermissionUtils.statisticsPermission(MainActivity.this, "电话信息", isPermissionSuccess ? "获取成功" : "获取失败");
            } else if (permission.equals(Manifest.permission.ACCESS_COARSE_LOCATION) ||
                    permission.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                trackPermissionEvent("is_location_permission", isPermissionSuccess);
                if (isPermissionSuccess) {
                    LocateHelper.getInstance(getApplicationContext()).startLocation();
                } else {
                    // Posted sticky, so location subscribers that register later still learn that
                    // locating failed.
                    EventBus.getDefault().postSticky(new LocateFailedEvent(0));
                }
                EasyPermissionUtils.statisticsPermission(MainActivity.this, "定位权限", isPermissionSuccess ? "获取成功" : "获取失败");
            }
        });
    }

    private void trackPermissionEvent(String key, boolean value) {
        JSONObject values = new JSONObject();
        try {
            values.put(key, value);
            SensorsAnalyticsUtil.trackEvent("user_permission", values);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwards results to UMShareAPI so share flows started from this screen get their
        // callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back is ignored until the launch flow has finished.
        if (!isFinishLaunchAd) {
            return;
        }

        BaseFragment fragment = getCurrentFragment();
        // The current fragment gets the first chance to consume back.
        if (fragment != null && fragment.onBackPressed()) {
            return;
        }

        //是否需要显示弹窗
        if (checkNeedBackPressedDialog()) {
            return;
        }
        // checkNeedBackPressedDialog returns false, so this is reached whenever the fragment did
        // not consume back.
        super.onBackPressed();
    }

    @Override
    public void finish() {
        // A fragment that cannot finish blocks closing entirely, before any toast. Because
        // finish() itself is overridden, every caller goes through these rules.
        BaseFragment fragment = getCurrentFragment();
        if (fragment != null) {
            if (!fragment.isCanFinish()) {
                return;
            }
        }
        // Two calls within 2000 ms are needed. Calls at t=10000 and t=11500 close the activity.
        // Calls at t=10000 and t=12500 only show the toast twice, since 2500 > 2000.
        if (System.currentTimeMillis() - mExitTime > 2 * 1000) {
            Toast.makeText(this, "再按一次退出" + getResources().getString(R.string.app_name), Toast.LENGTH_SHORT).show();
            mExitTime = System.currentTimeMillis();
        } else {
            super.finish();
            mIsDestroy = true;
            WebViewLaunchDialogNotifyHelper.clearNotifyWeb();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops pending presenter callbacks from touching the UI.
        this.mIsDestroy = true;
        if (mPresenter != null) {
            mPresenter.releaseCharge();
        }
        ChargeWebNotifyHelper.clearNotifyWeb();
        AutoPermissionWebNotifyHelper.clearNotifyWeb();
    }


    @OnClick({R.id.no_network_retry_view, R.id.cover_layout})
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            // Retry reloads the tabs and runs the protocol check again.
            case R.id.no_network_retry_view:
                if (mPresenter != null) {
                    mPresenter.loadTabData(true);
                    mPresenter.getProtocolConfig(this);
                }
                break;
            // The cover stays up after the consent was declined; tapping it reopens the consent
            // dialog.
            case R.id.cover_layout:
                if (mPresenter != null) {
                    mPresenter.showProtocolDialogByClickCover(this);
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public boolean IsUseEventBus() {
        return true;
    }

    /**
     * Delivered on the main thread, so the presenter can show the dialog directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleStepDialogEvent(StepDialogEvent event) {
        if (mPresenter != null && event != null) {
            mPresenter.showDialog(this, event.getDialogType(), event.getData());
        }
    }

    @Subscribe
    public void onThemeColorChange(ThemeColorChangedEvent event) {
            // Stored for onPageSelected, which applies it when a weather page is selected; the tab
            // background changes now only if a weather page is current.
            themeColor = event.themeColor;
            if (getFragment(mCurrentIndex) instanceof WeatherFragment) {
                mTabView.setBackgroundColor(event.themeColor);
            }
    }

    /*
     * 是否需要显示返回弹窗
     */
    private boolean checkNeedBackPressedDialog() {
        return false;
    }
}
