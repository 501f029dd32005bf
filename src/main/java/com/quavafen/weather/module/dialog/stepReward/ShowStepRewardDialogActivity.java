/*
 * Step reward dialog that reuses the coin award layout and CoinAwardDialogActivity.showReward. It
 * shows the reward from its own config and closes from the close button, with no video button or
 * extra award. Back presses are ignored.
 */
package com.quavafen.weather.module.dialog.stepReward;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.quavafen.stepaward.business.activity.BaseActivity;
import com.quavafen.weather.R;
import com.quavafen.weather.module.dialog.coinAward.CoinAwardDialogActivity;

/**
 * 步数奖励弹窗：显示config里的步数奖励
 */
@Route(path = "/main/Dialog/ShowStepRewardDialogActivity")
public class ShowStepRewardDialogActivity extends BaseActivity {

    /**
     * JSON of the step reward from the web, e.g. {"reward":100}.
     */
    @Autowired
    String config;

    @Override
    public int getContentViewId() {
        return R.layout.activity_coin_award_dialog;
    }

    @Override
    public void initView() {
        CoinAwardDialogActivity.showReward(this, config);
    }

    @Override
    public boolean isPendingTransition() {
        return true;
    }

    @Override
    public void onBackPressed() {
    }
}
