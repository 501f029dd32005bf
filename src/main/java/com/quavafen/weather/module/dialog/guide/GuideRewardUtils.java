/*
 * Keeps static, app-wide state on whether the new-user guide is finished and whether the user is
 * back in the app. Uses that state to relaunch the app five minutes after a leave while the guide
 * is unfinished. leaveApp schedules the delayed check, backToApp sets the flag that makes a
 * pending check do nothing, and setIsFinishGuide(true) stops new checks and voids pending ones.
 * The two statistics helpers send analytics events; the withdraw event carries the count saved
 * through setProgress.
 */
package com.quavafen.weather.module.dialog.guide;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.quavafen.stepaward.base.utils.AppUtils;
import com.quavafen.weather.module.lauch.LaunchActivity;
import com.xmiles.sceneadsdk.statistics.StatisticsManager;
import com.xmiles.sceneadsdk.thread.ThreadUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新人引导页金币奖励
 */

public class GuideRewardUtils {

    /**
     * 是否完成引导
     */
    private static boolean isFinishGuide = true;
    /**
     * 是否是返回App
     */
    private static volatile boolean isBackApp;
    /**
     * 离开次数，只有最后一次离开的检查能回拉
     */
    private static int sLeaveCount;

    /**
     * 进度次数
     */
    private static int sProgressCount;

    /**
     * 保存进度次数
     */
    public static void setProgress(int progress) {
        sProgressCount = progress;
    }

    /**
     * 保存引导
     *
     * @param isFinish 是否完成了
     */
    public static void setIsFinishGuide(boolean isFinish) {
        isFinishGuide = isFinish;
    }

    /**
     * 离开App
     */
    public static void leaveApp(final Activity activity) {
        // Cleared before the guide check, so the away state is recorded even when no relaunch gets
        // scheduled.
        isBackApp = false;

        // isFinishGuide starts as true, so nothing is scheduled until setIsFinishGuide(false) has
        // been called.
        if (isFinishGuide) {
            return;
        }
        // Runs after 1000 * 60 * 5 = 300000 ms and relaunches only if the user is still away and
        // the guide is still unfinished. Each leave schedules its own check, and a later leave
        // voids the earlier ones.
        final int leave = ++sLeaveCount;
        ThreadUtils.runInUIThreadDelayed(() -> {
            if (leave == sLeaveCount && !isBackApp && !isFinishGuide) {
                LaunchActivity.isLaunchMainPage = false;
                AppUtils.launchApp(activity.getApplicationContext(), activity.getPackageName());
                Toast.makeText(activity, "请领取8.8元新人奖励", Toast.LENGTH_LONG).show();

                statisticsNpDialog(activity, "5分钟回拉");
            }
        }, 1000 * 60 * 5);
    }

    /**
     * 回到App
     */
    public static void backToApp(final Activity activity) {
        // Only sets the flag; a pending check from leaveApp still runs but skips the relaunch
        // because it reads isBackApp as true.
        isBackApp = true;
    }

    /**
     * np dialog显示统计
     *
     * @param dialogState 弹窗状态
     */
    public static void statisticsNpDialog(Context context, String dialogState) {
        // Sends an "np_dialog" event with a fixed entry field and the given state; if put throws
        // JSONException, the trace is printed and no event is sent.
        JSONObject object = new JSONObject();
        try {
            object.put("dlg_enter", "客户端");
            object.put("dlg_state", dialogState);
            StatisticsManager.getIns(context).doStatistics("np_dialog", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 提现次数打点
     */
    public static void statisticsWithdraw(Context context, String structType) {
        // The progress field is whatever setProgress last stored, or 0 if it was never called.
        JSONObject object = new JSONObject();
        try {
            object.put("withdraw_03_type", structType);
            object.put("withdraw_03_progress", sProgressCount);
            StatisticsManager.getIns(context).doStatistics("withdraw_03", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
