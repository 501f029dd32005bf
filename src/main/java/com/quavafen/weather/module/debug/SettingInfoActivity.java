/*
 * Debug page that shows a read-only text summary of the build and environment. It lists whether
 * this is a test build and whether it uses the test host. It also shows the API host picked for
 * the current debug flag, the web root from NetUtils.getWebUrl with an empty path, the stored
 * login token and the Android id. It is reached through its router path and closes from the back
 * icon.
 */
package com.quavafen.weather.module.debug;

import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quavafen.stepaward.base.device.Machine;
import com.quavafen.stepaward.business.account.AccountDataManager;
import com.quavafen.stepaward.business.activity.BaseActivity;
import com.quavafen.stepaward.business.net.NetUtils;
import com.quavafen.stepaward.business.test.TestUtils;
import com.quavafen.weather.R;

/**
 * 调试信息 (debug builds): test-build state, hosts, token and device id.
 */
@Route(path = "/debug/settingInfoPage")
public class SettingInfoActivity extends BaseActivity {

    @Override
    public int getContentViewId() {
        return R.layout.activity_setting_info;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.mine_debug_info);
        findViewById(R.id.img_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_info)).setText("测试包: " + TestUtils.isDebug()
                + "\n测试服: " + TestUtils.isTestHost()
                + "\n接口地址: " + NetUtils.getHost(TestUtils.isDebug())
                + "\n网页地址: " + NetUtils.getWebUrl("")
                + "\ntoken: " + AccountDataManager.getToken(this)
                + "\ndeviceId: " + Machine.getAndroidId(this));
    }
}
