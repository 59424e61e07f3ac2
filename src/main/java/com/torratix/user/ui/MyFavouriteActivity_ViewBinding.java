/*
 * Binds seven views of MyFavouriteActivity's layout into its fields through Butter Knife lookups,
 * with no listeners, and unbind nulls those fields again. The activity wires its own clicks in
 * initOnClick.
 */
package com.torratix.user.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torratix.dtcommon.ui.view.HeaderTabView;
import com.torratix.ui.iconfont.IconFontView;
import com.torratix.user.R;

import butterknife.internal.Utils;

public class MyFavouriteActivity_ViewBinding implements Unbinder {

    public MyFavouriteActivity target;

    /**
     * Uses the window's decor view as the lookup root, so the layout must be set first.
     */
    @UiThread
    public MyFavouriteActivity_ViewBinding(MyFavouriteActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup is required and typed: a missing id or a wrong class throws
     * IllegalStateException naming the field.
     */
    @UiThread
    public MyFavouriteActivity_ViewBinding(MyFavouriteActivity target, View source) {
        this.target = target;

        target.mIfvBack = Utils.findRequiredViewAsType(source, R.id.ifv_back, "field 'mIfvBack'", IconFontView.class);
        target.mHtvLeft = Utils.findRequiredViewAsType(source, R.id.htv_left, "field 'mHtvLeft'", HeaderTabView.class);
        target.mHtvRight = Utils.findRequiredViewAsType(source, R.id.htv_right, "field 'mHtvRight'", HeaderTabView.class);
        target.mTvHeaderRight = Utils.findRequiredViewAsType(source, R.id.tv_headerRight, "field 'mTvHeaderRight'", TextView.class);
        target.mRecy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'mRecy'", RecyclerView.class);
        target.mTvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
        target.mDeleteGroup = Utils.findRequiredViewAsType(source, R.id.detele_group, "field 'mDeleteGroup'", Group.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyFavouriteActivity target = this.target;
        // target is cleared just below, so a second unbind throws here.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Only fields need clearing, because this binding set no listeners.
        this.target = null;
        target.mIfvBack = null;
        target.mHtvLeft = null;
        target.mHtvRight = null;
        target.mTvHeaderRight = null;
        target.mRecy = null;
        target.mTvDelete = null;
        target.mDeleteGroup = null;
    }
}
