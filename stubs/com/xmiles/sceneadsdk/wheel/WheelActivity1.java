/*
 * Stand-in for the ad SDK's the lucky wheel page: a plain page saying what it stands for.
 */
package com.xmiles.sceneadsdk.wheel;

import android.app.Activity;
import android.os.Bundle;

import com.xmiles.sceneadsdk.view.StandInPage;

public class WheelActivity1 extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(StandInPage.label(this, "幸运大转盘（广告 SDK 页面的替身）"));
    }
}
