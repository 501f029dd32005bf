/*
 * Runs the WeChat login screen. initView builds the title, status bar and a protocol line with two
 * tappable links, and creates a LoginPresenter bound to this activity as its ILoginView.
 * weChatLogin checks that WeChat is installed, asks UMShareAPI for the user's platform info and
 * hands openid, uid, iconurl and name to the presenter, which calls back with loginSuccess,
 * loginFail, inviteResult or exitManyUser. onDestroy detaches the presenter so late network
 * results don't reach a finished activity.
 */
package com.quavafen.weather.module.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.orhanobut.logger.Logger;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.stepaward.business.activity.BaseActivity;
import com.quavafen.stepaward.business.consts.IWebRouteConsts;
import com.quavafen.stepaward.business.net.NetUtils;
import com.quavafen.stepaward.business.net.bean.account.LoginResultBean;
import com.quavafen.weather.R;
import com.quavafen.weather.module.login.view.ILoginView;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.xmiles.sceneadsdk.util.graphics.StatusBarUtil;

import java.util.Map;

@Route(path = "/account/login")
public class LoginActivity extends BaseActivity implements ILoginView {
    /**
     * Created in initView and released in onDestroy; the UM callback and onDestroy both rely on
     * initView having already run.
     */
    private LoginPresenter loginPresenter;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_protocol)
    TextView tvProtocol;

    @Override
    public int getContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        mTvTitle.setText("登录绑定微信");
        loginPresenter = new LoginPresenter(this, this);
        View view = findViewById(R.id.fade_status_bar);
        if (view != null) {
            StatusBarUtil.setFadeStatusBarHeight(this, view);
            StatusBarUtil.enableLightStatusBar(this);
        }
        String appName = getString(R.string.app_name);
        String user = appName + "用户协议";
        String yinsi = appName + "隐私政策";
        // The two names are wrapped in 《》, so the text is a fixed 13-character prefix, 《, the user
        // title, 》与《, the privacy title and a closing 》.
        String agree_protocol = String.format("点击登录即表示已阅读并同意《%s》与《%s》", user, yinsi);
        SpannableStringBuilder spannableString = new SpannableStringBuilder(agree_protocol);
        // Index 14 is the first character after the opening 《, since the prefix before it is 13
        // characters long.
        int userIndex = 14;
        // Skips the user title plus the three characters 》与《; for a four-character app name the
        // user title is 8 long, so its link covers 14 to 22 and the privacy title starts at 25.
        int yinsiIndex = userIndex + user.length() + 3;
        ClickableSpan agreementSpan = new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(@NonNull View widget) {
                ARouter.getInstance()
                        .build("/web/CommonWebViewPage")
                        .withString("title", String.format("《%s用户协议》", appName))
                        .withString("html", NetUtils.getWebUrl(IWebRouteConsts.USER_PROTOCOL))
                        .navigation();
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Link colour without underline or shadow, replacing the default link styling of
                // the TextView.
                ds.setColor(Color.parseColor("#227FCD"));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        };

        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(@NonNull View widget) {
                ARouter.getInstance()
                        .build("/web/CommonWebViewPage")
                        .withString("title", String.format("《%s隐私政策》", appName))
                        .withString("html", NetUtils.getWebUrl(IWebRouteConsts.PRIVACY_PROTOCOL))
                        .navigation();
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#227FCD"));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        };

        spannableString.setSpan(agreementSpan, userIndex, userIndex + user.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Ends one before the text's end so the trailing 》 is not part of the link.
        spannableString.setSpan(privacySpan, yinsiIndex, spannableString.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvProtocol.setText(spannableString);
        // LinkMovementMethod is required for taps on ClickableSpans to reach onClick.
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @OnClick(R.id.img_back)
    public void back() {
        finish();
    }

    @Override
    public void inviteResult(LoginResultBean.CheckInviteResponse checkInviteResponse) {
    }

    @Override
    public void loginFail(String reason) {
        Toast.makeText(this, reason, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void loginSuccess() {
        Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show();
        // RESULT_OK tells the caller that started this screen for a result that login succeeded.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void exitManyUser(SelectDeviceBean selectDeviceBean) {
        // Called when the presenter's many-user check is non-zero; opens the selectDevices route
        // carrying the bean and closes this screen.
        ARouter
                .getInstance()
                .build("/account/selectDevices")
                .withSerializable("selectDeviceBean", selectDeviceBean)
                .navigation();
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // A RESULT_OK for request code 1001 closes this screen with RESULT_OK as well; the result
        // is still passed to the super class and to UMShareAPI afterwards, which receives every
        // result.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            setResult(RESULT_OK);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }


    public void weChatLogin(View view) {
        // Without the WeChat app installed a toast is shown and no authorization starts.
        if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
            ToastUtils.showShort(R.string.toast_platform_not_install);
            return;
        }
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // only the keys are logged, the values hold auth data
                Logger.d(map.keySet().toString());
                String uid = map.get("uid");
                String openid = map.get("openid");
                String name = map.get("name");
                String iconurl = map.get("iconurl");
                // The platform's uid is passed in the unionId position and becomes wxUnionid in
                // the request.
                loginPresenter.login(openid, uid, iconurl, name);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                ToastUtils.showShort(getString(R.string.toast_wechat_authorization_fail));
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Marks the presenter destroyed and drops its view reference, so pending network callbacks
        // skip the UI.
        loginPresenter.destroy();
    }
}
