/*
 * Home-screen map card that inflates view_home_map and exposes three bound views: an enlarge icon,
 * the map container and a title. No listeners, view model or data loading are set up here, and
 * onViewAttached does nothing.
 */
package com.torratix.ride_ui.ui.view.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torratix.dynamic.base.BaseDynamicView;
import com.torratix.ride_ui.R;
import com.torratix.ride_ui.R2;

public class NearMapView extends BaseDynamicView {

    @BindView(R2.id.map_enlarge)
    public ImageView mIvMapDetail;
    @BindView(R2.id.layout_map)
    public View mMapContainer;
    @BindView(R2.id.tv_metro)
    public TextView mTvTitle;

    public NearMapView(Context context) {
        super(context);
    }

    public NearMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_home_map;
    }

    @Override
    public void onViewAttached() {

    }

}
