/*
 * Drives the "mine" tab. On each start it fetches the user's two alert settings from the server
 * and mirrors them into two switches. When the user flips a switch, it logs an analytics event,
 * sends the new state back, and reverts the switch if the request fails. The static
 * isNeedUpdateSwitchStatus flag separates user toggles from code-driven ones, so every setChecked
 * made by code must clear the flag first and restore it after. Clicks on two rows open feedback
 * and about pages, and a banner ad is reloaded each time the tab becomes visible once its view
 * exists, keeping the old ad on screen until the new one loads.
 */
package com.quavafen.weather.module.mine;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.stepaward.business.fragment.BaseSimpleFragment;
import com.quavafen.stepaward.business.net.CommonServerError;
import com.quavafen.stepaward.business.net.NetUtils;
import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;
import com.quavafen.stepaward.business.net.bean.account.UserInfo;
import com.quavafen.stepaward.business.net.bean.account.WithdrawConfig;
import com.quavafen.stepaward.business.net.model.AccountNetModel;
import com.quavafen.stepaward.business.sensorsAnalytics.SensorsAnalyticsUtil;
import com.quavafen.stepaward.business.test.TestUtils;
import com.quavafen.weather.R;
import com.quavafen.weather.module.mine.bean.UserStatusInfoBean;
import com.quavafen.weather.module.mine.presenter.MinePresenter;
import com.quavafen.weather.module.mine.view.IMineView;
import com.quavafen.weather.module.weather.RemoteViewHandler;
import com.xmiles.sceneadsdk.ad.listener.SimpleAdListener;
import com.xmiles.sceneadsdk.core.AdWorker;
import com.xmiles.sceneadsdk.core.AdWorkerParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The presenter comes from getPresenter, but the IMineView callbacks below are all empty, so the
 * switches and the ad are driven only by this class's own network and ad calls.
 */
public class MineFragment extends BaseSimpleFragment<MinePresenter> implements IMineView {

    public static final String GROUP_A = "a";
    public static final String GROUP_B = "b";
    public static final String GROUP_C = "c";

    /**
     * Static, so it is shared by every instance. It is false only while the code itself sets a
     * switch, so those changes are not sent to the server.
     */
    public static boolean isNeedUpdateSwitchStatus = true;
    public static boolean isShowGoldPigDialog;

    @BindView(R.id.switch1)
    Switch smartWarnSwitch;
    @BindView(R.id.switch2)
    Switch notificationSwitch;

    /**
     * Created in onCreate, so it exists before onStart calls getData and before any switch toggle
     * reaches onCheckItem.
     */
    private AccountNetModel accountNetModel;

    @BindView(R.id.fl_ad_container)
    FrameLayout adContainer;
    @BindView(R.id.tv_mine_title)
    TextView tvMineTitle;

    private AdWorkerParams adWorkerParams = new AdWorkerParams();
    private AdWorker mAdWorker;
    /**
     * Set when the base class asks for the layout in getContentViewId and cleared in
     * onDestroyView; setUserVisibleHint loads an ad only while it is true, because adContainer
     * belongs to that view.
     */
    private boolean isViewCreated = false; //是否初始化view

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        accountNetModel = new AccountNetModel(getActivity());
    }

    @Override
    public void onStart() {
        // Refreshing here rather than in onCreate means that coming back from the feedback or
        // about page reloads the server state.
        super.onStart();
        //每次进入我的界面进行刷新
        getData();
    }

    @OnCheckedChanged({R.id.switch1, R.id.switch2})
    public void onCheckItem(Switch view, boolean isChecked) {
        // The notification is applied before the flag check, so it also runs when getData sets
        // switch2 from server data.
        if (view.getId() == R.id.switch2) {
            //开启/关闭 天气通知
            RemoteViewHandler.getInstance(getContext()).updateNotification(isChecked);
        }
        // The analytics event is also sent before the flag check, so changes made by code are
        // tracked as well as user taps.
        try {
            JSONObject properties = new JSONObject();
            properties.put("my_tab_state", view.getId() == R.id.switch1 ? "智能提醒" : "通知栏");
            properties.put("isopen_switch", isChecked ? "打开" : "关闭");
            SensorsAnalyticsUtil.trackEvent("my_tab", properties);

        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        if (!isNeedUpdateSwitchStatus) {
            //由页面初始化进行的改变状态,不需要进行网络请求
            return;
        }
        int id = view.getId();
        JSONObject jsonObject = null;
        try {
            // Example payloads: switch1 turned on builds {"data":{"status":1,"type":1}}, and
            // switch2 turned off builds {"data":{"status":0,"type":0}}.
            JSONObject data = new JSONObject();
            data.put("status", isChecked ? 1 : 0);
            if (id == R.id.switch1) {
                //智能提醒
                data.put("type", 1);
            }
            if (id == R.id.switch2) {
                //天气通知栏提醒
                data.put("type", 0);
            }
            jsonObject = new JSONObject().put("data", data);
        } catch (
                JSONException e) {
            Log.e(TAG, "onCheckItem: 配置参数失败", e);
        }
        accountNetModel.updateUserStatus(jsonObject, new NetworkResultHelper<Object>() {
            @Override
            public void onSuccess(Object data) {
                Log.i(TAG, "onSuccess: 更新成功 ");
            }

            @Override
            public void onFail(CommonServerError e) {
                // Flipping the switch back calls onCheckItem again through the listener; the flag
                // is cleared meanwhile, so the restored state sends no request.
                Log.e(TAG, "onFail: 更新失败 ");
                // 修改配置失败-重置UI为上一个状态
                isNeedUpdateSwitchStatus = false;
                // isChecked() still holds the value the server rejected, so negating it restores
                // the value the switch had before the tap.
                view.setChecked(!view.isChecked());
                isNeedUpdateSwitchStatus = true;
            }
        });
    }

    @OnClick({R.id.item3, R.id.item4, R.id.tv_mine_title})
    public void onClickItem(View view) {
        int id = view.getId();
        // The branches are separate ifs, but the three ids differ, so at most one branch runs per
        // click.
        if (id == R.id.item3) {
            //反馈区域
            String url = NetUtils.getWebUrl("scenead_frontend_service/common?funid=11&appid=1");
            ARouter.getInstance()
                    .build("/web/CommonWebViewPage")
                    .withString("title", getString(R.string.setting_feedback))
                    .withString("html", url)
                    .navigation();
            try {
                JSONObject properties = new JSONObject();
                properties.put("my_tab_state", "意见反馈");
                properties.put("isopen_switch", "打开");
                SensorsAnalyticsUtil.trackEvent("my_tab", properties);

            } catch (JSONException exception) {
                exception.printStackTrace();
            }
        }
        if (id == R.id.item4) {
            //关于我们
            ARouter.getInstance()
                    .build("/main/AboutusPage")
                    .navigation();
            try {
                JSONObject properties = new JSONObject();
                properties.put("my_tab_state", "关于我们");
                properties.put("isopen_switch", "打开");
                SensorsAnalyticsUtil.trackEvent("my_tab", properties);

            } catch (JSONException exception) {
                exception.printStackTrace();
            }
        }
        if (id == R.id.tv_mine_title) {
            //切换测试环境区域,测试包才有
            ARouter.getInstance().build("/debug/switchEnvironment").navigation();
        }
    }

    /**
     * Runs on every onStart. A status of 1 means on and any other value means off. The flag is
     * cleared while the server's state is set, so only the user's toggles are sent.
     */
    private void getData() {
        accountNetModel.queryWeatherUser(new JSONObject(), new NetworkResultHelper<UserStatusInfoBean>() {
            @Override
            public void onSuccess(UserStatusInfoBean data) {
                // 更新UI开关状态
                isNeedUpdateSwitchStatus = false;
                Log.i(TAG, "onSuccess: wStatus-" + data.getWarnStatu() + " iStatus-" + data.getInformStatu());
                // 智能预警 开关状态
                smartWarnSwitch.setChecked(data.getWarnStatu() == 1);
                // 天气通知栏 开关状态
                notificationSwitch.setChecked(data.getInformStatu() == 1);
                // Called directly as well because setChecked fires no listener when switch2
                // already holds that value; this keeps the notification in step with the server
                // either way.
                RemoteViewHandler.getInstance(getContext()).updateNotification(data.getInformStatu() == 1);
                // 之后的开关变化需要同步到服务器
                isNeedUpdateSwitchStatus = true;
            }

            @Override
            public void onFail(CommonServerError e) {
                // On failure the switches keep whatever state they had, and the flag stays true
                // because only onSuccess clears it.
                Log.d(TAG, "onFail: 获取用户信息失败" + e.getMsg());
            }
        });
    }

    @Override
    public void updateUserInfo(UserInfo userInfo) {
    }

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

    @Override
    public int getContentViewId() {
        isViewCreated = true;
        return R.layout.fragment_mine;
    }

    @Override
    public void updateWithdrawConfig(WithdrawConfig withdrawConfig) {

    }

    @Override
    public void withdrawFail(String s, String s1) {

    }

    @Override
    public void balanceNotEnough(String s, String s1) {

    }

    @Override
    public void withdrawExceedLimit(float v, int i, int i1) {

    }

    @Override
    public void commonNetworkFail(String s) {

    }

    @Override
    protected MinePresenter getPresenter() {
        // A new presenter is built on each call, with this fragment as its view.
        return new MinePresenter(getContext(), this);
    }

    @Override
    public void firstInit() {
        // The container is stored in the shared params object before any AdWorker is built, so
        // this worker and every one made in loadAd place banners in adContainer.
        adWorkerParams.setBannerContainer(adContainer);
        // This first worker is created without a listener and is not loaded here; the first loadAd
        // destroys it and replaces it.
        mAdWorker = new AdWorker(getActivity(), "758", adWorkerParams);

        if (TestUtils.isDebug()) {
            //测试包&&可切换测试环境
            tvMineTitle.setText(TestUtils.isTestHost() ? "测试 可切换" : "正式 可切换");
            tvMineTitle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility hints can arrive before the view exists, while adContainer is still unbound;
        // the isViewCreated check skips those.
        if (isVisibleToUser && isViewCreated) {
            loadAd();
        }
    }

    //加载广告
    private void loadAd() {
        // Old banner views are collected after the previous worker is destroyed but stay in the
        // container until the new ad loads, so the slot does not go blank between ads; only these
        // collected views are removed later, never the new ad's.
        final List<View> oldContent = new ArrayList<>();
        if (mAdWorker != null) {
            mAdWorker.destroy();
            for (int i = 0; i < adContainer.getChildCount(); i++) {
                oldContent.add(adContainer.getChildAt(i));
            }
        }
        // The listener reads mAdWorker when the ad loads, which is this worker unless loadAd has
        // run again in the meantime.
        mAdWorker = new AdWorker(getActivity(), "758", adWorkerParams, new SimpleAdListener() {

            @Override
            public void onAdLoaded() {
                //移除旧广告view
                for (int i = 0; i < oldContent.size(); i++) {
                    adContainer.removeView(oldContent.get(i));
                }
                //广告加载完成，进行显示
                mAdWorker.show();
            }
        });
        //开始加载广告
        mAdWorker.load();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The container is going away with the view, so the worker is released; resetting
        // isViewCreated stops later visibility hints from loading into an unbound container.
        if (mAdWorker != null) {
            mAdWorker.destroy();
        }
        isViewCreated = false;
    }
}
