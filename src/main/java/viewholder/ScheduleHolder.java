/*
 * Holds the single TextView of one timetable entry, found once when the holder is created so each
 * bind only sets its text.
 */
package viewholder;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.torratix.buslinedetail.R;

/**
 * One departure time of a timetable (item_busline_shedule).
 */
public class ScheduleHolder extends RecyclerView.ViewHolder {

    public TextView timeText;

    public ScheduleHolder(View itemView) {
        super(itemView);
        timeText = itemView.findViewById(R.id.tv_time);
    }
}
