/*
 * Binds the delete button, station list and state view from a caller-supplied root view into
 * FavouriteStationFragmentMvp. It has only the two-argument constructor, so the fragment's own
 * inflated view must be passed in. unbind clears the three fields and the stored fragment, and
 * calling it again throws IllegalStateException.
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

public class FavouriteStationFragmentMvp_ViewBinding implements Unbinder {
    private FavouriteStationFragmentMvp fragment;

    @UiThread
    public FavouriteStationFragmentMvp_ViewBinding(FavouriteStationFragmentMvp favouriteStationFragmentMvp, View view) {
        this.fragment = favouriteStationFragmentMvp;
        // Each lookup throws if the id is missing from the root or maps to another view type, so
        // all three fields are set once the constructor completes.
        favouriteStationFragmentMvp.mTvDelete = Utils.findRequiredViewAsType(view, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
        favouriteStationFragmentMvp.mRecyStation = Utils.findRequiredViewAsType(view, R.id.recy_station, "field 'mRecyStation'", RecyclerView.class);
        favouriteStationFragmentMvp.mStateView = Utils.findRequiredViewAsType(view, R.id.stateView, "field 'mStateView'", MultiStateView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FavouriteStationFragmentMvp favouriteStationFragmentMvp = this.fragment;
        if (favouriteStationFragmentMvp == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the reference first lets a repeated unbind be caught by the null check above.
        this.fragment = null;
        favouriteStationFragmentMvp.mTvDelete = null;
        favouriteStationFragmentMvp.mRecyStation = null;
        favouriteStationFragmentMvp.mStateView = null;
    }
}
