/*
 * Binds PostYourStockCat1's toolbar, two rounded images, the name, title, pieces, price, discount
 * and description fields, the days spinner, the submit button, the full image and the photo layout
 * to their views by id. The binding remembers its target until unbind clears every one of those
 * fields, and after that the binding can't be used again.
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

public class PostYourStockCat1_ViewBinding implements Unbinder {
    private PostYourStockCat1 target;

    @UiThread
    public PostYourStockCat1_ViewBinding(PostYourStockCat1 target) {
        // Uses the activity window's decor view as the root, so the views must already exist, that
        // is, setContentView has run before this binding is created.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PostYourStockCat1_ViewBinding(PostYourStockCat1 target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing from the layout or the view is not
        // the given class, naming the field in the message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.profilepic = Utils.findRequiredViewAsType(source, R.id.profilepic, "field 'profilepic'", RoundedImageView.class);
        target.roundedImageView = Utils.findRequiredViewAsType(source, R.id.roundedImageView, "field 'roundedImageView'", RoundedImageView.class);
        target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
        // Field names and ids differ here: etTitle is bound to et_title, and the pieces, price,
        // discount, description and spinner fields follow the same pattern.
        target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
        target.etPieces = Utils.findRequiredViewAsType(source, R.id.et_pieces, "field 'etPieces'", EditText.class);
        target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
        target.etDiscount = Utils.findRequiredViewAsType(source, R.id.et_discount, "field 'etDiscount'", EditText.class);
        // The days selector must be an AppCompatSpinner in the layout, or this cast-checked lookup
        // fails.
        target.spinDays = Utils.findRequiredViewAsType(source, R.id.spin_days, "field 'spinDays'", AppCompatSpinner.class);
        target.etDescription = Utils.findRequiredViewAsType(source, R.id.et_description, "field 'etDescription'", EditText.class);
        target.etDescription2 = Utils.findRequiredViewAsType(source, R.id.et_description2, "field 'etDescription2'", EditText.class);
        target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", AppCompatButton.class);
        target.fullimage = Utils.findRequiredViewAsType(source, R.id.fullimage, "field 'fullimage'", ImageView.class);
        target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PostYourStockCat1 target = this.target;
        // The target reference is cleared first; a repeated unbind finds null and throws instead
        // of silently running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting every bound field to null lets the activity's views be released once the binding
        // is no longer in use.
        target.toolbar = null;
        target.profilepic = null;
        target.roundedImageView = null;
        target.et_name = null;
        target.etTitle = null;
        target.etPieces = null;
        target.etPrice = null;
        target.etDiscount = null;
        target.spinDays = null;
        target.etDescription = null;
        target.etDescription2 = null;
        target.btn_submit = null;
        target.fullimage = null;
        target.photo = null;
    }
}
