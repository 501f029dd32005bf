/*
 * ButterKnife view binding for SettingActivity. The constructor looks up each required view by id,
 * stores it in the activity's fields, and wires the back button to back(). unbind clears those
 * fields, detaches the click listener, and forgets the target. A second unbind throws.
 */
package com.quavafen.weather.module.setting;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavafen.weather.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View imgBackView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // A missing view or one of the wrong class throws at bind time, naming the field in the
    // message.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mActivitySettingDebugInfo = Utils.findRequiredViewAsType(source, R.id.activity_setting_debug_info, "field 'mActivitySettingDebugInfo'", RelativeLayout.class);
    target.mActivitySettingOutsideAd = Utils.findRequiredViewAsType(source, R.id.activity_setting_outside_ad, "field 'mActivitySettingOutsideAd'", RelativeLayout.class);
    target.mActivitySettingEye = Utils.findRequiredViewAsType(source, R.id.activity_setting_eye, "field 'mActivitySettingEye'", RelativeLayout.class);
    target.tvWechatLogin = Utils.findRequiredViewAsType(source, R.id.tv_wechat_login, "field 'tvWechatLogin'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    // Kept so that unbind can remove the listener later.
    imgBackView = view;
    // The debouncing listener ignores further clicks until its posted re-enable runs on the main
    // thread, so a double tap calls back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Guards against a double unbind. The target is cleared before the fields so the bindings
    // count as released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mActivitySettingDebugInfo = null;
    target.mActivitySettingOutsideAd = null;
    target.mActivitySettingEye = null;
    target.tvWechatLogin = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
