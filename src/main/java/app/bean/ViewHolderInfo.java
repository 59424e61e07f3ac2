package app.bean;

import android.view.View;

/**
 * An item's position and view (EventBus event of the car-yard screens).
 */
public class ViewHolderInfo {
    public final int position;
    public final View itemView;

    public ViewHolderInfo(int position, View itemView) {
        this.position = position;
        this.itemView = itemView;
    }
}
