/*
 * Connects SignInResultDialogActivity's @BindView fields to views in its layout and sends clicks
 * on the more, give-up and double buttons to onViewClicked. The constructor looks up each view
 * once. It fails if an id is missing or has the wrong type, and it keeps each clickable view so
 * unbind can detach its listener. unbind clears the fields and listeners and may run only once per
 * binding.
 */
package com.quavafen.weather.module.dialog.sign;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavafen.weather.R;
import com.xmiles.sceneadsdk.view.ticker.TickerView;

public class SignInResultDialogActivity_ViewBinding implements Unbinder {
  private SignInResultDialogActivity target;

  private View view7f0a0750;

  private View view7f0a0748;

  private View view7f0a0768;

  @UiThread
  public SignInResultDialogActivity_ViewBinding(SignInResultDialogActivity target) {
    // Uses the window's decor view as the search root, so the ids are found anywhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignInResultDialogActivity_ViewBinding(final SignInResultDialogActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view is not of the given class;
    // the quoted text names the field in that error.
    target.mFlAdLayout = Utils.findRequiredViewAsType(source, R.id.fl_sign_award_ad_layout, "field 'mFlAdLayout'", FrameLayout.class);
    target.signView = Utils.findRequiredViewAsType(source, R.id.sign_view, "field 'signView'", SignView.class);
    target.mRlDoubleBtn = Utils.findRequiredViewAsType(source, R.id.rl_sign_award_double_btn, "field 'mRlDoubleBtn'", RelativeLayout.class);
    target.ivLight = Utils.findRequiredViewAsType(source, R.id.iv_light, "field 'ivLight'", ImageView.class);
    target.tvRewardCoin = Utils.findRequiredViewAsType(source, R.id.tv_reward_coin, "field 'tvRewardCoin'", TickerView.class);
    target.tvMultiple = Utils.findRequiredViewAsType(source, R.id.tv_multiple, "field 'tvMultiple'", TextView.class);
    // Each clickable view is looked up, then cast, then kept in a field so unbind can clear its
    // listener later.
    view = Utils.findRequiredView(source, R.id.tv_more_btn, "field 'tvMoreBtn' and method 'onViewClicked'");
    target.tvMoreBtn = Utils.castView(view, R.id.tv_more_btn, "field 'tvMoreBtn'", TextView.class);
    view7f0a0768 = view;
    // DebouncingOnClickListener ignores clicks that follow too closely; onViewClicked then
    // branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_give_up, "field 'tvGiveUp' and method 'onViewClicked'");
    target.tvGiveUp = Utils.castView(view, R.id.tv_give_up, "field 'tvGiveUp'", TextView.class);
    view7f0a0750 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_double_btn, "field 'mTvSignDoubleBtn' and method 'onViewClicked'");
    target.mTvSignDoubleBtn = Utils.castView(view, R.id.tv_double_btn, "field 'mTvSignDoubleBtn'", TextView.class);
    view7f0a0748 = view;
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
    SignInResultDialogActivity target = this.target;
    // A second unbind fails here, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding the views after unbinding.
    target.mFlAdLayout = null;
    target.signView = null;
    target.mRlDoubleBtn = null;
    target.ivLight = null;
    target.tvRewardCoin = null;
    target.tvMultiple = null;
    target.tvMoreBtn = null;
    target.tvGiveUp = null;
    target.mTvSignDoubleBtn = null;

    // Removing the listeners stops the views from holding this binding and, through it, the
    // activity.
    view7f0a0768.setOnClickListener(null);
    view7f0a0768 = null;
    view7f0a0750.setOnClickListener(null);
    view7f0a0750 = null;
    view7f0a0748.setOnClickListener(null);
    view7f0a0748 = null;
  }
}
