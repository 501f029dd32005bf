/*
 * Shows a sign-in result as a dialog-style screen: the reward coins, a rotating light image, the
 * sign-in progress view and an inline ad. Launch values arrive as @Autowired fields. initView
 * starts the sign-in info load, shows the coins and loads the feed ad; when multiple exceeds 1 it
 * also loads a rewarded ad that unlocks a double button. Finishing that ad asks the presenter for
 * the doubled award, which answers through doubleSuccess or doubleFail. Sign-in info arrives
 * through signInData, and a RedPacketEvent reloads it. The back key does nothing, so the screen
 * closes only through its buttons.
 */
package com.quavafen.weather.module.dialog.sign;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.stepaward.base.utils.ToastUtils;
import com.quavafen.stepaward.business.activity.BaseSimpleActivity;
import com.quavafen.weather.R;
import com.xmiles.sceneadsdk.ad.listener.SimpleAdListener;
import com.xmiles.sceneadsdk.core.AdWorker;
import com.xmiles.sceneadsdk.core.AdWorkerParams;
import com.xmiles.sceneadsdk.core.SceneAdSdk;
import com.xmiles.sceneadsdk.view.ticker.TickerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/main/Dialog/SignInResultDialog")
public class SignInResultDialogActivity extends BaseSimpleActivity<SignInDialogPresenter> implements ISignInView {

    @BindView(R.id.fl_sign_award_ad_layout)
    FrameLayout mFlAdLayout;
    @BindView(R.id.sign_view)
    SignView signView;
    @BindView(R.id.rl_sign_award_double_btn)
    RelativeLayout mRlDoubleBtn;
    @BindView(R.id.iv_light)
    ImageView ivLight;
    @BindView(R.id.tv_reward_coin)
    TickerView tvRewardCoin;
    @BindView(R.id.tv_multiple)
    TextView tvMultiple;
    @BindView(R.id.tv_more_btn)
    TextView tvMoreBtn;
    @BindView(R.id.tv_give_up)
    TextView tvGiveUp;
    @BindView(R.id.tv_double_btn)
    TextView mTvSignDoubleBtn;

    /**
     * Passed to SignView.setData with each sign-in info reply; null when the launcher gave no such
     * extra.
     */
    @Autowired
    String enter;
    /**
     * Shown as-is at start and multiplied by multiple after a successful double.
     */
    @Autowired
    int rewardCoin;
    /**
     * The double flow runs only when this exceeds 1; the double button labels it as "x" followed
     * by the value.
     */
    @Autowired
    int multiple;
    /**
     * A value of 2 sends jumpUrl to SceneAdSdk.launch; any other value routes jumpUrl as an
     * ARouter URI.
     */
    @Autowired
    int jumpType;
    @Autowired
    String jumpUrl;

    private AdWorker mFlowAdWorker;
    private AdWorker mCloseDialogAdWorker;
    private boolean isCloseAdHasOnLoad;
    private AdWorker mDoubleAdWorker;

    /**
     * The presenter gets this activity as both context and view, so its replies land in the
     * ISignInView methods below.
     */
    @Override
    protected SignInDialogPresenter getPresenter() {
        return new SignInDialogPresenter(this, this);
    }

    @Override
    public void initView() {
        // Paired with EventBus.getDefault().unregister(this) in onDestroy.
        EventBus.getDefault().register(this);
        // Besides filling signInData, the presenter posts the reply on EventBus, where
        // SignTimerController also receives it.
        mPresenter.loadSignInInfo();
        // Concatenating with "" turns the int into text; the TickerView starts with the undoubled
        // amount.
        tvRewardCoin.setText(rewardCoin+"");
        initFlowAdWorker();

        if (multiple > 1) {
            initDoubleAdWorker();
        }
        // Turns the image a full 360 degrees about its centre (0.5 of its own width and height)
        // every 3 seconds. A repeat count of -1 means infinite, so it spins until onDestroy
        // cancels it.
        rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5F,
                Animation.RELATIVE_TO_SELF, 0.5F);
        rotateAnimation.setDuration(3000);
        rotateAnimation.setRepeatCount(-1);
        rotateAnimation.setRepeatMode(Animation.RESTART);
        ivLight.startAnimation(rotateAnimation);
    }


    /**
     * Any RedPacketEvent reloads sign-in info so SignView reflects the new state.
     */
    @Subscribe
    public void onRedPacketEvent(RedPacketEvent redPacketEvent){
        if (mPresenter != null) {
            mPresenter.loadSignInInfo();
        }
    }

    /**
     * Runs the scale animation from resources on the double button with a linear interpolator;
     * showDoubleBtn(false) clears it.
     */
    private void showBtnTipAnim() {
        Animation scaleTipAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_sign_btn_tip_scale);
        if (scaleTipAnimation != null) {
            scaleTipAnimation.setInterpolator(new LinearInterpolator());
            mTvSignDoubleBtn.startAnimation(scaleTipAnimation);
        }
    }

    /**
     * 预加载关闭广告
     */
    private void initCloseDialogAdWorker() {
        if (mCloseDialogAdWorker != null) {
            return;
        }

        mCloseDialogAdWorker = new AdWorker(this, "14", null, new SimpleAdListener() {
            @Override
            public void onAdLoaded() {
                isCloseAdHasOnLoad = true;
            }

            @Override
            public void onAdClosed() {
                finish();
            }
        });

        mCloseDialogAdWorker.load();
    }

    /**
     * 预加载信息流广告
     */
    private void initFlowAdWorker() {
        // The guard keeps a repeat call from creating a second worker.
        if (mFlowAdWorker != null) {
            return;
        }
        AdWorkerParams adWorkerParams = new AdWorkerParams();
        // The ad is drawn into mFlAdLayout and shown as soon as it loads.
        adWorkerParams.setBannerContainer(mFlAdLayout);
        mFlowAdWorker = new AdWorker(this, "653", adWorkerParams, new SimpleAdListener() {
            @Override
            public void onAdLoaded() {
                if (mFlowAdWorker != null) {
                    mFlowAdWorker.show();
                }
            }

            @Override
            public void onAdClicked() {

            }
        });

        mFlowAdWorker.load();

    }

    /**
     * 预加载翻倍广告
     */
    private void initDoubleAdWorker() {
        // The double button stays hidden until onAdLoaded reveals it, and a failure only shows a
        // toast. When the reward finishes, the button is hidden before the doubled award is
        // requested, so it cannot be tapped again while the request runs.
        mDoubleAdWorker = new AdWorker(this, "652", null, new SimpleAdListener() {
            @Override
            public void onAdFailed(String msg) {
                ToastUtils.showSingleToast(getApplicationContext(),"奖励还没准备好,请稍后再试");
            }

            @Override
            public void onAdLoaded() {
                showDoubleBtn(true);
            }

            @Override
            public void onRewardFinish() {
                showDoubleBtn(false);
                if (mPresenter != null) {
                    mPresenter.loadDoubleAwardInfo();
                }
            }
        });

        mDoubleAdWorker.load();

    }


    @OnClick({R.id.tv_double_btn, R.id.tv_give_up, R.id.tv_more_btn})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_double_btn:
                // The worker is null when multiple was 1 or less, and then the tap does nothing.
                if (mDoubleAdWorker != null) {
                    mDoubleAdWorker.show();
                }
                break;
            case R.id.tv_more_btn:
                // A null or empty jumpUrl skips navigation; the screen finishes either way.
                if (!TextUtils.isEmpty(jumpUrl)) {
                    if (jumpType == 2) {
                        SceneAdSdk.launch(this, jumpUrl);
                    } else {
                        ARouter.getInstance().build(Uri.parse(jumpUrl)).navigation();
                    }
                }
                finish();
                break;
            case R.id.tv_give_up:
                finish();
                break;
        }
    }

    /**
     * Toggles the double-button row and the give-up text together. Showing also labels the
     * multiplier (multiple 3 becomes "x3") and starts the tip animation; hiding stops it.
     */
    private void showDoubleBtn(boolean show) {

        if (show) {
            mRlDoubleBtn.setVisibility(View.VISIBLE);
            tvMultiple.setText("x"+multiple);
            showBtnTipAnim();
            tvGiveUp.setVisibility(View.VISIBLE);
        } else {
            mTvSignDoubleBtn.clearAnimation();
            mRlDoubleBtn.setVisibility(View.GONE);
            tvGiveUp.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isPendingTransition() {
        return true;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the endless light rotation before unregistering; the null check covers a destroy
        // that comes before initView has run.
        if(rotateAnimation != null){
            rotateAnimation.cancel();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showError() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void finishLoadMore() {

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_sign_in_result;
    }

    /**
     * Empty override that skips super, so the back key never closes this screen.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Created in initView and cancelled in onDestroy.
     */
    RotateAnimation rotateAnimation;

    /**
     * Shows multiple times rewardCoin (for example 20 × 2 = 40), hides the double row and reveals
     * the more button.
     */
    @Override
    public void doubleSuccess() {

        tvRewardCoin.setText((multiple * rewardCoin)+"");
        showDoubleBtn(false);
        tvMoreBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public void doubleFail() {
        // Shows the double button again so the user can retry the request.
        showDoubleBtn(true);
        ToastUtils.showSingleToast(getApplicationContext(), "翻倍失败，请稍后再试");
    }

    @Override
    public void signInData(SignInBean signInBean) {
        // A null bean leaves SignView unchanged.
        if(signInBean !=null  ){
            signView.setData(signInBean,enter);
        }
    }

    @Override
    public void signInDataFail() {

    }

    @Override
    public void setCloseIcon(boolean isCloseAb) {

    }
}
