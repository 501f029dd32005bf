/*
 * Connects CMFragment's gameView field to the view with id gameView in the given root, and unbind
 * clears that field again; a second unbind throws IllegalStateException because target is already
 * null.
 */
package com.quavafen.weather.module.game;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cmcm.cmgame.GameView;
import com.quavafen.weather.R;

public class CMFragment_ViewBinding implements Unbinder {
  private CMFragment target;

  @UiThread
  public CMFragment_ViewBinding(CMFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or that view is not a GameView.
    target.gameView = Utils.findRequiredViewAsType(source,R.id.gameView, "field 'gameView'",GameView.class );
  }

  @Override
  @CallSuper
  public void unbind() {
    CMFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gameView = null;
  }
}
