/*
 * Looks up the views of one bus row once, when the holder is made, so each bind can set them
 * without searching the layout again; contentView is the row itself rather than one of its
 * children.
 */
package viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.torratix.buslinedetail.R;

/**
 * One bus of the "more buses" list (layout_bus_line_car_more): where it is and when it arrives.
 */
public class CarArrivalHolder extends RecyclerView.ViewHolder {

    public ImageView busIconImage;
    public TextView busNoText;
    public TextView busPlateText;
    public TextView vehicleSizeText;
    public TextView arrivalTimeText;
    public TextView stopInfoText;
    public ImageView signalImage;
    public ImageView statusIcon;
    /**
     * findViewById returns null for an id missing from the inflated layout, so a layout without
     * view_divide leaves this field null.
     */
    public View dividerView;
    public View contentView;

    public CarArrivalHolder(View itemView) {
        super(itemView);
        busIconImage = itemView.findViewById(R.id.iv_bus_icon);
        busNoText = itemView.findViewById(R.id.tv_bus_no);
        busPlateText = itemView.findViewById(R.id.tv_bus_plate);
        vehicleSizeText = itemView.findViewById(R.id.tv_vehicle_size);
        arrivalTimeText = itemView.findViewById(R.id.tv_arrival_time);
        stopInfoText = itemView.findViewById(R.id.tv_stop_info);
        signalImage = itemView.findViewById(R.id.iv_signal);
        statusIcon = itemView.findViewById(R.id.iv_status);
        dividerView = itemView.findViewById(R.id.view_divide);
        // The whole row is kept in a field of its own, so callers can treat it like the row's
        // other views.
        contentView = itemView;
    }
}
