/*
 * Holds the title TextView of one header row.
 */
package holder;

import android.widget.TextView;

public class HeaderViewHolder {
    public TextView titleView;
}
