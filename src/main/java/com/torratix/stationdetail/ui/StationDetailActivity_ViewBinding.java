/*
 * Assigns the activity's seven view fields from views found by id, and clears them again on
 * unbind. The one-argument constructor searches the window's decor view, so it needs the content
 * view to be set already; the two-argument form searches any given root. Each lookup is required:
 * Butter Knife throws if an id is missing or the view has another type, and the message names the
 * field. unbind works only once.
 */
package com.torratix.stationdetail.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.dtcommon.ui.view.DTDivider;
import com.torratix.dtcommon.ui.view.MultiStateView;
import com.torratix.stationdetail.R;
import com.torratix.stationdetail.ui.view.StationHeaderView;
import com.torratix.ui.iconfont.IconFontView;

public class StationDetailActivity_ViewBinding implements Unbinder {
    public StationDetailActivity target;

    @UiThread
    public StationDetailActivity_ViewBinding(StationDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StationDetailActivity_ViewBinding(StationDetailActivity target, View source) {
        this.target = target;

        // The quoted field name appears in the exception thrown when this view cannot be bound.
        target.mIfvBack = Utils.findRequiredViewAsType(source, R.id.ifv_back, "field 'mIfvBack'", IconFontView.class);
        target.mDivider = Utils.findRequiredViewAsType(source, R.id.view_divider, "field 'mDivider'", DTDivider.class);
        target.mTvRefresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'mTvRefresh'", LinearLayout.class);
        target.mTvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'mTvError'", LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mStateView = Utils.findRequiredViewAsType(source, R.id.stateView, "field 'mStateView'", MultiStateView.class);
        target.headerView = Utils.findRequiredViewAsType(source, R.id.layout_station_header, "field 'headerView'", StationHeaderView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StationDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping target before clearing the fields makes any later unbind call fail the check
        // above.
        this.target = null;

        target.mIfvBack = null;
        target.mDivider = null;
        target.mTvRefresh = null;
        target.mTvError = null;
        target.mRecyclerView = null;
        target.mStateView = null;
        target.headerView = null;
    }
}
