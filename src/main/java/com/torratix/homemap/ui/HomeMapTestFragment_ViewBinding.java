/*
 * Binds the views of a HomeMapTestFragment layout into that fragment's fields and later clears
 * them, following butterknife's Unbinder contract. The constructor looks up each view by id under
 * the given root view. unbind nulls the same seven fields. The two steps must run in that order,
 * and unbind may run only once per binding.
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
import com.torratix.ui.iconfont.IconFontView;


public class HomeMapTestFragment_ViewBinding implements Unbinder {
    public HomeMapTestFragment target;

    @UiThread
    public HomeMapTestFragment_ViewBinding(HomeMapTestFragment target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of another class throws, and the message
        // carries the quoted field name, so the layout must contain every one of these ids.
        target.mIfvLocation = Utils.findRequiredViewAsType(source, R.id.ifv_location, "field 'mIfvLocation'", IconFontView.class);
        target.mIfvChange = Utils.findRequiredViewAsType(source, R.id.ifv_change, "field 'mIfvChange'", IconFontView.class);
        target.mPointContainter = Utils.findRequiredViewAsType(source, R.id.point_containter, "field 'mPointContainter'", LinearLayout.class);
        target.flMap = Utils.findRequiredViewAsType(source, R.id.fl_map, "field 'flMap'", FrameLayout.class);
        target.mBtnZoomIn = Utils.findRequiredViewAsType(source, R.id.btn_zoom_in, "field 'mBtnZoomIn'", Button.class);
        target.mBtnZoomOut = Utils.findRequiredViewAsType(source, R.id.btn_zoom_out, "field 'mBtnZoomOut'", Button.class);
        // mBottom is bound as a plain View, so no class check is made for it.
        target.mBottom = Utils.findRequiredView(source, R.id.bottom, "field 'mBottom'");
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeMapTestFragment target = this.target;
        // A second unbind finds target already null and throws, so each binding is unbound exactly
        // once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mIfvLocation = null;
        target.mIfvChange = null;
        target.mPointContainter = null;
        target.flMap = null;
        target.mBtnZoomIn = null;
        target.mBtnZoomOut = null;
        target.mBottom = null;
    }
}
