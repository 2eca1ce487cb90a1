/*
 * Looks up the nineteen form views of a RegistrationActivity by id and assigns them to its fields,
 * and can null them all out again. Most fields are checked against their declared widget type,
 * such as EditText, AppCompatCheckBox or AppCompatButton, and any missing id raises an exception
 * while the screen is being set up. After unbind the activity's view fields are null, so code
 * touching them later would fail.
 */
package com.app.aspivendor.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.aspivendor.R;

public class RegistrationActivity_ViewBinding implements Unbinder {
  private RegistrationActivity target;

  @UiThread
  public RegistrationActivity_ViewBinding(RegistrationActivity target) {
    // Uses the whole window's decor view as the search root, so the content view must already be
    // set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistrationActivity_ViewBinding(RegistrationActivity target, View source) {
    this.target = target;

    target.signIn = Utils.findRequiredViewAsType(source, R.id.signIn, "field 'signIn'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etComName = Utils.findRequiredViewAsType(source, R.id.et_comname, "field 'etComName'", EditText.class);
    // Bound as a plain View with no type check, so any widget kind under this id is accepted.
    target.verticalSeperatorHours = Utils.findRequiredView(source, R.id.verticalSeperatorHours, "field 'verticalSeperatorHours'");
    target.etMobileNo = Utils.findRequiredViewAsType(source, R.id.et_mobileNo, "field 'etMobileNo'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    // vendorType is typed as an EditText here, like the text fields around it.
    target.vendorType = Utils.findRequiredViewAsType(source, R.id.vendor_type, "field 'vendorType'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.etGst = Utils.findRequiredViewAsType(source, R.id.et_gst, "field 'etGst'", EditText.class);
    target.etCity = Utils.findRequiredViewAsType(source, R.id.et_city, "field 'etCity'", EditText.class);
    target.etState = Utils.findRequiredViewAsType(source, R.id.et_state, "field 'etState'", EditText.class);
    target.etPinCode = Utils.findRequiredViewAsType(source, R.id.et_pin_code, "field 'etPinCode'", EditText.class);
    target.etLatitude = Utils.findRequiredViewAsType(source, R.id.et_latitude, "field 'etLatitude'", EditText.class);
    target.etLongitude = Utils.findRequiredViewAsType(source, R.id.et_longitude, "field 'etLongitude'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'etConfirmPassword'", EditText.class);
    target.cbTermsCondition = Utils.findRequiredViewAsType(source, R.id.cb_termsCondition, "field 'cbTermsCondition'", AppCompatCheckBox.class);
    target.termsConditions = Utils.findRequiredViewAsType(source, R.id.terms_conditions, "field 'termsConditions'", TextView.class);
    target.btnSignUp = Utils.findRequiredViewAsType(source, R.id.btn_signUp, "field 'btnSignUp'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistrationActivity target = this.target;
    // Throws on a second call because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field assigned in the constructor, so the views are not held after unbind.
    target.signIn = null;
    target.etName = null;
    target.etComName = null;
    target.verticalSeperatorHours = null;
    target.etMobileNo = null;
    target.etEmail = null;
    target.vendorType = null;
    target.etAddress = null;
    target.etGst = null;
    target.etCity = null;
    target.etState = null;
    target.etPinCode = null;
    target.etLatitude = null;
    target.etLongitude = null;
    target.etPassword = null;
    target.etConfirmPassword = null;
    target.cbTermsCondition = null;
    target.termsConditions = null;
    target.btnSignUp = null;
  }
}
