/*
 * Connects the three views of a trade forum tab fragment to its fields and releases them again.
 * The constructor looks each view up by id in the inflated layout and casts it to the field's
 * type. unbind drops the target and every field reference, and it may run only once.
 */
package com.app.aspivendor.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.aspivendor.R;

public class TradeForum$PlaceholderFragment_ViewBinding implements Unbinder {
  private TradeForum.PlaceholderFragment target;

  @UiThread
  public TradeForum$PlaceholderFragment_ViewBinding(TradeForum.PlaceholderFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.progressBar1 = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar1'", ProgressBar.class);
    target.noRecord = Utils.findRequiredViewAsType(source, R.id.noRecord, "field 'noRecord'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TradeForum.PlaceholderFragment target = this.target;
    // A second unbind call fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.progressBar1 = null;
    target.noRecord = null;
  }
}
