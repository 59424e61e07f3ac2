/*
 * Holds the title TextView and CheckBox of one item row.
 */
package holder;

import android.widget.CheckBox;
import android.widget.TextView;

public class ItemViewHolder {
    public TextView titleView;
    public CheckBox checkBox;
}
