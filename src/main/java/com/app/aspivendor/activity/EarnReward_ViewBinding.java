/*
 * Sets EarnReward's toolbar from its layout and clears it again on unbind. When no view is given,
 * the window's decor view is the search root. unbind may run only once.
 */
package com.app.aspivendor.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.aspivendor.R;

public class EarnReward_ViewBinding implements Unbinder {
  private EarnReward target;

  @UiThread
  public EarnReward_ViewBinding(EarnReward target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EarnReward_ViewBinding(EarnReward target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EarnReward target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
