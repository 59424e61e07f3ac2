/*
 * Connects a fragment's view fields to views in its inflated layout and later releases them. The
 * constructor finds each view by resource id under source and stores it in the target; unbind
 * drops the saved target and nulls those same fields, so each binding can be unbound only once.
 */
package com.torratix.homemap.ui;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.homemap.R;
import com.torratix.homemap.ui.view.MapViewPager;
import com.torratix.ui.iconfont.IconFontView;

public class HomeMapFragment_ViewBinding implements Unbinder {
    public HomeMapFragment target;

    /**
     * A required lookup throws, quoting the field description, when the id is missing or the view
     * has another type.
     */
    @UiThread
    public HomeMapFragment_ViewBinding(HomeMapFragment target, View source) {
        this.target = target;

        target.mIfvLocation = Utils.findRequiredViewAsType(source, R.id.ifv_location, "field 'mIfvLocation'", IconFontView.class);
        target.mIfvChange = Utils.findRequiredViewAsType(source, R.id.ifv_change, "field 'mIfvChange'", IconFontView.class);
        target.mViewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'mViewPage'", MapViewPager.class);
        target.mPointContainter = Utils.findRequiredViewAsType(source, R.id.point_containter, "field 'mPointContainter'", LinearLayout.class);
        target.flMap = Utils.findRequiredViewAsType(source, R.id.fl_map, "field 'flMap'", FrameLayout.class);
        target.mBtnZoomIn = Utils.findRequiredViewAsType(source, R.id.btn_zoom_in, "field 'mBtnZoomIn'", Button.class);
        target.mBtnZoomOut = Utils.findRequiredViewAsType(source, R.id.btn_zoom_out, "field 'mBtnZoomOut'", Button.class);
        // mBottom is looked up without a type check, so any View with this id fits.
        target.mBottom = Utils.findRequiredView(source, R.id.bottom, "field 'mBottom'");
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeMapFragment t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any second call fail at the null check above.
        this.target = null;

        t.mIfvLocation = null;
        t.mIfvChange = null;
        t.mViewPage = null;
        t.mPointContainter = null;
        t.flMap = null;
        t.mBtnZoomIn = null;
        t.mBtnZoomOut = null;
        t.mBottom = null;
    }
}
