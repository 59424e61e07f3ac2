/*
 * Holds references to six views of a TransLineActivity, including its map view, and clears them
 * again. The constructor assigns each listed field of the activity the result of Utils.b, called
 * with the source view, a resource id, a field description and the expected class. unbind sets the
 * same fields to null and may run only once.
 */
package com.torratix.core.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.core.R;
import com.torratix.core.map.IBusCloudMapView;

public class TransLineActivity_ViewBinding implements Unbinder {

    /**
     * Stays non-null until unbind; null means the fields were already cleared.
     */
    private TransLineActivity target;

    @UiThread
    public TransLineActivity_ViewBinding(TransLineActivity target) {
        // Takes the activity window's decor view as the source, so the activity must already have
        // a window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TransLineActivity_ViewBinding(TransLineActivity target, View source) {
        this.target = target;

        target.mIvBack = Utils.b(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        target.mTvHeaderTitle = Utils.b(source, R.id.tv_headerTitle, "field 'mTvHeaderTitle'", TextView.class);
        // The map field is typed IBusCloudMapView, which the activity uses for every map call.
        target.mMapView = Utils.b(source, R.id.mapView, "field 'mMapView'", IBusCloudMapView.class);
        target.mBtnZoomIn = Utils.b(source, R.id.btn_zoom_in, "field 'mBtnZoomIn'", Button.class);
        target.mBtnZoomOut = Utils.b(source, R.id.btn_zoom_out, "field 'mBtnZoomOut'", Button.class);
        target.mIvLocation = Utils.b(source, R.id.iv_location, "field 'mIvLocation'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TransLineActivity target = this.target;
        // Calling unbind twice throws, because the first call set the target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding drops its reference before clearing, keeping only the local copy needed to
        // null the six fields.
        this.target = null;

        target.mIvBack = null;
        target.mTvHeaderTitle = null;
        target.mMapView = null;
        target.mBtnZoomIn = null;
        target.mBtnZoomOut = null;
        target.mIvLocation = null;
    }
}
