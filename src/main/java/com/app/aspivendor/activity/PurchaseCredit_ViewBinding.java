/*
 * Binds PurchaseCredit's toolbar, app bar, list, price label and pay button by resource id and
 * clears them again in unbind, following the ButterKnife Unbinder contract. ButterKnife.bind(this)
 * in PurchaseCredit.onCreate reaches this class by that library's naming convention. Binding
 * happens once in a constructor, and a second unbind throws because the target reference is
 * already gone.
 */
package com.app.aspivendor.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.aspivendor.R;
import com.google.android.material.appbar.AppBarLayout;

public class PurchaseCredit_ViewBinding implements Unbinder {
  private PurchaseCredit target;

  @UiThread
  public PurchaseCredit_ViewBinding(PurchaseCredit target) {
    // Searches the activity's decor view, so setContentView must already have run; a missing id or
    // wrong view class makes ButterKnife throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchaseCredit_ViewBinding(PurchaseCredit target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.mRecyclerViewQuestions = Utils.findRequiredViewAsType(source, R.id.mRecyclerView_questions, "field 'mRecyclerViewQuestions'", ListView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.pay = Utils.findRequiredViewAsType(source, R.id.pay, "field 'pay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target means unbind already ran; otherwise the reference and all five fields are
    // cleared.
    PurchaseCredit target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.appBar = null;
    target.mRecyclerViewQuestions = null;
    target.price = null;
    target.pay = null;
  }
}
