/*
 * Connects the five annotated view fields of a QuestionsList to views in its layout and can clear
 * them again. The one-argument constructor searches the window's decor view, and each lookup by id
 * throws when the view is missing or not of the expected type. After unbind the activity's bound
 * fields are null.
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class QuestionsList_ViewBinding implements Unbinder {
  private QuestionsList target;

  @UiThread
  public QuestionsList_ViewBinding(QuestionsList target) {
    // The decor view is searched, so the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionsList_ViewBinding(QuestionsList target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mRecyclerViewQuestions = Utils.findRequiredViewAsType(source, R.id.mRecyclerView_questions, "field 'mRecyclerViewQuestions'", RecyclerView.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    target.listEmpty = Utils.findRequiredViewAsType(source, R.id.list_empty, "field 'listEmpty'", LinearLayout.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionsList target = this.target;
    // A second call finds target null and throws, so unbind runs once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mRecyclerViewQuestions = null;
    target.pb = null;
    target.listEmpty = null;
    target.fab = null;
  }
}
