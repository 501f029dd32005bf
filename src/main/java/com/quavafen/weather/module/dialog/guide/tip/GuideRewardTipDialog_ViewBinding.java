/*
 * Looks up GuideRewardTipDialog's two text views in a view tree, stores them in its fields, and
 * later clears them. With only the target given, the lookup starts from the activity window's
 * decor view.
 */
package com.quavafen.weather.module.dialog.guide.tip;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavafen.weather.R;

public class GuideRewardTipDialog_ViewBinding implements Unbinder {
    private GuideRewardTipDialog target;

    @UiThread
    public GuideRewardTipDialog_ViewBinding(GuideRewardTipDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GuideRewardTipDialog_ViewBinding(GuideRewardTipDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing or not a TextView, so the layout must
        // hold both views.
        target.mTvRmbContent = Utils.findRequiredViewAsType(source, R.id.tv_rmb_content, "field 'mTvRmbContent'", TextView.class);
        target.mTvRewardContent = Utils.findRequiredViewAsType(source, R.id.tv_reward_content, "field 'mTvRewardContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GuideRewardTipDialog target = this.target;
        // Unbinding works once; a second call throws because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvRmbContent = null;
        target.mTvRewardContent = null;
    }
}
