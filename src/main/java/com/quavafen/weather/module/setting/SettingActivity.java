/*
 * Settings screen, reachable through the ARouter path "/main/SettingPage". initView creates the
 * SettingPresenter and, in debug builds, reveals three extra rows. onResume sets the WeChat row
 * label from the current login state. Tapping that row either confirms an unbind, which runs
 * through the presenter and returns via logoutSuccess or logoutFail, or opens the login route.
 * Other rows open web, about or debug pages through ARouter, or show a calendar dialog. onDestroy
 * tells the presenter to stop calling back into this activity.
 */
package com.quavafen.weather.module.setting;

import android.app.AlertDialog;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.stepaward.business.account.AccountDataManager;
import com.quavafen.stepaward.business.activity.BaseActivity;
import com.quavafen.stepaward.business.net.NetUtils;
import com.quavafen.stepaward.business.sensorsAnalytics.SensorsAnalyticsUtil;
import com.quavafen.stepaward.business.test.TestUtils;
import com.quavafen.weather.R;
import com.quavafen.weather.module.main.dialog.DeleteCalendarDialog;

/**
 *设置页面
 */
@Route(path = "/main/SettingPage")
public class SettingActivity extends BaseActivity implements ISettingView {

    /**
     * Views are assigned by SettingActivity_ViewBinding, so a renamed field must be renamed there
     * too.
     */
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_wechat_login)
    TextView tvWechatLogin;

    private SettingPresenter settingPresenter;


    /**
     * These three rows are set VISIBLE only in debug builds. Otherwise they keep whatever
     * visibility the layout gives them.
     */
    @BindView(R.id.activity_setting_outside_ad)
    RelativeLayout mActivitySettingOutsideAd;//外部广告
    @BindView(R.id.activity_setting_eye)
    RelativeLayout mActivitySettingEye;//眼睛
    @BindView(R.id.activity_setting_debug_info)
    RelativeLayout mActivitySettingDebugInfo;

    @Override
    public int getContentViewId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        mTvTitle.setText(getText(R.string.setting_center));
        // Must exist before the WeChat row can be tapped, because the confirm button calls
        // settingPresenter.logOut.
        settingPresenter = new SettingPresenter(this, this);
        if (TestUtils.isDebug()) {
            mActivitySettingDebugInfo.setVisibility(View.VISIBLE);
            mActivitySettingOutsideAd.setVisibility(View.VISIBLE);
            mActivitySettingEye.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean isNeedTranslateBar() {
        return false;
    }

    @OnClick(R.id.img_back)
    public void back() {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Recomputed on every resume, so returning from the login route shows the new state
        // without any callback.
        if (AccountDataManager.isLogin(getApplicationContext())){
            tvWechatLogin.setText("取消绑定微信");
        }else{
            tvWechatLogin.setText("登录绑定微信");

        }
    }

    @SensorsDataInstrumented
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.activity_setting_feedback) {
            //意见反馈
            String url = NetUtils.getWebUrl("scenead_frontend_service/common?funid=11&appid=1");
            ARouter.getInstance().build("/web/CommonWebViewPage")
                    .withString("title", getString(R.string.setting_feedback))
                    .withString("html", url)
                    .navigation();
            SensorsAnalyticsUtil.trackAPPClicked("设置中心", "意见反馈");
        } else if (id == R.id.activity_setting_question) {
            //常见问题
            String url = NetUtils.getWebUrl("scenead_frontend_service/common?funid=10&appid=1");
            ARouter.getInstance().build("/web/CommonWebViewPage")
                    .withString("title", getString(R.string.setting_question))
                    .withString("html", url)
                    .navigation();
            SensorsAnalyticsUtil.trackAPPClicked("设置中心", "常见问题");
        } else if (id == R.id.activity_setting_about_us) {
            //关于我们
            ARouter.getInstance().build("/main/AboutusPage")
                    .navigation();
            SensorsAnalyticsUtil.trackAPPClicked("设置中心", "关于我们");
        } else if (id == R.id.activity_setting_debug_info) {
            //调试信息
            ARouter.getInstance().build("/debug/settingInfoPage")
                    .navigation();
        } else if(id == R.id.activity_wechat_login){
            // Logged in: ask for confirmation and unbind. Logged out: open the login route.
            if (AccountDataManager.isLogin(getApplicationContext())){
                new AlertDialog.Builder(this)
                        .setMessage("您确定取消绑定微信吗？")
                        .setPositiveButton("确定", (dialog, which) -> {
                            // The dialog is dismissed first. The result arrives later through
                            // logoutSuccess or logoutFail.
                            dialog.cancel();
                            settingPresenter.logOut();
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        })
                        .setNegativeButton("取消", (dialog, which) -> {
                            dialog.cancel();
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        })
                        .create()
                        .show();
            }else{
                ARouter.getInstance().build("/account/login").navigation();
            }
        } else if(id == R.id.activity_calendar_question){
            //日历删除
            DeleteCalendarDialog dialog = new DeleteCalendarDialog(this);
            dialog.show();


        }
        // Runs for every clicked view, including ids no branch above matches.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    @Override
    public void logoutFail(String msg) {
        // The presenter has already swapped an empty server message for a fallback text.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void logoutSuccess() {
        Toast.makeText(this, "取消绑定成功", Toast.LENGTH_SHORT).show();
        // Sets the logged-out label right away instead of waiting for the next onResume.
        tvWechatLogin.setText("登录绑定微信");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sets the presenter's destroyed flag, so a logout reply that arrives late does not touch
        // this finished activity.
        settingPresenter.destroy();
    }
}
