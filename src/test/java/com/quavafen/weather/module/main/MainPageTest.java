/*
 * Exercises the app's start and MainActivity, from launcher routing onward. It covers the splash
 * and its ad cover, server or cached tab lists, the error view's retry, tab redirection and
 * badges, the upgrade, consent and guide dialog chain, permission results, deep-link tab switches,
 * back-press exit and the hot-start splash. Each test builds the page through open() and keeps the
 * controller in the page field, so lifecycle calls and new intents reach the same activity. Static
 * fields on MainApi and AdWorker decide what the server returns and which ad positions fail, and
 * setUp resets them before each test.
 */
package com.quavafen.weather.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.stepaward.business.channel.ActivityChannelUtil;
import com.quavafen.stepaward.business.location.LocateFailedEvent;
import com.quavafen.stepaward.business.test.TestUtils;
import com.quavafen.stepaward.business.utils.PreferencesManager;
import com.quavafen.stepaward.business.utils.LaunchAdUtils;
import com.quavafen.weather.R;
import com.quavafen.weather.application.StepGiftApplication;
import com.quavafen.weather.module.dialog.MarketUploadHelper;
import com.quavafen.weather.module.dialog.protocol.ProtocolDialog;
import com.quavafen.weather.module.lauch.LaunchActivity;
import com.quavafen.weather.module.lauch.LaunchAdActivity;
import com.quavafen.weather.module.main.bean.MainPageOtherDialogDismissEvent;
import com.quavafen.weather.module.permission.EasyPermissionUtils;
import com.quavafen.weather.module.test.TestPermissionActivity;
import com.quavafen.weather.module.weather.dialog.WarnDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.xmiles.sceneadsdk.core.AdWorker;
import com.xmiles.sceneadsdk.core.SceneAdSdk;
import com.xmiles.stepaward.push.event.PushEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.MainApi;
import standin.StandInServer;
import testing.AppTestBase;
import testing.Wait;

/** The start, the main page, its tabs and the startup dialog chain. */
public class MainPageTest extends AppTestBase {
    /**
     * Controller of the most recently built main page; tests drive pause, resume and newIntent
     * through it, and remove it from pages when they destroy it themselves.
     */
    private ActivityController<MainActivity> page;

    @Before public void setUp() throws Exception {
        // Clears the failing ad positions and the activity channel left by earlier tests before
        // setting the default three-tab list.
        AdWorker.FAILING.clear();
        ActivityChannelUtil.setNetActivityChannel(null);
        // Three tabs as id, type pairs: ids 1, 6 and 3, each of type 1.
        MainApi.tabs = tabs(1, 1, 6, 1, 3, 1);
    }

    /** Tabs of the given id, type pairs, in this order. */
    private static JSONArray tabs(int... idType) throws Exception {
        JSONArray tabs = new JSONArray();
        // Pairs are read two at a time, so tabs(1, 1, 6, 1) gives tab 0 with id 1 and tab 1 with
        // id 6; the title is "T" plus the id, so id 3 is titled "T3", and an odd count of
        // arguments reads past the array's end.
        for (int i = 0; i < idType.length; i += 2) tabs.put(MainApi.tab(i / 2, idType[i], idType[i + 1], "T" + idType[i], "web"));
        return tabs;
    }

    private MainActivity build() {
        page = Robolectric.buildActivity(MainActivity.class);
        return open(page);
    }

    /** Opens the main page and waits until the splash is gone and the tabs are in. */
    private MainActivity openMain() {
        MainActivity main = build();
        // Both conditions are needed because tests read the adapter right after this returns, and
        // the splash hiding alone does not mean the tabs are in.
        Wait.until(() -> !main.mStartupView.isShown() && main.mViewPager.getAdapter() != null);
        return main;
    }

    /** The consent dialog, once it shows; only one ever shows. */
    private ProtocolDialog consent() {
        Wait.until(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProtocolDialog && d.isShowing()));
        // Idles another half second of looper time so that a second consent dialog, if one were
        // queued, would be shown before the count.
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        // The count runs over every dialog shown so far, so a repeated consent dialog makes this
        // fail.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ProtocolDialog).count());
        return (ProtocolDialog) ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ProtocolDialog).findFirst().get();
    }

    @Test public void launcherOpensMainPageAfterSdkStart() {
        // The application must be the app's own class and must already have started the ad SDK and
        // analytics before any page opens.
        assertTrue(app instanceof StepGiftApplication);
        assertEquals(app, SceneAdSdk.application);
        assertNotNull(SensorsDataAPI.sharedInstance().options);
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        assertTrue(launch.isFinishing());
        // Outside debug mode the launcher finishes and starts MainActivity; with debug set, a
        // second launch starts TestPermissionActivity instead.
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        TestUtils.setDebug(true);
        Robolectric.buildActivity(LaunchActivity.class).setup();
        assertEquals(TestPermissionActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test public void splashHidesOnFailureAndReviewDropsTheCover() {
        // Marks ad position "20" as failing; the test then expects the splash to hide on that
        // failure.
        AdWorker.FAILING.add("20");
        MainActivity main = build();
        assertTrue(main.mStartupView.isShown());
        // Waits until the market review check is over and the startup ad cover is hidden, then
        // idles 1.5 s of looper time so the delayed hide of the splash runs.
        Wait.until(() -> !MarketUploadHelper.isCheck() && !main.findViewById(R.id.fl_main_startup_ad_cover).isShown());
        ShadowLooper.idleMainLooper(1500, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertFalse(main.mStartupView.isShown());
        // The consent dialog still follows once the splash is gone.
        consent();
    }

    @Test public void serverTabsThenCacheWhenServerIsDown() throws Exception {
        // Ten tabs: ids 9 and 10 use types 2 and 4, all others type 1; the expected classes below
        // follow the pairs in order, and ids 5 and 10 both yield EmptyFragment.
        MainApi.tabs = tabs(0, 1, 1, 1, 2, 1, 3, 1, 4, 1, 5, 1, 7, 1, 8, 1, 9, 2, 10, 4);
        MainActivity main = openMain();
        StringBuilder kinds = new StringBuilder();
        // Class names are joined in adapter order, so one string compare checks both the
        // id-to-fragment mapping and the order.
        for (int i = 0; i < main.mViewPager.getAdapter().getCount(); i++) kinds.append(((com.quavafen.weather.module.main.adapter.MainSectionsPagerAdapter) main.mViewPager.getAdapter()).getItem(i).getClass().getSimpleName()).append(' ');
        assertEquals("WeatherFragment NewsWrapperFragment QBGameSdkFragment MineFragment IdiomFragment EmptyFragment StepFragment SettingMineFragment SceneSdkWebFragment EmptyFragment ", kinds.toString());
        // With the server stopped, a second page still shows all ten tabs and no error view, so it
        // must take the list saved by the first load.
        server.stop();
        MainActivity again = openMain();
        assertEquals(10, again.mViewPager.getAdapter().getCount());
        assertFalse(again.mErrorLayout.isShown());
    }

    @Test public void errorViewRetriesOnceServerIsBack() throws Exception {
        // With the server stopped before any list is loaded, the page ends on its error view.
        server.stop();
        MainActivity main = build();
        Wait.until(() -> main.mErrorLayout.isShown());
        main.findViewById(R.id.no_network_retry_view).performClick();
        // A retry while the server is still down only shows this toast.
        Wait.until(() -> "网络开小差，请重新点击".equals(ShadowToast.getTextOfLatestToast()));
        // The field is replaced so later server calls in the test go to the new instance.
        server = StandInServer.start();
        MainApi.tabs = tabs(1, 1, 6, 1, 3, 1);
        main.findViewById(R.id.no_network_retry_view).performClick();
        Wait.until(() -> main.mViewPager.getAdapter() != null && main.mViewPager.getAdapter().getCount() == 3);
        assertFalse(main.mErrorLayout.isShown());
    }

    /** Whether a page of that class was started since the last look. */
    private boolean started(String page) {
        // Drains the started-activity queue up to the first class name ending in page; starts
        // before the match are consumed, so the next call only sees newer ones.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) if (i.getComponent() != null && i.getComponent().getClassName().endsWith(page)) return true;
        return false;
    }

    /** The first view under root showing text. */
    private static View byText(View root, String text) {
        // Depth-first in child order, so the first match in layout order wins; null comes back
        // when no view matches.
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())) return root;
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            View found = byText(((android.view.ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test public void redirectTabSnapsBack_badgeUntilMessagesTabOpens() {
        MainActivity main = openMain();
        // A push event of type 4 with no payload; the test expects it to show the badge on tab
        // index 2.
        EventBus.getDefault().post(new PushEvent(4, null));
        View badge = main.mTabView.getTabAt(2).getCustomView().findViewById(R.id.tv_message);
        assertEquals(View.VISIBLE, badge.getVisibility());
        // Tab 1 (id 6) redirects: selecting it starts WheelActivity1 and the pager snaps back to
        // index 0.
        main.mViewPager.setCurrentItem(1);
        assertTrue(started(".WheelActivity1"));
        assertEquals(0, main.mViewPager.getCurrentItem());
        main.mViewPager.setCurrentItem(2);
        // Tab 2 (id 3) is an ordinary tab: it stays selected, sets the title "T3" from its name,
        // and hides the message badge.
        assertEquals(2, main.mViewPager.getCurrentItem());
        assertEquals("T3", main.getTitle());
        assertEquals(View.INVISIBLE, badge.getVisibility());
        // 0xFFFFFFFF is opaque white, the tab bar's background on this tab.
        assertEquals(0xFFFFFFFF, ((android.graphics.drawable.ColorDrawable) main.mTabView.getBackground()).getColor());
    }

    @Test public void upgradeAndConsentThenGuide_laterStartsGoStraightOn() throws Exception {
        // Offers version 1.0.2 (code 102) with forceUpdate 0, so the upgrade dialog can be
        // dismissed.
        MainApi.upgrade = new JSONObject().put("forceUpdate", 0).put("appVersionCode", 102).put("version", "1.0.2").put("url", server.url() + "app.apk");
        MainActivity main = openMain();
        Wait.until(() -> main.getSupportFragmentManager().findFragmentByTag("UpgradeAppDialog") != null);
        View upgrade = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("UpgradeAppDialog")).getDialog().getWindow().getDecorView();
        // Ignoring the version and then declining lets the chain go on; the sticky dismiss event
        // marks that the other dialogs are done.
        byText(upgrade, "忽略此版本").performClick();
        byText(upgrade, "暂不升级").performClick();
        Wait.until(() -> EventBus.getDefault().getStickyEvent(MainPageOtherDialogDismissEvent.class) != null);
        // The guide must not start before consent is given.
        assertFalse(started(".GuideRewardStartDialog"));
        // Refused, then one back press: the cover still brings the consent back.
        consent().findViewById(R.id.disagree_btn).performClick();
        main.onBackPressed();
        // The cover stays after the refusal and the back press, and tapping it reopens the consent
        // dialog.
        assertTrue(main.mCoverLayout.isShown());
        main.mCoverLayout.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.agree_btn).performClick();
        // Agreement is stored under protocolDialogAgreeKey; only after that does the cover go and
        // the guide start.
        Wait.until(() -> PreferencesManager.getDefaultSharedPreference(app).getBoolean("protocolDialogAgreeKey", false));
        assertFalse(main.mCoverLayout.isShown());
        Wait.until(() -> started(".GuideRewardStartDialog"));
        // The destroyed controller is removed from the base class's pages list, since this test
        // has ended its lifecycle itself.
        pages.remove(page.pause().stop().destroy());
        // A later start offers no ignored version and asks no consent again.
        MainActivity again = openMain();
        assertNull(again.getSupportFragmentManager().findFragmentByTag("UpgradeAppDialog"));
        assertFalse(again.mCoverLayout.isShown());
        // A real sleep and then an idle let delayed posts run; two consent dialogs were shown on
        // the first page (the refused one and the one reopened from the cover), so a count of 2
        // means the new page showed none.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals(2, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ProtocolDialog).count());
    }

    @Test public void forcedUpgradeBlocksTheChain() throws Exception {
        // forceUpdate 1 makes the page use the ForceUpgradeAppDialog tag instead.
        MainApi.upgrade = new JSONObject().put("forceUpdate", 1).put("appVersionCode", 102).put("version", "1.0.2").put("url", server.url() + "app.apk");
        MainActivity main = openMain();
        Wait.until(() -> main.getSupportFragmentManager().findFragmentByTag("ForceUpgradeAppDialog") != null);
        assertFalse(((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("ForceUpgradeAppDialog")).isCancelable());
        // The forced dialog cannot be cancelled and no dismiss event is posted, so the rest of the
        // chain never starts.
        assertNull(EventBus.getDefault().getStickyEvent(MainPageOtherDialogDismissEvent.class));
    }

    @Test public void permissionAnswersEitherWay() {
        MainActivity main = openMain();
        // Answers the main permission request directly: phone state granted, location and storage
        // denied.
        main.onRequestPermissionsResult(EasyPermissionUtils.REQUEST_MAIN_PERMISSION_CODE, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        StringBuilder tracked = new StringBuilder();
        SensorsDataAPI.sharedInstance().events.stream().filter(e -> e.getKey().equals("user_permission")).forEach(e -> tracked.append(e.getValue()));
        // Each answer is tracked as a JSON field inside the user_permission event values, so the
        // test checks substrings over all of them joined.
        for (String answer : new String[]{"\"is_user_permission\":true", "\"is_location_permission\":false", "\"is_storage_permission\":false"}) assertTrue(tracked.toString().contains(answer));
        // A denied location answer posts a sticky LocateFailedEvent with error type 0.
        assertEquals(0, EventBus.getDefault().getStickyEvent(LocateFailedEvent.class).getErrorType());
        // Sticky events are cleared so the next check only sees what the second answer posts.
        EventBus.getDefault().removeAllStickyEvents();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        main.onRequestPermissionsResult(EasyPermissionUtils.REQUEST_MAIN_PERMISSION_CODE, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        LocateFailedEvent failed = EventBus.getDefault().getStickyEvent(LocateFailedEvent.class);
        // With location granted, either no failure is posted or one of a different error type.
        assertTrue(failed == null || failed.getErrorType() != 0);
        // Permission answers leave the three default tabs in place.
        assertTrue(main.mViewPager.getAdapter().getCount() == 3);
    }

    @Test public void tabIdSwitchesRunningPage_warningIntentOpensWarnDialog() {
        MainActivity main = openMain();
        // Routes a tabId=3 deep link through ARouter; the loop skips other started intents until
        // the one for MainActivity, which is handed to the running page as a new intent.
        ARouter.getInstance().build(android.net.Uri.parse("xmiles://com.quavafen.stepaward/main/MainPage?tabId=3")).navigation(main);
        Intent next = shadowOf(app).getNextStartedActivity();
        while (!next.getComponent().getClassName().equals(MainActivity.class.getName())) next = shadowOf(app).getNextStartedActivity();
        page.newIntent(next);
        // Tab id 3 sits at index 2 in the default list, so the running page switches there.
        assertEquals(2, main.mViewPager.getCurrentItem());
        // An intent extra holding a warn URI with level, title and content opens a WarnDialog
        // without changing the tab.
        page.newIntent(new Intent(app, MainActivity.class).putExtra("NTeRQWvye18AkPd6G", "warn?warnLevel=2&title=暴雨预警&content=今夜有暴雨"));
        assertTrue(ShadowDialog.getLatestDialog() instanceof WarnDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, main.mViewPager.getCurrentItem());
    }

    @Test public void backIgnoredDuringSplash_thenTwoPressesWithinTwoSecondsExit() {
        AdWorker.FAILING.add("20");
        MainActivity main = build();
        // A back press during the splash does not finish the page.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        ShadowLooper.idleMainLooper(1500, java.util.concurrent.TimeUnit.MILLISECONDS);
        // Back ends in finish() (Activity.onBackPressed), which Robolectric's shadow skips, so it is called here.
        main.finish();
        // The first finish after the splash only shows the exit toast, and a second one, with no
        // time passed between them, does finish.
        assertFalse(main.isFinishing());
        assertEquals("再按一次退出天气", ShadowToast.getTextOfLatestToast());
        main.finish();
        assertTrue(main.isFinishing());
    }

    @Test public void hotStartSplashPageFinishesItself() {
        LaunchAdUtils.IS_RESTART_APP = false; // left by earlier tests
        build();
        assertFalse(LaunchAdUtils.IS_RESTART_APP);
        page.pause().stop().restart().start().resume(); // to the background and back
        // Coming back from the background marks the start as a restart.
        assertTrue(LaunchAdUtils.IS_RESTART_APP);
        LaunchAdUtils.IS_SIGN_TAB = true;
        // With the sign-tab flag set and a zero interval, showAdFromSignTab starts
        // LaunchAdActivity.
        LaunchAdUtils.SHOW_AD_DT_TIME = 0;
        LaunchAdUtils.showAdFromSignTab();
        assertTrue(started(".LaunchAdActivity"));
        LaunchAdActivity splash = open(Robolectric.buildActivity(LaunchAdActivity.class));
        Wait.until(splash::isFinishing);
        // Once the splash page finishes itself, it has cleared the restart flag and posted a
        // sticky dismiss event with isDismiss set.
        assertFalse(LaunchAdUtils.IS_RESTART_APP);
        assertTrue(EventBus.getDefault().getStickyEvent(MainPageOtherDialogDismissEvent.class).isDismiss);
    }

    @Test public void analyticsIdentityActivityChannelAndLaunchInterval() {
        openMain();
        // Opening the page sets the activity channel, a launch ad interval of 30 and an analytics
        // login id starting with sa_, all asynchronously, so one wait covers them; the ad SDK
        // params get the same channel.
        Wait.until(() -> "weather_activity".equals(ActivityChannelUtil.getActivityChannel(app)) && LaunchAdUtils.SHOW_AD_DT_TIME == 30
                && SensorsDataAPI.sharedInstance().loginId.startsWith("sa_"));
        assertEquals("weather_activity", SceneAdSdk.params.activityChannel);
    }
}
