/*
 * Binds the activity's six view fields from a root view and clears them again on unbind. The
 * one-argument constructor uses the window's decor view as the root. Each lookup is required, so a
 * missing or wrongly typed view fails during binding.
 */
package com.torratix.transferdetail.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.dtcommon.map.IBusCloudMapView;
import com.torratix.transferdetail.R;
import com.torratix.ui.iconfont.IconFontView;

public class TransLineActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the bindings as cleared.
     */
    public TransLineActivity target;

    @UiThread
    public TransLineActivity_ViewBinding(TransLineActivity target) {
        // Uses the activity's decor view as the root, so every view in its layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TransLineActivity_ViewBinding(TransLineActivity target, View source) {
        this.target = target;

        // The quoted field name is used only in the error message if the view is missing or of the
        // wrong type.
        target.mIfvBack = Utils.findRequiredViewAsType(source, R.id.ifv_back, "field 'mIfvBack'", IconFontView.class);
        target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerTitle, "field 'mTvHeaderTitle'", TextView.class);
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", IBusCloudMapView.class);
        target.mBtnZoomIn = Utils.findRequiredViewAsType(source, R.id.btn_zoom_in, "field 'mBtnZoomIn'", Button.class);
        target.mBtnZoomOut = Utils.findRequiredViewAsType(source, R.id.btn_zoom_out, "field 'mBtnZoomOut'", Button.class);
        target.mIfvLocation = Utils.findRequiredViewAsType(source, R.id.ifv_location, "field 'mIfvLocation'", IconFontView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TransLineActivity target = this.target;
        // A second unbind throws instead of running silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so repeated calls are detected.
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.mIfvBack = null;
        target.mTvHeaderTitle = null;
        target.mMapView = null;
        target.mBtnZoomIn = null;
        target.mBtnZoomOut = null;
        target.mIfvLocation = null;
    }
}
