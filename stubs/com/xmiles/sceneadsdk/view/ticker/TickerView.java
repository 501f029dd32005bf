/*
 * Stand-in for the ad SDK's rolling-number view: a plain TextView (no rolling).
 */
package com.xmiles.sceneadsdk.view.ticker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class TickerView extends TextView {
    public TickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
