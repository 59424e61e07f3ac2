/*
 * Shows each string in the times array as the text of one row. A null array yields no rows.
 */
package busline2;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torratix.buslinedetail.R;

import viewholder.ScheduleHolder;

public class ScheduleAdapter extends RecyclerView.Adapter<ScheduleHolder> {

    // 时间
    public String[] times;
    public boolean isNotifyData;

    public ScheduleAdapter(String[] times, boolean isNotifyData) {
        this.times = times;
        this.isNotifyData = isNotifyData;
    }

    @NonNull
    @Override
    public ScheduleHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        return new ScheduleHolder(layoutInflater.inflate(R.layout.item_busline_shedule, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ScheduleHolder holder, int position) {
        // The position is always below times.length, because getItemCount reports that length.
        String time = times[position];
        holder.timeText.setText(time);
    }

    @Override
    public int getItemCount() {
        return times == null ? 0 : times.length;
    }

}
