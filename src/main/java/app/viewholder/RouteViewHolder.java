/*
 * Finds each child view of a line row once, when the holder is built, so later binds set text,
 * images and visibility through these fields without repeated lookups.
 */
package app.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torratix.stationdetail.R;
import com.torratix.ui.iconfont.IconFontView;

/**
 * Holds the views of one line row of a scanned stop (item_station_line_scan): the line, where it
 * heads, its next two buses and the favourite toggle.
 */
public class RouteViewHolder extends RecyclerView.ViewHolder {

    public View divider;
    public TextView routeNameView;
    public TextView terminalView;
    public TextView timeView;
    public TextView nextTimeView;
    public ImageView signalView;
    public View scheduleView;
    public View collectArea;
    public IconFontView collectIcon;

    public RouteViewHolder(View itemView) {
        // super stores itemView, which RecyclerView keeps and recycles with this holder.
        super(itemView);
        // Each lookup returns null when the inflated layout lacks that id, and the field then
        // stays null for the holder's life.
        divider = itemView.findViewById(R.id.view_divide);
        routeNameView = itemView.findViewById(R.id.tv_route_name);
        terminalView = itemView.findViewById(R.id.tv_terminal);
        timeView = itemView.findViewById(R.id.tv_time);
        nextTimeView = itemView.findViewById(R.id.tv_next_time);
        signalView = itemView.findViewById(R.id.iv_signal);
        scheduleView = itemView.findViewById(R.id.tv_schedule);
        collectArea = itemView.findViewById(R.id.fl_collect);
        collectIcon = itemView.findViewById(R.id.ifv_collection);
    }
}
