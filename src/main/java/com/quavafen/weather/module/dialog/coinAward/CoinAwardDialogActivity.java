/*
 * Coin award dialog opened by the router with a config JSON. initView shows the reward and wires
 * the close button through the static showReward. It then loads an ad worker for position "15".
 * The watch-video button appears only after the ad loads; a tap hides the button and plays the
 * video. When the reward finishes, the presenter is asked for the extra award, and the result
 * comes back through getVideoCoin. Back presses are ignored, so the close button is the way out.
 */
package com.quavafen.weather.module.dialog.coinAward;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.quavafen.stepaward.business.activity.BaseSimpleActivity;
import com.quavafen.weather.R;
import com.xmiles.sceneadsdk.ad.listener.SimpleAdListener;
import com.xmiles.sceneadsdk.core.AdWorker;

import org.json.JSONObject;

/**
 * 金币奖励弹窗：显示config的金币，看视频再领一份额外奖励
 */
@Route(path = "/main/Dialog/CoinAwardDialog")
public class CoinAwardDialogActivity extends BaseSimpleActivity<CoinAwardDialogPresenter> implements ICoinAwardDialogView {

    /**
     * JSON of the award from the web, e.g. {"reward":100}.
     */
    @Autowired
    String config;

    private TextView mTvExtra;
    private TextView mTvVideoBtn;
    /**
     * Created in initView and released in onDestroy.
     */
    private AdWorker mVideoAdWorker;

    @Override
    protected CoinAwardDialogPresenter getPresenter() {
        return new CoinAwardDialogPresenter(this, this);
    }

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
        showReward(this, config);
        mTvExtra = findViewById(R.id.tv_award_extra);
        mTvVideoBtn = findViewById(R.id.tv_award_video_btn);
        mTvVideoBtn.setOnClickListener(v -> {
            // The button is hidden first, so a second tap cannot call show again on the same
            // worker.
            mTvVideoBtn.setVisibility(View.GONE);
            mVideoAdWorker.show();
        });
        // 视频加载好才显示看视频按钮，奖励完成后请求额外奖励
        mVideoAdWorker = new AdWorker(this, "15", null, new SimpleAdListener() {
            @Override
            public void onAdLoaded() {
                // Run through runOnUiThread so the view change happens on the main thread,
                // whatever thread the SDK callback uses.
                runOnUiThread(() -> mTvVideoBtn.setVisibility(View.VISIBLE));
            }

            @Override
            public void onRewardFinish() {
                runOnUiThread(() -> mPresenter.loadVideoAward());
            }
        });
        mVideoAdWorker.load();
    }

    /**
     * Shows the config's reward and joins the close button; also used by the step reward page.
     */
    public static void showReward(Activity activity, String config) {
        // Example: {"reward":100} puts 100 into the title string. A missing key makes optInt
        // return 0, and null or malformed JSON prints the exception and shows 0. The caller's
        // layout must contain tv_award_title and tv_award_close.
        int reward = 0;
        try {
            reward = new JSONObject(config).optInt("reward");
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((TextView) activity.findViewById(R.id.tv_award_title)).setText(activity.getString(R.string.coin_award_dialog_reward, reward));
        activity.findViewById(R.id.tv_award_close).setOnClickListener(v -> activity.finish());
    }

    @Override
    public void getVideoCoin(int count) {
        // count is the extra coin amount from the presenter's reply. It is formatted into the
        // extra line, which is hidden until this call.
        mTvExtra.setText(getString(R.string.coin_award_dialog_extra, count));
        mTvExtra.setVisibility(View.VISIBLE);
    }

    @Override
    public void toast(String msg) {
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that comes before initView has created the worker.
        if (mVideoAdWorker != null) {
            mVideoAdWorker.destroy();
        }
    }

    /**
     * The list and state callbacks of the view interface have nothing to do in this dialog.
     */
    @Override
    public void finishRefresh() {
    }

    @Override
    public void finishLoadMore() {
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void showError() {
    }
}
