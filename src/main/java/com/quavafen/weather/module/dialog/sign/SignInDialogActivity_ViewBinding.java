/*
 * Wires SignInDialogActivity to its layout: each bound field is looked up by id and cast to its
 * declared type. The close, normal sign, more and advanced sign views forward their clicks to
 * onViewClicked through debouncing listeners. The clickable views are also kept here, so unbind
 * can detach their listeners and clear every field. After that the binding cannot be used again.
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

public class SignInDialogActivity_ViewBinding implements Unbinder {
  private SignInDialogActivity target;

  private View ivDialogCloseView;

  private View tvNormalSignView;

  private View tvMoreBtnView;

  private View tvAdvanceSignBtnView;

  @UiThread
  public SignInDialogActivity_ViewBinding(SignInDialogActivity target) {
    // Uses the window's decor view as the search root, so any view in the window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignInDialogActivity_ViewBinding(final SignInDialogActivity target, View source) {
    this.target = target;

    View view;
    // A missing view, or one of the wrong type, fails here with a message naming the field instead
    // of leaving the field null.
    target.mFlAdLayout = Utils.findRequiredViewAsType(source, R.id.fl_sign_award_ad_layout, "field 'mFlAdLayout'", FrameLayout.class);
    target.signView = Utils.findRequiredViewAsType(source, R.id.sign_view, "field 'signView'", SignView.class);
    view = Utils.findRequiredView(source, R.id.iv_dialog_close_btn, "field 'ivDialogClose' and method 'onViewClicked'");
    target.ivDialogClose = Utils.castView(view, R.id.iv_dialog_close_btn, "field 'ivDialogClose'", ImageView.class);
    // Kept so unbind can detach this view's listener.
    ivDialogCloseView = view;
    // The debouncing listener drops a repeat click that comes in before the previous one has been
    // handled, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlDoubleBtn = Utils.findRequiredViewAsType(source, R.id.rl_sign_award_double_btn, "field 'mRlDoubleBtn'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_normal_sign, "field 'mTvNormalSignBtn' and method 'onViewClicked'");
    target.mTvNormalSignBtn = Utils.castView(view, R.id.tv_normal_sign, "field 'mTvNormalSignBtn'", TextView.class);
    tvNormalSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_btn, "field 'tvMoreBtn' and method 'onViewClicked'");
    target.tvMoreBtn = Utils.castView(view, R.id.tv_more_btn, "field 'tvMoreBtn'", TextView.class);
    tvMoreBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTodayRemain = Utils.findRequiredViewAsType(source, R.id.tv_today_remain, "field 'tvTodayRemain'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_advance_sign_btn, "field 'mTvAdvanceSignBtn' and method 'onViewClicked'");
    target.mTvAdvanceSignBtn = Utils.castView(view, R.id.tv_advance_sign_btn, "field 'mTvAdvanceSignBtn'", TextView.class);
    tvAdvanceSignBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The tip text is bound without a click handler.
    target.mTvAdvanceSignTip = Utils.findRequiredViewAsType(source, R.id.tv_advance_sign_tip, "field 'mTvAdvanceSignTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInDialogActivity target = this.target;
    // A second unbind fails because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlAdLayout = null;
    target.signView = null;
    target.ivDialogClose = null;
    target.mRlDoubleBtn = null;
    target.mTvNormalSignBtn = null;
    target.tvMoreBtn = null;
    target.tvTodayRemain = null;
    target.mTvAdvanceSignBtn = null;
    target.mTvAdvanceSignTip = null;

    // Removing the listeners means the views no longer hold the activity through their click
    // handlers.
    ivDialogCloseView.setOnClickListener(null);
    ivDialogCloseView = null;
    tvNormalSignView.setOnClickListener(null);
    tvNormalSignView = null;
    tvMoreBtnView.setOnClickListener(null);
    tvMoreBtnView = null;
    tvAdvanceSignBtnView.setOnClickListener(null);
    tvAdvanceSignBtnView = null;
  }
}
