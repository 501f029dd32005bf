/*
 * Connects LoginActivity's tvProtocol and mTvTitle fields to their views and sends clicks on
 * img_back to target.back(). unbind clears both fields, removes the click listener and drops the
 * held view; calling it a second time throws IllegalStateException.
 */
package com.quavafen.weather.module.login;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavafen.weather.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Kept so unbind can remove the click listener that the constructor installed.
   */
  private View imgBackView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    target.tvProtocol = Utils.findRequiredViewAsType(source,R.id.tv_protocol, "field 'tvProtocol'",TextView.class );
    target.mTvTitle = Utils.findRequiredViewAsType(source,R.id.tv_title, "field 'mTvTitle'",TextView.class );
    View view;
    view = Utils.findRequiredView(source,R.id.img_back, "method 'back'");
    imgBackView = view;
    // The debouncing listener drops a repeat tap that arrives before the previous one is handled,
    // so a quick double tap runs back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProtocol = null;
    target.mTvTitle = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;

  }
}
