/*
 * Hosts MineFragment on its own in a plain FragmentActivity and checks that its two switches load
 * from MineApi.SWITCHES and that a toggle is written back. It also checks that rows open the
 * feedback web page and the about page, that the banner container fills, and that a failed save
 * flips the switch back while tracking exactly two my_tab events. The static
 * isNeedUpdateSwitchStatus serves as the signal that the server's switch state has been applied,
 * so setUp clears it before each test. In debug builds the title offers the environment switch.
 */
package com.quavafen.weather.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.quavafen.stepaward.business.account.AccountDataManager;
import com.quavafen.stepaward.business.test.TestUtils;
import com.quavafen.stepaward.business.web.CommonWebViewActivity;
import com.quavafen.weather.R;
import com.quavafen.weather.module.debug.SwitchEnvironmentActivity;
import com.quavafen.weather.module.setting.AboutUsActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import standin.MineApi;
import testing.AppTestBase;
import testing.Wait;

/** The mine tab's switches follow the server and a toggle is saved there; its rows and banner. */
public class MineFragmentTest extends AppTestBase {

    @Before public void setUp() { MineFragment.isNeedUpdateSwitchStatus = false; }

    private MineFragment show() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MineFragment mine = new MineFragment();
        // commitNow attaches the fragment synchronously, so its view exists when the caller reads
        // it.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        return mine;
    }

    @Test
    public void switchesFollowTheServerAndAToggleIsSaved() {
        AccountDataManager.setToken(app, server.login("u-mine"));
        // The first value drives smart warnings and the second notifications: 0 is off, 1 is on.
        MineApi.SWITCHES.put("u-mine", new int[]{0, 1});
        MineFragment mine = show();
        // The fragment sets this flag once the loaded state is applied; waiting on it avoids
        // reading the switches' defaults.
        Wait.until(() -> MineFragment.isNeedUpdateSwitchStatus);
        assertFalse(mine.smartWarnSwitch.isChecked());
        assertTrue(mine.notificationSwitch.isChecked());
        mine.smartWarnSwitch.performClick();
        // The click sends the new state; the server's stored value for the first switch turns from
        // 0 to 1.
        Wait.until(() -> MineApi.SWITCHES.get("u-mine")[0] == 1);

        mine.getView().findViewById(R.id.item3).performClick();
        assertEquals("意见反馈", opened(CommonWebViewActivity.class).getStringExtra("title"));
        // Runs pending main-looper work from the first row click before the second.
        ShadowLooper.idleMainLooper();
        mine.getView().findViewById(R.id.item4).performClick();
        opened(AboutUsActivity.class);
        // Marking the fragment visible leads it to load the banner, which ends as one child of the
        // container.
        mine.setUserVisibleHint(true);
        FrameLayout banner = mine.getView().findViewById(R.id.fl_ad_container);
        Wait.until(() -> banner.getChildCount() == 1);

        server.stop(); // a failed save flips the switch back once
        long tracked = myTabEvents();
        mine.smartWarnSwitch.performClick();
        // The switch was on after the first toggle; the click turns it off, the save fails, and it
        // is flipped back to on, with two my_tab events tracked.
        Wait.until(() -> mine.smartWarnSwitch.isChecked() && myTabEvents() == tracked + 2);
        long end = System.currentTimeMillis() + 1000;
        Wait.until(() -> System.currentTimeMillis() > end);
        // Waiting another second of real time without a third event shows the flip-back does not
        // trigger another save and flip.
        assertEquals(tracked + 2, myTabEvents());
    }

    private static long myTabEvents() {
        // Counts every analytics event keyed my_tab tracked so far in the run.
        return SensorsDataAPI.sharedInstance().events.stream().filter(e -> e.getKey().equals("my_tab")).count();
    }

    @Test
    public void debugBuildShowsTheEnvironmentSwitch() {
        TestUtils.setDebug(true);
        TextView title = show().getView().findViewById(R.id.tv_mine_title);
        // In debug builds the title shows this text and opens SwitchEnvironmentActivity on click.
        assertEquals("测试 可切换", title.getText().toString());
        title.performClick();
        opened(SwitchEnvironmentActivity.class);
    }
}
