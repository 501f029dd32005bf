/*
 * Stand-in for the game SDK's game list view: inflate() fills it with a plain view saying what it
 * stands for.
 */
package com.cmcm.cmgame;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.xmiles.sceneadsdk.view.StandInPage;

public class GameView extends FrameLayout {
    public GameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void inflate(Activity activity) {
        removeAllViews();
        addView(StandInPage.label(activity, "游戏列表（游戏 SDK 的替身）"));
    }
}
