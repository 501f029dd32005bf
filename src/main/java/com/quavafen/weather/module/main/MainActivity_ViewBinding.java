/*
 * Binds MainActivity's layout views into its fields and routes clicks on two of them to its
 * onClick, then undoes all of that in unbind. The constructor looks up each view by id under
 * source and fails at once if a required view is missing or has the wrong type. The two clickable
 * views are also kept in this object, so unbind can remove their listeners. unbind may run only
 * once; afterwards the activity's view fields are null.
 */
package com.quavafen.weather.module.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavafen.weather.R;
import com.quavafen.weather.module.main.view.MainTabView;
import com.quavafen.weather.module.main.view.StartupView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Holds the cover layout so unbind can remove its click listener.
   */
  private View view7f0a0041;

  /**
   * The retry view is held only here, so this is the one reference unbind can use to clear its
   * listener.
   */
  private View view7f0a0163;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches the whole window through its decor view, so the activity's content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.mRlContainerMain = Utils.findRequiredViewAsType(source, R.id.container_main, "field 'mRlContainerMain'", ConstraintLayout.class);
    target.mTabView = Utils.findRequiredViewAsType(source, R.id.main_tablayout, "field 'mTabView'", MainTabView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.main_fragment_container, "field 'mViewPager'", ViewPager.class);
    target.mStartupView = Utils.findRequiredViewAsType(source, R.id.activity_main_startupview, "field 'mStartupView'", StartupView.class);
    // Looked up once as a plain View, so the same object is cast into the field and also given the
    // listener below.
    view = Utils.findRequiredView(source, R.id.cover_layout, "field 'mCoverLayout' and method 'onClick'");
    target.mCoverLayout = Utils.castView(view, R.id.cover_layout, "field 'mCoverLayout'", LinearLayout.class);
    view7f0a0041 = view;
    // Both clickable views call the same target.onClick, so that method has to tell them apart by
    // the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'mLoadingLayout'", FrameLayout.class);
    target.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.layout_no_network, "field 'mErrorLayout'", FrameLayout.class);
    // no_network_retry_view is bound only for its click; no field holds it.
    view = Utils.findRequiredView(source, R.id.no_network_retry_view, "method 'onClick'");
    view7f0a0163 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call fails the null check above.
    this.target = null;

    target.mRlContainerMain = null;
    target.mTabView = null;
    target.mViewPager = null;
    target.mStartupView = null;
    target.mCoverLayout = null;
    target.mLoadingLayout = null;
    target.mErrorLayout = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listener objects.
    view7f0a0041.setOnClickListener(null);
    view7f0a0041 = null;
    view7f0a0163.setOnClickListener(null);
    view7f0a0163 = null;
  }
}
