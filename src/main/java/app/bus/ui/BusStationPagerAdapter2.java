/*
 * Lists the routes of one nearby station as rows, each row holding a page view for one route. The
 * page views are built by BusStationPagerAdapter from a HomeBusStationSimpleInfo. The caller
 * passes a selectedPages array indexed by row. Each bind restores the row's saved page from that
 * array, and each page change writes the new page back into it, so a row reopens on the same page
 * after being recycled or rebound. Unless expanded, at most the first three routes are shown.
 */
package app.bus.ui;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import app.common.IndicatorPageListener;
import app.util2.AppUtils;

import com.torratix.dtcommon.bean.BusBean;
import com.torratix.dtcommon.bean.HomeBusStationSimpleInfo;
import com.torratix.dynamic.base.BaseDynamicView;
import com.torratix.ride_ui.R;

import java.util.List;

public class BusStationPagerAdapter2 extends RecyclerView.Adapter<BusStationViewHolder> {

    /**
     * Rows to show; when not expanded this is a subList view of the caller's list, so it reads
     * through to that list.
     */
    public List<HomeBusStationSimpleInfo> stations;
    public BusStationPagerAdapter.CollectListener routeListener;
    public BaseDynamicView.OnItemActionListener<BusBean> busListener;

    /**
     * Saved page per row, indexed by row position. It is the caller's array, not a copy, so page
     * changes written here are seen by the caller. A null entry means page 0.
     */
    public Integer[] selectedPages;
    public boolean expanded;

    public BusStationPagerAdapter2(List<HomeBusStationSimpleInfo> beans, Integer[] selectedPages, boolean expanded) {
        // The three-row cap only applies when collapsed, e.g. 5 routes give 3 rows collapsed and 5
        // expanded; 3 or fewer routes are shown as given.
        if (expanded) {
            stations = beans;
        } else if (beans.size() > 3) {
            stations = beans.subList(0, 3);
        } else {
            stations = beans;
        }
        this.selectedPages = selectedPages;
        this.expanded = expanded;
        setHasStableIds(true);
    }

    /**
     * Applies the same three-row cap as the constructor, then redraws every row, since the list,
     * page array and expanded flag may all have changed at once.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void updateData(List<HomeBusStationSimpleInfo> beans, Integer[] selectedPages, boolean expanded) {
        if (expanded) {
            stations = beans;
        } else if (beans.size() > 3) {
            stations = beans.subList(0, 3);
        } else {
            stations = beans;
        }
        this.selectedPages = selectedPages;
        this.expanded = expanded;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        if (stations == null) {
            return 0;
        }
        return stations.size();
    }

    @NonNull
    @Override
    public BusStationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_bus_station, parent, false);
        return new BusStationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BusStationViewHolder holder, @SuppressLint("RecyclerView") int position) {
        HomeBusStationSimpleInfo info = stations.get(position);

        if (info == null) return;

        // Rows whose forward route has stop-on-demand set to "1" get a 100dp pager and all others
        // 82dp. The null checks skip a missing forward route or missing tags.
        if (info.forward != null && info.forward.getRouteTags() != null && info.forward.getRouteTags().getStopOnDemand().equals("1")) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(100.0F));
            holder.viewPager.setLayoutParams(params);
        } else {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(82.0F));
            holder.viewPager.setLayoutParams(params);
        }

        // The previous bind's listener still captures the old row's info and position. Removing it
        // first keeps it from writing page changes from this bind into the old row's slot.
        if (holder.pageListener != null) {
            holder.viewPager.removeOnPageChangeListener(holder.pageListener);
        }
        BusStationPagerAdapter adapter = new BusStationPagerAdapter(info);
        holder.position = position;
        holder.viewPager.setAdapter(adapter);

        // The page is read only when the array reaches this row and the slot is non-null;
        // otherwise it stays 0.
        int realPage = 0;
        if (selectedPages != null && selectedPages.length > holder.position && selectedPages[holder.position] != null) {
            realPage = selectedPages[holder.position];
        }

        // With fewer than two pages the saved value is ignored, so a stale page 1 cannot be
        // applied to a single-page route.
        if (adapter.getCount() < 2) {
            realPage = 0;
        }
        holder.viewPager.setCurrentItem(realPage);
        // The pager is stored on the row view so code holding only the item view can reach it.
        holder.itemView.setTag(holder.viewPager);

        adapter.setClickListener(busListener);
        adapter.setCollectListener(routeListener);

        // The listener is built after setCurrentItem and starts from realPage, so the indicator
        // matches the restored page. Page 0 marks the route as forward; any other page marks it
        // reverse.
        holder.pageListener = new IndicatorPageListener(holder.indicator, adapter.getCount(), realPage) {

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                AppUtils.trackEvent("HomePageBusExchange");
                info.isForward = position == 0;
                if (selectedPages != null && selectedPages.length > holder.position) {
                    selectedPages[holder.position] = position;
                }
            }
        };
        holder.viewPager.addOnPageChangeListener(holder.pageListener);
    }

    public void setRouteListener(BusStationPagerAdapter.CollectListener routeListener) {
        this.routeListener = routeListener;
    }

    public void setBusListener(BaseDynamicView.OnItemActionListener<BusBean> busListener) {
        this.busListener = busListener;
    }


}
