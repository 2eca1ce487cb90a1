/*
 * Wires MainActivity's view fields to views in a layout and clears them again, as ButterKnife's
 * Unbinder. The one-argument constructor searches the activity window's decor view. The
 * two-argument one fills each field through Utils.findRequiredViewAsType, which requires every
 * listed ID to exist with the given type and uses the quoted field name in its error. unbind()
 * nulls the same fields and drops the target so the views can be released; a second call throws
 * because target is already null.
 */
package com.app.aspivendor.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.aspivendor.R;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. It becomes null in unbind(), which is how a repeated unbind is
     * detected.
     */
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // Delegates with the window's decor view, so the activity's content view must already be
        // set when this runs, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.mRecyclerView_questions, "field 'mRecyclerview'", RecyclerView.class);
        target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
        target.listEmpty = Utils.findRequiredViewAsType(source, R.id.list_empty, "field 'listEmpty'", LinearLayout.class);
        target.aspi_top_img1 = Utils.findRequiredViewAsType(source, R.id.aspi_top_img1, "field 'aspi_top_img1'", ImageView.class);
        target.aspi_top_img2 = Utils.findRequiredViewAsType(source, R.id.aspi_top_img2, "field 'aspi_top_img2'", ImageView.class);
        target.aspi_top_img3 = Utils.findRequiredViewAsType(source, R.id.aspi_top_img3, "field 'aspi_top_img3'", ImageView.class);
        target.aspi_lay_img1 = Utils.findRequiredViewAsType(source, R.id.aspi_lay_img1, "field 'aspi_lay_img1'", LinearLayout.class);
        target.aspi_lay_img2 = Utils.findRequiredViewAsType(source, R.id.aspi_lay_img2, "field 'aspi_lay_img2'", LinearLayout.class);
        target.aspi_lay_img3 = Utils.findRequiredViewAsType(source, R.id.aspi_lay_img3, "field 'aspi_lay_img3'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // Reading target into a local before nulling the field lets the fields below be cleared
        // even though the instance field is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerview = null;
        target.pb = null;
        target.listEmpty = null;
        target.aspi_top_img1 = null;
        target.aspi_top_img2 = null;
        target.aspi_top_img3 = null;
        target.aspi_lay_img1 = null;
        target.aspi_lay_img2 = null;
        target.aspi_lay_img3 = null;
    }
}
