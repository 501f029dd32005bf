/*
 * Drives LoginActivity through its protocol link and its social login button against the local
 * test server. With one account for the openid, login finishes the page and stores a login. When
 * MineApi.ACCOUNTS maps the openid to two accounts, login opens SelectDeviceActivity instead.
 * Tapping a device row there stores that account's token.
 */
package com.quavafen.weather.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavafen.stepaward.business.account.AccountDataManager;
import com.quavafen.stepaward.business.consts.IWebRouteConsts;
import com.quavafen.stepaward.business.web.CommonWebViewActivity;
import com.quavafen.weather.R;
import com.umeng.socialize.UMShareAPI;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import standin.MineApi;
import testing.AppTestBase;
import testing.Wait;

/** Login page, protocol links, WeChat login with one account or with a choice of account. */
public class LoginActivityTest extends AppTestBase {

    @Test
    public void protocolLinkAndLoginWithOneAccount() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView protocol = login.findViewById(R.id.tv_protocol);
        ClickableSpan[] links = ((Spanned) protocol.getText()).getSpans(0, protocol.length(), ClickableSpan.class);
        // The second span in the protocol text is the privacy policy link; clicking it opens the
        // shared web page with a title and a URL as extras.
        links[1].onClick(protocol);
        Intent page = opened(CommonWebViewActivity.class);
        assertEquals("《天气隐私政策》", page.getStringExtra("title"));
        // server.url() is the test server's base, so this checks that the privacy route is
        // appended to the configured host.
        assertEquals(server.url() + IWebRouteConsts.PRIVACY_PROTOCOL, page.getStringExtra("html"));

        login.findViewById(R.id.btn_wechat_login).performClick();
        // Login completes asynchronously and the page finishes only after the account call
        // returns, so the test waits before checking the stored login.
        Wait.until(login::isFinishing);
        assertTrue(AccountDataManager.isLogin(app));
    }

    @Test
    public void twoAccountsOpenTheDevicePageAndLogInWithTheChosenOne() {
        // Two accounts under one openid; each array holds a user id and a device label, in list
        // order.
        MineApi.ACCOUNTS.put("o-two", Arrays.asList(new String[]{"u-a", "手机A"}, new String[]{"u-b", "手机B"}));
        Map<String, String> wechat = new HashMap<>();
        wechat.put("openid", "o-two");
        // The next login through the share API returns this openid, which leads the server to
        // answer with the two-account case.
        UMShareAPI.nextUser = wechat;
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_wechat_login).performClick();
        Wait.until(login::isFinishing);

        // The page LoginActivity started is built from the very intent it was started with, so it
        // reads the same extras.
        SelectDeviceActivity select = Robolectric.buildActivity(SelectDeviceActivity.class, opened(SelectDeviceActivity.class)).setup().get();
        LinearLayout devices = select.findViewById(R.id.ll_devices);
        // Row index 1 is the second account, matching the second entry stored under "o-two".
        assertEquals("手机B", ((TextView) devices.getChildAt(1)).getText().toString());
        devices.getChildAt(1).performClick();
        Wait.until(select::isFinishing);
        // The saved token must be the one at index 1 in the bean the page loaded, so the tapped
        // row decides which login is kept.
        assertEquals(select.selectDeviceBean.getUserMessageDtos().get(1).getToken(), AccountDataManager.getToken(app));
    }
}
