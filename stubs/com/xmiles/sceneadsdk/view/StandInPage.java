/*
 * Helper of the ad SDK stand-in: the plain view its pages, fragments and game views show, saying
 * what they stand for.
 */
package com.xmiles.sceneadsdk.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class StandInPage {
    public static TextView label(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setPadding(24, 24, 24, 24);
        return view;
    }
}
