/*
 * Page with no layout of its own that loads one ad and shows it as soon as it has loaded. The ad
 * position comes from the "adId" key of the router-injected config JSON. The page finishes when
 * the ad is closed, fails to load or fails to show. Back presses are ignored, so only those
 * outcomes end the page.
 */
package com.quavafen.weather.module.dialog.autoAd;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.xmiles.sceneadsdk.ad.listener.SimpleAdListener;
import com.xmiles.sceneadsdk.core.AdWorker;
import com.xmiles.sceneadsdk.core.AdWorkerParams;

import org.json.JSONObject;

/**
 * 自动打开广告：加载config里的广告位，加载好就展示，关闭或失败后关闭页面
 */
@Route(path = "/main/Dialog/AutoOpenAdDialog")
public class AutoOpenAdDialogActivity extends AppCompatActivity {

    /**
     * JSON from the web naming the ad position, e.g. {"adId":"14"}.
     */
    @Autowired
    String config;
    private AdWorker mAdWorker;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to run before config is read, or config is still null.
        ARouter.getInstance().inject(this);
        String adId = "";
        try {
            // If config is null or not valid JSON, the exception is printed and adId keeps its
            // initial value. optString also gives an empty result when the key is missing.
            adId = new JSONObject(config).optString("adId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        mAdWorker = new AdWorker(this, adId, new AdWorkerParams(), new SimpleAdListener() {
            @Override
            public void onAdLoaded() {
                mAdWorker.show();
            }

            @Override
            public void onAdClosed() {
                finish();
            }

            @Override
            public void onAdShowFailed() {
                finish();
            }

            @Override
            public void onAdFailed(String errorMsg) {
                finish();
            }
        });
        mAdWorker.load();
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mAdWorker is always assigned in onCreate, so it is non-null here. The worker is released
        // whichever ad outcome ended the page.
        mAdWorker.destroy();
    }
}
