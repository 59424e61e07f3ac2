/*
 * Binds the bottom sheet, RecyclerView and location icon of a MapPeripheryListView by id and
 * clears them in unbind. With one argument the view itself is the search root, so the layout must
 * already be inflated into it. Each lookup throws if the id is missing or the view has another
 * type.
 */
package com.torratix.homemap.ui.view;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.homemap.R;
import com.torratix.ui.iconfont.IconFontView;


public class MapPeripheryListView_ViewBinding implements Unbinder {
    public MapPeripheryListView target;

    @UiThread
    public MapPeripheryListView_ViewBinding(MapPeripheryListView target) {
        this(target, target);
    }

    @UiThread
    public MapPeripheryListView_ViewBinding(MapPeripheryListView target, View source) {
        this.target = target;

        target.bottomSheetLayout = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'bottomSheetLayout'", RelativeLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mIfvLocation = Utils.findRequiredViewAsType(source, R.id.ifv_location, "field 'mIfvLocation'", IconFontView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MapPeripheryListView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first stops the binding from holding the view, and a repeat unbind then
        // throws.
        this.target = null;

        target.bottomSheetLayout = null;
        target.mRecyclerView = null;
        target.mIfvLocation = null;
    }
}
