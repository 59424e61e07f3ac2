/*
 * Map marker for a bike station: inflates the shared station layout and picks one of two icons and
 * sizes by selection state.
 */
package com.torratix.dtcommon.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torratix.dtcommon.R;

import app.util2.AppUtils;

/**
 * 类描述：单车站点（两个图标）
 */
public class BikeStationMarkerView extends RelativeLayout {

    public BikeStationMarkerView(Context context, boolean selected) {
        super(context);
        initBikeMarker(context, selected);
    }

    /**
     * Only the (context, selected) constructor calls initBikeMarker; XML-inflated instances are
     * left empty.
     */
    public BikeStationMarkerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BikeStationMarkerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void initBikeMarker(Context context, boolean selected) {
        View contentView = View.inflate(context, R.layout.view_marker_station, this);
        ImageView iv = contentView.findViewById(R.id.iv);
        // Selected shows the select drawable at 28.8 dp square, otherwise the normal drawable at
        // 24 dp.
        iv.setImageResource(selected ? R.drawable.map_bike_station_select : R.drawable.map_bike_station_normal);
        // Casting to RelativeLayout.LayoutParams requires iv's parent in view_marker_station to be
        // a RelativeLayout.
        LayoutParams layoutParams = (LayoutParams) iv.getLayoutParams();
        layoutParams.width = selected ? AppUtils.dpToPx(28.8f) : AppUtils.dpToPx(24f);
        layoutParams.height = selected ? AppUtils.dpToPx(28.8f) : AppUtils.dpToPx(24f);
        iv.setLayoutParams(layoutParams);
    }

}
