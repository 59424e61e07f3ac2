/*
 * Looks up five child views of a MapPeripheryView under a given root and stores them in its
 * fields, then sets them back to null on unbind. Each lookup is required, so a layout that lacks
 * one of these ids, or holds a view of another type there, fails when the binding is built rather
 * than later when the field is used.
 */
package com.torratix.homemap.ui.view;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.dtcommon.ui.view.RoundedImageView;
import com.torratix.homemap.R;


public class MapPeripheryView_ViewBinding implements Unbinder {

    public MapPeripheryView target;

    @UiThread
    public MapPeripheryView_ViewBinding(MapPeripheryView target) {
        // The view itself is the search root, so every id must be inside its own hierarchy.
        this(target, target);
    }

    @UiThread
    public MapPeripheryView_ViewBinding(MapPeripheryView target, View source) {
        this.target = target;

        target.bottomSheetLayout = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'bottomSheetLayout'", RelativeLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mBg = Utils.findRequiredView(source, R.id.ll_bg, "field 'mBg'");
        target.mTip = Utils.findRequiredView(source, R.id.tip, "field 'mTip'");
        target.advert = Utils.findRequiredViewAsType(source, R.id.periphery_advert, "field 'advert'", RoundedImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MapPeripheryView target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bottomSheetLayout = null;
        target.mRecyclerView = null;
        target.mBg = null;
        target.mTip = null;
        target.advert = null;
    }
}
