/*
 * Finds the views of one line row once, in the constructor, so each bind reuses them; itemLayout
 * is an inner container and is separate from the item view itself.
 */
package viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.torratix.buslinedetail.R;

/**
 * One line of a stop (item_station_line_del): its name, where it heads and its next buses.
 */
public class RouteHolder extends RecyclerView.ViewHolder {

    public View itemLayout;
    public TextView routeNameText;
    public TextView terminalText;
    public TextView firstBusText;
    public TextView nextBusText;
    public ImageView signalImage;

    public RouteHolder(View itemView) {
        super(itemView);
        itemLayout = itemView.findViewById(R.id.ll_item);
        routeNameText = itemView.findViewById(R.id.tv_route_name);
        terminalText = itemView.findViewById(R.id.tv_terminal);
        firstBusText = itemView.findViewById(R.id.tv_first_bus);
        nextBusText = itemView.findViewById(R.id.tv_next_bus);
        // Each lookup yields null if the layout has no view with that id.
        signalImage = itemView.findViewById(R.id.iv_signal);
    }
}
