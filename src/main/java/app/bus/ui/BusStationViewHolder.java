package app.bus.ui;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.torratix.stationdetail.R;
import com.torratix.stationdetail.ui.view.BusStationViewPager;
import com.torratix.ui.indicator.IndicatorView;

import app.common.IndicatorPageListener;

/**
 * Row holder for one route pager and its page indicator.
 */
public class BusStationViewHolder extends RecyclerView.ViewHolder {

    public BusStationViewPager viewPager;
    public IndicatorView indicator;
    /**
     * Adapter position at the last bind. Page listeners use it to index the selected-pages array.
     */
    public int position;
    /**
     * The page listener of the last bind, taken off the pager before the next bind adds its own.
     */
    public IndicatorPageListener pageListener;

    public RelativeLayout rootLayout;

    public BusStationViewHolder(View itemView) {
        super(itemView);
        viewPager = itemView.findViewById(R.id.viewPager);
        indicator = itemView.findViewById(R.id.indicatorView);
        rootLayout = itemView.findViewById(R.id.rl_root);
    }
}
