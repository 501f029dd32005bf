/*
 * Account picker for a WeChat login that matches several users. initView builds one row per user
 * in the router-injected SelectDeviceBean, each labelled with the device name. A tap asks
 * LoginPresenter.selectUser to log in with that user's token and the account's openId. The
 * presenter answers through the ILoginView callbacks: success shows a toast and closes, failure
 * shows the reason, and the other callbacks do nothing here.
 */
package com.quavafen.weather.module.login;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.quavafen.stepaward.business.activity.BaseActivity;
import com.quavafen.stepaward.business.net.bean.account.CheckManyUserDto;
import com.quavafen.stepaward.business.net.bean.account.LoginResultBean;
import com.quavafen.weather.R;
import com.quavafen.weather.module.login.view.ILoginView;

/**
 * 选择账号: one row per user of the WeChat account; tapping one logs in with it.
 */
@Route(path = "/account/selectDevices")
public class SelectDeviceActivity extends BaseActivity implements ILoginView {

    /**
     * initView reads this directly, so the page must be opened with the "selectDeviceBean" extra.
     */
    @Autowired
    SelectDeviceBean selectDeviceBean;

    private LoginPresenter loginPresenter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_select_device;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.mine_select_device);
        findViewById(R.id.img_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_select_tip)).setText(getString(R.string.mine_select_tip, selectDeviceBean.getWxNickName()));
        // Created before the rows so each row's click handler can use it; released in onDestroy.
        loginPresenter = new LoginPresenter(this, this);
        LinearLayout devices = findViewById(R.id.ll_devices);
        for (CheckManyUserDto.UserMessageDto user : selectDeviceBean.getUserMessageDtos()) {
            // Inflated with attachToRoot false and then added by hand, so the row gets layout
            // params from the list parent without being attached twice.
            TextView row = (TextView) LayoutInflater.from(this).inflate(R.layout.item_select_device, devices, false);
            row.setText(user.getDeviceName());
            // The lambda captures this loop's user, so each row logs in with its own token.
            row.setOnClickListener(v -> loginPresenter.selectUser(user.getToken(), selectDeviceBean.getOpenId()));
            devices.addView(row);
        }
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
        finish();
    }

    @Override
    public void exitManyUser(SelectDeviceBean selectDeviceBean) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter created in initView.
        loginPresenter.destroy();
    }
}
