/*
 * Binds MemberShipUpgradeActivity's six @BindView fields (recycler, toolbar, three text views and
 * the badge image) and clears them again. ButterKnife.bind(this) in onCreate builds this over the
 * decor view after setContentView, so the layout must contain every listed ID with the listed
 * type.
 */
package com.app.aspivendor.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.aspivendor.R;

public class MemberShipUpgradeActivity_ViewBinding implements Unbinder {
    private MemberShipUpgradeActivity target;

    @UiThread
    public MemberShipUpgradeActivity_ViewBinding(MemberShipUpgradeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MemberShipUpgradeActivity_ViewBinding(MemberShipUpgradeActivity target, View source) {
        // The target is kept so unbind() can null the same fields later.
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.name2 = Utils.findRequiredViewAsType(source, R.id.name2, "field 'name2'", TextView.class);
        target.name3 = Utils.findRequiredViewAsType(source, R.id.name3, "field 'name3'", TextView.class);
        target.badge_pic = Utils.findRequiredViewAsType(source, R.id.badge_pic, "field 'badge_pic'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MemberShipUpgradeActivity target = this.target;
        // A null target means unbind() already ran, so a second call fails here instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.toolbar = null;
        target.name = null;
        target.name2 = null;
        target.name3 = null;
        target.badge_pic = null;
    }
}
