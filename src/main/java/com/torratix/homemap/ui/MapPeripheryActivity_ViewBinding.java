/*
 * Binds seven views from a MapPeripheryActivity layout into that activity's fields and later
 * clears them again. The one-argument constructor searches from the activity window's decor view,
 * so the content view must already be set. Each lookup uses Utils.findRequiredViewAsType, which
 * throws if an id is absent or the view has another type. Each binding can be unbound only once.
 */
package com.torratix.homemap.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.dtcommon.map.IBusCloudMapView;
import com.torratix.homemap.R;
import com.torratix.homemap.ui.view.MapPeripheryListView;
import com.torratix.ui.iconfont.IconFontView;


public class MapPeripheryActivity_ViewBinding implements Unbinder {
    public MapPeripheryActivity target;

    @UiThread
    public MapPeripheryActivity_ViewBinding(MapPeripheryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MapPeripheryActivity_ViewBinding(MapPeripheryActivity target, View source) {
        this.target = target;

        target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", IBusCloudMapView.class);
        target.mMapPeriphery = Utils.findRequiredViewAsType(source, R.id.map_periphery, "field 'mMapPeriphery'", MapPeripheryListView.class);
        target.periphery_header = Utils.findRequiredViewAsType(source, R.id.activity_periphery_title, "field 'periphery_header'", ConstraintLayout.class);
        target.mIfvBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mIfvBack'", IconFontView.class);
        target.mIfvPeripheryBack = Utils.findRequiredViewAsType(source, R.id.ifv_back, "field 'mIfvPeripheryBack'", IconFontView.class);
        target.header = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'header'", ConstraintLayout.class);
        target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerTitle, "field 'mTvHeaderTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MapPeripheryActivity target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping target first means the binding itself no longer keeps the activity reachable.
        this.target = null;

        // After this the activity's view fields are null, so code running later must not touch
        // them.
        target.mMapView = null;
        target.mMapPeriphery = null;
        target.periphery_header = null;
        target.mIfvBack = null;
        target.mIfvPeripheryBack = null;
        target.header = null;
        target.mTvHeaderTitle = null;
    }
}
