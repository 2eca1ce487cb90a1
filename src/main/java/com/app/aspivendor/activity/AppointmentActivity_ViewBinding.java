/*
 * Assigns AppointmentActivity's toolbar, recycler view, progress bar and empty-list view from the
 * layout by id, and releases them on unbind. The one-argument constructor searches the decor view.
 * A missing view, or one of the wrong type, makes findRequiredViewAsType fail with the field name
 * in its message.
 */
package com.app.aspivendor.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.aspivendor.R;

public class AppointmentActivity_ViewBinding implements Unbinder {
  private AppointmentActivity target;

  @UiThread
  public AppointmentActivity_ViewBinding(AppointmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppointmentActivity_ViewBinding(AppointmentActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.mRecyclerView_questions, "field 'mRecyclerview'", RecyclerView.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    target.listEmpty = Utils.findRequiredViewAsType(source, R.id.list_empty, "field 'listEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppointmentActivity target = this.target;
    // Unbinding works once: target is nulled just below, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity holds no view references, so these fields must not be used again.
    target.toolbar = null;
    target.mRecyclerview = null;
    target.pb = null;
    target.listEmpty = null;
  }
}
