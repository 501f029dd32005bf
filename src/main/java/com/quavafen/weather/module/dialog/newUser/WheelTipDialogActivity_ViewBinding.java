/*
 * Connects both wheel tip image views to WheelTipDialogActivity.onViewClick, and keeps the views
 * so unbind can detach their listeners. With no root given, lookups start from the activity
 * window's decor view.
 */
package com.quavafen.weather.module.dialog.newUser;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavafen.weather.R;

public class WheelTipDialogActivity_ViewBinding implements Unbinder {
    private WheelTipDialogActivity target;

    @UiThread
    public WheelTipDialogActivity_ViewBinding(WheelTipDialogActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WheelTipDialogActivity_ViewBinding(final WheelTipDialogActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.iv_wheel_tip_btn, "method 'onViewClick'");
        // Kept in a field because unbind must clear this view's listener.
        ivWheelTipBtnView = view;
        // DebouncingOnClickListener ignores clicks that follow another click too closely, so a
        // quick double tap cannot run onViewClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_wheel_tip_close, "method 'onViewClick'");
        ivWheelTipCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Clearing the listeners drops their captured reference to the activity.
        ivWheelTipBtnView.setOnClickListener(null);
        ivWheelTipBtnView = null;
        ivWheelTipCloseView.setOnClickListener(null);
        ivWheelTipCloseView = null;
    }

    private View ivWheelTipBtnView;
    private View ivWheelTipCloseView;
}
