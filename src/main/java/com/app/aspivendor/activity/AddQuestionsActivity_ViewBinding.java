/*
 * Assigns AddQuestionsActivity's annotated view fields from the layout by id, and clears them
 * again on unbind. The one-argument constructor searches the activity's decor view.
 * findRequiredViewAsType fails with the field name in its message if a view is missing or of
 * another type.
 */
package com.app.aspivendor.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.aspivendor.R;

public class AddQuestionsActivity_ViewBinding implements Unbinder {
  private AddQuestionsActivity target;

  @UiThread
  public AddQuestionsActivity_ViewBinding(AddQuestionsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddQuestionsActivity_ViewBinding(AddQuestionsActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etDescription = Utils.findRequiredViewAsType(source, R.id.et_description, "field 'etDescription'", EditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddQuestionsActivity target = this.target;
    // target is set to null on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.toolbar = null;
    target.etTitle = null;
    target.etDescription = null;
    target.btnSubmit = null;
  }
}
