/*
 * Rewarded video page opened by the router, with the coin values as extras. initView shows a
 * loading title with rewardCoin, hides the close button and loads ad position "15", showing the ad
 * as soon as it loads. When the reward finishes, requestReward claims the coins, then shows the
 * awarded amount and the close button. A failure to load, show or claim shows an error toast and
 * finishes. Back presses are ignored, so once the reward is claimed the close button is the way
 * out.
 */
package com.quavafen.weather.module.dialog.video;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.stepaward.business.activity.BaseActivity;
import com.quavafen.stepaward.business.net.model.VideoRewardNetModel;
import com.quavafen.weather.R;
import com.xmiles.sceneadsdk.ad.listener.SimpleAdListener;
import com.xmiles.sceneadsdk.core.AdWorker;

/**
 * 视频奖励弹窗：播放激励视频，奖励完成后领取金币
 */
@Route(path = "/main/Dialog/VideoDialogPage")
public class VideoDialogActivity extends BaseActivity {

    /**
     * Used only in the loading title; the amount shown afterwards comes from the server reply.
     */
    @Autowired
    int rewardCoin;
    /**
     * coinId, coinCode and coinType are only passed on to requestVideoReward.
     */
    @Autowired
    int coinId;
    @Autowired
    int coinCode;
    @Autowired
    int coinType;
    /**
     * true: the close button shows the close ad "14" first.
     */
    @Autowired
    boolean hasShowCloseAd;

    private TextView mTvTitle;
    private View mCloseBtn;
    private AdWorker mVideoAdWorker;

    @Override
    public int getContentViewId() {
        return R.layout.activity_coin_award_dialog;
    }

    @Override
    public boolean isPendingTransition() {
        return true;
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void initView() {
        mTvTitle = findViewById(R.id.tv_award_title);
        mTvTitle.setText(getString(R.string.video_dialog_loading, rewardCoin));
        mCloseBtn = findViewById(R.id.tv_award_close);
        // Stays hidden until the reward is claimed, so before that the page ends only through a
        // failure path.
        mCloseBtn.setVisibility(View.GONE);
        mCloseBtn.setOnClickListener(v -> close());
        mVideoAdWorker = new AdWorker(this, "15", null, new SimpleAdListener() {
            @Override
            public void onAdLoaded() {
                mVideoAdWorker.show();
            }

            @Override
            public void onAdFailed(String errorMsg) {
                toastAndFinish(getString(R.string.coin_award_dialog_error_tip));
            }

            @Override
            public void onAdShowFailed() {
                toastAndFinish(getString(R.string.coin_award_dialog_error_tip));
            }

            @Override
            public void onRewardFinish() {
                requestReward();
            }
        });
        mVideoAdWorker.load();
    }

    /**
     * 领取视频奖励，回调不在UI线程
     */
    private void requestReward() {
        new VideoRewardNetModel(this).requestVideoReward(coinCode, coinId, coinType, response -> runOnUiThread(() -> {
            // Reads data.awardCoin from the raw JSON reply; for example {"data":{"awardCoin":30}}
            // puts 30 in the title. optInt gives 0 when the key is missing.
            mTvTitle.setText(getString(R.string.coin_award_dialog_reward, response.optJSONObject("data").optInt("awardCoin")));
            mCloseBtn.setVisibility(View.VISIBLE);
        }), error -> toastAndFinish(getString(R.string.coin_award_dialog_error_tip)));
    }

    private void toastAndFinish(String msg) {
        // Posted to the main thread because it is called from ad and network callbacks.
        runOnUiThread(() -> {
            Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
            finish();
        });
    }

    private void close() {
        // The close-ad page is started before finish(), so it stays on screen after this page
        // closes.
        if (hasShowCloseAd) {
            // 关闭前展示关闭广告（由自动打开广告页展示）
            ARouter.getInstance().build("/main/Dialog/AutoOpenAdDialog").withString("config", "{\"adId\":\"14\"}").navigation(this);
        }
        // Runs whether or not the close ad was opened.
        finish();
    }
}
