/*
 * Shows one row per station, each holding a pager whose adapter is a new StationLineAdapter2 built
 * for that station. The page chosen in each row is kept in selectedPages at the row's index and
 * restored when the row binds again. Choosing page 0 marks the station as forward.
 * growSelectedPages has to run after the station list grows so new rows get a slot; until then
 * those rows fall back to page 0 and their choices are not stored.
 */
package app.station;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torratix.dtcommon.bean.BusStationSimpleInfo;
import com.torratix.stationdetail.R;

import java.util.ArrayList;

import app.common.IndicatorPageListener;
import app.viewholder.StationViewHolder;

public class StationLineAdapter extends RecyclerView.Adapter<StationViewHolder> {

    public ArrayList<BusStationSimpleInfo> stations;
    /**
     * Written in place, so the caller's array sees page changes until growSelectedPages swaps in a
     * larger copy.
     */
    public int[] selectedPages;
    public String stopId;
    public String headsign, lineName;

    public StationLineAdapter(ArrayList<BusStationSimpleInfo> stations, int[] selectedPages) {
        this.stations = stations;
        this.selectedPages = selectedPages;
    }

    public void setStopId(String stopId) {
        this.stopId = stopId;
    }

    public void setLabels(String lineName, String headsign) {
        this.lineName = lineName;
        this.headsign = headsign;
    }

    @Override
    public int getItemCount() {
        return stations == null ? 0 : stations.size();
    }

    @Override
    public void onBindViewHolder(@NonNull StationViewHolder holder, @SuppressLint("RecyclerView") int position) {
        BusStationSimpleInfo station = stations.get(position);
        if (station == null) {
            return;
        }

        StationLineAdapter2 lineAdapter = new StationLineAdapter2(station, position == 0);
        lineAdapter.setStopName(this.stopId);
        lineAdapter.setAllStops(this.lineName, this.headsign);

        // Detaches the recycled holder's old listener first; otherwise it would keep writing into
        // the slot of the position it was last bound to.
        if (holder.pageListener != null) {
            holder.pager.removeOnPageChangeListener(holder.pageListener);
        }

        holder.position = position;
        holder.pager.setAdapter(lineAdapter);
        int currentPage = selectedPages != null && selectedPages.length > holder.position ? selectedPages[holder.position] : 0;
        // The page is restored before the new listener is added, so restoring it does not trigger
        // onPageSelected.
        holder.pager.setCurrentItem(currentPage);
        holder.itemView.setTag(holder.pager);

        holder.pageListener = new IndicatorPageListener(holder.indicatorView, lineAdapter.getCount(), currentPage) {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Example: swiping row 2 to page 1 sets isForward to false and stores 1 in
                // selectedPages[2].
                station.isForward = position == 0;
                if (selectedPages != null && selectedPages.length > holder.position) {
                    selectedPages[holder.position] = position;
                }
            }
        };
        holder.pager.addOnPageChangeListener(holder.pageListener);

    }

    @NonNull
    @Override
    public StationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_station, parent, false);
        return new StationViewHolder(view);
    }

    public void growSelectedPages() {
        // New slots are zero, meaning page 0, and the array never shrinks. Example: five stations
        // and a length-3 array give a length-5 copy whose last two entries are 0.
        if (stations.size() > selectedPages.length) {
            int[] grownPages = new int[stations.size()];
            System.arraycopy(this.selectedPages, 0, grownPages, 0, this.selectedPages.length);
            this.selectedPages = grownPages;
        }
    }
}
