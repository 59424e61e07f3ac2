/*
 * Connects the activity's sixteen view fields to the views of its layout and later disconnects
 * them. Construction looks up every id under a root view, by default the window's decor view, and
 * assigns each typed result directly into the activity's package-visible field. unbind then sets
 * all sixteen fields back to null and can run only once per binding.
 */
package com.torratix.stationdetail.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torratix.dtcommon.ui.view.DTDivider;
import com.torratix.dtcommon.ui.view.MultiStateView;
import com.torratix.stationdetail.R;
import com.torratix.stationdetail.ui.view.StationSameHeaderView;
import com.torratix.ui.iconfont.IconFontView;

import butterknife.internal.Utils;

public class SameStationTransActivity_ViewBinding implements Unbinder
{
	/**
	 * The activity being bound; it is null after unbind, which is how a second unbind is detected.
	 */
	private SameStationTransActivity target;
	
	@UiThread
	public SameStationTransActivity_ViewBinding(SameStationTransActivity arg0)
	{
		// Uses the decor view as the root, so the lookups cover the whole window content; the
		// activity's content must already be set or the required lookups find nothing.
		this(arg0, arg0.getWindow().getDecorView());
	}
	
	@UiThread
	public SameStationTransActivity_ViewBinding(SameStationTransActivity arg0, View arg1)
	{
		target = arg0;
		// Each lookup is required: a layout that lacks the id, or holds a view of another type
		// there, makes binding fail instead of leaving the field null.
		arg0.mIfvBack = Utils.findRequiredViewAsType(arg1, R.id.ifv_back, "field 'mIfvBack'", IconFontView.class);
		arg0.mTvHeaderTitle = Utils.findRequiredViewAsType(arg1, R.id.tv_headerTitle, "field 'mTvHeaderTitle'", TextView.class);
		arg0.mDivider = Utils.findRequiredViewAsType(arg1, R.id.view_divider, "field 'mDivider'", DTDivider.class);
		// These three fields are bound as LinearLayout, so the layout must hold LinearLayouts at
		// tv_refresh, tv_error and tv_come_here.
		arg0.mTvRefresh = Utils.findRequiredViewAsType(arg1, R.id.tv_refresh, "field 'mTvRefresh'", LinearLayout.class);
		arg0.mTvError = Utils.findRequiredViewAsType(arg1, R.id.tv_error, "field 'mTvError'", LinearLayout.class);
		arg0.mTvComeHere = Utils.findRequiredViewAsType(arg1, R.id.tv_come_here, "field 'mTvComeHere'", LinearLayout.class);
		arg0.mRecyclerView = Utils.findRequiredViewAsType(arg1, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
		arg0.mStateView = Utils.findRequiredViewAsType(arg1, R.id.stateView, "field 'mStateView'", MultiStateView.class);
		arg0.headerView = Utils.findRequiredViewAsType(arg1, R.id.layout_station_header, "field 'headerView'", StationSameHeaderView.class);
		arg0.flMap = Utils.findRequiredViewAsType(arg1, R.id.fl_map, "field 'flMap'", FrameLayout.class);
		arg0.mIfvErrorIcon = Utils.findRequiredViewAsType(arg1, R.id.ifv_error_icon, "field 'mIfvErrorIcon'", IconFontView.class);
		arg0.mIfvRefreshIcon = Utils.findRequiredViewAsType(arg1, R.id.ifv_refresh_icon, "field 'mIfvRefreshIcon'", IconFontView.class);
		arg0.mIfvComeHere = Utils.findRequiredViewAsType(arg1, R.id.ifv_come_here, "field 'mIfvComeHere'", IconFontView.class);
		arg0.mTvErrorText = Utils.findRequiredViewAsType(arg1, R.id.tv_error_text, "field 'mTvErrorText'", TextView.class);
		arg0.mTvRefreshText = Utils.findRequiredViewAsType(arg1, R.id.tv_refresh_text, "field 'mTvRefreshText'", TextView.class);
		arg0.mTvComeHereText = Utils.findRequiredViewAsType(arg1, R.id.tv_come_here_text, "field 'mTvComeHereText'", TextView.class);
	}
	
	@Override
	@CallSuper
	public void unbind()
	{
		SameStationTransActivity arg0 = target;
		// A second unbind throws instead of silently doing nothing.
		if (arg0 == null)
			throw new IllegalStateException("Bindings already cleared.");
		// After this point the activity no longer holds its views, and any code reading these
		// fields sees null.
		target = null;
		arg0.mIfvBack = null;
		arg0.mTvHeaderTitle = null;
		arg0.mDivider = null;
		arg0.mTvRefresh = null;
		arg0.mTvError = null;
		arg0.mTvComeHere = null;
		arg0.mRecyclerView = null;
		arg0.mStateView = null;
		arg0.headerView = null;
		arg0.flMap = null;
		arg0.mIfvErrorIcon = null;
		arg0.mIfvRefreshIcon = null;
		arg0.mIfvComeHere = null;
		arg0.mTvErrorText = null;
		arg0.mTvRefreshText = null;
		arg0.mTvComeHereText = null;
	}
}
