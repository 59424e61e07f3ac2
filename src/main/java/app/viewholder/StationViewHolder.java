package app.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.torratix.stationdetail.R;
import com.torratix.ui.indicator.IndicatorView;

import app.common.IndicatorPageListener;

/**
 * Holds one row of a stop's lines (item_station): a pager with a page per direction and the
 * indicator under it. position is the row it was last bound to.
 */
public class StationViewHolder extends RecyclerView.ViewHolder {

    public int position;
    public ViewPager pager;
    public IndicatorView indicatorView;
    /**
     * The page listener of the last bind, taken off the pager before the next bind adds its own.
     */
    public IndicatorPageListener pageListener;

    public StationViewHolder(View itemView) {
        super(itemView);
        pager = itemView.findViewById(R.id.view_pager);
        indicatorView = itemView.findViewById(R.id.indicator_view);
    }
}
