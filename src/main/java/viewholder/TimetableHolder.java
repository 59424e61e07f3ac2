/*
 * Finds the icon, the first-bus and last-bus labels with their times, and the fare text once, when
 * the holder is made. The labels and times are separate views, so each can be set or hidden on its
 * own.
 */
package viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.torratix.buslinedetail.R;

/**
 * One row of a line's first and last buses and its fare (item_busline_timetable).
 */
public class TimetableHolder extends RecyclerView.ViewHolder {

    public ImageView iconView;
    public TextView firstBusLabel;
    public TextView firstBusText;
    public TextView lastBusLabel;
    public TextView lastBusText;
    public TextView fareText;

    public TimetableHolder(View itemView) {
        super(itemView);
        iconView = itemView.findViewById(R.id.iv_icon);
        firstBusLabel = itemView.findViewById(R.id.tv_first_label);
        firstBusText = itemView.findViewById(R.id.tv_first_bus);
        lastBusLabel = itemView.findViewById(R.id.tv_last_label);
        lastBusText = itemView.findViewById(R.id.tv_last_bus);
        // An id missing from the layout leaves its field null.
        fareText = itemView.findViewById(R.id.tv_fare);
    }
}
