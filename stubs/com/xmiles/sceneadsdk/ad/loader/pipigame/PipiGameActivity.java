/*
 * Stand-in for the ad SDK's the try-to-earn game page: a plain page saying what it stands for.
 */
package com.xmiles.sceneadsdk.ad.loader.pipigame;

import android.app.Activity;
import android.os.Bundle;

import com.xmiles.sceneadsdk.view.StandInPage;

public class PipiGameActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(StandInPage.label(this, "试玩赚（广告 SDK 页面的替身）"));
    }
}
