/*
 * Hosts each tab fragment in turn inside one plain FragmentActivity and checks what it puts on
 * screen: a child page found by tag, a URL loaded into a WebView, a child view count, a text, or a
 * reported page_view event. The helper show() passes the tab name and URL as arguments, swaps the
 * fragment into the activity's content view and drains the main looper, so every check after it
 * sees the fragment fully started. Each call replaces the tab shown before. The last step clicks a
 * row and reads the activity started from the host.
 */
package com.quavafen.weather.module.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.quavafen.stepaward.business.net.NetUtils;
import com.quavafen.stepaward.business.web.SceneSdkWebFragment;
import com.quavafen.weather.R;
import com.quavafen.weather.module.fragment.EmptyFragment;
import com.quavafen.weather.module.fragment.IdiomFragment;
import com.quavafen.weather.module.game.CMFragment;
import com.quavafen.weather.module.game.QBGameSdkFragment;
import com.quavafen.weather.module.mineSetting.SettingMineFragment;
import com.quavafen.weather.module.news.NewsWrapperFragment;
import com.quavafen.weather.module.steppage.StepFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.junit.Test;
import org.robolectric.Robolectric;

import testing.AppTestBase;

/** Each tab fragment that MainPresenter creates shows its page, hosted in a plain activity. */
public class TabFragmentsTest extends AppTestBase {
    /**
     * Built as a field initializer, so each test instance gets its own activity. It is not passed
     * to open(), so AppTestBase does not close it after the test.
     */
    private final FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);

    private <T extends Fragment> T show(T fragment, String name, String url) {
        Bundle args = new Bundle();
        args.putString("key_tab_name", name);
        args.putString("key_tab_url", url);
        fragment.setArguments(args);
        // commitNow() runs the transaction at once, and replace() removes the tab shown before, so
        // the content view holds only one tab at a time.
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        // Runs work the fragment posted to the main looper while starting, so children added late
        // and analytics events exist before the caller checks them.
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    private static String text(Fragment child) {
        // Assumes the child's root view is itself a TextView; a child with any other root throws
        // ClassCastException.
        return ((TextView) child.getView()).getText().toString();
    }

    @Test
    public void eachTabShowsItsPage() {
        QBGameSdkFragment game = show(new QBGameSdkFragment(), "游戏", "");
        assertTrue(text(game.getChildFragmentManager().findFragmentByTag("bqgame")).startsWith("小游戏中心"));
        IdiomFragment idiom = show(new IdiomFragment(), "成语", "");
        assertTrue(text(idiom.getChildFragmentManager().findFragmentByTag("IdiomFragment")).startsWith("成语答题"));
        assertEquals("成语答题", SensorsDataAPI.sharedInstance().lastEvent("page_view").optString("page_name"));
        CMFragment cm = show(new CMFragment(), "游戏", "");
        assertEquals(1, ((ViewGroup) cm.getView().findViewById(R.id.gameView)).getChildCount());
        show(new EmptyFragment(), "转盘", "");
        // EmptyFragment is only checked for its page_view, whose page_name is the tab name passed
        // in the arguments.
        assertEquals("转盘", SensorsDataAPI.sharedInstance().lastEvent("page_view").optString("page_name"));

        SceneSdkWebFragment web = show(new SceneSdkWebFragment(), "福利", "scenead_frontend_service/welfare");
        // The expected URL comes from NetUtils.getWebUrl on the same path, so the check holds
        // whatever host that method adds.
        assertEquals(NetUtils.getWebUrl("scenead_frontend_service/welfare"), shadowOf((WebView) web.getView()).getLastLoadedUrl());
        // This URL is absolute and points at the test server, and the child page tagged "news"
        // loads it unchanged.
        NewsWrapperFragment news = show(new NewsWrapperFragment(), "资讯", server.url() + "news");
        Fragment newsPage = news.getChildFragmentManager().findFragmentByTag("news");
        assertEquals(server.url() + "news", shadowOf((WebView) newsPage.getView()).getLastLoadedUrl());

        StepFragment step = show(new StepFragment(), "步数", "");
        assertEquals("0", ((TextView) step.getView().findViewById(R.id.tv_step_count)).getText().toString());
        SettingMineFragment mine = show(new SettingMineFragment(), "我的", "");
        mine.getView().findViewById(R.id.tv_about).performClick();
        // The start request is read from the host's shadow, because the click starts the about
        // page from the activity that hosts the fragment.
        assertEquals("com.quavafen.weather.module.setting.AboutUsActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
