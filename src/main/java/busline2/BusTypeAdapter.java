/*
 * Fills a RecyclerView with a fixed set of four bus types. Each row shows the icon and the label
 * at the same index of the two parallel arrays. The row count comes from icons alone.
 */
package busline2;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torratix.buslinedetail.R;

import viewholder.BusTypeHolder;

public class BusTypeAdapter extends RecyclerView.Adapter<BusTypeHolder> {
    public int[] icons = {R.drawable.car_x_32, R.drawable.car_type_1_x_32, R.drawable.car_type_2_x_32, R.drawable.car_type_3_x_32};
    public String[] names = {"普通车", "无障碍普通车", "空调车", "无障碍空调车"};
    public boolean selected;

    @NonNull
    @Override
    public BusTypeHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        return new BusTypeHolder(layoutInflater.inflate(R.layout.item_bus_type, viewGroup, false));
    }


    @Override
    public void onBindViewHolder(@NonNull BusTypeHolder holder, int position) {
        // The guard checks only the icons length, so names must be at least as long as icons.
        // Otherwise names[position] throws for the extra rows.
        if (position < icons.length) {
            holder.typeIcon.setImageResource(icons[position]);
            holder.typeName.setText(names[position]);
        }
    }

    @Override
    public int getItemCount() {
        return icons == null ? 0 : icons.length;
    }
}
