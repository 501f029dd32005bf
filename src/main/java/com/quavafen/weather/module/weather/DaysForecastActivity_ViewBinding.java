/*
 * Butter Knife binding for DaysForecastActivity. The constructor fills four view fields from the
 * layout and attaches a debounced click listener to the back button, which calls the activity's
 * onClick. unbind clears those fields and the listener. A second unbind throws
 * IllegalStateException.
 */
package com.quavafen.weather.module.weather;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavafen.weather.R;

public class DaysForecastActivity_ViewBinding implements Unbinder {
  private DaysForecastActivity target;

  /**
   * The back button is kept here so unbind can remove its listener.
   */
  private View view7f0a02c0;

  @UiThread
  public DaysForecastActivity_ViewBinding(DaysForecastActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DaysForecastActivity_ViewBinding(final DaysForecastActivity target, View source) {
    this.target = target;

    View view;
    target.rvDays = Utils.findRequiredViewAsType(source, R.id.rv_day, "field 'rvDays'", RecyclerView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_info, "field 'viewPager'", ViewPager.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", RelativeLayout.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    // The back button is found as a plain View, since only its click listener is needed.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view7f0a02c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DaysForecastActivity target = this.target;
    // Clearing target first turns a repeated unbind into an exception rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDays = null;
    target.viewPager = null;
    target.llContainer = null;
    target.tvLocation = null;

    view7f0a02c0.setOnClickListener(null);
    view7f0a02c0 = null;
  }
}
