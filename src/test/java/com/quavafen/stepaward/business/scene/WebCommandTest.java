/*
 * Sends launch JSON through SceneAdSdk.launch and checks the Intent that Robolectric records as
 * the next started activity, including its target class and extras. The stepType command is
 * observed through an EventBus subscriber registered only around that one launch.
 * componentDidMount is checked through the last message the SDK holds for the AppTag web channel.
 * The second test sets static LaunchAdUtils flags before launching, so state carries from the test
 * into the commands it sends.
 */
package com.quavafen.stepaward.business.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.quavafen.stepaward.business.event.StepTypeEvent;
import com.quavafen.stepaward.business.scene.launch.WebViewLaunchDialogNotifyHelper;
import com.quavafen.stepaward.business.utils.LaunchAdUtils;
import com.xmiles.sceneadsdk.core.SceneAdSdk;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

import testing.AppTestBase;

/** Launch JSON from the web reaches RouteJumpUtils and the app's pages; notices go back to the web. */
public class WebCommandTest extends AppTestBase {
    /**
     * Holds the last StepTypeEvent delivered while this test is registered, and stays null until
     * one arrives.
     */
    private StepTypeEvent stepType;

    @Subscribe public void onStepType(StepTypeEvent event) { stepType = event; }

    /**
     * The result is read from the shadow's queue of started intents. A command that starts nothing
     * yields null, and a caller's getComponent() then throws NullPointerException.
     */
    private Intent launch(String json) {
        SceneAdSdk.launch(app, json);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void launchJsonOpensPagesPostsEventsAndTheWebHearsBack() throws Exception {
        assertEquals("com.quavafen.weather.module.setting.SettingActivity",
                launch("{\"type\":\"ownerJumpProtocol\",\"param\":{\"type\":\"SettingPage\"}}").getComponent().getClassName());
        Intent main = launch("{\"type\":\"ownerJumpProtocol\",\"param\":{\"type\":\"MainPage\",\"param\":{\"tab\":3}}}");
        assertEquals("com.quavafen.weather.module.main.MainActivity", main.getComponent().getClassName());
        // The nested param's tab 3 arrives as the tabId extra; the default of -1 would show that
        // the extra was missing.
        assertEquals(3, main.getIntExtra("tabId", -1));
        Intent sign = launch("{\"type\":\"NewSignInDialog\"}");
        assertEquals("com.quavafen.weather.module.dialog.sign.SignInDialogActivity", sign.getComponent().getClassName());
        assertEquals("h5", sign.getStringExtra("enter"));

        // Registering only around this launch keeps events from other commands out. The assert
        // after unregister relies on the event having been posted during the launch.
        EventBus.getDefault().register(this);
        launch("{\"type\":\"ownerJumpProtocol\",\"param\":{\"type\":\"stepType\",\"param\":{\"useSystemCount\":true}}}");
        EventBus.getDefault().unregister(this);
        assertFalse(stepType.getWeixinStep());

        // after the launch and the new-user flow, the sign tab's web page mounts: it hears finishLaunchAd
        LaunchAdUtils.IS_SIGN_TAB = true;
        WebViewLaunchDialogNotifyHelper.notifyWebAfterLaunch(true);
        WebViewLaunchDialogNotifyHelper.notifyFinishAwardDidMount(true);
        launch("{\"type\":\"componentDidMount\"}");
        assertEquals("finishLaunchAd", SceneAdSdk.lastWebMessage("AppTag"));
    }

    @Test
    public void commandsWithoutParamTakeTheirDefaults() throws Exception {
        // With no nested param, MainPage gets Integer.MAX_VALUE as tabId and SignPage gets an
        // empty entry extra.
        assertEquals(Integer.MAX_VALUE, launch("{\"type\":\"ownerJumpProtocol\",\"param\":{\"type\":\"MainPage\"}}").getIntExtra("tabId", -1));
        assertEquals("", launch("{\"type\":\"ownerJumpProtocol\",\"param\":{\"type\":\"SignPage\"}}").getStringExtra("entry"));
        LaunchAdUtils.IS_RESTART_APP = true;
        LaunchAdUtils.IS_SIGN_TAB = true;
        LaunchAdUtils.SHOW_AD_DT_TIME = 0;
        assertEquals("com.quavafen.weather.module.lauch.LaunchAdActivity",
                launch("{\"type\":\"ownerJumpProtocol\",\"param\":{\"type\":\"LaunchAdActivity\"}}").getComponent().getClassName());
        // The launch consumes IS_RESTART_APP: after the launch the flag reads false.
        assertFalse(LaunchAdUtils.IS_RESTART_APP);
    }
}
