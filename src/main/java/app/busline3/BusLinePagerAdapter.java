/*
 * Supplies one card per stop of a route to a ViewPager, showing the stop name and next-bus arrival
 * text. instantiateItem takes a view from recycledViews or inflates one. It binds the stop's
 * attached arrival data through bindNextBuses and bindBus, or falls back to showEmpty, and then
 * applies mode. destroyItem puts removed views back in the pool. attachItemBean stores fresh
 * arrival data on a stop, and notifyDataSetChanged with getItemPosition forces the live pages to
 * be rebuilt so they show it.
 */
package app.busline3;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.torratix.cynedex.R;
import com.torratix.dtcommon.bean.BusesBean;
import com.torratix.dtcommon.bean.NextBusByRouteStopIdInfo;
import com.torratix.dtcommon.bean.NextBusesBean;
import com.torratix.dtcommon.bean.RouteBean;
import com.torratix.dtcommon.bean.RouteStopBean;
import com.torratix.dtcommon.bean.RoutesBean;
import com.torratix.dtcommon.bean.StopsBean;

import app.util2.AppUtils;
import busline.holder.StationViewHolder;
import picker.callback.PickerCallback;

import java.util.LinkedList;
import java.util.List;

/**
 * 公交线路站点卡片适配器
 */
public class BusLinePagerAdapter extends PagerAdapter {

    /**
     * Views removed by destroyItem wait here with their StationViewHolder in the tag, so
     * instantiateItem can reuse them without inflating.
     */
    public LinkedList<View> recycledViews = new LinkedList<>();
    public RoutesBean routes;
    public PickerCallback callback;
    public RouteBean route;
    public int mode;
    /**
     * One listener is shared by every card's lineView. A tap only dismisses the picker through the
     * callback, if one was given.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (callback != null) {
                callback.onDismiss();
            }
        }
    };

    public BusLinePagerAdapter(RoutesBean routes, int mode, PickerCallback callback) {
        this.mode = mode;
        this.routes = routes;
        this.callback = callback;

        if (routes != null) {
            // The route is cached once here; bindNextBuses reads it to choose the no-bus message.
            this.route = routes.getRoute();
        }
    }

    @Override
    public int getCount() {
        // ViewPager asks only for positions below this count, so instantiateItem can index
        // routes.getStops() without null checks.
        return (routes != null && routes.getStops() != null) ? routes.getStops().size() : 0;
    }

    /**
     * Placeholder for stops with no arrival data: all three views are shown, with dash-prefixed
     * text carrying the 站 and 米 units.
     */
    public final void showEmpty(StationViewHolder holder) {
        holder.stationCountView.setVisibility(View.VISIBLE);
        holder.distanceView.setVisibility(View.VISIBLE);
        holder.divideView.setVisibility(View.VISIBLE);

        holder.stationCountView.setText(AppUtils.applyDashPrefixedSpan("站"));
        holder.distanceView.setText(AppUtils.applyDashPrefixedSpan("米"));

    }

    public final void bindBus(BusesBean buses, StationViewHolder holder) {
        if (buses == null) {
            return;
        }

        // Branches on the stops remaining. A count of 1 at 250 m shows the arriving text, and at
        // 300 m or more shows the count. A count of 0 shows only the arrived text, with the
        // divider and distance hidden. Any other count shows both count and distance.
        if (buses.getTargetStopCount() == 1) {
            holder.stationCountView.setVisibility(View.VISIBLE);
            holder.divideView.setVisibility(View.VISIBLE);
            holder.distanceView.setVisibility(View.VISIBLE);

            int targetDistance = buses.getTargetDistance();
            int count = buses.getTargetStopCount();

            if (targetDistance < 300) {
                // 小于300米显示即将到站
                holder.stationCountView.setText(AppUtils.applyLargeArrivingStyle("即将到站"));
                holder.distanceView.setText(AppUtils.distanceSpan(targetDistance));

            } else {
                holder.stationCountView.setText(AppUtils.stationCountSpan(count));
                holder.distanceView.setText(AppUtils.distanceSpan(targetDistance));
            }
        } else if (buses.getTargetStopCount() == 0) {
            holder.stationCountView.setVisibility(View.VISIBLE);
            holder.divideView.setVisibility(View.GONE);
            holder.distanceView.setVisibility(View.GONE);

            holder.stationCountView.setText(AppUtils.applyTextStyleBody("已到站"));
        } else {
            holder.stationCountView.setVisibility(View.VISIBLE);
            holder.divideView.setVisibility(View.VISIBLE);
            holder.distanceView.setVisibility(View.VISIBLE);

            int targetDistance = buses.getTargetDistance();
            int count = buses.getTargetStopCount();

            holder.stationCountView.setText(AppUtils.stationCountSpan(count));
            holder.distanceView.setText(AppUtils.distanceSpan(targetDistance));
        }
    }

    public final void bindNextBuses(NextBusesBean buses, StationViewHolder holder) {
        if (buses == null) {
            return;
        }

        List<BusesBean> list = buses.getBuses();

        // Everything is hidden first so both branches start from a known state; bindBus shows
        // again what it needs, using only the first bus in the list.
        holder.stationCountView.setVisibility(View.GONE);
        holder.distanceView.setVisibility(View.GONE);
        holder.divideView.setVisibility(View.GONE);

        if (list != null && list.size() != 0) {
            // 有数据
            BusesBean busesBean = list.get(0);
            bindBus(busesBean, holder);
        } else {
            // With no buses only the count view shows a message: the server's noBusDesc when the
            // route has GPS and the text is non-empty, nowNoBus when that text is empty or there
            // is no route data, and nowNoRuntime when the route lacks GPS.
            holder.stationCountView.setVisibility(View.VISIBLE);
            holder.distanceView.setVisibility(View.GONE);
            holder.divideView.setVisibility(View.GONE);

            if (route != null) {
                if (route.isHasGps()) {
                    // 有GPS
                    String noBusText = buses.getNoBusDesc();
                    if (TextUtils.isEmpty(noBusText)) {
                        holder.stationCountView.setText(AppUtils.applyNoBusStyle(AppUtils.getString(R.string.nowNoBus)));
                    } else {
                        holder.stationCountView.setText(AppUtils.applyNoBusStyle(noBusText));
                    }
                } else {
                    // 无GPS
                    holder.stationCountView.setText(AppUtils.applyNoBusStyle(AppUtils.getString(R.string.nowNoRuntime)));
                }
            } else {
                // 没有线路数据
                holder.stationCountView.setText(AppUtils.applyNoBusStyle(AppUtils.getString(R.string.nowNoBus)));
            }
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page object that instantiateItem returns is the view itself, so it can be cast and
        // pooled directly.
        View view = (View) object;
        container.removeView(view);
        recycledViews.add(view);
    }

    /**
     * Attaches itemBean to the route stop at this position only when both stop lists reach it and
     * both stop ids are non-empty and equal; any missing value or mismatch leaves the stop
     * unchanged. Only the data changes: a card shows it the next time it is instantiated.
     */
    public void attachItemBean(int position, NextBusByRouteStopIdInfo.ItemBean itemBean) {
        if (routes == null) {
            return;
        }
        if (routes.getStops() == null) {
            return;
        }
        if (position >= routes.getStops().size()) {
            return;
        }

        if (itemBean == null) {
            return;
        }
        if (itemBean.getStops() == null) {
            return;
        }
        if (position >= itemBean.getStops().size()) {
            return;
        }

        // Both lists are read at the same position, so attaching happens only where the two lists
        // agree in order at this index.
        StopsBean stopsBean = routes.getStops().get(position);
        StopsBean newStopsBean = itemBean.getStops().get(position);

        if (stopsBean == null) {
            return;
        }
        RouteStopBean rsb = stopsBean.getRouteStop();
        if (rsb == null) {
            return;
        }

        if (newStopsBean == null) {
            return;
        }

        String stopId = rsb.getStopId();
        String newStopId = newStopsBean.getStopId();

        if (TextUtils.isEmpty(stopId)) {
            return;
        }
        if (TextUtils.isEmpty(newStopId)) {
            return;
        }

        if (stopId.equals(newStopId)) {
            rsb.setItemBean(itemBean);
        }
    }

    /**
     * Number of upcoming getItemPosition calls that should report POSITION_NONE;
     * notifyDataSetChanged sets it.
     */
    public int pendingUpdates = 0;

    @Override
    public int getItemPosition(Object object) {
        // 数据刷新后强制重建所有页面
        if (pendingUpdates > 0) {
            // Each call uses up one count. After a refresh with 5 stops, the next five calls
            // return POSITION_NONE, which makes ViewPager destroy and re-create those pages; later
            // calls fall back to the default result.
            pendingUpdates--;

            return POSITION_NONE;
        }

        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view;

        StationViewHolder holder;
        if (recycledViews.size() == 0) {
            view = View.inflate(AppUtils.getAppContext(), R.layout.view_busline_card_item, null);
            holder = new StationViewHolder(view);
            view.setTag(holder);
        } else {
            view = recycledViews.removeFirst();
            holder = (StationViewHolder) view.getTag();
        }
        // Set on every bind so freshly inflated views get it too; recycled views already carry the
        // same shared listener.
        holder.lineView.setOnClickListener(clickListener);

        StopsBean stopsBean = routes.getStops().get(position);
        // Missing stop data shows an empty name instead of failing.
        holder.stationView.setText(stopsBean == null || stopsBean.getRouteStop() == null ? "" : stopsBean.getRouteStop().getStopName());
        holder.lineView.setText("同站换乘");

        // Arrival text comes from the ItemBean that attachItemBean attached. With no item bean, or
        // no next-bus data, the placeholder is shown.
        if (stopsBean != null && stopsBean.getRouteStop() != null && stopsBean.getRouteStop().getItemBean() != null) {
            if (stopsBean.getRouteStop().getItemBean().getNextBuses() != null) {
                bindNextBuses(stopsBean.getRouteStop().getItemBean().getNextBuses(), holder);
            } else {
                showEmpty(holder);
            }
        } else {
            showEmpty(holder);
        }

        // Applied after binding, so mode overrides the count and distance visibility chosen above.
        // Mode 0 shows the count and keeps the distance in step with the divider, and any other
        // mode hides both. The divider keeps whatever binding set.
        if (mode == 0) {
            holder.stationCountView.setVisibility(View.VISIBLE);
            holder.distanceView.setVisibility(holder.divideView.getVisibility());
        } else {
            holder.stationCountView.setVisibility(View.GONE);
            holder.distanceView.setVisibility(View.GONE);
        }

        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void notifyDataSetChanged() {
        // Records how many pages to rebuild before the base class makes ViewPager query positions
        // again through getItemPosition.
        pendingUpdates = getCount();
        super.notifyDataSetChanged();
    }
}
