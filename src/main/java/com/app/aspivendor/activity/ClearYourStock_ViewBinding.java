/*
 * Connects ClearYourStock's view fields to the views of its layout, and later disconnects them.
 * The one-argument constructor searches the activity's whole window; the two-argument one searches
 * the view it is given. For each id it finds the view, casts it to the field's type and stores it
 * on the activity. unbind may run once: it drops the link to the activity and sets every field
 * back to null.
 */
package com.app.aspivendor.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.aspivendor.R;
import com.app.aspivendor.util.RoundedImageView;

public class ClearYourStock_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that is how a second unbind is detected.
   */
  private ClearYourStock target;

  @UiThread
  public ClearYourStock_ViewBinding(ClearYourStock target) {
    // The decor view is the window's root, so any id in the activity's layout is found, provided
    // the layout is already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClearYourStock_ViewBinding(ClearYourStock target, View source) {
    this.target = target;

    // Each lookup raises an error naming the quoted field when the id is absent or the view has
    // another type. The lookups run in order, so the first missing view stops the rest.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etPieces = Utils.findRequiredViewAsType(source, R.id.et_pieces, "field 'etPieces'", EditText.class);
    target.etMinimum = Utils.findRequiredViewAsType(source, R.id.et_minimum, "field 'etMinimum'", EditText.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    target.etDescription = Utils.findRequiredViewAsType(source, R.id.et_description, "field 'etDescription'", EditText.class);
    target.etDiscount = Utils.findRequiredViewAsType(source, R.id.et_discount, "field 'etDiscount'", EditText.class);
    target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", LinearLayout.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", AppCompatButton.class);
    target.spinDays = Utils.findRequiredViewAsType(source, R.id.spin_days, "field 'spinDays'", AppCompatSpinner.class);
    target.profilepic = Utils.findRequiredViewAsType(source, R.id.profilepic, "field 'profilepic'", RoundedImageView.class);
    target.fullimage = Utils.findRequiredViewAsType(source, R.id.fullimage, "field 'fullimage'", ImageView.class);
    target.roundedImageView = Utils.findRequiredViewAsType(source, R.id.roundedImageView, "field 'roundedImageView'", RoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClearYourStock target = this.target;
    // A second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the views be freed even if the activity object lives on.
    target.toolbar = null;
    target.etTitle = null;
    target.etPieces = null;
    target.etMinimum = null;
    target.etPrice = null;
    target.etDescription = null;
    target.etDiscount = null;
    target.photo = null;
    target.btn_submit = null;
    target.spinDays = null;
    target.profilepic = null;
    target.fullimage = null;
    target.roundedImageView = null;
  }
}
