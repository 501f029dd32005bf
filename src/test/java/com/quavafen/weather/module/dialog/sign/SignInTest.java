/*
 * Runs the sign-in flow against SignApi with a shiftable clock. SignApi.offset is added to real
 * time: setUp sets it to today's 08:00 Shanghai time, and tests advance it by GAP or DAY between
 * sign-ins. Tests open dialogs through ARouter, build the recorded page with next, and sign
 * directly through SignInDialogPresenter.postSignIn. They use Wait.until on texts that change when
 * replies arrive. Posting RedPacketEvent makes an open dialog reload, and the timer test drives
 * SignTimerController by posting a SignInBean and setting its flags.
 */
package com.quavafen.weather.module.dialog.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.weather.R;
import com.quavafen.weather.module.dialog.signAward.SignAwardDialogActivity;
import com.xmiles.sceneadsdk.net.ICommonRequestListener;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicReference;

import standin.SignApi;
import testing.AppTestBase;
import testing.Wait;

/** The sign-in dialog, signing, the sign award dialog and the sign timer. */
public class SignInTest extends AppTestBase {
    /**
     * GAP is 1,800,000 ms, the interval that countdowns show as 29:5x just after a sign-in. DAY is
     * 86,400,000 ms.
     */
    private static final long GAP = 30 * 60 * 1000, DAY = 24 * 60 * 60 * 1000;

    /**
     * The default zone is captured at construction, so tearDown can undo the setDefault call made
     * in the first test.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After public void tearDown() {
        TimeZone.setDefault(zone);
    }

    @Before public void setUp() throws Exception {
        ZoneId zone = ZoneId.of("Asia/Shanghai"); // the server's day starts at 08:00, far from midnight
        // offset is Shanghai's 08:00 today minus the real time now. For example, a real time of
        // 15:30 in Shanghai gives −7.5 h, so SignApi starts at 08:00 whenever the test runs.
        SignApi.offset = LocalDate.now(zone).atTime(8, 0).atZone(zone).toInstant().toEpochMilli() - System.currentTimeMillis();
    }

    private <T extends Activity> T next(Class<T> cls) {
        // Builds the activity of class cls from the intent of the last navigation to it.
        return open(Robolectric.buildActivity(cls, opened(cls)));
    }

    private SignInDialogActivity openSignIn() {
        ARouter.getInstance().build("/main/Dialog/SignInDialog").withString("enter", "h5").navigation(app);
        return next(SignInDialogActivity.class);
    }

    /**
     * Posts a sign-in of the given type and blocks until the reply arrives. The result is "ok "
     * plus the award coin on success, or the failure message otherwise.
     */
    private String sign(int type) {
        AtomicReference<String> got = new AtomicReference<>();
        new SignInDialogPresenter(app).postSignIn(type, new ICommonRequestListener<SignInResultBean>() {
            public void onSuccess(SignInResultBean b) { got.set("ok " + b.getSignInAwardCoin()); }
            public void onFail(String msg) { got.set(msg); }
        });
        Wait.until(() -> got.get() != null);
        return got.get();
    }

    @Test public void dialogShowsDaysAndTodaysStateInItsThreeModes() {
        SignInDialogActivity a = openSignIn();
        // On a fresh day the dialog shows three sign-ins left, the double button and one view in
        // the ad layout.
        Wait.until(() -> text(a, R.id.tv_today_remain).equals("今天剩余:3次"));
        assertEquals("普通签到(100金豆)", text(a, R.id.tv_normal_sign));
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_sign_award_double_btn).getVisibility());
        assertEquals("再签到3天可以获得2元现金红包", text(a, R.id.tv_sign_title));
        assertEquals(1, ((ViewGroup) a.findViewById(R.id.fl_sign_award_ad_layout)).getChildCount());
        a.finish();

        assertEquals("ok 100", sign(2)); // countdown to the next sign-in
        // Kolkata is UTC+05:30 and Shanghai UTC+08:00, so a countdown figured in the local zone
        // would be 2.5 h off. The expected 29:5x holds only if the zone does not enter into it.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata")); // +05:30 must not shift the countdown
        SignInDialogActivity b = openSignIn();
        Wait.until(() -> text(b, R.id.tv_today_remain).startsWith("下次签到倒计时 29:5"));
        assertEquals(View.GONE, b.findViewById(R.id.rl_sign_award_double_btn).getVisibility());
        assertEquals(View.VISIBLE, b.findViewById(R.id.tv_more_btn).getVisibility());
        ViewGroup firstLine = b.findViewById(R.id.ll_first_line);
        // After one sign-in, the first day cell's text is white (0xFFFFFFFF) and the second's is
        // grey (0xFFB4B4B4).
        assertEquals(0xFFFFFFFF, ((TextView) firstLine.getChildAt(0).findViewById(R.id.tv_day)).getCurrentTextColor());
        assertEquals(0xFFB4B4B4, ((TextView) firstLine.getChildAt(1).findViewById(R.id.tv_day)).getCurrentTextColor());
        SignApi.offset += GAP - 3000; // a reload counts down the new data: 3 s left, then the buttons
        // RedPacketEvent makes the open dialog fetch its data again.
        EventBus.getDefault().post(new RedPacketEvent());
        Wait.until(() -> text(b, R.id.tv_today_remain).equals("今天剩余:2次"));
        assertEquals("ok 100", sign(2)); // and a reload after that counts down again
        EventBus.getDefault().post(new RedPacketEvent());
        Wait.until(() -> text(b, R.id.tv_today_remain).startsWith("下次签到倒计时 29:5"));
        b.findViewById(R.id.tv_more_btn).performClick();
        assertTrue(b.isFinishing());

        SignApi.offset += GAP;
        sign(2);
        SignApi.offset += GAP;
        sign(2);
        SignInDialogActivity c = openSignIn(); // all of today's sign-ins used
        // With no sign-ins left, the dialog reads 明天再来 and hides the normal sign button.
        Wait.until(() -> text(c, R.id.tv_today_remain).equals("明天再来"));
        assertEquals(View.GONE, c.findViewById(R.id.tv_normal_sign).getVisibility());
    }

    @Test public void normalSignDoublesByVideoThenAdvancedSignRunsPacketVideoSignResult() {
        SignInDialogActivity a = openSignIn();
        Wait.until(() -> a.findViewById(R.id.tv_normal_sign).getVisibility() == View.VISIBLE);
        a.findViewById(R.id.tv_normal_sign).performClick();
        // A normal sign-in finishes the dialog and starts the result page.
        Wait.until(a::isFinishing);
        SignInResultDialogActivity r = next(SignInResultDialogActivity.class);
        assertEquals("100", text(r, R.id.tv_reward_coin));
        Wait.until(() -> r.findViewById(R.id.rl_sign_award_double_btn).getVisibility() == View.VISIBLE);
        // The multiplier is x3, so the 100 coins become 300 after the video, as checked below.
        assertEquals("x3", text(r, R.id.tv_multiple));
        r.findViewById(R.id.tv_double_btn).performClick(); // the video, then the doubled reward
        Wait.until(() -> r.findViewById(R.id.tv_more_btn).getVisibility() == View.VISIBLE);
        assertEquals("300", text(r, R.id.tv_reward_coin));
        assertEquals(View.GONE, r.findViewById(R.id.tv_give_up).getVisibility());
        r.findViewById(R.id.tv_more_btn).performClick();
        assertTrue(r.isFinishing());

        // Moving the clock on by GAP makes the next sign-in due.
        SignApi.offset += GAP;
        SignInDialogActivity b = openSignIn();
        Wait.until(() -> text(b, R.id.tv_today_remain).equals("今天剩余:2次"));
        b.findViewById(R.id.tv_advance_sign_btn).performClick();
        Dialog packet = ShadowDialog.getLatestDialog();
        // Advanced sign-in shows a red packet Dialog with 5 in reward_money.
        assertEquals("5", text(packet, R.id.reward_money));
        packet.findViewById(R.id.lottie_view).performClick(); // the video, then the sign-in
        Wait.until(() -> ShadowDialog.getLatestDialog() != packet);
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("500", text(result, R.id.reward_tv));
        assertEquals("现金豆余额:800", text(result, R.id.remain_money_tv)); // 100, doubled to 300, and 500
        result.findViewById(R.id.continue_btn).performClick();
        Wait.until(b::isFinishing);
    }

    @Test public void dayThreePacketOpensOnce() {
        // Three sign-ins, each a day apart. The title then asks for 4 more days, making 7 in all.
        sign(2);
        SignApi.offset += DAY;
        sign(2);
        SignApi.offset += DAY;
        sign(2);
        SignInDialogActivity a = openSignIn();
        Wait.until(() -> text(a, R.id.tv_sign_title).startsWith("再签到4天"));
        // The third child of the first line is day 3, and its coin icon opens the packet.
        View day3 = ((ViewGroup) a.findViewById(R.id.ll_first_line)).getChildAt(2).findViewById(R.id.iv_coin);
        day3.performClick();
        Dialog packet = ShadowDialog.getLatestDialog();
        packet.findViewById(R.id.lottie_view).performClick();
        Wait.until(() -> ShadowDialog.getLatestDialog() != packet);
        Dialog result = ShadowDialog.getLatestDialog();
        // 20000 beans are shown as about 2.00 yuan.
        assertEquals("20000", text(result, R.id.reward_tv));
        assertEquals("(≈2.00元)", text(result, R.id.tv_exchange));
        result.findViewById(R.id.continue_btn).performClick(); // reloads the strip
        // After the reload, the day-3 icon no longer has a click listener, so the packet cannot be
        // opened again.
        Wait.until(() -> !((ViewGroup) a.findViewById(R.id.ll_first_line)).getChildAt(2).findViewById(R.id.iv_coin).hasOnClickListeners());
    }

    @Test public void signAwardDialogShowsTheWebsConfigAndDoublesByVideo() {
        sign(2);
        ARouter.getInstance().build("/main/Dialog/SignAwardDialog")
                .withString("config", "{\"signDay\":6,\"reward\":100,\"showDouble\":true,\"fromTitle\":\"签到\"}").navigation(app);
        SignAwardDialogActivity a = next(SignAwardDialogActivity.class);
        // The title is split across three views, and joined in this order they form the expected
        // sentence.
        assertEquals("恭喜获取100现金豆", text(a, R.id.tv_sign_award_dialog_title_left) + text(a, R.id.tv_sign_award_dialog_title)
                + text(a, R.id.tv_sign_award_dialog_title_right));
        assertEquals("已签到6天 连续签到7天领大礼", text(a, R.id.tv_sign_award_dialog_content));
        assertEquals(7, ((ViewGroup) a.findViewById(R.id.ll_sign_7day_layout)).getChildCount());
        Wait.until(() -> a.findViewById(R.id.rl_sign_award_double_btn).getVisibility() == View.VISIBLE);
        a.findViewById(R.id.rl_sign_award_double_btn).performClick();
        // Doubling by video turns the 100 in the middle title view into 200.
        Wait.until(() -> text(a, R.id.tv_sign_award_dialog_title).equals("200"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4)); // the countdown, then the X
        a.findViewById(R.id.iv_sign_award_dialog_close).performClick(); // the close ad, then finish
        Wait.until(a::isFinishing);

        ARouter.getInstance().build("/main/Dialog/SignAwardDialog").withString("config", "").navigation(app);
        // Even with an empty config, the strip still has seven day cells.
        assertEquals(7, ((ViewGroup) next(SignAwardDialogActivity.class).findViewById(R.id.ll_sign_7day_layout)).getChildCount());
    }

    @Test public void timerOpensTheDialogWhenDueAndNotInTheBackground() {
        SignTimerController timer = SignTimerController.getInstance(app);
        SignInBean later = new SignInBean(); // clears what an earlier page left waiting
        later.setUserVersionCode(200);
        later.setSignRemainCount(1);
        later.setNextSignTimeMillis(DAY);
        EventBus.getDefault().post(later);
        timer.setOtherDialogFinished(true);
        // The assert after pause shows that, with a sign-in due but no activity shown, no dialog
        // page is started.
        timer.setSignTabVisible(true); // loads the info: a sign-in is due now, but no page is shown
        pause();
        assertNull(shadowOf(app).getNextStartedActivity());

        Robolectric.buildActivity(Activity.class).setup(); // a page is shown
        assertEquals("ok 100", sign(2)); // reloads the info: the next sign-in is due in 30 min
        pause();
        // 29 of the 30 minutes pass on the main looper's virtual clock with nothing started. The
        // final minute then makes the dialog due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(29));
        assertNull(shadowOf(app).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        Intent i = shadowOf(app).getNextStartedActivity();
        assertEquals(SignInDialogActivity.class.getName(), i.getComponent().getClassName());
        // A dialog opened by the timer carries 自动弹出 as its enter extra.
        assertEquals("自动弹出", i.getStringExtra("enter"));
    }

    /** Lets replies of the stand-in server arrive when nothing on screen tells of them. */
    private static void pause() {
        // Waits one second of real time, not looper time, so replies handled on other threads have
        // time to arrive.
        long end = System.currentTimeMillis() + 1000;
        Wait.until(() -> System.currentTimeMillis() > end);
    }
}
