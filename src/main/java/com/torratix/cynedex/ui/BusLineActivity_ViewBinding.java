/*
 * Looks up ten required views under a root view and stores them in fields of a BusLineActivity,
 * then clears them again when unbind is called. The one-argument constructor uses the window's
 * decor view as that root, and the two-argument constructor takes any root. Each binding can be
 * unbound once, because unbind drops its target reference before it clears the fields.
 */
package com.torratix.cynedex.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.torratix.cynedex.R;
import com.torratix.cynedex.ui.view.MapLineSwitchView;
import com.torratix.dtcommon.map.IBusCloudMapView;
import com.torratix.ui.iconfont.IconFontView;

import butterknife.internal.Utils;

public class BusLineActivity_ViewBinding implements Unbinder {
    public BusLineActivity target;

    @UiThread
    public BusLineActivity_ViewBinding(BusLineActivity target) {
        // The decor view is the top of the activity's window, so the lookups below search the
        // whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BusLineActivity_ViewBinding(BusLineActivity target, View source) {
        this.target = target;

        // A required lookup fails if no view with the id exists under the root or if the view is
        // not of the given class. The quoted field name is used in that failure message.
        target.mIfvBack = Utils.findRequiredViewAsType(source, R.id.ifv_back, "field 'mIfvBack'", IconFontView.class);
        target.mIfvRight = Utils.findRequiredViewAsType(source, R.id.ifv_right, "field 'mIfvRight'", IconFontView.class);
        target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerTitle, "field 'mTvHeaderTitle'", TextView.class);
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", IBusCloudMapView.class);
        target.mIfvLocation = Utils.findRequiredViewAsType(source, R.id.ifv_location, "field 'mIfvLocation'", IconFontView.class);
        target.mIfvRefresh = Utils.findRequiredViewAsType(source, R.id.ifv_refresh, "field 'mIfvRefresh'", IconFontView.class);
        target.mIfvTransfer = Utils.findRequiredViewAsType(source, R.id.ifv_transfer, "field 'mIfvTransfer'", IconFontView.class);
        target.mViewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'mViewPage'", ViewPager.class);
        target.mIvmlsw = Utils.findRequiredViewAsType(source, R.id.iv_mlsw, "field 'mIvmlsw'", MapLineSwitchView.class);
        target.mTvStopName = Utils.findRequiredViewAsType(source, R.id.tv_stop_name, "field 'mTvStopName'", IconFontView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BusLineActivity target = this.target;
        // A second unbind call finds the target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field leaves the activity holding no view references once unbind returns.
        target.mIfvBack = null;
        target.mIfvRight = null;
        target.mTvHeaderTitle = null;
        target.mMapView = null;
        target.mIfvLocation = null;
        target.mIfvRefresh = null;
        target.mIfvTransfer = null;
        target.mViewPage = null;
        target.mIvmlsw = null;
        target.mTvStopName = null;
    }
}
