/*
 * Connects BoosterDeatilActivity's five @BindView fields to their views by id and clears them
 * again on unbind; ButterKnife.bind in the activity reaches this class. Each lookup names its
 * field, and that name appears in the error Utils gives when the view is absent or of the wrong
 * type.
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

public class BoosterDeatilActivity_ViewBinding implements Unbinder {
  private BoosterDeatilActivity target;

  @UiThread
  public BoosterDeatilActivity_ViewBinding(BoosterDeatilActivity target) {
    // With only the activity given, views are looked up under its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BoosterDeatilActivity_ViewBinding(BoosterDeatilActivity target, View source) {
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
    BoosterDeatilActivity target = this.target;
    // Unbinding works once; target is cleared so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.appBar = null;
    target.mRecyclerViewQuestions = null;
    target.price = null;
    target.pay = null;
  }
}
