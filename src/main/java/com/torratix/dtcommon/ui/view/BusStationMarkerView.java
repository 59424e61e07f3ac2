/*
 * Map marker for a bus station: inflates the same station layout as the bike marker and chooses
 * among four icons from the selected and collect flags, enlarging selected markers.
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
 * 类描述：公交站点（四个图标）
 */
public class BusStationMarkerView extends RelativeLayout {

    public BusStationMarkerView(Context context, boolean selected, boolean collect) {
        super(context);
        initBusMarker(context, selected, collect);
    }

    /**
     * The attribute constructors do not call initBusMarker, so such instances show no icon.
     */
    public BusStationMarkerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BusStationMarkerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void initBusMarker(Context context, boolean selected, boolean collect) {
        View contentView = View.inflate(context, R.layout.view_marker_station, this);
        ImageView iv = contentView.findViewById(R.id.iv);
        // Collected stations use the like drawables: selected and collected gives
        // map_bus_station_like_select, while neither flag gives map_bus_station_normal.
        if (collect) {
            iv.setImageResource(selected ? R.drawable.map_bus_station_like_select : R.drawable.map_bus_station_like_unselect);
        } else {
            iv.setImageResource(selected ? R.drawable.map_bus_station_select : R.drawable.map_bus_station_normal);
        }
        LayoutParams layoutParams = (LayoutParams) iv.getLayoutParams();
        // Size follows selection only, not collect: 28.8 dp square when selected, 24 dp otherwise.
        layoutParams.width = selected ? AppUtils.dpToPx(28.8f) : AppUtils.dpToPx(24f);
        layoutParams.height = selected ? AppUtils.dpToPx(28.8f) : AppUtils.dpToPx(24f);
        iv.setLayoutParams(layoutParams);
    }

}
