/*
 * Shows the fixed facts of one bus route (name, first and last times, fare, stop count, direction
 * and description) in a LinearLayout whose children come from XML. updateViews must run after
 * those children exist and before bindRoute, because bindRoute writes to the TextView fields that
 * updateViews looks up.
 */
package com.midanor.publictransport.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midanor.publictransport.R;
import com.midanor.publictransport.bean.BuslineDetailInfo;
import com.midanor.publictransport.utils.DensityUtil;

public class BuslineInfoView extends LinearLayout {

    private TextView lineNameView;
    private TextView startTimeView;
    private TextView endTimeView;
    private TextView priceView;
    private TextView stationCountView;
    private TextView directionView;
    private TextView descView;

    public BuslineInfoView(Context context) {
        super(context);

    }

    public BuslineInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BuslineInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void updateViews() {
        lineNameView = (TextView) findViewById(R.id.tv_bus_name);
        startTimeView = (TextView) findViewById(R.id.tv_start_time);
        endTimeView = (TextView) findViewById(R.id.tv_end_time);
        priceView = (TextView) findViewById(R.id.tv_price);
        stationCountView = (TextView) findViewById(R.id.tv_station_count);
        directionView = (TextView) findViewById(R.id.tv_direction);
        descView = (TextView) findViewById(R.id.tv_station_info);
    }

    /**
     * A null route leaves every view untouched. route.getRoute() must be non-null.
     */
    public void bindRoute(BuslineDetailInfo.ItemsBean.RoutesBean route) {
        if (route == null)
            return;
        final BuslineDetailInfo.ItemsBean.RoutesBean.RouteBean routeBean = route.getRoute();
        lineNameView.setText(routeBean.getName());
        startTimeView.setText(route.getFirstTime());
        endTimeView.setText(route.getEndTime());
        // An exact comparison with 0, so only a fare of exactly zero shows the no-fare text.
        if (routeBean.getPrice() == 0) {
            priceView.setText("无票价");
        } else {
            priceView.setText("￥" + String.format("%.2f", routeBean.getPrice()));
        }
        // For example, 12 stops display "共12站".
        stationCountView.setText("共" + route.getStopCount() + "站");
        directionView.setText("开往 " + route.getStopName());
        descView.setText(route.getDescription());
        if (routeBean.getPrice() == 0) {
            priceView.setText("无票价");
        } else {
            priceView.setText("￥" + routeBean.getPrice());
        }
        // Without a description, the stop count gets margins of 13.5 dp top, 14 dp right and 13 dp
        // bottom, converted to pixels. The cast needs the view's parent to be a LinearLayout,
        // since LayoutParams here means LinearLayout.LayoutParams.
        if (TextUtils.isEmpty(route.getDescription())) {
            ((LayoutParams) stationCountView.getLayoutParams()).setMargins(0, DensityUtil.dp2px(getContext(), 13.5f),
                    DensityUtil.dp2px(getContext(), 14f), DensityUtil.dp2px(getContext(), 13.0f));
        }
    }
}
