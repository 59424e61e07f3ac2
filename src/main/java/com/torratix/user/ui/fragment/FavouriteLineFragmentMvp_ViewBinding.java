/*
 * Binds the list, state view and delete button from a root view supplied by the caller into
 * FavouriteLineFragmentMvp. There is no one-argument constructor, so the fragment's inflated view
 * must be passed in. unbind nulls the three fields and the stored fragment, and a second call
 * throws IllegalStateException.
 */
package com.torratix.user.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.dtcommon.ui.view.MultiStateView;
import com.torratix.user.R;

public class FavouriteLineFragmentMvp_ViewBinding implements Unbinder {
    private FavouriteLineFragmentMvp fragment;

    @UiThread
    public FavouriteLineFragmentMvp_ViewBinding(FavouriteLineFragmentMvp favouriteLineFragmentMvp, View view) {
        this.fragment = favouriteLineFragmentMvp;
        // Each lookup throws if the id is missing from the root or the view's type differs, so the
        // bound fields are non-null once this constructor returns.
        favouriteLineFragmentMvp.mStateView = Utils.findRequiredViewAsType(view, R.id.stateView, "field 'mStateView'", MultiStateView.class);
        favouriteLineFragmentMvp.mTvDelete = Utils.findRequiredViewAsType(view, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
        favouriteLineFragmentMvp.mRecyLine = Utils.findRequiredViewAsType(view, R.id.recy_line, "field 'mRecyLine'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FavouriteLineFragmentMvp favouriteLineFragmentMvp = this.fragment;
        if (favouriteLineFragmentMvp == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is dropped first so that a later unbind fails the null check above.
        this.fragment = null;
        favouriteLineFragmentMvp.mStateView = null;
        favouriteLineFragmentMvp.mTvDelete = null;
        favouriteLineFragmentMvp.mRecyLine = null;
    }
}
