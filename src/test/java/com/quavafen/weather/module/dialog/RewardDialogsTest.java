/*
 * Drives the reward dialogs both as pages and as Dialog objects. A web launch command or ARouter
 * starts a page, the test builds it from the recorded intent, clicks its buttons, and checks
 * texts, finishing and the next intent. While a test is registered, EventBus subscribers collect
 * StepDialogEvent and DialogPriorityEvent, so Dialog classes can be built from the data a web
 * command posted. Server-backed steps, such as fetching the new-user coin or paying a video coin,
 * answer through callbacks and are awaited with Wait.until. Server state such as a paid coin stays
 * in place within a test.
 */
package com.quavafen.weather.module.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.stepaward.business.net.CommonServerError;
import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;
import com.quavafen.stepaward.business.net.bean.guide.GuideRewardInfo;
import com.quavafen.stepaward.business.event.StepDialogEvent;
import com.quavafen.weather.R;
import com.quavafen.weather.module.dialog.newUser.NewUserDialog;
import com.quavafen.weather.module.dialog.newUser.NewUserGetRewardDialog;
import com.quavafen.weather.module.dialog.newUser.NewUserRewardDialog;
import com.quavafen.weather.module.dialog.withdraw.WithdrawExceedLimitDialog;
import com.quavafen.weather.module.main.event.DialogPriorityEvent;
import com.quavafen.weather.module.main.model.MainModel;
import com.xmiles.sceneadsdk.core.AdWorker;
import com.xmiles.sceneadsdk.core.SceneAdSdk;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import testing.AppTestBase;
import testing.Wait;

/** The new-user guide, the new-user reward, the reward dialogs and the web-commanded pages. */
public class RewardDialogsTest extends AppTestBase {
    /**
     * Holds events in the order they were posted. In the new-user test, index 0 comes from the web
     * launch and index 1 from the reward dialog's button.
     */
    private final List<StepDialogEvent> events = new CopyOnWriteArrayList<>();

    /**
     * Wait.until polls this field. volatile makes a write from another thread visible to that
     * polling.
     */
    private volatile DialogPriorityEvent priority;

    @Subscribe public void onStepDialog(StepDialogEvent event) { events.add(event); }
    @Subscribe public void onPriority(DialogPriorityEvent event) { priority = event; }

    /** Sends the web's launch command and opens the page it starts. */
    @SuppressWarnings("unchecked")
    private Activity open(String type, String param) throws Exception {
        // param is inserted as raw text, so it must itself be valid JSON, such as an object
        // literal.
        SceneAdSdk.launch(app, "{\"type\":\"ownerJumpProtocol\",\"param\":{\"type\":\"" + type + "\",\"param\":" + param + "}}");
        // If the command started no activity, the intent is null and start throws
        // NullPointerException.
        return start(shadowOf(app).getNextStartedActivity());
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws Exception {
        // The class is loaded by the name in the Intent, so any page the app starts can be built
        // here. The unchecked cast assumes that class is an Activity.
        Class<Activity> cls = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    @Test
    public void guideCardRunsTipVideoAndRewardThenTheChainGoesOn() throws Exception {
        GuideRewardInfo info = newUserCoin();
        // A false value means the server has not yet recorded the guide video, so the card flow
        // runs. The same call at the end of the test must then read true.
        assertFalse(info.isCheckWatchAd());
        EventBus.getDefault().register(this);
        // MainActivity opens the card at chain step 7; here the test does
        ARouter.getInstance().build("/main/Dialog/GuideRewardStartDialog").withString("reward", info.getNewUserReward()).navigation(app);
        Activity card = start(shadowOf(app).getNextStartedActivity());
        assertEquals("8.8", text(card, R.id.rmb_num));
        // Runs the card's posted main-thread work before its button is clicked.
        ShadowLooper.idleMainLooper();
        card.findViewById(R.id.bottom_btn).performClick();
        Activity tip = start(shadowOf(app).getNextStartedActivity());
        // The expected text pairs 88000 with 8.80, a ratio of 10000 to 1, as SignInTest pairs
        // 20000 with 2.00.
        assertEquals("我的现金豆88000≈8.80元", text(tip, R.id.tv_reward_content));
        ShadowLooper.idleMainLooper();
        assertEquals(View.INVISIBLE, card.findViewById(R.id.ll_guide_user_reward).getVisibility());
        // Two seconds of virtual main-looper time finish both the tip and the card and start the
        // reward page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(tip.isFinishing() && card.isFinishing());
        Activity reward = start(shadowOf(app).getNextStartedActivity());
        assertEquals("8.8", text(reward, R.id.tv_guide_reward_dialog_title));
        reward.findViewById(R.id.tv_guide_reward_read_now_btn).performClick();
        Wait.until(() -> priority != null);
        EventBus.getDefault().unregister(this);
        // The event from the read-now click carries priority 7.
        assertEquals(7, priority.currentPriority);
        assertTrue(reward.isFinishing());
        // the server recorded the callback: on the next start the card is not shown
        assertTrue(newUserCoin().isCheckWatchAd());
    }

    /**
     * Fetches the new-user coin info through MainModel and blocks until onSuccess stores it.
     * onFail stores nothing, so a failed request leaves the wait unsatisfied.
     */
    private GuideRewardInfo newUserCoin() {
        AtomicReference<GuideRewardInfo> info = new AtomicReference<>();
        new MainModel(app).getNewUserCoin(new NetworkResultHelper<GuideRewardInfo>() {
            public void onSuccess(GuideRewardInfo data) { info.set(data); }
            public void onFail(CommonServerError error) { }
        });
        Wait.until(() -> info.get() != null);
        return info.get();
    }

    @Test
    public void webNewUserRewardShowsVideoThenGetRewardDialog() throws Exception {
        // A bare Activity serves as owner of the dialogs constructed in this test.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        EventBus.getDefault().register(this);
        SceneAdSdk.launch(app, "{\"type\":\"ownerJumpProtocol\",\"param\":{\"type\":\"stepNewUserRewardDialog\",\"param\":{\"newUserReward\":\"8.8\"}}}");
        // MainActivity shows the dialog of the event; here the test does
        NewUserRewardDialog reward = new NewUserRewardDialog(host, events.get(0).getData().optString("newUserReward"));
        reward.show();
        assertEquals("8.8", text(reward, R.id.rmb_num));
        ShadowLooper.idleMainLooper();
        reward.findViewById(R.id.bottom_btn).performClick();
        // After 500 ms of virtual time the dialog has closed and posted the
        // stepNewUserGetRewardDialog event checked below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        EventBus.getDefault().unregister(this);
        assertFalse(reward.isShowing());
        assertEquals("stepNewUserGetRewardDialog", events.get(1).getDialogType());
        NewUserGetRewardDialog get = new NewUserGetRewardDialog(host, events.get(1).getData().optString("newUserReward"));
        get.show();
        assertEquals("8.8", text(get, R.id.tv_new_user_get_reward_count));
        get.findViewById(R.id.tv_new_user_reward_888_btn).performClick();
        Wait.until(() -> !get.isShowing());
        // The button's effect shows as the dialog closing and an empty message sent on the
        // AppNewUserRewardDialog web channel.
        assertEquals("", SceneAdSdk.lastWebMessage("AppNewUserRewardDialog"));
    }

    @Test
    public void wheelTipCountdownCoinAwardAndWithdrawDialogs() throws Exception {
        Activity wheel = open("wheelTipDialog", "{\"sa_page_enter\":\"home\"}");
        wheel.findViewById(R.id.iv_wheel_tip_btn).performClick();
        // The tip button starts a class whose name ends in WheelActivity1 and finishes the tip
        // page.
        assertTrue(shadowOf(app).getNextStartedActivity().getComponent().getClassName().endsWith("WheelActivity1"));
        assertTrue(wheel.isFinishing());

        // time is in milliseconds. 3500 shows 00:03, one second later it shows 00:02, and after
        // 4000 ms in all the page has finished.
        Activity countdown = open("stepCountdownDialog", "{\"time\":3500}");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("00:03", text(dialog, R.id.countdown_num));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("00:02", text(dialog, R.id.countdown_num));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertTrue(countdown.isFinishing());

        // config is a JSON string nested inside the param object, hence the doubly escaped quotes.
        // reward 100 shows as +100金币.
        Activity award = open("coinRewardDialog", "{\"config\":\"{\\\"reward\\\":100}\"}");
        assertEquals("+100金币", text(award, R.id.tv_award_title));
        // The video button appears only later, so its visibility is polled rather than asserted at
        // once.
        Wait.until(() -> award.findViewById(R.id.tv_award_video_btn).getVisibility() == View.VISIBLE);
        award.findViewById(R.id.tv_award_video_btn).performClick();
        // Watching the video pays 50 extra coins, shown in tv_award_extra.
        Wait.until(() -> text(award, R.id.tv_award_extra).equals("额外获得50金币"));

        // This page is started directly by class, not by a web command.
        Activity withdraw = start(new Intent(app, com.quavafen.weather.module.dialog.withdraw.MineWithdrawDialogActivity.class));
        withdraw.findViewById(R.id.tv_btn).performClick();
        // Its button starts an intent with tabId 3 and finishes the withdraw page.
        assertEquals(3, shadowOf(app).getNextStartedActivity().getIntExtra("tabId", -1));
        assertTrue(withdraw.isFinishing());

        // Holds one flag per dialog, each set by that dialog's callback when its button is
        // pressed.
        boolean[] confirmed = new boolean[2];
        NewUserDialog newUser = new NewUserDialog(withdraw, "100", "", 1, 0, "", d -> confirmed[0] = true);
        newUser.show();
        assertEquals("+100", text(newUser, R.id.add_xjd_num));
        newUser.findViewById(R.id.dialog_button).performClick();
        WithdrawExceedLimitDialog limit = new WithdrawExceedLimitDialog(withdraw, "", "", 2, 5, "", d -> confirmed[1] = true);
        limit.show();
        // The 5 passed to the constructor appears in the daily limit text 单日额度5元.
        assertEquals("单日额度5元", text(limit, R.id.tv_everyday_limit));
        limit.findViewById(R.id.dialog_button).performClick();
        assertTrue(confirmed[0] && confirmed[1]);
    }

    @Test
    public void webCommandedPagesDoWhatTheyOffer() throws Exception {
        // The same JSON is sent twice, so the second request asks for the same coinId 7.
        String video = "{\"rewardCoin\":100,\"coinId\":7,\"coinCode\":1,\"coinType\":2}";
        Activity page = open("VideoRewardDialog", video);
        Wait.until(() -> text(page, R.id.tv_award_title).equals("+100金币"));
        page.findViewById(R.id.tv_award_close).performClick();
        assertTrue(page.isFinishing());
        // the same coin is paid once
        Activity again = open("VideoRewardDialog", video);
        // The repeated request finishes the page without user action and shows a failure toast.
        Wait.until(again::isFinishing);
        assertEquals("奖励领取失败，请稍后再试", ShadowToast.getTextOfLatestToast());

        // Here coinId is a string, and config is again a nested JSON string. reward 30 shows as
        // +30金币.
        Activity step = open("stepRewardDialog", "{\"type\":1,\"code\":2,\"coinId\":\"3\",\"config\":\"{\\\"reward\\\":30}\"}");
        assertEquals("+30金币", text(step, R.id.tv_award_title));
        step.findViewById(R.id.tv_award_close).performClick();
        assertTrue(step.isFinishing());

        Activity ad = open("autoOpenAdDialog", "{\"config\":\"{\\\"adId\\\":\\\"99\\\"}\"}");
        Wait.until(ad::isFinishing);
        // AdWorker.SHOWN records ad ids in show order, so its last entry must be the adId from
        // config.
        assertEquals("99", AdWorker.SHOWN.get(AdWorker.SHOWN.size() - 1));

        // open builds the first page the command starts. The intent read next is the sign-in
        // dialog, which carries the param's entry as its enter extra.
        open("SignPage", "{\"entry\":\"tab\"}");
        Intent sign = shadowOf(app).getNextStartedActivity();
        assertEquals("com.quavafen.weather.module.dialog.sign.SignInDialogActivity", sign.getComponent().getClassName());
        assertEquals("tab", sign.getStringExtra("enter"));
    }
}
