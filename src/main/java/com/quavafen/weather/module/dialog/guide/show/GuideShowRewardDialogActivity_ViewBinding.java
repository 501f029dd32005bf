/*
 * Binds the reward dialog's frame layout, ticker title and button by ID, and sends button clicks
 * to onViewClicked. The one-argument constructor binds against the window's decor view. unbind
 * nulls the fields and detaches the listener, and may run only once.
 */
package com.quavafen.weather.module.dialog.guide.show;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavafen.weather.R;
import com.xmiles.sceneadsdk.view.ticker.TickerView;

/**
 * @ClassName GuideShowRewardDialogActivity_ViewBinding
 */
public class GuideShowRewardDialogActivity_ViewBinding implements Unbinder {
  private GuideShowRewardDialogActivity target;

  private View view7f0a0756;

  @UiThread
  public GuideShowRewardDialogActivity_ViewBinding(GuideShowRewardDialogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideShowRewardDialogActivity_ViewBinding(final GuideShowRewardDialogActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the ID is missing or the view has the wrong type, so the layout must
    // hold all three views.
    target.mFlAdLayout = Utils.findRequiredViewAsType(source, R.id.fl_guide_reward_layout, "field 'mFlAdLayout'", FrameLayout.class);
    target.mTvCoinTitleReward = Utils.findRequiredViewAsType(source, R.id.tv_guide_reward_dialog_title, "field 'mTvCoinTitleReward'", TickerView.class);
    view = Utils.findRequiredView(source, R.id.tv_guide_reward_read_now_btn, "field 'mTvButton' and method 'onViewClicked'");
    target.mTvButton = Utils.castView(view, R.id.tv_guide_reward_read_now_btn, "field 'mTvButton'", TextView.class);
    // The button is kept here as well so unbind can remove its click listener.
    view7f0a0756 = view;
    // The debouncing listener filters rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideShowRewardDialogActivity target = this.target;
    // A second unbind throws instead of passing silently, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlAdLayout = null;
    target.mTvCoinTitleReward = null;
    target.mTvButton = null;

    view7f0a0756.setOnClickListener(null);
    view7f0a0756 = null;
  }
}
