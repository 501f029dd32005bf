/*
 * Connects the sign award dialog's layout to the activity's fields. The constructor looks up each
 * view by id, assigns it to the target and attaches debounced listeners. These forward clicks on
 * the double button and on the close icon to target.onViewClicked. unbind reverses this once: it
 * nulls the view fields and detaches both listeners, and a second call throws. The one-argument
 * constructor searches the window's decor view, so the content view must already be set.
 */
package com.quavafen.weather.module.dialog.signAward;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavafen.weather.R;
import com.xmiles.sceneadsdk.view.ticker.TickerView;

/**
 * Binds the sign award dialog's views and its two click handlers, and clears them in unbind.
 */
public class SignAwardDialogActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  private SignAwardDialogActivity target;

  /**
   * Kept apart from the target's field so unbind can still reach the view and remove its listener
   * after the target's fields are nulled.
   */
  private View rlSignAwardDoubleBtnView;

  private View ivSignAwardDialogCloseView;

  @UiThread
  public SignAwardDialogActivity_ViewBinding(SignAwardDialogActivity target) {
    // The decor view is the root of the whole window, so the search covers the content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignAwardDialogActivity_ViewBinding(final SignAwardDialogActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has a different class. So
    // the layout must hold every id below with the matching view type.
    target.mTvSignTitleLeft = Utils.findRequiredViewAsType(source, R.id.tv_sign_award_dialog_title_left, "field 'mTvSignTitleLeft'", TextView.class);
    // This field is the ad SDK's TickerView rather than a TextView, so the layout entry must use
    // that class.
    target.mTvSignTitleReward = Utils.findRequiredViewAsType(source, R.id.tv_sign_award_dialog_title, "field 'mTvSignTitleReward'", TickerView.class);
    target.mTvSignTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_sign_award_dialog_title_right, "field 'mTvSignTitleRight'", TextView.class);
    target.mIvLight = Utils.findRequiredViewAsType(source, R.id.iv_sign_award_dialog_7day_light, "field 'mIvLight'", ImageView.class);
    target.mTvSignContent = Utils.findRequiredViewAsType(source, R.id.tv_sign_award_dialog_content, "field 'mTvSignContent'", TextView.class);
    target.mLlSign7dayLayout = Utils.findRequiredViewAsType(source, R.id.ll_sign_7day_layout, "field 'mLlSign7dayLayout'", LinearLayout.class);
    target.mRlSignLayout = Utils.findRequiredViewAsType(source, R.id.rl_sign_award_dialog_layout, "field 'mRlSignLayout'", RelativeLayout.class);
    // The raw view is fetched first and cast separately, because the untyped reference is also
    // kept for removing its listener in unbind.
    view = Utils.findRequiredView(source, R.id.rl_sign_award_double_btn, "field 'mRlDoubleBtn' and method 'onViewClicked'");
    target.mRlDoubleBtn = Utils.castView(view, R.id.rl_sign_award_double_btn, "field 'mRlDoubleBtn'", RelativeLayout.class);
    rlSignAwardDoubleBtnView = view;
    // DebouncingOnClickListener ignores a repeat click that comes in quick succession, so a double
    // tap does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views share onViewClicked, which tells them apart by the view passed in.
        target.onViewClicked(p0);
      }
    });
    target.mTvDoubleBtn = Utils.findRequiredViewAsType(source, R.id.tv_sign_award_double_btn, "field 'mTvDoubleBtn'", TextView.class);
    target.mTvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_sign_award_dialog_count_down, "field 'mTvCountDown'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_sign_award_dialog_close, "field 'mIvClose' and method 'onViewClicked'");
    target.mIvClose = Utils.castView(view, R.id.iv_sign_award_dialog_close, "field 'mIvClose'", ImageView.class);
    ivSignAwardDialogCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mFlAdLayout = Utils.findRequiredViewAsType(source, R.id.fl_sign_award_ad_layout, "field 'mFlAdLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignAwardDialogActivity target = this.target;
    // Makes unbind single-use: a second call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The activity reference is dropped before the fields are cleared, so this binding no longer
    // holds the activity.
    this.target = null;

    target.mTvSignTitleLeft = null;
    target.mTvSignTitleReward = null;
    target.mTvSignTitleRight = null;
    target.mIvLight = null;
    target.mTvSignContent = null;
    target.mLlSign7dayLayout = null;
    target.mRlSignLayout = null;
    target.mRlDoubleBtn = null;
    target.mTvDoubleBtn = null;
    target.mTvCountDown = null;
    target.mIvClose = null;
    target.mFlAdLayout = null;

    // Removing the listeners breaks the link from the views back to the activity, which the
    // anonymous listener classes hold through target.
    rlSignAwardDoubleBtnView.setOnClickListener(null);
    rlSignAwardDoubleBtnView = null;
    ivSignAwardDialogCloseView.setOnClickListener(null);
    ivSignAwardDialogCloseView = null;
  }
}
