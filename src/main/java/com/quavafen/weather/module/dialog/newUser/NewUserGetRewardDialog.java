/*
 * Shows a non-cancelable dialog with the new user's reward amount. Its one button asks the server
 * for an A/B test path before closing. On success, either of the two card variants first opens a
 * web page; the ad SDK is then sent a web page message and the dialog dismisses. On failure it
 * only dismisses.
 */
package com.quavafen.weather.module.dialog.newUser;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.stepaward.business.net.CommonServerError;
import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;
import com.quavafen.stepaward.business.net.bean.abtest.ABTestPathInfo;
import com.quavafen.stepaward.business.net.model.ABTestNetModel;
import com.quavafen.stepaward.business.scene.SceneJumpUtils;
import com.quavafen.weather.R;
import com.xmiles.sceneadsdk.core.SceneAdSdk;

/**
 * 新用户领取奖励dialog
 */
public class NewUserGetRewardDialog extends Dialog {

    private static final String TYPE_CARD_WITHOUT_VIDEO = "2";  // 无视频卡片
    private static final String TYPE_CARD_WITH_VIDEO = "1";  // 视频卡片
    private ABTestNetModel mAbTestNetModel;

    public NewUserGetRewardDialog(Activity activity, String rewardNum) {
        super(activity, R.style.common_dialog_with_dim);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The back key and outside taps cannot close it, so the button's network callback is what
        // dismisses it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_new_user_get_reward, null, false);
        ((TextView) contentView.findViewById(R.id.tv_new_user_get_reward_count)).setText(rewardNum);
        contentView.findViewById(R.id.tv_new_user_reward_888_btn).setOnClickListener(v -> {
            gotoCardPageIfNeed();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        setContentView(contentView);
    }

    private void gotoCardPageIfNeed() {
        // The model is created on the first tap and reused on later taps.
        if (mAbTestNetModel == null) {
            mAbTestNetModel = new ABTestNetModel(getContext());
        }
        // 获得新用户弹框AB测试路径变量
        mAbTestNetModel.getNewUserPathType(new NetworkResultHelper<ABTestPathInfo>() {
            @Override
            public void onSuccess(ABTestPathInfo data) {
                String type = data.getBububaoAb();
                // Calling equals on the constants keeps a null variant from throwing; any other
                // value skips the web page but still sends the message and dismisses.
                if (TYPE_CARD_WITHOUT_VIDEO.equals(type) || TYPE_CARD_WITH_VIDEO.equals(type)) {
                    // 无视频卡片/有视频卡片
                    SceneJumpUtils.launchWeb(NewUserGetRewardDialog.this.getContext(), "scenead_frontend_service/common?funid=20&appid=1");
                }
                SceneAdSdk.notifyWebPageMessage("AppNewUserRewardDialog", "");
                NewUserGetRewardDialog.this.dismiss();
            }

            @Override
            public void onFail(CommonServerError error) {
                // A failed request opens no page and sends no web page message.
                NewUserGetRewardDialog.this.dismiss();
            }
        });
    }
}
