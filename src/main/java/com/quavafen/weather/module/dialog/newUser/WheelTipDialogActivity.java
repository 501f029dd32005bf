/*
 * Shows a full-screen tip pointing to a wheel feature, with a main button and a close button. The
 * main button asks the ad SDK to open the wheel with the page-entry value it was launched with,
 * logs the click and finishes. The close button logs and finishes. The back key is swallowed in
 * both onKeyDown and onBackPressed, so the buttons close the screen.
 */
package com.quavafen.weather.module.dialog.newUser;

import android.view.KeyEvent;
import android.view.View;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.quavafen.stepaward.business.activity.BaseActivity;
import com.quavafen.stepaward.business.sensorsAnalytics.SensorsAnalyticsUtil;
import com.quavafen.weather.R;
import com.xmiles.sceneadsdk.core.SceneAdSdk;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/main/Dialog/WheelTipDialogActivity")
public class WheelTipDialogActivity extends BaseActivity {
    @Autowired
    String saPageEnter;

    @OnClick({R.id.iv_wheel_tip_btn, R.id.iv_wheel_tip_close})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_wheel_tip_btn:
                // The wheel launch is requested before finish, while this activity is still
                // running.
                gotoWheelIfNeed(saPageEnter);
                SensorsAnalyticsUtil.trackAPPClicked("新手弹框", "大转盘引导_开宝箱");
                finish();
                break;
            case R.id.iv_wheel_tip_close:
                SensorsAnalyticsUtil.trackAPPClicked("新手弹框", "大转盘引导_关闭");
                finish();
                break;
        }
    }

    /**
     * Builds {"type":"wheel","param":{"sa_page_enter":value}} and passes it as a string to
     * SceneAdSdk.launch. With a null value, param is an empty object.
     */
    private void gotoWheelIfNeed(String saPageEnter) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", "wheel");

            JSONObject params = new JSONObject();
            params.put("sa_page_enter", saPageEnter);
            jsonObject.put("param", params);
            SceneAdSdk.launch(getApplicationContext(), jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 屏蔽返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_wheel_tip_dialog;
    }

    @Override
    public void initView() {

    }

    @Override
    public boolean isPendingTransition() {
        return true;
    }

    /**
     * Also left empty, so back presses handled here cannot close the screen either.
     */
    @Override
    public void onBackPressed() {
    }
}
