/*
 * Shows first and last bus times for each BusLineInfo in a list. The final row is turned into a
 * fare line instead of times. When TalkBack is on, each row's details are announced through the
 * first-bus text, and the other views are removed from focus. setAccessibilityEnabled decides
 * whether that text can take focus, and it rebinds all rows.
 */
package busline2;

import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.torratix.buslinedetail.R;
import com.torratix.dtcommon.bean.BusLineInfo;

import java.util.List;

import viewholder.TimetableHolder;

import app.util2.AccessibilityUtils;
import app.util2.AppUtils;

public class TimetableAdapter extends RecyclerView.Adapter<TimetableHolder> {

    public List<BusLineInfo> lines;
    public String fare;
    public boolean accessibilityEnabled = true;

    public TimetableAdapter(List<BusLineInfo> lines, String fare) {
        this.lines = lines;
        this.fare = fare;
    }

    @NonNull
    @Override
    public TimetableHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        return new TimetableHolder(layoutInflater.inflate(R.layout.item_busline_timetable, viewGroup, false));
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(@NonNull TimetableHolder holder, int position) {

        // The times are set even on the final row, where they are then hidden.
        holder.firstBusText.setText(lines.get(position).getFirstBus());
        holder.lastBusText.setText(lines.get(position).getLastBus());
        // The last position always becomes the fare row, so n entries show n-1 time rows plus the
        // fare.
        if (position == lines.size() - 1) {
            holder.iconView.setVisibility(View.GONE);
            holder.firstBusText.setVisibility(View.GONE);
            holder.lastBusText.setVisibility(View.GONE);
            holder.firstBusLabel.setVisibility(View.GONE);
            holder.lastBusLabel.setVisibility(View.GONE);
            holder.fareText.setVisibility(View.VISIBLE);
            // An empty fare leaves the field blank instead of showing a bare 票价: label.
            holder.fareText.setText(!TextUtils.isEmpty(fare) ? "票价:" + fare : "");
        } else {
            holder.iconView.setVisibility(View.VISIBLE);
            holder.firstBusText.setVisibility(View.VISIBLE);
            holder.lastBusText.setVisibility(View.VISIBLE);
            holder.firstBusLabel.setVisibility(View.VISIBLE);
            holder.lastBusLabel.setVisibility(View.VISIBLE);
            holder.fareText.setVisibility(View.GONE);
        }

        if (AppUtils.isTalkBackEnabled()) {
            // The fare is concatenated directly, so a null fare is spoken as "null". The fare row
            // also announces its hidden times.
            AccessibilityUtils.announce(holder.firstBusText, "首班车," + lines.get(position).getFirstBus() + ",末班车," + lines.get(position).getLastBus() + ",票价," + fare);
            AccessibilityUtils.setAccessibilityFocusable(holder.firstBusLabel, false);
            AccessibilityUtils.setAccessibilityFocusable(holder.lastBusLabel, false);
            AccessibilityUtils.setAccessibilityFocusable(holder.lastBusText, false);
            AccessibilityUtils.setAccessibilityFocusable(holder.fareText, false);
            AccessibilityUtils.setAccessibilityFocusable(holder.iconView, false);
            // Only the first-bus text's focusability follows the flag. The other five views are
            // always made unfocusable.
            AccessibilityUtils.setAccessibilityFocusable(holder.firstBusText, accessibilityEnabled);
        }
    }

    /**
     * Rebinds every row so the new focus setting applies right away.
     */
    public void setAccessibilityEnabled(boolean accessibilityEnabled) {
        this.accessibilityEnabled = accessibilityEnabled;
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list reference and rebinds every row.
     */
    public void setLines(List<BusLineInfo> lines) {
        this.lines = lines;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return lines == null ? 0 : lines.size();
    }
}
