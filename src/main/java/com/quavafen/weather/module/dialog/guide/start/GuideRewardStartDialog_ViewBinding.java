/*
 * Binds the start dialog's amount text, agreement text and reward layout by ID, and sends
 * bottom-button clicks to onClose. The one-argument constructor binds against the window's decor
 * view. unbind nulls the fields and detaches the listener, and may run only once.
 */
package com.quavafen.weather.module.dialog.guide.start;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavafen.weather.R;

/**
 * @ClassName GuideRewardStartDialog_ViewBinding
 */
public class GuideRewardStartDialog_ViewBinding implements Unbinder {
  private GuideRewardStartDialog target;

  private View view7f0a00cd;

  @UiThread
  public GuideRewardStartDialog_ViewBinding(GuideRewardStartDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideRewardStartDialog_ViewBinding(final GuideRewardStartDialog target, View source) {
    this.target = target;

    View view;
    // All three views are required; a missing ID or wrong type throws during binding.
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.rmb_num, "field 'moneyTv'", TextView.class);
    target.mUserAgreementTv = Utils.findRequiredViewAsType(source, R.id.user_agreement, "field 'mUserAgreementTv'", TextView.class);
    target.llGuideUserReward = Utils.findRequiredViewAsType(source, R.id.ll_guide_user_reward, "field 'llGuideUserReward'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bottom_btn, "method 'onClose'");
    // The button is not stored on the activity. This reference exists only so unbind can detach
    // its listener.
    view7f0a00cd = view;
    // Filters rapid repeat clicks, so fast taps don't advance isClickFirst twice at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideRewardStartDialog target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moneyTv = null;
    target.mUserAgreementTv = null;
    target.llGuideUserReward = null;

    view7f0a00cd.setOnClickListener(null);
    view7f0a00cd = null;
  }
}
