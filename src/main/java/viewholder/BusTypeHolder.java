package viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.torratix.buslinedetail.R;

/**
 * One bus type of the bus type list (item_bus_type): its icon and name.
 */
public class BusTypeHolder extends RecyclerView.ViewHolder {

    public ImageView typeIcon;
    public TextView typeName;

    public BusTypeHolder(View itemView) {
        super(itemView);
        typeIcon = itemView.findViewById(R.id.iv_type_icon);
        typeName = itemView.findViewById(R.id.tv_type_name);
    }
}
