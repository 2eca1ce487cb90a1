/*
 * ButterKnife binder for LoginActivity: it looks up each view by its id in the source view, casts
 * it, and assigns it to the matching field. unbind sets those fields back to null.
 */
package com.app.aspivendor.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.aspivendor.R;
import com.google.android.gms.common.SignInButton;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches the window's decor view, so the lookups cover the whole layout that setContentView
    // installed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has a different type, and
    // the quoted field name appears in the error.
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.etMobileNo = Utils.findRequiredViewAsType(source, R.id.et_mobileNo, "field 'etMobileNo'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", AppCompatButton.class);
    target.tvSignUp = Utils.findRequiredViewAsType(source, R.id.tv_signUp, "field 'tvSignUp'", TextView.class);
    target.forgetPassword = Utils.findRequiredViewAsType(source, R.id.forget_password, "field 'forgetPassword'", TextView.class);
    target.btnsign_google2 = Utils.findRequiredViewAsType(source, R.id.btnsign_google2, "field 'btnsign_google2'", SignInButton.class);
    target.btnsign_text = Utils.findRequiredViewAsType(source, R.id.btnsign_text, "field 'btnsign_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // target is cleared just below, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCode = null;
    target.etMobileNo = null;
    target.etPassword = null;
    target.checkbox = null;
    target.btnSubmit = null;
    target.tvSignUp = null;
    target.forgetPassword = null;
    target.btnsign_google2 = null;
    target.btnsign_text = null;
  }
}
