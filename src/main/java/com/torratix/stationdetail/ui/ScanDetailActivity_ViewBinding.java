/*
 * Connects nine view fields of the scan detail activity to the views of its layout and disconnects
 * them again. The constructor looks up each id under a root view, by default the window's decor
 * view, and assigns the typed result directly into the activity's field. unbind nulls the same
 * nine fields and may run only once.
 */
package com.torratix.stationdetail.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torratix.dtcommon.ui.view.DTDivider;
import com.torratix.dtcommon.ui.view.MultiStateView;
import com.torratix.stationdetail.R;
import com.torratix.stationdetail.ui.view.BannerBottomView;
import com.torratix.stationdetail.ui.view.StationHeaderView;
import com.torratix.ui.iconfont.IconFontView;

import butterknife.internal.Utils;

public class ScanDetailActivity_ViewBinding implements Unbinder
{
	/**
	 * Null once unbind has run, which turns a repeated unbind into an exception.
	 */
	private ScanDetailActivity target;
	
	@UiThread
	public ScanDetailActivity_ViewBinding(ScanDetailActivity arg0)
	{
		this(arg0, arg0.getWindow().getDecorView());
	}
	
	@UiThread
	public ScanDetailActivity_ViewBinding(ScanDetailActivity arg0, View arg1)
	{
		// Each required lookup fails at bind time if the id is missing or holds another view type.
		// The two retry buttons are not bound here; the activity fetches them itself.
		target = arg0;
		arg0.mIfvBack = Utils.findRequiredViewAsType(arg1, R.id.ifv_back, "field 'mIfvBack'", IconFontView.class);
		arg0.mTvHeaderTitle = Utils.findRequiredViewAsType(arg1, R.id.tv_headerTitle, "field 'mTvHeaderTitle'", TextView.class);
		arg0.mDivider = Utils.findRequiredViewAsType(arg1, R.id.view_divider, "field 'mDivider'", DTDivider.class);
		arg0.mTvRefresh = Utils.findRequiredViewAsType(arg1, R.id.tv_refresh, "field 'mTvRefresh'", LinearLayout.class);
		arg0.mTvError = Utils.findRequiredViewAsType(arg1, R.id.tv_error, "field 'mTvError'", LinearLayout.class);
		arg0.mRecyclerView = Utils.findRequiredViewAsType(arg1, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
		arg0.mStateView = Utils.findRequiredViewAsType(arg1, R.id.stateView, "field 'mStateView'", MultiStateView.class);
		// Bound as StationHeaderView, so the view at layout_station_header must be of that type or
		// a subclass of it.
		arg0.headerView = Utils.findRequiredViewAsType(arg1, R.id.layout_station_header, "field 'headerView'", StationHeaderView.class);
		arg0.bannerBottomView = Utils.findRequiredViewAsType(arg1, R.id.view_banner, "field 'bannerBottomView'", BannerBottomView.class);
	}
	
	@Override
	@CallSuper
	public void unbind()
	{
		// Reading and clearing target before nulling the fields makes any later unbind throw
		// rather than clear the fields twice.
		ScanDetailActivity arg0 = target;
		if (arg0 == null)
			throw new IllegalStateException("Bindings already cleared.");
		target = null;
		arg0.mIfvBack = null;
		arg0.mTvHeaderTitle = null;
		arg0.mDivider = null;
		arg0.mTvRefresh = null;
		arg0.mTvError = null;
		arg0.mRecyclerView = null;
		arg0.mStateView = null;
		arg0.headerView = null;
		arg0.bannerBottomView = null;
	}
}
