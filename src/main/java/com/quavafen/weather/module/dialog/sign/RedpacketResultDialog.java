/*
 * Shows a full-screen, non-cancelable dialog with the coins just rewarded, their approximate cash
 * value, the coin balance and how much more must be earned before withdrawal. Callers pass the
 * values to show(), which stores them and then opens the dialog. onCreate finds the views once,
 * and onStart writes the stored values into them each time the dialog appears. The continue button
 * follows the attached jump target if there is one, through either the ad SDK or an ARouter URI,
 * and then dismisses the dialog.
 */
package com.quavafen.weather.module.dialog.sign;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.weather.R;
import com.xmiles.sceneadsdk.core.SceneAdSdk;
import com.xmiles.sceneadsdk.util.graphics.StatusBarUtil;
import com.xmiles.sceneadsdk.view.CustomDialog;

/**
 * 签到红包金额展示
 */
public class RedpacketResultDialog extends CustomDialog implements View.OnClickListener {
    private String rewardCoin;
    private double withdrawLimit;
    private String totalCoin;
    private SignInResultBean.JumpModule jumpModule;
    private TextView mRewardTv;
    private TextView mRemainMoneyTv;
    private TextView mExchangeTv;
    private TextView mWithdrawLimitTv;

    public RedpacketResultDialog(Context context) {
        super(context, R.style.SceneDialogFullScreen, R.layout.sign_in_redpacket_result_dialog_layout);
        // Back presses and outside taps cannot close the dialog, so the continue button is the
        // only way out.
        setCancelable(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mRewardTv = findViewById(R.id.reward_tv);
        mExchangeTv = findViewById(R.id.tv_exchange);
        mWithdrawLimitTv = findViewById(R.id.tv_withdraw_limit);
        try {
            // If the font asset cannot be loaded, the reward text keeps its default typeface and
            // setup carries on.
            Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "font/DIN Alternate Bold.ttf");
            mRewardTv.setTypeface(typeface);
        } catch (Exception e) {
        }
        initSize();
        StatusBarUtil.translateDialog(getWindow());
        mRemainMoneyTv = findViewById(R.id.remain_money_tv);
        findViewById(R.id.continue_btn).setOnClickListener(this);
    }

    private void initSize() {
        Window window = getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wlp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
    }

    /**
     * The fields are set before super.show() because showing runs onStart, which reads them.
     */
    public void show(String totalCoin, String rewardCoin, double withdrawLimit, SignInResultBean.JumpModule jumpModule) {
        this.totalCoin = totalCoin;
        this.rewardCoin = rewardCoin;
        this.withdrawLimit = withdrawLimit;
        this.jumpModule = jumpModule;
        super.show();
    }

    @Override
    public void onStart() {
        super.onStart();
        mRewardTv.setText(rewardCoin);

        if (withdrawLimit > 0) {
            // For example, a limit of 3.5 shows "再赚3.50元可提现".
            mWithdrawLimitTv.setText(String.format("再赚%.2f元可提现", withdrawLimit));
            mWithdrawLimitTv.setVisibility(View.VISIBLE);
        } else {
            mWithdrawLimitTv.setText("今日可提现");
        }

        // 10,000 coins count as one yuan, so 2500 coins show "(≈0.25元)". Anything under 100 coins
        // shows the floor value of 0.01.
        int rewardCoin = Integer.valueOf(this.rewardCoin);
        if (rewardCoin >= 100) {
            mExchangeTv.setText(String.format("(≈%.2f元)", rewardCoin * 1f / 10_000));
        } else {
            mExchangeTv.setText("(≈0.01元)");
        }

        mRemainMoneyTv.setText(String.format("现金豆余额:%s", this.totalCoin));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.continue_btn) {
            if (jumpModule != null && !TextUtils.isEmpty(jumpModule.getJumpUrl())) {
                // Jump type 2 is opened by the ad SDK, and any other type is treated as an ARouter
                // URI. The dialog is dismissed whether or not a jump happens.
                if (jumpModule.getJumpType() == 2) {
                    SceneAdSdk.launch(getContext(), jumpModule.getJumpUrl());
                } else {
                    ARouter.getInstance().build(Uri.parse(jumpModule.getJumpUrl())).navigation();
                }
            }
            dismiss();
        }
    }

}
