package viewholder;

import android.view.View;

/**
 * The first stop of the bus line strip (item_busline_start).
 */
public class StartViewHolder extends StopViewHolder {

    public StartViewHolder(View itemView) {
        super(itemView);
    }
}
