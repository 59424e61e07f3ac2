/*
 * Fills NearMapView's three public view fields from views found under a root by id, and nulls them
 * again on unbind. A second unbind throws IllegalStateException.
 */
package com.torratix.ride_ui.ui.view.map;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.ride_ui.R;


public class NearMapView_ViewBinding implements Unbinder {
    public NearMapView target;

    @UiThread
    public NearMapView_ViewBinding(NearMapView target) {
        // Passes the card itself as the root to search for its child views.
        this(target, target);
    }

    @UiThread
    public NearMapView_ViewBinding(NearMapView target, View source) {
        this.target = target;

        // The container is looked up with findRequiredView and no cast because the field is typed
        // as a plain View.
        target.mMapContainer = Utils.findRequiredView(source, R.id.layout_map, "field 'mMapContainer'");
        target.mIvMapDetail = Utils.findRequiredViewAsType(source, R.id.map_enlarge, "field 'mIvMapDetail'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_metro, "field 'mTvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NearMapView target = this.target;
        // Clearing target first makes a repeated unbind fail here rather than silently succeed.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMapContainer = null;
        target.mIvMapDetail = null;
        target.mTvTitle = null;
    }
}
