/*
 * Handles launch requests from the SDK's launch strategy by parsing the param string as JSON and
 * choosing a branch on its type field. Returning true claims the request. Returning false reports
 * it as not handled; that happens for an empty type, an unknown type, a signInDialog whose version
 * is not 2, or any exception during parsing or navigation.
 */
package com.quavafen.stepaward.business.scene.launch;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.stepaward.business.router.RouteJumpUtils;
import com.quavafen.stepaward.business.utils.LaunchAdUtils;
import com.xmiles.sceneadsdk.launch.strategy.BaseLaunchHandle;
import com.xmiles.sceneadsdk.processor.annotation.SceneSdkDoLaunch2;

import org.json.JSONObject;

@SceneSdkDoLaunch2
public class LaunchOwnerJumpProtocolHandle extends BaseLaunchHandle {

    @Override
    public boolean doLaunchSelf(Context context, String param) {

        try {
            JSONObject obj = new JSONObject(param);
            String type = obj.optString("type");

            if (TextUtils.isEmpty(type)) {
                return false;
            }

            if (type.equals("ownerJumpProtocol")) {
                JSONObject jsonParam = obj.optJSONObject("param");
                if (jsonParam != null) {
                    RouteJumpUtils.launch(context, jsonParam);
                }
                return true;
            } else if (type.equals("signInDialog")) {
                // The version defaults to 1 when absent, so only an explicit version 2 opens the
                // dialog; any other version reaches return false.
                int version = obj.optInt("version", 1);
                if (version == 2) {
                    JSONObject jsonParam = obj.optJSONObject("param");
                    // A missing param object passes an empty config string instead of null.
                    ARouter.getInstance().build("/main/Dialog/SignAwardDialog")
                            .withString("config", jsonParam != null ? jsonParam.optString("config") : "")
                            .navigation();
                    return true;
                }
            } else if (type.equals("NewSignInDialog")) {
                // The entry label defaults to h5 and is replaced only when param contains an enter
                // key.
                String enter = "h5";
                JSONObject paramJson = obj.optJSONObject("param");
                if (paramJson != null && paramJson.has("enter")) {
                    enter = paramJson.optString("enter");
                }
                ARouter.getInstance().build("/main/Dialog/SignInDialog")
                        .withString("enter", enter)
                        .navigation();
                return true;
            } else if (type.equals("componentDidMount")) {
                // The mount is forwarded only when LaunchAdUtils.IS_SIGN_TAB is set, but the
                // request is claimed either way.
                if (LaunchAdUtils.IS_SIGN_TAB) {
                    WebViewLaunchDialogNotifyHelper.notifyWebAfterWebDidMount(true);
                }
                return true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
