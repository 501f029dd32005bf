/*
 * Opens pages by their ARouter path, builds the activity from the intent that navigation recorded,
 * and checks its views. The web page test feeds JSON to setActionBarButtons and idles the main
 * looper so the bar is rebuilt. It then clicks buttons and reads the JavaScript the WebView shadow
 * last evaluated. The about and debug test saves an API host through the switch-environment page,
 * and tearDown clears it again.
 */
package com.quavafen.stepaward.business.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.stepaward.business.net.model.SwitchEnvironmentModel;
import com.quavafen.stepaward.business.test.TestUtils;
import com.quavafen.weather.BuildConfig;
import com.quavafen.weather.R;
import com.quavafen.weather.module.debug.SettingInfoActivity;
import com.quavafen.weather.module.debug.SwitchEnvironmentActivity;
import com.quavafen.weather.module.setting.AboutUsActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import testing.AppTestBase;

/** The common web page with its top-bar buttons, the about page and the debug pages. */
public class CommonWebViewActivityTest extends AppTestBase {

    /**
     * Without this reset, the host saved in aboutAndDebugPages would stay set for the tests that
     * run after it.
     */
    @After public void tearDown() throws Exception {
        SwitchEnvironmentModel.setAPIServerEnvironment(app, "");
    }

    @Test
    public void webPageShowsTitleLoadsUrlAndTakesButtonsFromTheWeb() throws Exception {
        ARouter.getInstance().build("/web/CommonWebViewPage").withString("title", "常见问题")
                .withString("html", server.url() + "faq").navigation(app);
        // The page is built from the intent of the navigation above, so it receives the title and
        // html extras.
        CommonWebViewActivity page = Robolectric.buildActivity(CommonWebViewActivity.class, opened(CommonWebViewActivity.class)).setup().get();
        assertEquals("常见问题", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(server.url() + "faq", shadowOf((android.webkit.WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());

        page.setActionBarButtons("{\"moreType\":false,\"buttons\":[{\"type\":1,\"src\":\"分享\",\"javascript\":\"share()\"}]}");
        // Idling runs the bar update the call posted, so the button views exist and have a width
        // before they are read.
        shadowOf(page.getMainLooper()).idle();
        LinearLayout bar = page.findViewById(R.id.ll_action_bar_buttons);
        // This is the width of a button without a red point, used as the baseline for both checks
        // that follow.
        int plainWidth = bar.getChildAt(0).getWidth();
        assertTrue(plainWidth > 0);
        // With its red point a button keeps its width, and the next one gets its own.
        page.setActionBarButtons("{\"moreType\":false,\"buttons\":[{\"type\":1,\"src\":\"分享\",\"redPoint\":true,\"javascript\":\"share()\"},"
                + "{\"type\":1,\"src\":\"帮助\",\"javascript\":\"help()\"}]}");
        shadowOf(page.getMainLooper()).idle();
        assertEquals(plainWidth, bar.getChildAt(0).getWidth());
        assertEquals(plainWidth, bar.getChildAt(1).getWidth());
        assertEquals("分享", ((TextView) bar.getChildAt(0).findViewById(R.id.text)).getText().toString());
        bar.getChildAt(0).performClick();
        // A click evaluates the button's javascript field with the prefix javascript: added.
        assertEquals("javascript:share()", shadowOf((android.webkit.WebView) page.findViewById(R.id.webview)).getLastEvaluatedJavascript());

        // A second "more" list replaces the drop-down's rows.
        page.setActionBarButtons("{\"moreType\":true,\"buttons\":[{\"type\":1,\"src\":\"举报\",\"javascript\":\"report()\"}]}");
        page.setActionBarButtons("{\"moreType\":true,\"buttons\":[{\"type\":1,\"src\":\"复制\",\"javascript\":\"copy()\"},"
                + "{\"type\":1,\"src\":\"刷新\",\"javascript\":\"reload()\"}]}");
        // With moreType true, bar child 0 is the button that opens a PopupWindow of rows.
        shadowOf(page.getMainLooper()).idle();
        bar.getChildAt(0).performClick();
        // The popup's content view holds the rows in list order, so index 1 is the second entry of
        // the latest list.
        ViewGroup rows = (ViewGroup) shadowOf(app).getLatestPopupWindow().getContentView();
        assertEquals("刷新", ((TextView) rows.getChildAt(1).findViewById(R.id.text)).getText().toString());
        rows.getChildAt(1).performClick();
        assertEquals("javascript:reload()", shadowOf((android.webkit.WebView) page.findViewById(R.id.webview)).getLastEvaluatedJavascript());
    }

    @Test
    public void aboutAndDebugPages() throws Exception {
        ARouter.getInstance().build("/main/AboutusPage").navigation(app);
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, opened(AboutUsActivity.class)).setup().get();
        // The version label is 版本 followed by BuildConfig.VERSION_NAME.
        assertEquals("版本 " + BuildConfig.VERSION_NAME, ((TextView) about.findViewById(R.id.tv_version)).getText().toString());

        // The debug pages below are opened with debug mode switched on.
        TestUtils.setDebug(true);
        ARouter.getInstance().build("/debug/switchEnvironment").navigation(app);
        SwitchEnvironmentActivity env = Robolectric.buildActivity(SwitchEnvironmentActivity.class, opened(SwitchEnvironmentActivity.class)).setup().get();
        ((TextView) env.findViewById(R.id.et_api_host)).setText(server.url() + "v2/");
        env.findViewById(R.id.tv_save).performClick();
        // Saving stores the typed host as the debug API environment, which SwitchEnvironmentModel
        // reads back.
        assertEquals(server.url() + "v2/", SwitchEnvironmentModel.getAPIServerDebugEnvironment(app));

        ARouter.getInstance().build("/debug/settingInfoPage").navigation(app);
        SettingInfoActivity info = Robolectric.buildActivity(SettingInfoActivity.class, opened(SettingInfoActivity.class)).setup().get();
        String facts = ((TextView) info.findViewById(R.id.tv_info)).getText().toString();
        // The info page shows the test-server flag and the host saved just above, so it reflects
        // the environment change.
        assertEquals(true, facts.contains("测试服: true") && facts.contains("接口地址: " + server.url() + "v2/"));
    }
}
