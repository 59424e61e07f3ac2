/*
 * Holds the four views of one share-board item, looked up once when the holder is made so that
 * binding never searches the item layout again.
 */
package share.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.midanor.socialshare.R;

public class ShareMenuViewHolder extends RecyclerView.ViewHolder {
    public TextView nameView;
    public ImageView iconView;
    public View iconBgView;
    public View badgeView;

    /**
     * Each findViewById returns null when the inflated item layout has no view with that id.
     */
    public ShareMenuViewHolder(@NonNull View itemView) {
        super(itemView);
        nameView = itemView.findViewById(R.id.tv_share_name);
        iconView = itemView.findViewById(R.id.iv_share_icon);
        iconBgView = itemView.findViewById(R.id.fl_share_icon_bg);
        badgeView = itemView.findViewById(R.id.iv_share_badge);
    }
}
