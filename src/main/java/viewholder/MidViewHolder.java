package viewholder;

import android.view.View;

/**
 * A stop between the first and the last of the bus line strip (item_busline_mid).
 */
public class MidViewHolder extends StopViewHolder {

    public MidViewHolder(View itemView) {
        super(itemView);
    }
}
