/*
 * Binds the fragment's views by id and wires their listeners. Both switches forward every checked
 * change to MineFragment.onCheckItem, and the title and the two item rows forward clicks to
 * onClickItem. Each view that gets a listener is kept in a field so unbind can detach it, and
 * unbind also clears the fragment's view fields; it may run only once, after which the binding is
 * spent.
 */
package com.quavafen.weather.module.mine;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.weather.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, where a null value marks the binding as already cleared.
   */
  private MineFragment target;

  private View switch1View;
  private View switch2View;
  private View tvMineTitleView;
  private View item3View;
  private View item4View;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.switch1, "field 'smartWarnSwitch' and method 'onCheckItem'");
    target.smartWarnSwitch = Utils.castView(view, R.id.switch1, "field 'smartWarnSwitch'", Switch.class);
    switch1View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      @SensorsDataInstrumented
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // castParam checks that the button is a Switch before the call, and the click tracking
        // runs only after onCheckItem returns.
        target.onCheckItem(Utils.castParam(button, "onCheckedChanged", 0, "onCheckItem", 0, Switch.class), isChecked);
        SensorsDataAutoTrackHelper.trackViewOnClick(button);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch2, "field 'notificationSwitch' and method 'onCheckItem'");
    target.notificationSwitch = Utils.castView(view, R.id.switch2, "field 'notificationSwitch'", Switch.class);
    switch2View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      @SensorsDataInstrumented
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onCheckItem(Utils.castParam(button, "onCheckedChanged", 0, "onCheckItem", 0, Switch.class), isChecked);
        SensorsDataAutoTrackHelper.trackViewOnClick(button);
      }
    });
    // The ad container has no listener, so no view is stored for unbind.
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.fl_ad_container, "field 'adContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_mine_title, "field 'tvMineTitle' and method 'onClickItem'");
    target.tvMineTitle = Utils.castView(view, R.id.tv_mine_title, "field 'tvMineTitle'", TextView.class);
    tvMineTitleView = view;
    // The debouncing listener drops a click that follows another too closely, so a quick double
    // tap acts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickItem(clicked);
      }
    });
    // item3 and item4 have no fields on the fragment; they are looked up only to attach click
    // handlers.
    view = Utils.findRequiredView(source, R.id.item3, "method 'onClickItem'");
    item3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickItem(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.item4, "method 'onClickItem'");
    item4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickItem(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Both the fragment's fields and every stored view's listener are cleared, so none of these
    // views keeps a reference to the fragment through this binding.
    target.smartWarnSwitch = null;
    target.notificationSwitch = null;
    target.adContainer = null;
    target.tvMineTitle = null;

    ((CompoundButton) switch1View).setOnCheckedChangeListener(null);
    switch1View = null;
    ((CompoundButton) switch2View).setOnCheckedChangeListener(null);
    switch2View = null;
    tvMineTitleView.setOnClickListener(null);
    tvMineTitleView = null;
    item3View.setOnClickListener(null);
    item3View = null;
    item4View.setOnClickListener(null);
    item4View = null;
  }
}
