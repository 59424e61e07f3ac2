/*
 * Fills the six view fields of a SelectPositionActivity from a view hierarchy and clears them
 * again. The one-argument constructor uses the activity window's decor view as that hierarchy, and
 * Utils.b is given each id, a field description and the expected class. unbind nulls all six
 * fields, including mMapView, which the activity's lifecycle methods check for null.
 */
package com.torratix.core.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.core.R;
import com.torratix.core.map.IBusCloudMapView;

public class SelectPositionActivity_ViewBinding implements Unbinder {
    private SelectPositionActivity target;

    @UiThread
    public SelectPositionActivity_ViewBinding(SelectPositionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectPositionActivity_ViewBinding(SelectPositionActivity target, View source) {
        this.target = target;

        target.mIvBack = Utils.b(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        target.mTvHeaderTitle = Utils.b(source, R.id.tv_headerTitle, "field 'mTvHeaderTitle'", TextView.class);
        target.mMapView = Utils.b(source, R.id.mapView, "field 'mMapView'", IBusCloudMapView.class);
        target.mIvLocation = Utils.b(source, R.id.iv_location, "field 'mIvLocation'", ImageView.class);
        target.mTvOk = Utils.b(source, R.id.tv_ok, "field 'mTvOk'", TextView.class);
        target.mTvPosition = Utils.b(source, R.id.tv_position, "field 'mTvPosition'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectPositionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a second unbind fails at the check above with
        // IllegalStateException instead of running again.
        this.target = null;

        target.mIvBack = null;
        target.mTvHeaderTitle = null;
        target.mMapView = null;
        target.mIvLocation = null;
        target.mTvOk = null;
        target.mTvPosition = null;
    }
}
