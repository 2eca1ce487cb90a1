/*
 * Fills the activity's six annotated view fields by looking them up by id, and clears them again
 * on unbind. The one-argument constructor uses the window's decor view as the lookup root.
 * findRequiredViewAsType fetches each view, casts it to the field's type and names the field for
 * error messages. unbind drops its target first, so a second call throws IllegalStateException.
 */
package com.app.aspivendor.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.aspivendor.R;

public class ViewYourStock2_ViewBinding implements Unbinder {
  private ViewYourStock2 target;

  @UiThread
  public ViewYourStock2_ViewBinding(ViewYourStock2 target) {
    // The activity's content view must already be set, because all lookups run under its decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewYourStock2_ViewBinding(ViewYourStock2 target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mrecyclerstock = Utils.findRequiredViewAsType(source, R.id.mrecyclerstock, "field 'mrecyclerstock'", RecyclerView.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    target.listEmpty = Utils.findRequiredViewAsType(source, R.id.list_empty, "field 'listEmpty'", LinearLayout.class);
    target.tv_stock1 = Utils.findRequiredViewAsType(source, R.id.tv_stock1, "field 'tv_stock1'", TextView.class);
    target.tv_stock2 = Utils.findRequiredViewAsType(source, R.id.tv_stock2, "field 'tv_stock2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewYourStock2 target = this.target;
    // Guards against a second unbind; target is cleared right after, which is what makes this
    // check work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the activity's references to the views it was bound to.
    target.toolbar = null;
    target.mrecyclerstock = null;
    target.pb = null;
    target.listEmpty = null;
    target.tv_stock1 = null;
    target.tv_stock2 = null;
  }
}
