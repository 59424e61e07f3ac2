/*
 * A RelativeLayout holding one inflated bus marker view, whose icon is the small or the regular
 * bus drawable depending on isSmall.
 */
package com.midanor.publictransport.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.midanor.publictransport.R;

public class MyStationMarkerView extends RelativeLayout {
    private View markerView;
    private ImageView markerIcon;

    public MyStationMarkerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated from XML, the marker always gets the regular icon.
        initView(context, false);
    }

    public MyStationMarkerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyStationMarkerView(Context context, boolean isSmall) {
        super(context);
        initView(context, isSmall);
    }

    private void initView(Context context, boolean isSmall) {
        // Inflated without a parent and then attached with addView, so the marker gets this
        // layout's default layout params.
        markerView = inflate(context, R.layout.view_station_bus_marker, null);
        markerIcon = (ImageView) markerView.findViewById(R.id.marker_icon_view);
        if (isSmall) {
            markerIcon.setImageResource(R.drawable.bitmap_descriptor_bus_small);
        } else {
            markerIcon.setImageResource(R.drawable.bitmap_descriptor_bus);
        }
        addView(markerView);
    }
}
