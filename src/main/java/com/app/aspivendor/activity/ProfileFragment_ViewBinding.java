/*
 * Attaches ProfileFragment's view fields to views in its layout and releases them later, following
 * the ButterKnife Unbinder contract. A constructor looks up each view by resource id under a
 * source view and writes it, cast to the field's type, straight into the target's field. Those
 * fields therefore cannot be private on the target. unbind clears every field the constructor set,
 * plus the target reference, and may run only once per binding.
 */
package com.app.aspivendor.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.aspivendor.R;
import com.app.aspivendor.util.RoundedImageView;

public class ProfileFragment_ViewBinding implements Unbinder {
  private ProfileFragment target;

  @UiThread
  public ProfileFragment_ViewBinding(ProfileFragment target) {
    // With no source view, the lookups search the decor view of target.getWindow(), so the layout
    // must already be in place when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileFragment_ViewBinding(ProfileFragment target, View source) {
    // The target is kept only so unbind can later clear the same fields; unbind also uses it to
    // tell whether the binding is still live.
    this.target = target;

    // Every lookup is required: ButterKnife throws if the id is not found under source or the view
    // is not of the requested class. The quoted field name is used in that error message. Adding a
    // field means adding both a lookup here and a matching null assignment in unbind.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.btnChangePassword = Utils.findRequiredViewAsType(source, R.id.btn_change_password, "field 'btnChangePassword'", AppCompatButton.class);
    target.profilepic = Utils.findRequiredViewAsType(source, R.id.profilepic, "field 'profilepic'", RoundedImageView.class);
    target.roundedImageView = Utils.findRequiredViewAsType(source, R.id.roundedImageView, "field 'roundedImageView'", RoundedImageView.class);
    target.profileTheme = Utils.findRequiredViewAsType(source, R.id.profileTheme, "field 'profileTheme'", LinearLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.name2 = Utils.findRequiredViewAsType(source, R.id.name2, "field 'name2'", TextView.class);
    target.name3 = Utils.findRequiredViewAsType(source, R.id.name3, "field 'name3'", TextView.class);
    target.comName = Utils.findRequiredViewAsType(source, R.id.com_name, "field 'comName'", TextView.class);
    target.fullName = Utils.findRequiredViewAsType(source, R.id.full_name, "field 'fullName'", TextView.class);
    target.mobileNo = Utils.findRequiredViewAsType(source, R.id.mobile_no, "field 'mobileNo'", TextView.class);
    target.courNameLayout = Utils.findRequiredViewAsType(source, R.id.cour_name_layout, "field 'courNameLayout'", LinearLayout.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.gst = Utils.findRequiredViewAsType(source, R.id.gst, "field 'gst'", TextView.class);
    target.address2 = Utils.findRequiredViewAsType(source, R.id.address2, "field 'address2'", TextView.class);
    target.btnEdit = Utils.findRequiredViewAsType(source, R.id.btn_edit, "field 'btnEdit'", AppCompatButton.class);
    target.tvUpgrageMembership = Utils.findRequiredViewAsType(source, R.id.tv_upgrage_membership, "field 'tvUpgrageMembership'", TextView.class);
    target.fullimage = Utils.findRequiredViewAsType(source, R.id.fullimage, "field 'fullimage'", ImageView.class);
    target.badge_pic = Utils.findRequiredViewAsType(source, R.id.badge_pic, "field 'badge_pic'", ImageView.class);
    target.badge_text = Utils.findRequiredViewAsType(source, R.id.badge_text, "field 'badge_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileFragment target = this.target;
    // A null target shows unbind already ran, so a repeated call throws rather than doing nothing.
    // Clearing the reference first records that the binding is spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is set back to null so the target holds no references
    // to these views after unbinding.
    target.toolbar = null;
    target.btnChangePassword = null;
    target.profilepic = null;
    target.roundedImageView = null;
    target.profileTheme = null;
    target.name = null;
    target.name2 = null;
    target.name3 = null;
    target.comName = null;
    target.fullName = null;
    target.mobileNo = null;
    target.courNameLayout = null;
    target.email = null;
    target.address = null;
    target.gst = null;
    target.address2 = null;
    target.btnEdit = null;
    target.tvUpgrageMembership = null;
    target.fullimage = null;
    target.badge_pic = null;
    target.badge_text = null;
  }
}
