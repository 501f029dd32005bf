/*
 * Acts as the main screen's presenter, sitting between IMainActivity and the network and cache
 * models. On the first successful user-info update it does four things: it asks for the new-user
 * reward, shows the cached tab list, saves the phone-state flag and may start polling for the
 * activity channel. The tab list is then fetched again from the server, written to the cache, and
 * sent to the view on the UI thread. Other calls show upgrade and protocol dialogs, add calendar
 * reminders, track a float-coin display count in SharedPreferences and read the launch-ad
 * interval. destroy() clears the timer, callback, model and context, and most later callbacks
 * check mIsDestroy or a null mCallback before touching the view.
 */
package com.quavafen.weather.module.main.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.quavafen.stepaward.base.thread.ThreadUtils;
import com.quavafen.stepaward.base.utils.DeviceUtils;
import com.quavafen.stepaward.base.utils.ToastUtils;
import com.quavafen.stepaward.business.channel.ActivityChannelUtil;
import com.quavafen.stepaward.business.event.LaunchEvent;
import com.quavafen.stepaward.business.fragment.BaseFragment;
import com.quavafen.stepaward.business.net.CommonServerError;
import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;
import com.quavafen.stepaward.business.net.bean.SensorsDistinctId;
import com.quavafen.stepaward.business.net.bean.calendar.CalendarResponse;
import com.quavafen.stepaward.business.net.bean.guide.GuideRewardInfo;
import com.quavafen.stepaward.business.presenter.BasePresenter;
import com.quavafen.stepaward.business.scene.launch.WebViewLaunchDialogNotifyHelper;
import com.quavafen.stepaward.business.sensorsAnalytics.SensorsAnalyticsUtil;
import com.quavafen.stepaward.business.sensorsAnalytics.SensorsModel;
import com.quavafen.stepaward.business.utils.LaunchAdUtils;
import com.quavafen.stepaward.business.utils.PreferencesManager;
import com.quavafen.stepaward.business.utils.XLogUtils;
import com.quavafen.stepaward.business.web.SceneSdkWebFragment;
import com.quavafen.weather.module.dialog.newUser.NewUserGetRewardDialog;
import com.quavafen.weather.module.dialog.newUser.NewUserRewardDialog;
import com.quavafen.weather.module.dialog.protocol.ProtocolDialog;
import com.quavafen.weather.module.dialog.sign.SignTimerController;
import com.quavafen.weather.module.fragment.EmptyFragment;
import com.quavafen.weather.module.fragment.IdiomFragment;
import com.quavafen.weather.module.fuli.fragment.FuLiFragment;
import com.quavafen.weather.module.game.QBGameSdkFragment;
import com.quavafen.weather.module.main.bean.MainTabBean;
import com.quavafen.weather.module.main.bean.UpgradeApp;
import com.quavafen.weather.module.main.model.CalendarHelper;
import com.quavafen.weather.module.main.model.MainCacheDataModel;
import com.quavafen.weather.module.main.model.MainModel;
import com.quavafen.weather.module.main.view.IMainActivity;
import com.quavafen.weather.module.mine.MineFragment;
import com.quavafen.weather.module.mineSetting.SettingMineFragment;
import com.quavafen.weather.module.news.NewsWrapperFragment;
import com.quavafen.weather.module.permission.EasyPermissionUtils;
import com.quavafen.weather.module.steppage.StepFragment;
import com.quavafen.weather.module.weather.WeatherFragment;
import com.xmiles.sceneadsdk.ad.loader.pipigame.PipiGameActivity;
import com.xmiles.sceneadsdk.core.SceneAdSdk;
import com.xmiles.sceneadsdk.statistics.StatisticsManager;
import com.xmiles.sceneadsdk.wheel.WheelActivity1;
import com.youbale.upgradeapp.ForceUpgradeAppDialog;
import com.youbale.upgradeapp.UpgradeAppDialog;
import com.youbale.upgradeapp.UpgradeSensorsAnalytics;
import com.youbale.upgradeapp.utils.AppUtils;
import com.youbale.upgradeapp.utils.UpgradeAppDialogUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MainPresenter implements BasePresenter {

    /**
     * Set to true by the first user-info response that gets through. It is read before sending the
     * request and again inside the response, so the reward request and tab loading do not run a
     * second time for this presenter.
     */
    private volatile boolean isUpdateInfo;

    /**
     * Holds the context passed to the constructor until destroy() sets it to null. Preference,
     * toast, statistics and permission calls use it.
     */
    @Nullable
    Context mContext;

    /**
     * Built from the application context and cleared in destroy(), so methods that run after
     * destroy must check it for null.
     */
    @Nullable
    MainModel mainModel;

    /**
     * The view that receives tab, upgrade, protocol and reward results. It is null after
     * destroy().
     */
    @Nullable
    private IMainActivity mCallback;

    /**
     * Non-null only while activity-channel polling runs. requestActivityChannelForTimer uses a
     * non-null value to avoid starting a second timer.
     */
    @Nullable
    private Timer mTimer;

    /**
     * Final and created in the constructor, so it is never null. It stores the raw tab JSON, the
     * phone-state flag and the first-calendar-permission flag.
     */
    final MainCacheDataModel mMainCacheDataModel;

    /**
     * -1 means the count has not yet been read from preferences. getFloatMoneyShowCount replaces
     * it with the stored value, which defaults to 0.
     */
    private int countOfFloatMoneyShow = -1;

    private static final String PREFERENCE_NAME = "sp_main_module"; //偏好文件名称

    private static final String KEY_COUNT_SHOW_FLOAT_MONEY = "key_show_money_float"; //界面浮标显示次数

    /**
     * Counts polling ticks of the activity-channel timer. It goes back to 0 when polling stops.
     */
    private int mTimerCountDown;

    /**
     * Set first in destroy(). updateTab and the upgrade and protocol callbacks read it so they do
     * not reach the view after teardown.
     */
    private boolean mIsDestroy; //是否已经调用了destroy方法

    /**
     * True when the cached tab JSON parsed to a non-empty list. It goes to updateTabView and also
     * decides whether the network result redraws the tabs.
     */
    private boolean hasCache;

    //升级弹窗
    private UpgradeAppDialogUtils mUpgradeAppDialogUtils;

    //协议弹窗内容
    private String mProtocolDialogContent;

    //我的tab位置
    private int mMineTabIndex = -1;

    //签到tab位置
    private int mSignIndex = -1;

    //步数tab位置
    private int mStepIndex = -1;

    /**
     * Returns true at once when an IMEI can be read, and records that so later launches know.
     * Otherwise it returns the flag stored on an earlier run.
     */
    private boolean hasPhoneStateCache() {
        if (!TextUtils.isEmpty(DeviceUtils.getIMEI(mContext))) {
            mMainCacheDataModel.savePhoneStateCache(true);
            return true;
        }
        return mMainCacheDataModel.hasPhoneStateCache();
    }

    private void savePhoneStateCache(boolean hasPhoneState) {
        mMainCacheDataModel.savePhoneStateCache(hasPhoneState);
    }

    /**
     * 更新用户信息后加载标签数据
     */
    public void loadTabAfterUpdateImei(boolean isAfterUserAgreeProtocol) {
        // Returns when the presenter is destroyed or the update has already succeeded once.
        if (mContext == null) return;

        if (isUpdateInfo) {
            return;
        }

        // The request goes ahead if the user has just agreed to the protocol, if phone state is
        // known, or if the device runs an API level above Android P. For example, on API 29 the
        // request is always sent whatever the cache says.
        if (isAfterUserAgreeProtocol || hasPhoneStateCache() || Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            // cache has permission

            ActivityChannelUtil.updateAppUserInfo(mContext, response -> {
                // Checked again here because two calls made before the first response would both
                // pass the outer check. Only the first response to arrive continues.
                if (isUpdateInfo) {
                    return;
                }
                isUpdateInfo = true;

                // Order of work: start the reward request, show cached tabs without error toasts,
                // then record the flag and possibly start channel polling.
                getNewUserCoin();

                tryloadCacheTabData(false);

                // Stored as true even when the request was allowed by protocol agreement or API
                // level alone, so later launches pass the check in hasPhoneStateCache.
                savePhoneStateCache(true);

                //如果在协议弹窗弹出之前已经获取事件管理渠道,调这里就停止请求
                requestActivityChannelForTimer();
            });
        }
    }

    /**
     * The models and CalendarHelper get the application context. mContext keeps the caller's
     * context until destroy().
     */
    public MainPresenter(Context context, IMainActivity callback) {
        mContext = context;
        Context appContext = context.getApplicationContext();
        mainModel = new MainModel(appContext);
        mMainCacheDataModel = new MainCacheDataModel(appContext);
        CalendarHelper.init(appContext);
        this.mCallback = callback;
        this.mIsDestroy = false;
    }

    @Override
    public void resume() {

    }

    /**
     * 请求日历数据
     */
    private void requestCalendar() {
        // mMainCacheDataModel is final and set in the constructor, so in practice only a nulled
        // mainModel (after destroy) stops the request here.
        if (mainModel == null || mMainCacheDataModel == null) {
            return;
        }

        mainModel.getCalendarData(new NetworkResultHelper<CalendarResponse>() {
            @Override
            public void onSuccess(@org.jetbrains.annotations.Nullable CalendarResponse data) {

                if (null == data) {
                    return;
                }

                // showCalendar and markCalendar come from the server. The first-permission flag is
                // local, so the permission prompt appears at most once per install until the flag
                // is reset.
                boolean showCalendar = data.isShowCalendar();
                boolean markCalendar = data.isMarkCalendar();
                boolean firstGetCalendarPermission = mMainCacheDataModel.isFirstGetCalendarPermission();

                ArrayList<CalendarResponse.CalendarListBean> calendarList = data.getCalendarList();

                // Every calendar text is added to CalendarHelper's set, whether or not permission
                // is asked for or granted.
                if (calendarList != null) {
                    for (CalendarResponse.CalendarListBean bean : calendarList) {
                        CalendarHelper.addCalendarTextToSet(bean.getCalendarText());
                    }
                }

                // Asks for permission only when the server wants the calendar shown, the reminders
                // are not yet marked, and this is the first local attempt.
                if (showCalendar && !markCalendar && firstGetCalendarPermission) {
                    EasyPermissionUtils.statisticsPermission(mContext, "日历权限", "请求");

                    CalendarHelper.requestCalendarPermission(granted -> {
                        // Cleared whether or not permission was granted, so a denial is not asked
                        // again.
                        mMainCacheDataModel.setFirstGetCalendarPermission(false);

                        if (!granted)
                            return;

                        EasyPermissionUtils.statisticsPermission(mContext, "日历权限", "获取成功");
                        // Used when the server time is missing or cannot be parsed, which gives
                        // 10:00.
                        int hour = 10;
                        int minute = 0;

                        //提醒时间，格式为 时:分
                        String remindTime = data.getCalendarTime();

                        // Expects "H:M". For example, "8:30" gives 08:30. A null string or a
                        // missing part throws and keeps the defaults, so "9" keeps hour 9 and
                        // minute 0 because the hour was set before the exception.
                        try {
                            String[] split = remindTime.split(":");
                            hour = Integer.parseInt(split[0]);
                            minute = Integer.parseInt(split[1]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        //用户允许日历权限后，每条日历数据按天依次插入提醒
                        if (granted && calendarList != null) {

                            // Starts from the current day and moves one day per entry. With three
                            // entries and "9:00", reminders fall today, tomorrow and the day after
                            // at 09:00. Seconds and milliseconds keep their current values.
                            Calendar calendar = Calendar.getInstance();

                            for (CalendarResponse.CalendarListBean bean : calendarList) {
                                calendar.set(Calendar.HOUR_OF_DAY, hour);
                                calendar.set(Calendar.MINUTE, minute);
                                long alarmTime = calendar.getTimeInMillis();
                                CalendarHelper.addCalendarEvent(mContext, bean.getCalendarText(), alarmTime);
                                calendar.add(Calendar.DAY_OF_MONTH, 1);

                            }

                            // Tells the server the reminders were written, so markCalendar should
                            // come back true and stop a repeat. Both results are ignored.
                            mainModel.markCalendarData(new NetworkResultHelper<CalendarResponse>() {
                                @Override
                                public void onSuccess(@org.jetbrains.annotations.Nullable CalendarResponse data) {

                                }
                                @Override
                                public void onFail(@Nullable CommonServerError e) {

                                }

                            });


                        }
                    });
                }
            }

            @Override
            public void onFail(@Nullable CommonServerError e) {

            }
        });
    }

    /**
     * 调用sensors接口获取yid
     */
    public void getDistinctId() {
        // Saves the returned id locally and logs the SensorsData SDK in with it. A null body or a
        // failure changes nothing. mainModel is used directly, so this must be called before
        // destroy().
        mainModel.getDistinctId(new NetworkResultHelper<SensorsDistinctId>() {
            @Override
            public void onSuccess(@Nullable SensorsDistinctId data) {
                if (data != null) {
                    SensorsModel.setDistinctId(mContext, data.getDistinctId());
                    SensorsDataAPI.sharedInstance().login(data.getDistinctId());
                }
            }

            @Override
            public void onFail(@Nullable CommonServerError error) {

            }
        });
    }

    @Override
    public void pause() {

    }

    /**
     * 根据底部Tab的数据信息， 初始化Tab对应的Fragment
     *
     * @param tabBarDataList Tab数据列表
     * @return Fragment列表
     */
    @Nullable
    public ArrayList<BaseFragment> initFragment(@Nullable List<MainTabBean> tabBarDataList) {
        // A null input gives null. An input whose tabs all fall outside the known types gives an
        // empty list.
        ArrayList<BaseFragment> fragmentList = new ArrayList<>();
        if (tabBarDataList == null) {
            return null;
        }

        // Sorts the caller's list in place by ascending index. The positions recorded below refer
        // to this sorted order.
        Collections.sort(tabBarDataList, (o1, o2) -> {
            if (o1 == null || o2 == null) {
                return -1;
            }

            return o1.getIndex() > o2.getIndex() ? 1 : -1;
        });

        // i is the position in the sorted tab list. It is stored as the sign, step and mine
        // indices.
        for (int i = 0; i < tabBarDataList.size(); i++) {
            Bundle fragmentData = new Bundle();
            MainTabBean tabBarData = tabBarDataList.get(i);

            BaseFragment fragment = null;
            // Type 1 maps the tab id to a built-in fragment, type 2 is a web fragment, and type 4
            // is an empty placeholder. Any other type, or an unmatched type-1 id, leaves fragment
            // null and the tab gets no fragment.
            switch (tabBarData.getType()) {
                case 1: {
                    switch (tabBarData.getId()) {
                        // The weather tab's position is the one setSignTab and getSignIndex treat
                        // as the sign tab.
                        case 0: {
                            mSignIndex = i;
                            fragment = new WeatherFragment();
                            break;
                        }

                        case 1: {
                            fragment = new NewsWrapperFragment();
                            break;
                        }

                        case 2: {
                            fragment = new QBGameSdkFragment();
                            break;
                        }

                        case 3: {
                            // Ids 3 and 8 both set mMineTabIndex. If both are present, the later
                            // position in sorted order wins.
                            mMineTabIndex = i;
                            fragment = new MineFragment();
                            break;
                        }

                        case 4: {
                            fragment = new IdiomFragment();
                            break;
                        }

                        // Ids 5 and 6 get only a placeholder. goToOtherPageByTabId opens their
                        // real pages as activities.
                        case 5:
                        case 6: {
                            fragment = new EmptyFragment();
                            break;
                        }

                        case 7: {
                            // Stored so setSignTab treats the step tab like the sign tab.
                            mStepIndex = i;
                            fragment = new StepFragment();
                            break;
                        }

                        case 8: {
                            mMineTabIndex = i;
                            fragment = new SettingMineFragment();
                            break;
                        }

                        case 9: {
                            fragment = new FuLiFragment();
                            break;
                        }
                    }

                    break;
                }

                case 2: {
                    fragment = new SceneSdkWebFragment();
                    break;
                }

                case 4: {
                    fragment = new EmptyFragment();
                    break;
                }
            }

            // Each fragment reads its tab id, url and title from these argument keys.
            if (fragment != null) {
                fragmentData.putInt("key_tab_id", tabBarData.getId());
                fragmentData.putString("key_tab_url", tabBarData.getUrl());
                fragmentData.putString("key_tab_name", tabBarData.getTitle());
                fragment.setArguments(fragmentData);

                fragmentList.add(fragment);
            }
        }

        return fragmentList;
    }

    /**
     * 如果是sdk跳转的协议，单独处理
     */
    public boolean gotoSdkJumpProtocol(@NonNull MainTabBean mainTabBean, Context context) {
        // Handles only type-4 tabs, passing their style string to the ad SDK's launch. It returns
        // true only when that call did not throw. The null check runs despite the @NonNull
        // annotation.
        if (mainTabBean == null || mainTabBean.getType() != 4)
            return false;

        try {
            SceneAdSdk.launch(context, mainTabBean.getStyle());
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Runs on a worker thread. It parses the cached tab JSON and normalizes the icons, shows the
     * cached tabs, then asks the network. The network result redraws the screen only when no
     * usable cache existed. For example, with 4 cached tabs hasCache is true, so loadTabData(x,
     * false) only refreshes the cache for the next launch.
     */
    private void tryloadCacheTabData(boolean isNeedShowError) {
        ThreadUtils.runInGlobalWorkThread(() -> {
            String tabContent = mMainCacheDataModel.getMainTabCache();
            if (!TextUtils.isEmpty(tabContent)) {
                try {
                    List<MainTabBean> mainTabBeans = JSON.parseArray(tabContent, MainTabBean.class);
                    hasCache = mainTabBeans != null && mainTabBeans.size() > 0;

                    for (int i = 0; i < mainTabBeans.size(); i++) {
                        MainTabBean mainTabBean = mainTabBeans.get(i);
                        // "a.png#b.png" sets unselected "a.png" and white-background "b.png". A
                        // value without '#' uses the same icon for both.
                        String[] icon = mainTabBean.getIconUnSelect().split("#");
                        if (icon.length > 1) {
                            mainTabBean.setIconUnSelect(icon[0]);
                            mainTabBean.setIconUnSelectWhiteBackground(icon[1]);
                        } else {
                            mainTabBean.setIconUnSelectWhiteBackground(mainTabBean.getIconUnSelect());
                        }
                    }
                    // The cached list reaches the view first, before any network response.
                    updateTab(mainTabBeans);

                    //加载标签列表
                    loadTabData(isNeedShowError, !hasCache);

                } catch (Exception e) {
                    // 缓存解析失败，重新请求标签列表
                    try {
                        // Parsing failed, so the tabs are loaded from the network with a UI
                        // refresh. hasCache keeps whatever value it had before the failure.
                        loadTabData(isNeedShowError);
                    } catch (Exception e1) {
                        loadTabData(isNeedShowError);
                    }
                }
            } else {
                // With no cached content, the network list is the only source and it redraws the
                // UI.
                loadTabData(isNeedShowError);
            }
        });
    }

    /**
     * 加载标签列表
     */
    public void loadTabData(boolean isNeedShowError) {
        // The public entry point always redraws the tabs with the network result.
        loadTabData(isNeedShowError, true);
    }

    /**
     * 加载标签列表
     */
    private void loadTabData(boolean isNeedShowError, boolean isNeedRefreshUI) {


        try {
            // getBottomTabList may throw JSONException, which the outer catch handles the same way
            // as a network error.
            mainModel.getBottomTabList(response -> {
                // Any parse exception sends null tabs to the view, even when isNeedRefreshUI is
                // false.
                try {
                    List<MainTabBean> mainTabBeans = JSON.parseArray(response.optString("data"), MainTabBean.class);

                    // Icons are split as in the cache path. The cache stores the raw "data"
                    // string, not these adjusted objects, so the next cache load splits the icons
                    // again.
                    if (mainTabBeans != null && mMainCacheDataModel != null) {

                        for (int i = 0; i < mainTabBeans.size(); i++) {
                            MainTabBean mainTabBean = mainTabBeans.get(i);
                            String[] icon = mainTabBean.getIconUnSelect().split("#");
                            if (icon.length > 1) {
                                mainTabBean.setIconUnSelect(icon[0]);
                                mainTabBean.setIconUnSelectWhiteBackground(icon[1]);
                            } else {
                                mainTabBean.setIconUnSelectWhiteBackground(mainTabBean.getIconUnSelect());
                            }
                        }

                        // The server's list is stored as its JSON, so the next tryloadCacheTabData
                        // can parse and show it before the network answers.
                        mMainCacheDataModel.addCacheContent(response.optString("data"));
                    }
                    // False when cached tabs are already shown. When true, a null parse result
                    // reaches the view as null.
                    if (isNeedRefreshUI) {
                        updateTab(mainTabBeans);
                    }

                } catch (Exception e) {
                    //标签数据有异常
                    updateTab(null);
                }
            }, volleyError -> {
                // On a network error the view gets null tabs, and a toast appears only when the
                // caller asked for errors.
                updateTab(null);
                if (isNeedShowError) {
                    showErrorToast();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            updateTab(null);
            if (isNeedShowError) {
                showErrorToast();
            }
        }
    }

    /**
     * 提示网络连接失败
     */
    private void showErrorToast() {
        // Shown only when isNeedShowError is true, after a network failure or a JSON error.
        ToastUtils.showSingleToast(mContext, "网络开小差，请重新点击");
    }

    /**
     * Checks the flag before posting and again on the UI thread, which covers a destroy() that
     * runs in between. destroy sets the flag before clearing mCallback.
     */
    private void updateTab(List<MainTabBean> mainTabBeans) {
        if (mIsDestroy) {
            return;
        }

        ThreadUtils.runInUIThread(() -> {
            if (mIsDestroy) {
                return;
            }

            mCallback.updateTabView(mainTabBeans, hasCache);
        });
    }



    @Override
    public void destroy() {
        // Set before the fields are cleared, so checks in pending callbacks see the destroyed
        // state.
        mIsDestroy = true;
        // Cancelling stops further activity-channel polling ticks.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        mCallback = null;
        mainModel = null;
        mContext = null;
    }

    /**
     * 获取app界面中浮标金币的弹出次数
     *
     * @return 浮标金币的弹出次数
     */
    public int getFloatMoneyShowCount() {
        // Reads preferences only the first time. Later calls return the in-memory value.
        if (countOfFloatMoneyShow == -1) {
            SharedPreferences sharedPreferences = mContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
            countOfFloatMoneyShow = sharedPreferences.getInt(KEY_COUNT_SHOW_FLOAT_MONEY, 0);
        }
        return countOfFloatMoneyShow;
    }

    /**
     * Increments the in-memory value and saves it with apply(). Call getFloatMoneyShowCount first,
     * or the -1 sentinel becomes 0 and 0 is what gets stored.
     */
    public void setFloatMoneyShowCount() {
        countOfFloatMoneyShow++;
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        sharedPreferences.edit().putInt(KEY_COUNT_SHOW_FLOAT_MONEY, countOfFloatMoneyShow).apply();
    }

    /**
     * A null context does nothing. The game page opens as a separate activity rather than a tab.
     */
    private void goToPPGame(@Nullable Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, PipiGameActivity.class);
        context.startActivity(intent);
    }

    /**
     * A null context does nothing.
     */
    private void goToWheelActivity(@Nullable Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, WheelActivity1.class);
        context.startActivity(intent);
    }

    /**
     * Returns true for ids 5 and 6, even when the context is null and nothing starts. Returns
     * false for other ids, so the caller handles the tab itself.
     */
    public boolean goToOtherPageByTabId(Context context, int tabId) {
        switch (tabId) {
            //试玩赚流程
            case 5: {
                goToPPGame(context);
                return true;
            }

            case 6: {
                goToWheelActivity(context);
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the same id set as goToOtherPageByTabId but starts nothing, so callers can test before
     * acting.
     */
    public boolean isGoToOtherPageByTabId(int tabId) {
        switch (tabId) {
            case 5:
            case 6: {
                return true;
            }
        }

        return false;
    }

    /**
     * Stays -1 until initFragment finds a tab with id 3 or 8.
     */
    public int getMineTabIndex() {
        return mMineTabIndex;
    }

    public void requestEyeProtectConfig(Context context) {
    }

    /**
     * 获取激活渠道
     */
    private void getActivityChannel() {

        // Skips the request once a channel is stored. That is also the stop condition for the
        // polling timer.
        if (!TextUtils.isEmpty(ActivityChannelUtil.getActivityChannel(mContext))) {
            return;
        }

        mainModel.getActivityChannel(
                response -> {
                    if (response == null) {
                        return;
                    }
                    // The channel string goes into ActivityChannelUtil, the ad SDK and analytics.
                    // isNewVer becomes the can-load flag that lets polling continue. Both fall
                    // back to "" and false when absent.
                    JSONObject data = response.optJSONObject("data");
                    XLogUtils.channelLog("getActivityChannel : " + data);

                    if (data != null) {
                        String activityChannel = data.optString("activityChannel");
                        Boolean isCanLoad = data.optBoolean("isNewVer");

                        ActivityChannelUtil.setNetActivityChannel(activityChannel);

                        ActivityChannelUtil.setCanLoad(isCanLoad);

                        SceneAdSdk.updateActivityChannel(activityChannel);
                        SensorsAnalyticsUtil.setActivityChannel(activityChannel);
                    }
                },
                error -> {

                });

    }

    /**
     * 获取新用户注册奖励
     */
    private void getNewUserCoin() {
        // mainModel is null after destroy(), and then no request is sent.
        if (mainModel == null)
            return;

        mainModel.getNewUserCoin(new NetworkResultHelper<GuideRewardInfo>() {
            @Override
            public void onSuccess(@Nullable GuideRewardInfo newUserCoin) {
                // Success and failure both reach onGuideRewardDialog, with null on failure, so a
                // live view always gets an answer.
                if (mCallback != null) {
                    mCallback.onGuideRewardDialog(newUserCoin);
                }
            }

            @Override
            public void onFail(@Nullable CommonServerError e) {
                if (mCallback != null) {
                    mCallback.onGuideRewardDialog(null);
                }
            }
        });
    }

    /**
     * 定时请求
     */
    private void requestActivityChannelForTimer() {
        // Starts only when loading is allowed and no channel is known yet. A non-null mTimer means
        // polling is already running.
        if (!ActivityChannelUtil.isCanLoad() || !TextUtils.isEmpty(ActivityChannelUtil.getActivityChannel(mContext))) {
            return;
        }

        if (mTimer != null) {
            return;
        }

        // The task runs on the Timer's own thread. Its first tick fires at once and then one fires
        // every 5000 ms.
        mTimer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // The counter goes up before the check, so requests go out on ticks 1 to 10, at 0
                // s through 45 s. Tick 11 at 50 s stops the timer. Polling stops earlier on the
                // first tick that finds a channel or loading turned off.
                mTimerCountDown++;
                if (ActivityChannelUtil.isCanLoad() && TextUtils.isEmpty(ActivityChannelUtil.getActivityChannel(mContext)) && mTimerCountDown <= 10) {
                    //请求10次
                    getActivityChannel();
                    return;
                }

                // Resetting the counter lets a later call to requestActivityChannelForTimer allow
                // ten more tries.
                mTimerCountDown = 0;

                // Cancelled from inside its own task. Clearing the field lets a later call start a
                // new timer.
                mTimer.cancel();
                mTimer = null;

            }
        };
        try {
            // Timer.schedule throws if the timer was already cancelled, and the exception is only
            // printed here.
            mTimer.schedule(timerTask, 0, 1000 * 5);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取开屏广告展示时间间隔
     */
    public void getLaunchAdShowDtTime() {
        // Stores the interval in a static field read by LaunchAdUtils users. A missing "data"
        // field, a parse error or a network error all give 0.
        mainModel.getLaunchAdShowDtTime(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null && !response.isNull("data")) {
                    try {
                        LaunchAdUtils.SHOW_AD_DT_TIME = response.optInt("data");
                    } catch (Exception e) {
                        LaunchAdUtils.SHOW_AD_DT_TIME = 0;
                    }
                } else {
                    LaunchAdUtils.SHOW_AD_DT_TIME = 0;
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LaunchAdUtils.SHOW_AD_DT_TIME = 0;
            }
        });
    }

    /**
     * 标记签到tab是否处于可见状态，用在开屏广告是否延迟展示
     *
     * @param position 当前tab位置
     */
    public void setSignTab(int position) {
        // True when the position is the sign or step tab. Unset indices stay -1, which matches no
        // real position.
        LaunchAdUtils.IS_SIGN_TAB = position == mSignIndex || position == mStepIndex;

        //设置到签到定时器中
        SignTimerController.getInstance(mContext).setSignTabVisible(LaunchAdUtils.IS_SIGN_TAB);
    }

    /**
     * 获取签到tab位置
     */
    public int getSignIndex() {
        // Returns -1 until initFragment has placed a tab with id 0.
        return mSignIndex;
    }


    /**
     * 获取升级信息
     */
    public void upgradeApp() {
        // A "data" object gives onUpgradeApp. A missing field, a parse failure or a network error
        // gives onUpgradeDialogDismiss, so a live view always gets one of the two.
        mainModel.getUpgradeAppUrl(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    if (response != null && !response.isNull("data")) {
                        // The "data" object is turned into a string and parsed into an UpgradeApp
                        // with fastjson.
                        UpgradeApp upgradeApp = JSON.parseObject(response.optJSONObject("data").toString(), UpgradeApp.class);

                        if (!mIsDestroy && mCallback != null) {
                            mCallback.onUpgradeApp(upgradeApp);
                        }
                    } else {
                        if (!mIsDestroy && mCallback != null) {
                            mCallback.onUpgradeDialogDismiss();
                        }
                    }

                } catch (Exception e) {

                    if (!mIsDestroy && mCallback != null) {
                        mCallback.onUpgradeDialogDismiss();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (!mIsDestroy && mCallback != null) {
                    mCallback.onUpgradeDialogDismiss();
                }
            }
        });
    }


    /**
     * 版本更新，忽略此版本或者暂不更新 【非强制升级】
     *
     * @param versionCode 版本号
     */
    public void ignoreUpgradeApp(int versionCode) {
        // Reports the skipped version to the server. Both responses are ignored, and nothing is
        // sent after destroy().
        if (mainModel != null) {
            mainModel.ignoreUpgradeApp(versionCode, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            });
        }
    }


    /**
     * 显示升级对话框
     *
     * @param upgradeApp 升级信息
     */
    public void showUpgradeDialog(UpgradeApp upgradeApp, FragmentManager fragmentManager) {

        // Created on first use and reused for later dialogs.
        if (mUpgradeAppDialogUtils == null) {
            mUpgradeAppDialogUtils = new UpgradeAppDialogUtils();
        }

        // forceUpdate 0 shows the optional dialog with ignore and later choices. Any other value
        // shows the forced dialog.
        if (upgradeApp.getForceUpdate() == 0) {
            // 非强制升级
            mUpgradeAppDialogUtils.showUpgradeAppDialog(fragmentManager, upgradeApp.getUrl(),
                    upgradeApp.getVersion(), upgradeApp.getAppVersionCode(),
                    upgradeApp.getDocList(), new UpgradeAppDialog.OnUpgradeAppDialogListener() {
                        @Override
                        public void onTemporaryNoUpgrade(boolean isIngoreUpgrade, int versionCode) {
                            // An ignore also tells the server and records an ignore event. The
                            // "later" event is recorded in both cases.
                            if (isIngoreUpgrade) {
                                ignoreUpgradeApp(versionCode);

                                UpgradeSensorsAnalytics analytics = AppUtils.getGradeSensorsAnalytics("非强制升级弹窗", "忽略此版本", versionCode);
                                StatisticsManager.getIns(mContext).doStatistics(analytics.getEventName(), analytics.getValues());

                            }

                            UpgradeSensorsAnalytics analytics = AppUtils.getGradeSensorsAnalytics("非强制升级弹窗", "暂不升级", versionCode);
                            StatisticsManager.getIns(mContext).doStatistics(analytics.getEventName(), analytics.getValues());
                        }

                        @Override
                        public void onUpgrade(int versionCode) {
                            UpgradeSensorsAnalytics analytics = AppUtils.getGradeSensorsAnalytics("非强制升级弹窗", "立即升级", versionCode);
                            StatisticsManager.getIns(mContext).doStatistics(analytics.getEventName(), analytics.getValues());
                        }

                        @Override
                        public void onDismissDialog(boolean isShowDialog, int versionCode) {
                            // The view hears of the dismissal first. A true isShowDialog is then
                            // treated like ignoring the version.
                            if (!mIsDestroy && mCallback != null) {
                                mCallback.onUpgradeDialogDismiss();
                            }

                            if (isShowDialog) {
                                // 忽略此版本
                                ignoreUpgradeApp(versionCode);

                                UpgradeSensorsAnalytics analytics = AppUtils.getGradeSensorsAnalytics("非强制升级弹窗", "忽略此版本", versionCode);
                                StatisticsManager.getIns(mContext).doStatistics(analytics.getEventName(), analytics.getValues());
                            }

                            UpgradeSensorsAnalytics analytics = AppUtils.getGradeSensorsAnalytics("非强制升级弹窗", "关闭弹窗", versionCode);
                            StatisticsManager.getIns(mContext).doStatistics(analytics.getEventName(), analytics.getValues());
                        }
                    });

            // The show event for the optional dialog is sent right after the show call.
            UpgradeSensorsAnalytics analytics = AppUtils.getGradeSensorsAnalytics("非强制升级弹窗", "弹框展示", upgradeApp.getAppVersionCode());
            StatisticsManager.getIns(mContext).doStatistics(analytics.getEventName(), analytics.getValues());
        } else {
            // 强制升级
            mUpgradeAppDialogUtils.showForceUpgradeAppDialog(fragmentManager, upgradeApp.getUrl(),
                    upgradeApp.getVersion(), upgradeApp.getAppVersionCode(),
                    upgradeApp.getDocList(), new ForceUpgradeAppDialog.OnUpgradeAppDialogListener() {
                        @Override
                        public void onUpgrade(int versionCode) {
                            UpgradeSensorsAnalytics analytics = AppUtils.getGradeSensorsAnalytics("强制升级弹窗", "立即升级", versionCode);
                            StatisticsManager.getIns(mContext).doStatistics(analytics.getEventName(), analytics.getValues());
                        }

                        @Override
                        public void onDismissDialog(int versionCode) {
                            UpgradeSensorsAnalytics analytics = AppUtils.getGradeSensorsAnalytics("强制升级弹窗", "关闭弹窗", versionCode);
                            StatisticsManager.getIns(mContext).doStatistics(analytics.getEventName(), analytics.getValues());
                        }
                    });

            // The show event for the forced dialog is sent right after the show call.
            UpgradeSensorsAnalytics analytics = AppUtils.getGradeSensorsAnalytics("强制升级弹窗", "弹框展示", upgradeApp.getAppVersionCode());
            StatisticsManager.getIns(mContext).doStatistics(analytics.getEventName(), analytics.getValues());
        }
    }


    /**
     * 获取协议配置
     */
    public void getProtocolConfig(Context context) {
        // The agreement is stored locally, so the server is not asked and the view is told no
        // dialog is needed.
        if (PreferencesManager.getDefaultSharedPreference(context).getBoolean("protocolDialogAgreeKey", false)) {
            //已经同意
            if (!mIsDestroy && mCallback != null) {
                mCallback.onProtocolConfig(false, null);
            }
            return;
        }

        mainModel.reqProtocolConfig(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                boolean isShowProtocol = false;
                String protocolContent = null;
                try {
                    if (response != null && !response.isNull("data")) {
                        JSONObject data = response.optJSONObject("data");
                        // policyFlag defaults to true, which means no dialog. For example,
                        // {"policyFlag":false,"protocolContent":"x"} gives show=true with content
                        // "x".
                        isShowProtocol = !data.optBoolean("policyFlag", true);
                        protocolContent = data.optString("protocolContent", "");
                    }
                } catch (Exception e) {
                    // 解析失败时按无协议内容回调
                } finally {
                    // Runs even when parsing throws, so the view always gets a result. On failure
                    // it gets false and null unless parsing got further first.
                    if (!mIsDestroy && mCallback != null) {
                        mCallback.onProtocolConfig(isShowProtocol, protocolContent);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error is reported as no dialog and no content.
                if (!mIsDestroy && mCallback != null) {
                    mCallback.onProtocolConfig(false, null);
                }
            }
        });
    }

    /**
     * 显示协议弹窗
     *
     * @param activity    当前页面
     * @param isNotifyWeb 同意后是否通知web
     */
    public void showProtocolDialog(Activity activity, String protocolContent, boolean isNotifyWeb) {

        // Kept so showProtocolDialogByClickCover can show the same text again.
        this.mProtocolDialogContent = protocolContent;

        ProtocolDialog protocolDialog = new ProtocolDialog(activity, protocolContent);
        protocolDialog.setOnProtocolDialogListener(new ProtocolDialog.OnProtocolDialogListener() {
            @Override
            public void onDismiss(boolean isAgreed) {

                if (!mIsDestroy && mCallback != null) {
                    mCallback.onProtocolDialog(isAgreed);
                }
                // The web layer is notified and LaunchEvent(1) is posted only when notifying was
                // asked for and the user agreed.
                if (isNotifyWeb && isAgreed) {
                    WebViewLaunchDialogNotifyHelper.notifyWebAfterLaunch(true);
                    //同意用户协议，发送启动事件
                    EventBus.getDefault().post(new LaunchEvent(1));
                }
            }
        });
        protocolDialog.show();
    }

    /**
     * 点击空白处，重新显示协议弹窗
     *
     * @param activity 当前页面
     */
    public void showProtocolDialogByClickCover(Activity activity) {
        //点击空白处isNotifyWeb为true
        showProtocolDialog(activity, mProtocolDialogContent, true);
    }

    /**
     * 显示红包弹窗
     *
     * @param name  弹窗名称
     * @param param 弹窗参数
     */
    public void showDialog(Activity activity, String name, JSONObject param) {
        // A null name throws and is caught. A null param shows nothing, and a missing reward value
        // passes "".
        try {
            if (name.equals("stepNewUserRewardDialog") && param != null) {
                String rewardNumber = param.optString("newUserReward", "");
                new NewUserRewardDialog(activity, rewardNumber).show();
            }
            if (name.equals("stepNewUserGetRewardDialog") && param != null) {
                String rewardNumber = param.optString("newUserReward", "");
                new NewUserGetRewardDialog(activity, rewardNumber).show();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void releaseCharge() {
    }
}
