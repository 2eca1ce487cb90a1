/*
 * Connects the five views of the trade forum detail screen to its fields and releases them again.
 * The one-argument constructor searches the activity's window decor view, so it finds the views
 * only after setContentView has run. Each lookup fails with the field description if the view is
 * missing or has another type.
 */
package com.app.aspivendor.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.aspivendor.R;

public class TradeForumDetailActivity_ViewBinding implements Unbinder {
  private TradeForumDetailActivity target;

  @UiThread
  public TradeForumDetailActivity_ViewBinding(TradeForumDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TradeForumDetailActivity_ViewBinding(TradeForumDetailActivity target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_startDate, "field 'tvStartDate'", TextView.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_endDate, "field 'tvEndDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TradeForumDetailActivity target = this.target;
    // The first call clears target, so a repeated unbind fails here instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.title = null;
    target.tvDescription = null;
    target.tvStartDate = null;
    target.tvEndDate = null;
  }
}
