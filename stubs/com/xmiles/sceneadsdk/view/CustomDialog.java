/*
 * Stand-in for the ad SDK's dialog base: a Dialog with a theme that, given a layout id (not -1),
 * sets that layout as its content in onCreate; it knows its activity and its content view.
 */
package com.xmiles.sceneadsdk.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

public class CustomDialog extends Dialog {
    protected Activity activity;
    private final int layoutId;
    private View contentView;

    public CustomDialog(Context context, int themeResId, int layoutId) {
        super(context, themeResId);
        this.layoutId = layoutId;
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        activity = context instanceof Activity ? (Activity) context : null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (layoutId != -1) {
            setContentView(LayoutInflater.from(getContext()).inflate(layoutId, null));
        }
    }

    @Override
    public void setContentView(View view) {
        contentView = view;
        super.setContentView(view);
    }

    public View getContentView() {
        return contentView;
    }

    public boolean isDestroy() {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
