/*
 * Runs the app's network models against a local test server. Each test waits for the callback to
 * fill got, then checks the parsed value or error and, where asked, the thread the callback ran
 * on. The tests cover timestamp parsing, sending the login token, server refusals, switching the
 * host on a debug build, and dropping answers to requests cancelled by tag.
 */
package com.quavafen.stepaward.business.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.quavafen.stepaward.business.account.AccountDataManager;
import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;
import com.quavafen.stepaward.business.net.model.AccountNetModel;
import com.quavafen.stepaward.business.net.model.ReviewNetModel;
import com.quavafen.stepaward.business.net.model.SensorsAnalyticsNetModel;
import com.quavafen.stepaward.business.net.model.SwitchEnvironmentModel;
import com.quavafen.stepaward.business.net.model.TimeStampModel;
import com.quavafen.stepaward.business.test.TestUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;

import standin.BaseApi;
import standin.StandInServer;
import testing.AppTestBase;
import testing.Wait;

/** The app's requests against the stand-in server. */
public class NetLayerTest extends AppTestBase {
    /**
     * Holds the result or the error of the one request in each test. A non-null value tells
     * Wait.until that a callback has run.
     */
    private final AtomicReference<Object> got = new AtomicReference<>();
    /**
     * Volatile because the callback writes it and the test thread reads it after Wait.until.
     */
    private volatile boolean onUiThread;

    @Test public void parsedRequestComesBackOnUiThread() {
        // Taken before the request, so the server's timestamp, made later, must be at least this
        // value.
        long before = System.currentTimeMillis();
        new TimeStampModel(app).getTimeStamp(new NetworkResultHelper<Long>() {
            public void onSuccess(Long data) { onUiThread = Looper.myLooper() == Looper.getMainLooper(); got.set(data); }
            public void onFail(CommonServerError error) { got.set(error); }
        });
        Wait.until(() -> got.get() != null);
        assertTrue(got.get() instanceof Long && (Long) got.get() >= before);
        assertTrue(onUiThread);
    }

    @Test public void rawRequestCarriesTheLoginToken() {
        // The token must be stored before the request is built so that it is sent with it.
        AccountDataManager.setToken(app, server.login("u1"));
        // Both lambdas store into got: the first gets the JSON reply, the second the error.
        new SensorsAnalyticsNetModel(app, false).getSensorsAnalyticsData(r -> {
            onUiThread = Looper.myLooper() == Looper.getMainLooper(); got.set(r); }, got::set);
        Wait.until(() -> got.get() != null);
        assertEquals("u1", ((JSONObject) got.get()).optJSONObject("data").optString("user_id"));
        assertTrue(onUiThread);
    }

    @Test public void serverRefusalReachesOnFailWithItsMessage() {
        // Logging out without a login is refused.
        new AccountNetModel(app).logout(new JSONObject(), new NetworkResultHelper<Object>() {
            public void onSuccess(Object data) { got.set("answered"); }
            public void onFail(CommonServerError error) { got.set(error); }
        });
        Wait.until(() -> got.get() != null);
        assertEquals("未登录", ((CommonServerError) got.get()).getMsg());
    }

    @Test public void debugBuildUsesTheSwitchedHost() {
        String switched = server.url();
        StandInServer.start().stop(); // the release host now answers nothing
        // The host switched to answers with the value set here, so getting 7 shows the request
        // went to that host.
        BaseApi.review = 7;
        // The host switch is only applied on a debug build, so debug mode is set first.
        TestUtils.setDebug(true);
        SwitchEnvironmentModel.setAPIServerEnvironment(app, switched);
        new ReviewNetModel(app).getNewUserPathType(new NetworkResultHelper<Integer>() {
            public void onSuccess(Integer data) { got.set(data); }
            public void onFail(CommonServerError error) { got.set(error); }
        });
        Wait.until(() -> got.get() != null);
        assertEquals(7, got.get());
    }
    @Test public void requestCancelledByTagIsNotAnswered() throws Exception {
        ReviewNetModel model = new ReviewNetModel(app);
        model.setTag("page");
        synchronized (server) { // the server answers only after this block: the page goes away before the answer comes
            model.getNewUserPathType(new NetworkResultHelper<Integer>() {
                public void onSuccess(Integer data) { got.set(data); }
                public void onFail(CommonServerError error) { got.set(error); }
            });
            // Gives the request time to reach the server, which waits on the monitor while this
            // block holds it.
            Thread.sleep(100);
            model.cancelTaskByTag("page");
        }
        // After the server answers, draining the main looper runs any callback that was posted. A
        // null got then shows that neither onSuccess nor onFail was called.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertNull(got.get());
    }
}
