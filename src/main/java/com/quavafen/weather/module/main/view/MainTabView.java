/*
 * Bottom tab bar built on TabLayout that fills its existing tabs from a server-supplied tab list
 * and swaps icons and text colours between selected and unselected states. Call
 * updateTabLayoutFromNet before getCurrentTabPosition or getMainTabBeanByPosition, because it
 * stores the list, binds each MainTabBean to its Tab's tag and records which position holds the
 * tab with id 3. That tab also gets an unread badge driven by PushEvents, which arrive through
 * EventBus while the view is attached. Selection, reselection and explicit clicks are reported to
 * analytics, and a static flag can swallow touches on every instance at once.
 */
package com.quavafen.weather.module.main.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.stepaward.business.drawable.DrawableManager;
import com.quavafen.stepaward.business.drawable.DrawableParameters;
import com.quavafen.stepaward.business.fragment.BaseFragment;
import com.quavafen.stepaward.business.sensorsAnalytics.SensorsAnalyticsUtil;
import com.quavafen.weather.R;
import com.quavafen.weather.module.main.adapter.MainSectionsPagerAdapter;
import com.quavafen.weather.module.main.bean.MainTabBean;
import com.xmiles.stepaward.push.event.PushEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

public class MainTabView extends TabLayout {

    /**
     * Supplies the fragment for onTabReselected and doBottomTabClickStat. It is cleared on detach.
     */
    @Nullable
    private MainSectionsPagerAdapter mFragmentAdapter;
    /**
     * Tab list from the last updateTabLayoutFromNet call, indexed like the tabs. It is cleared on
     * detach.
     */
    @Nullable
    private List<MainTabBean> mMainTabData;

    // 当前被选中 tab id
    private int mCurrentTabId;
    //消息中心的位置
    private int mMessageCenterPosition = -1;
    // 消息数量
    private int mNewMessageCount = 0;
    //选中颜色
    private int mTabColorSelected;
    //未选中颜色
    private int mTabColorNormal;
    //是否禁止点击TAB
    private static boolean isStopTabClick = false;
    /**
     * Image-loading options shared by every icon load and preload in this view.
     */
    private DrawableParameters mDrawableParameters = new DrawableParameters.Builder().diskCacheStrategy(5)
            .build();

    //当前是否选中首页Tab
    private boolean isWeatherTabSelected = false;

    /**
     * Tab last reported by onTabSelected. Until it is set, setTabColor only stores the colours and
     * sets the background.
     */
    private Tab currentSelectTab;

    public MainTabView(Context context) {
        super(context);
        init(context);
    }

    public MainTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MainTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mTabColorNormal = getResources().getColor(R.color.main_tab_color_normal);
        mTabColorSelected = getResources().getColor(R.color.main_tab_color_selected);

        // This runs after the super constructor, so it replaces any background taken from XML
        // attributes.
        setBackgroundColor(Color.parseColor("#0063C3"));
    }

    /**
     * 刷新TAB颜色
     *
     * @param weatherTabSelected true -- 首页时Tab颜色， false -- 闪屏页时Tab颜色
     * @param tabColorNormal Tab未选中时字体颜色
     * @param tabColorSelected Tab选中时字体颜色
     * @param backgroundColor Tab的背景色
     */
    public void setTabColor(boolean weatherTabSelected, int tabColorNormal, int tabColorSelected, int backgroundColor) {
        isWeatherTabSelected = weatherTabSelected;
        mTabColorNormal = tabColorNormal;
        mTabColorSelected = tabColorSelected;

        setBackgroundColor(backgroundColor);
        if (currentSelectTab == null) {
            return;
        }

        // Order matters. resetAllTabIcon paints every tab, the current one included, in the normal
        // colour, and resetSelectedTabIcon then repaints the current tab as selected. Reversed,
        // the selected tab would end up in the normal colour.
        resetAllTabIcon();
        resetSelectedTabIcon(currentSelectTab);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Paired with the unregister call in onDetachedFromWindow.
        EventBus.getDefault().register(this);
    }

    public void updateTabLayoutFromNet(List<MainTabBean> netTabs) {

        mMainTabData = netTabs;

        // Reset here so that a list without an id-3 tab leaves showMessageCount doing nothing. If
        // several tabs have id 3, the last one's position is kept.
        mMessageCenterPosition = -1;

        for (int i = 0; i < netTabs.size(); i++) {
            MainTabBean tabBean = netTabs.get(i);
            if(tabBean.getId() == 3){
                mMessageCenterPosition = i;
            }

            Tab tab = getTabAt(i);
            if (tab != null) {
                tab.setTag(tabBean);
                // Inflates a fresh custom view for the tab, replacing any earlier one. The badge
                // therefore starts in the layout's default state.
                tab.setCustomView(R.layout.view_main_tab);
                View customView = tab.getCustomView();
                if (customView != null) {
                    initTabView(i, tabBean, customView);
                }
            }
        }


        //  第一个Tab的统计
        try {
            JSONObject jsonObject = new JSONObject();
            // Logs the first tab, which initTabView paints as selected, because the listener is
            // added only after this point.
            jsonObject.put("tab_view_name", netTabs.get(0).getTitle());
            jsonObject.put("tab_view_state", "点击");
            SensorsAnalyticsUtil.trackEvent("tab_view", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            @SensorsDataInstrumented
            public void onTabSelected(Tab tab) {
                // The tag is the MainTabBean set by updateTabLayoutFromNet. Tabs without one are
                // still passed to the auto-track helper but get no custom event.
                MainTabBean tabBean = (MainTabBean) tab.getTag();
                //赋值当前选中Tab
                currentSelectTab = tab;
                if(tabBean == null){
                    SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("tab_view_name", tabBean.getTitle());
                    jsonObject.put("tab_view_state", "点击");
                    SensorsAnalyticsUtil.trackEvent("tab_view", jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
            }

            @Override
            public void onTabUnselected(Tab tab) {
            }


            @Override
            public void onTabReselected(Tab tab) {
                // The fragment is found by the position of mCurrentTabId, not from the tab passed
                // in.
                BaseFragment fragment = (BaseFragment) mFragmentAdapter.getItem(getCurrentTabPosition());
                if (fragment != null) {
                    fragment.onReselected();
                }
            }
        });
    }

    /**
     * Position 0 is painted as selected and also sets the activity title and mCurrentTabId. Every
     * other position gets the unselected icon and the normal colour.
     */
    private void initTabView(int position, MainTabBean tabBean, View customView) {

        GifImageView iconView = customView.findViewById(R.id.tab_icon);
        TextView nameView = customView.findViewById(R.id.tab_name);
        if (tabBean == null || iconView == null || nameView == null) {
            return;
        }

        // Icons load with the application context. The title is set only when the view's own
        // context is an Activity.
        Context context = getContext().getApplicationContext();
        int tabId = tabBean.getId();
        if (position == 0) {

            if (getContext() instanceof Activity) {
                ((Activity) getContext()).setTitle(tabBean.getTitle());
            }

            mCurrentTabId = tabBean.getId();

            loadDrawable(context, iconView, tabBean.getIconSelected(), tabId);
            nameView.setTextColor(mTabColorSelected);
        }

        if (position != 0) {
            loadDrawable(context, iconView, tabBean.getIconUnSelect(), tabId);
            nameView.setTextColor(mTabColorNormal);
        }

        nameView.setText(tabBean.getTitle());
    }

    // 重置所有 Tab 未选中状态下的图标和文字颜色
    private void resetAllTabIcon() {
        for (int i = 0; i < getTabCount(); i++) {
            Tab tab = getTabAt(i);
            if (tab == null) {
                continue;
            }
            View customView = tab.getCustomView();
            if (customView == null) {
                continue;
            }
            MainTabBean tabBean = (MainTabBean) tab.getTag();
            GifImageView iconView = customView.findViewById(R.id.tab_icon);
            if (tabBean == null || iconView == null) {
                continue;
            }

            int tabId = tabBean.getId();

            // Icons are made visible again on every reset.
            iconView.setVisibility(VISIBLE);

            TextView nameView = customView.findViewById(R.id.tab_name);
            nameView.setTextColor(mTabColorNormal);

            // 消息中心
            if (tabId == 3) {
                // The badge is only shown here, never hidden. Hiding happens in
                // resetSelectedTabIcon.
                if (mNewMessageCount > 0) {
                    customView.findViewById(R.id.tv_message).setVisibility(VISIBLE);
                }
            }

            // 设置图标
            if (isWeatherTabSelected) {
                // The weather scheme uses the plain unselected icon for all tabs, including the
                // current one. The other scheme uses the white-background icon and skips the
                // current tab, which resetSelectedTabIcon then repaints as selected.
                loadDrawable(iconView.getContext(), iconView, tabBean.getIconUnSelect(), tabId);
            } else {
                if(tab != currentSelectTab) {
                    loadDrawable(iconView.getContext(), iconView, tabBean.getIconUnSelectWhiteBackground(), tabId);
                }
            }
        }
    }

    /**
     * Paints the given tab as selected, makes it current through mCurrentTabId and the activity
     * title, and clears its red point. For the id-3 tab it also hides the badge and zeroes the
     * unread count.
     */
    private void resetSelectedTabIcon(Tab tab) {

        if (tab == null) {
            return;
        }

        final MainTabBean tabBean = (MainTabBean) tab.getTag();

        if (tabBean != null) {

            if (getContext() instanceof Activity) {
                ((Activity)getContext()).setTitle(tabBean.getTitle());
            }

            // mCurrentTabId is updated before the custom-view checks, so it changes even when the
            // tab has no custom view.
            mCurrentTabId = tabBean.getId();

            View customView = tab.getCustomView();

            if (customView == null) {
                return;
            }

            GifImageView iconView = customView.findViewById(R.id.tab_icon);

            if (iconView == null) {
                return;
            }

            int tabId = tabBean.getId();

            loadDrawable(iconView.getContext(), iconView, tabBean.getIconSelected(), tabId);

            TextView nameView = customView.findViewById(R.id.tab_name);
            nameView.setTextColor(mTabColorSelected);

            // 点红点时
            if (tabBean.isShowRedPoint()) {
                tabBean.clearRedPoint();
            }

            // 消息中心
            if (tabId == 3) {
                // Opening the message tab zeroes the count, so the next push counts from 1 again.
                customView.findViewById(R.id.tv_message).setVisibility(INVISIBLE);
                mNewMessageCount = 0;
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After reattaching, getCurrentTabPosition, onTabReselected and getMainTabBeanByPosition
        // need fresh data from setFragmentAdapter and updateTabLayoutFromNet.
        mFragmentAdapter = null;
        mMainTabData = null;

        EventBus.getDefault().unregister(this);
    }

    /**
     * A null or empty URL leaves the current image in place. A URL ending in .gif in any letter
     * case, for example "ICON.GIF", goes to the GIF loader, and anything else goes to the static
     * loader. Exceptions from either loader are swallowed, so a failed load never reaches the
     * caller.
     */
    private void loadDrawable(Context context, GifImageView gifImageView, String url, int tabId) {
        if(TextUtils.isEmpty(url)){
            return;
        }

        try {
            if (url.toLowerCase().endsWith(".gif")) {
                DrawableManager.updateGifImg(context, gifImageView, url, mDrawableParameters);
            } else {
                DrawableManager.updateImg(context, gifImageView, url, mDrawableParameters);
            }
        } catch (Exception exception) {}
    }

    public void setFragmentAdapter(MainSectionsPagerAdapter fragmentAdapter) {
        mFragmentAdapter = fragmentAdapter;
    }

    /**
     * Linear search for the bean whose id equals mCurrentTabId. It returns 0 when none matches;
     * for example, if id 7 is current but absent from the list, the result is position 0.
     */
    public int getCurrentTabPosition() {
        for (int i = 0; i < mMainTabData.size(); i++) {
            if (mMainTabData.get(i).getId() == mCurrentTabId) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Runs on the main thread while the view is attached. Only what == 4 counts: it adds one
     * unread message and shows the badge, unless the current tab id is 3. Other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlePushEvent(PushEvent event) {
        if (event == null) {
            return;
        }
        int what = event.getWhat();
        event.getData();

        switch (what) {
            case 4:
                if(mCurrentTabId == 3) {
                    // 如果当前是消息中心 Tab，不需要显示
                    return;
                }
                mNewMessageCount++;
                showMessageCount();
                break;
            default:
                break;
        }
    }

    /**
     * Shows the badge only. The count itself is never written into the view, and mNewMessageCount
     * only decides visibility in resetAllTabIcon.
     */
    private void showMessageCount() {
        if(mMessageCenterPosition < 0){
            return;
        }

        Tab tab = getTabAt(mMessageCenterPosition);
        if(tab == null){
            return;
        }

        View customView = tab.getCustomView();
        if (customView == null) {
            return;
        }
        customView.findViewById(R.id.tv_message).setVisibility(VISIBLE);
    }

    /**
     * 底部导航栏点击统计
     * @param itemId  点击的位置
     */
    public void doBottomTabClickStat(int itemId) {
        // Nothing is tracked when the adapter is missing or itemId is at or past getCount, because
        // tabId then stays -1. A fragment whose arguments lack key_tab_id yields 0 from getInt and
        // is still tracked.
        String tabName;
        int tabId = -1;
        if (mFragmentAdapter != null && itemId < mFragmentAdapter.getCount()) {
            Fragment fragment = mFragmentAdapter.getItem(itemId);
            tabId = fragment.getArguments().getInt("key_tab_id");
            tabName = fragment.getArguments().getString("key_tab_name");
        } else {
            tabName =  "";
        }
        if (tabId == -1) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("title", "tab");
            jsonObject.put("element_content", tabName);
            jsonObject.put("activity_id", tabId);
            jsonObject.put("activity_name", "底部tab");
            jsonObject.put("activity_type", "专题");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track("all_click", jsonObject);
    }


    /**
     * Warms the image cache with each bean's selected and unselected icons. Null or empty lists
     * and null beans are skipped.
     */
    public void preloadTabView(List<MainTabBean> allTabs) {
        if(allTabs == null || allTabs.size() == 0) {
            return;
        }

        Context context = getContext().getApplicationContext();

        for(MainTabBean tabBean : allTabs) {
            if(tabBean == null) {
                continue;
            }

            DrawableManager.preloadImg(context, tabBean.getIconUnSelect(), mDrawableParameters);
            DrawableManager.preloadImg(context, tabBean.getIconSelected(), mDrawableParameters);
        }
    }

    /**
     * While the static flag is set, every touch is intercepted here, so the child tab views never
     * receive it. Otherwise the superclass result is returned unchanged.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean superResult = false;
        if(!isStopTabClick) {
            superResult = super.onInterceptTouchEvent(ev);
        }

        return isStopTabClick || superResult;
    }

    /**
     * Same rule as interception: while blocked, the gesture is reported as consumed without
     * reaching TabLayout, so no tab gets selected.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean superResult = false;
        if(!isStopTabClick) {
            superResult = super.onTouchEvent(event);
        }

        return isStopTabClick || superResult;
    }

    /**
     * 禁止选择TAB
     */
    public static void setStopTabClick(boolean isStopTabClick) {
        // The field is static, so this affects every MainTabView at once and stays in effect until
        // it is reset.
        MainTabView.isStopTabClick = isStopTabClick;
    }

    /**
     * Returns null for a negative or out-of-range position, before any list has been set, and
     * after detach.
     */
    public MainTabBean getMainTabBeanByPosition(int position) {
        if (mMainTabData == null || position <= -1 || position >= mMainTabData.size()) {
            return null;
        }
        return mMainTabData.get(position);
    }
}
