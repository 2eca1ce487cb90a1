/*
 * Sets HistoryAppointment's four annotated view fields from views looked up by id, and sets them
 * back to null on unbind. The one-argument constructor uses the activity window's decor view as
 * the root of the lookup. findRequiredViewAsType fails if a view is missing or has the wrong type.
 * unbind works once only: target is nulled on the first call, so a second call throws
 * IllegalStateException.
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

public class HistoryAppointment_ViewBinding implements Unbinder {
  private HistoryAppointment target;

  @UiThread
  public HistoryAppointment_ViewBinding(HistoryAppointment target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryAppointment_ViewBinding(HistoryAppointment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mRecyclerViewQuestions = Utils.findRequiredViewAsType(source, R.id.mRecyclerView_questions, "field 'mRecyclerViewQuestions'", RecyclerView.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    target.listEmpty = Utils.findRequiredViewAsType(source, R.id.list_empty, "field 'listEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryAppointment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind fail at the check above.
    this.target = null;

    target.toolbar = null;
    target.mRecyclerViewQuestions = null;
    target.pb = null;
    target.listEmpty = null;
  }
}
