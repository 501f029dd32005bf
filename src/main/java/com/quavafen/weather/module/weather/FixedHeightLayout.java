/*
 * A LinearLayout whose height ignores the parent's height spec and is forced to an exact value.
 * That value is the screen height minus the tab bar and title bar heights, plus the status bar
 * height. The width spec is passed through unchanged.
 */
package com.quavafen.weather.module.weather;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.RequiresApi;

import com.quavafen.weather.R;
import com.xmiles.sceneadsdk.util.graphics.StatusBarUtil;

public class FixedHeightLayout extends LinearLayout {

    public FixedHeightLayout(Context context) {
        super(context);
    }

    public FixedHeightLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixedHeightLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public FixedHeightLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, a 2000 px screen with a 150 px tab bar, a 120 px title bar and a 60 px
        // status bar gives 2000 − 150 − 120 + 60 = 1790 px.
        int measureHeight = getResources().getDisplayMetrics().heightPixels;
        measureHeight -= getResources().getDimensionPixelSize(R.dimen.main_tab_height);
        measureHeight -= getResources().getDimensionPixelSize(R.dimen.main_title_bar_height);
        measureHeight += StatusBarUtil.getStatusBarHeight(getResources());
        // EXACTLY makes the children measure against this fixed height whatever the parent offers.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(measureHeight, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
