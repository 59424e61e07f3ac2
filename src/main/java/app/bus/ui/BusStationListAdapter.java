/*
 * Binds a list of stations to RecyclerView rows, each holding a ViewPager with one page per travel
 * direction, built by a new BusStationPagerAdapter on every bind. The caller's pageIndexes array
 * is shared state: bind reads it to restore each row's selected page, and the page listener writes
 * the new page back into it. The click and collect listeners kept here are handed to every pager
 * adapter at bind time. updateData swaps both the list and the array, then rebinds every row.
 */
package app.bus.ui;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torratix.dtcommon.bean.BusBean;
import com.torratix.dtcommon.bean.HomeBusStationSimpleInfo;
import com.torratix.dynamic.base.BaseDynamicView;
import com.torratix.ride_ui.R;

import java.util.List;

import app.common.IndicatorPageListener;

import app.util2.AppUtils;

/**
 * Outer list of the home page's nearby stations; a row's height and pager content come from a
 * single HomeBusStationSimpleInfo.
 */
public class BusStationListAdapter extends RecyclerView.Adapter<BusStationViewHolder> {

    public List<HomeBusStationSimpleInfo> stations;
    /**
     * Indexed by adapter position; each entry is that row's selected pager page. A missing or null
     * entry restores page 0.
     */
    public Integer[] pageIndexes;
    public BusStationPagerAdapter.CollectListener collectListener;
    public BaseDynamicView.OnItemActionListener<BusBean> clickListener;

    public BusStationListAdapter(List<HomeBusStationSimpleInfo> stations, Integer[] pageIndexes) {
        this.stations = stations;
        this.pageIndexes = pageIndexes;
        // Stable ids are simply positions (see getItemId), so an id follows the slot, not the
        // station.
        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        return stations == null ? 0 : stations.size();
    }

    @Override
    public long getItemId(int position) {
        // With ids equal to positions, inserting a station shifts every later row's id.
        return position;
    }

    @NonNull
    @Override
    public BusStationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_bus_station, parent, false);
        return new BusStationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BusStationViewHolder holder, @SuppressLint("RecyclerView") int position) {
        final HomeBusStationSimpleInfo station = stations.get(position);
        if (station == null) {
            return;
        }
        // The pager gets 120dp instead of 97dp when the forward route is stop-on-demand, leaving
        // room for the knock row the page shows in that case. Only the forward route is checked
        // here.
        if (station.forward != null && station.forward.getRouteTags() != null &&
                station.forward.getRouteTags().getStopOnDemand().equals("1")) {
            holder.viewPager.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(120.0F)));
        } else {
            holder.viewPager.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(97.0F)));
        }
        // A recycled holder still carries the previous row's listener. Without removing it, page
        // changes would also run that listener.
        if (holder.pageListener != null) {
            holder.viewPager.removeOnPageChangeListener(holder.pageListener);
        }
        // A fresh pager adapter per bind, so the pages always reflect the current station object.
        BusStationPagerAdapter pagerAdapter = new BusStationPagerAdapter(station);
        holder.position = position;
        holder.viewPager.setAdapter(pagerAdapter);
        int currentPage = 0;
        if (pageIndexes != null && pageIndexes.length > holder.position && pageIndexes[holder.position] != null) {
            currentPage = pageIndexes[holder.position];
        }
        // A station with one direction has only page 0. A stored index of 1 with count 1 falls
        // back to 0.
        if (pagerAdapter.getCount() < 2) {
            currentPage = 0;
        }
        holder.viewPager.setCurrentItem(currentPage);
        // The item view's tag gives code that holds only the row view access to its pager.
        holder.itemView.setTag(holder.viewPager);
        // Setting the listeners after setAdapter works, because the pages look them up when
        // clicked, not when built.
        pagerAdapter.setClickListener(clickListener);
        pagerAdapter.setCollectListener(collectListener);
        holder.pageListener = new IndicatorPageListener(holder.indicator, pagerAdapter.getCount(), currentPage) {
            // 方向指示器
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                AppUtils.trackEvent("HomePageBusExchange");
                // Records on the station whether the first page is showing.
                station.isForward = position == 0;

                // Reads holder.position at selection time, so the write goes to the row the holder
                // is bound to now.
                if (pageIndexes != null && pageIndexes.length > holder.position) {
                    pageIndexes[holder.position] = position;
                }
            }
        };
        holder.viewPager.addOnPageChangeListener(holder.pageListener);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void updateData(List<HomeBusStationSimpleInfo> stations, Integer[] pageIndexes) {
        // Both fields are replaced before notifyDataSetChanged so the rebind reads the new pair.
        this.stations = stations;
        this.pageIndexes = pageIndexes;
        notifyDataSetChanged();
    }

    public void setCollectListener(BusStationPagerAdapter.CollectListener collectListener) {
        this.collectListener = collectListener;
    }

    public void setClickListener(BaseDynamicView.OnItemActionListener<BusBean> clickListener) {
        this.clickListener = clickListener;
    }
}
