/*
 * A map-marker view that inflates view_marker_station into this RelativeLayout and shows
 * smart_bus_dot in its iv image. The dot is sized 18 dp for a smart-bus mark and 15 dp otherwise.
 * Only the (context, boolean, boolean) constructor inflates anything; the XML constructors leave
 * the layout empty.
 */
package com.torratix.dtcommon.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torratix.dtcommon.R;

import app.util2.AppUtils;

public class SmartBusStationMarkerView extends RelativeLayout {

    public SmartBusStationMarkerView(Context context, boolean isSmartBusMark, boolean inTransport) {
        // 调用 RelativeLayout 的构造函数
        super(context);
        initMarkerView(context, isSmartBusMark, inTransport);
    }

    public SmartBusStationMarkerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartBusStationMarkerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public final void initMarkerView(Context context, boolean isSmartBusMark, boolean inTransport) {
        View itemView = inflate(context, R.layout.view_marker_station, this);
        ImageView ivMarker = itemView.findViewById(R.id.iv);
        ivMarker.setImageResource(R.drawable.smart_bus_dot);

        // The inflated params are edited in place, which keeps their layout rules; setLayoutParams
        // afterwards applies the new size.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)ivMarker.getLayoutParams();
        // Width and height always take the same value, so the dot stays square.
        params.width = isSmartBusMark ? AppUtils.dpToPx(18.0F) : AppUtils.dpToPx(15.0F);
        params.height = isSmartBusMark ? AppUtils.dpToPx(18.0F) : AppUtils.dpToPx(15.0F);

        ivMarker.setLayoutParams(params);
    }
}
