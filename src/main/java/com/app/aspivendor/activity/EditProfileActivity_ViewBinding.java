/*
 * Connects the fourteen annotated fields of EditProfileActivity to their layout views by id, and
 * detaches them again. Utils.findRequiredViewAsType throws if a view is missing or of the wrong
 * class, so a layout that lacks one of these ids fails at bind time, not at first use. unbind
 * nulls every field and clears the target, so a second call throws instead of running silently.
 */
package com.app.aspivendor.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.aspivendor.R;

public class EditProfileActivity_ViewBinding implements Unbinder {
  private EditProfileActivity target;

  @UiThread
  public EditProfileActivity_ViewBinding(EditProfileActivity target) {
    // Binds against the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditProfileActivity_ViewBinding(EditProfileActivity target, View source) {
    // Keeps the activity so unbind can later clear the same fields.
    this.target = target;

    // The string names the field in the error message if the view is missing.
    target.etComName = Utils.findRequiredViewAsType(source, R.id.et_comname, "field 'etComName'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etMobileNo = Utils.findRequiredViewAsType(source, R.id.et_mobileNo, "field 'etMobileNo'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.vendorType = Utils.findRequiredViewAsType(source, R.id.vendor_type, "field 'vendorType'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.etgst = Utils.findRequiredViewAsType(source, R.id.et_gst, "field 'etgst'", EditText.class);
    target.etCity = Utils.findRequiredViewAsType(source, R.id.et_city, "field 'etCity'", EditText.class);
    target.etState = Utils.findRequiredViewAsType(source, R.id.et_state, "field 'etState'", EditText.class);
    target.etPinCode = Utils.findRequiredViewAsType(source, R.id.et_pin_code, "field 'etPinCode'", EditText.class);
    target.etLatitude = Utils.findRequiredViewAsType(source, R.id.et_latitude, "field 'etLatitude'", EditText.class);
    target.etLongitude = Utils.findRequiredViewAsType(source, R.id.et_longitude, "field 'etLongitude'", EditText.class);
    target.btnSignUp = Utils.findRequiredViewAsType(source, R.id.btn_signUp, "field 'btnSignUp'", AppCompatButton.class);
    target.etAbout = Utils.findRequiredViewAsType(source, R.id.et_about, "field 'etAbout'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditProfileActivity target = this.target;
    // target is null only after a previous unbind, which makes a second call fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the bound fields are cleared; views the activity looked up by hand are left as they
    // are.
    target.etComName = null;
    target.etName = null;
    target.etMobileNo = null;
    target.etEmail = null;
    target.vendorType = null;
    target.etAddress = null;
    target.etgst = null;
    target.etCity = null;
    target.etState = null;
    target.etPinCode = null;
    target.etLatitude = null;
    target.etLongitude = null;
    target.btnSignUp = null;
    target.etAbout = null;
  }
}
