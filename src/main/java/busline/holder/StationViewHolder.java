/*
 * Holds one station row's icon, text views and divider, looked up once when the holder is created
 * so that binding can set them without repeated findViewById calls.
 */
package busline.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torratix.cynedex.R;
import com.torratix.ui.iconfont.IconFontView;

public class StationViewHolder extends RecyclerView.ViewHolder {

    public IconFontView iconView;
    public TextView stationView;
    public TextView distanceView;
    public TextView lineView;
    public TextView stationCountView;
    public View divideView;

    public StationViewHolder(View itemView) {
        super(itemView);

        iconView = itemView.findViewById(R.id.ifv_icon);
        stationView = itemView.findViewById(R.id.tv_station);
        distanceView = itemView.findViewById(R.id.tv_distance);
        lineView = itemView.findViewById(R.id.tv_line);
        stationCountView = itemView.findViewById(R.id.tv_station_count);
        // findViewById returns null when the inflated layout lacks that id, so any field may be
        // null for a different row layout.
        divideView = itemView.findViewById(R.id.view_divide);
    }
}
