/*
 * Binds the views of EnquiryCommentsActivity for ButterKnife. Each annotated field is filled by
 * looking up its id in a source view and casting the result to the field's type, and unbind clears
 * the fields again. The one-argument constructor uses the window's decor view as the source, so
 * the content view must already be set when binding happens.
 */
package com.app.aspivendor.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.aspivendor.R;
import com.app.aspivendor.util.RoundedImageView;

public class EnquiryCommentsActivity_ViewBinding implements Unbinder {
  private EnquiryCommentsActivity target;

  @UiThread
  public EnquiryCommentsActivity_ViewBinding(EnquiryCommentsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnquiryCommentsActivity_ViewBinding(EnquiryCommentsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the source or its view has a
    // different type; the quoted field name is used in that error message.
    target.send = Utils.findRequiredViewAsType(source, R.id.send, "field 'send'", TextView.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", EditText.class);
    target.relativelayoit = Utils.findRequiredViewAsType(source, R.id.relativelayoit, "field 'relativelayoit'", RelativeLayout.class);
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", RelativeLayout.class);
    target.proimg = Utils.findRequiredViewAsType(source, R.id.proimg, "field 'proimg'", RoundedImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.question = Utils.findRequiredViewAsType(source, R.id.question, "field 'question'", TextView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", CardView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    target.norecord = Utils.findRequiredViewAsType(source, R.id.norecord, "field 'norecord'", TextView.class);
    target.activityComments = Utils.findRequiredViewAsType(source, R.id.activity_comments, "field 'activityComments'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnquiryCommentsActivity target = this.target;
    // A second unbind call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the activity's references to its views after unbind.
    target.send = null;
    target.comment = null;
    target.relativelayoit = null;
    target.bottom = null;
    target.proimg = null;
    target.name = null;
    target.title = null;
    target.time = null;
    target.question = null;
    target.header = null;
    target.mRecyclerView = null;
    target.pb = null;
    target.norecord = null;
    target.activityComments = null;
    target.toolbar = null;
  }
}
