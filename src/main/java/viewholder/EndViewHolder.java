package viewholder;

import android.view.View;

/**
 * The last stop of the bus line strip (item_busline_end), bound like a middle stop.
 */
public class EndViewHolder extends MidViewHolder {

    public EndViewHolder(View itemView) {
        super(itemView);
    }
}
