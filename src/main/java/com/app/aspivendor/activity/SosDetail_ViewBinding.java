/*
 * Binds the toolbar, RecyclerView, SwipeRefreshLayout and progress bar fields of a SosDetail by id
 * and clears them on unbind. The empty view and points label are not bound here, because SosDetail
 * finds them itself. Each lookup throws if the id is missing or the view has another type.
 */
package com.app.aspivendor.activity;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.aspivendor.R;

public class SosDetail_ViewBinding implements Unbinder {
  private SosDetail target;

  @UiThread
  public SosDetail_ViewBinding(SosDetail target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SosDetail_ViewBinding(SosDetail target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRefreshLayout.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SosDetail target = this.target;
    // unbind works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mRecyclerView = null;
    target.swiperefreshlayout = null;
    target.pb = null;
  }
}
