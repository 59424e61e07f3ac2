/*
 * Displays live bus positions for one route: a header with up to two bus rows, a footer for the
 * next bus, and a no-bus state with a hint and a clickable label. bindRoute chooses between the
 * bus rows and the no-bus state. It remembers hasNoBus, routeIndex and routeBean for onClick,
 * which passes them to the NoBusClickListener. bindNextBus fills or hides the footer. Each bus row
 * is coloured and labelled by one of four helpers chosen by bus status. Apart from the lazy
 * lookups in getSize, the child view fields are read directly, so they must be assigned before any
 * bind or listener call.
 */
package com.midanor.publictransport.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midanor.publictransport.R;
import com.midanor.publictransport.bean.BuslineDetailInfo;
import com.midanor.publictransport.listener.NoBusClickListener;
import com.midanor.publictransport.utils.DrawableUtil;

public class BuslineRealTimeView extends FrameLayout implements View.OnClickListener {

    /**
     * Suffix that bindArrivedBus puts after the first station name. It is shared by all instances.
     */
    private static String arrivedText;

    /**
     * Suffix that bindArrivingBus puts after the stop count.
     */
    private static String arrivingText;

    /**
     * init string
     */
    static {
        arrivedText = "\u5df2\u5230\u7ad9";
        arrivingText = "\u5373\u5c06\u5230\u7ad9";
    }


    private RelativeLayout headerLayout;
    private LinearLayout firstRouteLayout;
    private TextView firstBusTimeView;
    private TextView firstBusStopView;
    private TextView firstBusStatusView;
    private TextView firstBusDistanceView;
    private LinearLayout secondRouteLayout;
    private TextView secondBusTimeView;
    private TextView secondBusStopView;
    private TextView secondBusStatusView;
    private TextView secondBusDistanceView;
    private TextView noBusHintView;

    private RelativeLayout footerLayout;
    private TextView nextBusTimeView;
    private TextView nextBusStopView;
    private TextView nextBusStatusView;
    private TextView nextBusDistanceView;
    private TextView noBusView;
    private TextView refreshView;
    private ImageView refreshIcon;


    /**
     * The route from the latest bindRoute call, handed to the no-bus listener on click.
     */
    private BuslineDetailInfo.ItemsBean.RoutesBean.RouteBean routeBean;

    /**
     * Called from onClick only while hasNoBus is true.
     */
    private NoBusClickListener noBusListener;

    public BuslineRealTimeView(Context context) {
        super(context);

    }

    public BuslineRealTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BuslineRealTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void bindNextBus(final BuslineDetailInfo.ItemsBean.RoutesBean.NextBusesBean nextBus, boolean hasBuses) {
        // With no buses, the footer keeps whatever visibility and text it already had.
        if (!hasBuses) {
            return;
        }
        if (nextBus == null) {
            footerLayout.setVisibility(GONE);
            return;
        } else {
            footerLayout.setVisibility(VISIBLE);
        }
        // nextBus.toMissBean must be non-null. Its station name fills the stop view.
        nextBusStopView.setText(nextBus.toMissBean.getStationName());
        // For example, a distance of 3 gives "3站".
        nextBusDistanceView.setText(nextBus.getDistance() + "站");
        // The time view shows the bus id, not a time.
        nextBusTimeView.setText(nextBus.getBusId());
    }

    public void bindRoute(final BuslineDetailInfo.ItemsBean.RoutesBean route, boolean hasBuses) {
        if (route == null) {
            return;
        }

        // hasNoBus and routeIndex are stored before the routeBean null check, so onClick still
        // sees them even when the method returns early.
        headerLayout.setVisibility(VISIBLE);
        hasNoBus = !hasBuses;
        routeIndex = route.getRouteIndex();
        routeBean = route.getRoute();
        if (routeBean == null)
            return;
        // Bus branch: the refresh text replaces the refresh icon, the first row is shown and both
        // no-bus views are hidden. route.getBuses() must be non-null.
        if (hasBuses) {
            refreshView.setVisibility(VISIBLE);
            refreshIcon.setVisibility(GONE);
            firstRouteLayout.setVisibility(VISIBLE);
            noBusView.setVisibility(GONE);
            noBusHintView.setVisibility(GONE);
            // The first bus in the list fills the first row. An empty list hides that row.
            if (route.getBuses().size() > 0) {
                BuslineDetailInfo.ItemsBean.RoutesBean.BusesBean bus = route.getBuses().get(0);
                firstBusTimeView.setText(bus.getBusId());
                // A status that matches none of the cases sets only the bus id, leaving the
                // colours and stop text from any earlier binding.
                switch (bus.getStatus()) {
                    case BuslineDetailInfo.ItemsBean.RoutesBean.BusesBean.STATUS_ARRIVING:
                        bindArrivingBus(bus, firstBusTimeView, firstBusStopView);
                        break;
                    case BuslineDetailInfo.ItemsBean.RoutesBean.BusesBean.STATUS_ARRIVED:
                        bindArrivedBus(bus, firstBusTimeView, firstBusStopView);
                        break;
                    case BuslineDetailInfo.ItemsBean.RoutesBean.BusesBean.STATUS_DEPARTING:
                        bindDepartingBus(bus, firstBusTimeView, firstBusStopView);
                        break;
                    case BuslineDetailInfo.ItemsBean.RoutesBean.BusesBean.STATUS_WAITING:
                        bindWaitingBus(bus, firstBusTimeView, firstBusStopView);
                        break;
                }
            } else {
                firstRouteLayout.setVisibility(GONE);
            }
            // The distance views of both rows are visible only when a second bus exists. Otherwise
            // they are INVISIBLE, so they keep their space in the layout.
            if (route.getBuses().size() > 1) {
                BuslineDetailInfo.ItemsBean.RoutesBean.BusesBean bus = route.getBuses().get(1);
                secondBusTimeView.setText(bus.getBusId());
                switch (bus.getStatus()) {
                    case BuslineDetailInfo.ItemsBean.RoutesBean.BusesBean.STATUS_ARRIVING:
                        bindArrivingBus(bus, secondBusTimeView, secondBusStopView);
                        break;
                    case BuslineDetailInfo.ItemsBean.RoutesBean.BusesBean.STATUS_ARRIVED:
                        bindArrivedBus(bus, secondBusTimeView, secondBusStopView);
                        break;
                    case BuslineDetailInfo.ItemsBean.RoutesBean.BusesBean.STATUS_DEPARTING:
                        bindDepartingBus(bus, secondBusTimeView, secondBusStopView);
                        break;
                    case BuslineDetailInfo.ItemsBean.RoutesBean.BusesBean.STATUS_WAITING:
                        bindWaitingBus(bus, secondBusTimeView, secondBusStopView);
                        break;
                }
                secondRouteLayout.setVisibility(VISIBLE);
                firstBusDistanceView.setVisibility(VISIBLE);
                secondBusDistanceView.setVisibility(VISIBLE);
            } else {
                secondRouteLayout.setVisibility(GONE);
                firstBusDistanceView.setVisibility(INVISIBLE);
                secondBusDistanceView.setVisibility(INVISIBLE);
            }
        } else {
            // No-bus branch: both rows are hidden, the refresh icon replaces the refresh text, and
            // the no-bus label and hint are shown.
            refreshView.setVisibility(GONE);
            refreshIcon.setVisibility(VISIBLE);
            firstRouteLayout.setVisibility(GONE);
            secondRouteLayout.setVisibility(GONE);
            noBusView.setVisibility(VISIBLE);
            noBusHintView.setVisibility(VISIBLE);
            // A route description replaces the default hint in the secondary colour, and the
            // second row is made visible again. Without a description, the no_bus string is shown
            // in red.
            if (!TextUtils.isEmpty(route.getDescription())) {
                secondRouteLayout.setVisibility(VISIBLE);
                noBusHintView.setText(route.getDescription());
                noBusHintView.setTextColor(ContextCompat.getColor(getContext(), R.color.secondaryText));
            } else {
                noBusHintView.setText(R.string.no_bus);
                noBusHintView.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
            }
        }
    }

    /**
     * Each helper tints both text views and their right-hand compound drawables (index 2 of left,
     * top, right, bottom), then writes the stop text. Arriving is green; for example, a distance
     * of 2 gives "2站  " followed by arrivingText.
     */
    private void bindArrivingBus(BuslineDetailInfo.ItemsBean.RoutesBean.BusesBean bus, TextView timeView, TextView stopView) {
        timeView.setTextColor(ContextCompat.getColor(getContext(), R.color.text_green));
        stopView.setTextColor(ContextCompat.getColor(getContext(), R.color.text_green));
        DrawableUtil.setDrawableColor(timeView.getCompoundDrawables()[2], ContextCompat.getColor(getContext(), R.color.text_green));
        DrawableUtil.setDrawableColor(stopView.getCompoundDrawables()[2], ContextCompat.getColor(getContext(), R.color.text_green));
        stopView.setText(bus.getDistance() + "站  " + arrivingText);
    }

    /**
     * Arrived is the only red state. Its text is the first station name, a space and arrivedText.
     */
    private void bindArrivedBus(BuslineDetailInfo.ItemsBean.RoutesBean.BusesBean bus, TextView timeView, TextView stopView) {
        timeView.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
        stopView.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
        DrawableUtil.setDrawableColor(timeView.getCompoundDrawables()[2], ContextCompat.getColor(getContext(), R.color.red));
        DrawableUtil.setDrawableColor(stopView.getCompoundDrawables()[2], ContextCompat.getColor(getContext(), R.color.red));
        stopView.setText(bus.getFirstStationName() + " " + arrivedText);
    }

    /**
     * Departing is green and shows the bus's own status name after the first station name.
     */
    private void bindDepartingBus(BuslineDetailInfo.ItemsBean.RoutesBean.BusesBean bus, TextView timeView, TextView stopView) {
        timeView.setTextColor(ContextCompat.getColor(getContext(), R.color.text_green));
        stopView.setTextColor(ContextCompat.getColor(getContext(), R.color.text_green));
        DrawableUtil.setDrawableColor(timeView.getCompoundDrawables()[2], ContextCompat.getColor(getContext(), R.color.text_green));
        DrawableUtil.setDrawableColor(stopView.getCompoundDrawables()[2], ContextCompat.getColor(getContext(), R.color.text_green));
        stopView.setText(bus.getFirstStationName() + " " + bus.getStatusName());
    }

    /**
     * Identical in output to bindDepartingBus; only the status that routes here differs.
     */
    private void bindWaitingBus(BuslineDetailInfo.ItemsBean.RoutesBean.BusesBean bus, TextView timeView, TextView stopView) {
        timeView.setTextColor(ContextCompat.getColor(getContext(), R.color.text_green));
        stopView.setTextColor(ContextCompat.getColor(getContext(), R.color.text_green));
        DrawableUtil.setDrawableColor(timeView.getCompoundDrawables()[2], ContextCompat.getColor(getContext(), R.color.text_green));
        DrawableUtil.setDrawableColor(stopView.getCompoundDrawables()[2], ContextCompat.getColor(getContext(), R.color.text_green));
        stopView.setText(bus.getFirstStationName() + " " + bus.getStatusName());
    }

    /**
     * True when the latest bindRoute received no buses.
     */
    private boolean hasNoBus;

    private float downX, downY;

    /**
     * Index of the most recently bound route, forwarded to the no-bus listener.
     */
    private int routeIndex;

    @Override
    public void onClick(View v) {
        // A refresh click shows the refreshing text and removes the compound drawables before
        // refreshRoute runs.
        if (v.getId() == R.id.tv_refresh) {
            refreshView.setText(R.string.refreshing_text);
            refreshView.setCompoundDrawables(null, null, null, null);
            refreshRoute();
        } else if (v.getId() == R.id.tv_no_bus && hasNoBus) {
            if (noBusListener != null) {
                noBusListener.onNoBusClicked(getContext(), routeBean, routeIndex);
            }
        }
    }

    private void refreshRoute() {

    }

    /**
     * Returns the header's measured height plus 2, plus the footer's height plus 2 when the footer
     * height is non-zero. For example, 100 and 60 give 164, and a footer height of 0 gives 102.
     * Before measurement both heights are 0, giving 2. Header and footer are looked up by id on
     * first use.
     */
    public int getSize() {
        if (headerLayout == null) {
            headerLayout = (RelativeLayout) findViewById(R.id.rl_header);
        }
        int h2eightSize = headerLayout.getMeasuredHeight() + 2;
        if (footerLayout == null) {
            footerLayout = (RelativeLayout) findViewById(R.id.rl_footer);
        }
        int height = footerLayout.getMeasuredHeight();
        if (height != 0) {
            h2eightSize += height + 2;
        }
        return h2eightSize;
    }

    /**
     * 设置无车点击监听
     *
     * @param l NoBusClickListener
     */
    public void setOnNoBusClickListener(NoBusClickListener l) {
        // Also relabels noBusView with the to_setting string and registers this view as its click
        // handler, so noBusView must already be assigned.
        this.noBusListener = l;
        noBusView.setText(R.string.to_setting);
        noBusView.setOnClickListener(this);
    }
}
