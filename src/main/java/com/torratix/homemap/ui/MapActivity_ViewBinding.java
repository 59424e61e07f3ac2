/*
 * Binds MapActivity's header, search bar, periphery panel and tip views into the activity's
 * fields, and clears them on unbind under butterknife's Unbinder contract. The one-argument
 * constructor searches from the window's decor view, so the content view must be set before it
 * runs. The two-argument form searches under any root it is given.
 */
package com.torratix.homemap.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.dtcommon.ui.view.DtMapSearchBar;
import com.torratix.homemap.R;
import com.torratix.homemap.ui.view.MapPeripheryTipView;
import com.torratix.homemap.ui.view.MapPeripheryView;
import com.torratix.ui.iconfont.IconFontView;
import com.torratix.ui.textview.DtShapeTextView;


public class MapActivity_ViewBinding implements Unbinder {
    public MapActivity target;

    @UiThread
    public MapActivity_ViewBinding(MapActivity target) {
        // The decor view spans the whole window, so ids anywhere in the content view are found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MapActivity_ViewBinding(MapActivity target, View source) {
        this.target = target;

        // Every lookup is required: a missing id or a view of another class throws, with the
        // quoted field name in the message.
        target.mIfvBack = Utils.findRequiredViewAsType(source, R.id.ifv_back, "field 'mIfvBack'", IconFontView.class);
        target.mDtSearchBar = Utils.findRequiredViewAsType(source, R.id.dtSearchBar, "field 'mDtSearchBar'", DtMapSearchBar.class);
        target.header = Utils.findRequiredViewAsType(source, R.id.layout_map_header, "field 'header'", ConstraintLayout.class);
        target.mDtSearchBarTv = Utils.findRequiredViewAsType(source, R.id.dtSearchBarTv, "field 'mDtSearchBarTv'", DtShapeTextView.class);
        target.mDtSearchBarVg = Utils.findRequiredViewAsType(source, R.id.layout_dtSearchBar, "field 'mDtSearchBarVg'", ConstraintLayout.class);
        target.mMapPeriphery = Utils.findRequiredViewAsType(source, R.id.map_periphery, "field 'mMapPeriphery'", MapPeripheryView.class);
        target.mPeripheryTipView = Utils.findRequiredViewAsType(source, R.id.tip_periphery_view, "field 'mPeripheryTipView'", MapPeripheryTipView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MapActivity target = this.target;
        // target is cleared before the fields are nulled, so any second unbind throws instead of
        // repeating.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Only the fields set in the constructor are nulled; homeMapFragment and the routed extras
        // stay on the activity.
        target.mIfvBack = null;
        target.mDtSearchBar = null;
        target.header = null;
        target.mDtSearchBarTv = null;
        target.mDtSearchBarVg = null;
        target.mMapPeriphery = null;
        target.mPeripheryTipView = null;
    }
}
