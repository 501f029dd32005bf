/*
 * Shows a brief reward tip. It prints the cash reward, then a bean count with its value in yuan,
 * derived from whichever of coin or reward was supplied, and closes itself after two seconds.
 */
package com.quavafen.weather.module.dialog.guide.tip;

import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.quavafen.stepaward.business.activity.BaseActivity;
import com.quavafen.weather.R;
import com.xmiles.sceneadsdk.thread.ThreadUtils;

import java.math.BigDecimal;

@Route(path = "/main/Dialog/GuideTipRewardDialog")
public class GuideRewardTipDialog extends BaseActivity {

    @Autowired
    String reward;
    @BindView(R.id.tv_rmb_content)
    TextView mTvRmbContent;
    @BindView(R.id.tv_reward_content)
    TextView mTvRewardContent;
    @Autowired
    int coin;

    @Override
    public void initView() {
        mTvRmbContent.setText(String.format("+%s元现金", reward));
        int beanCount = 0;
        float yuanAmount = 0f;
        // A coin of 0 means the bean count comes from the reward string: "0.5" gives 0.5 yuan and
        // 5000 beans. A null or non-numeric reward throws inside the try, leaving both values at
        // 0.
        if(coin == 0){
            try {
                yuanAmount = Float.valueOf(reward);
                beanCount = (int) (yuanAmount * 10000);
            }catch (Exception e){
                e.printStackTrace();
            }

        }else {
            // A nonzero coin is the bean count, and yuan is coin / 10000 truncated to two
            // decimals: 12345 gives 1.2345, rounded down to 1.23.
            beanCount = coin;
            BigDecimal bigDecimal = new BigDecimal(coin / 10000f);
            yuanAmount = bigDecimal.setScale(2, BigDecimal.ROUND_DOWN).floatValue();
        }

        mTvRewardContent.setText(String.format("我的现金豆%d≈%.2f元", beanCount, yuanAmount));
        // Back presses are ignored below, so this 2000 ms timer is what closes the tip.
        ThreadUtils.runInUIThreadDelayed(this::finish, 2000);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_guide_tip_reward_dialog;
    }

    @Override
    public boolean isPendingTransition() {
        return true;
    }

    /**
     * Left empty so the back key cannot close the tip before its timer fires.
     */
    @Override
    public void onBackPressed() {
    }
}
