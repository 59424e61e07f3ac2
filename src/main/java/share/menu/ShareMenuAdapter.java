/*
 * Shows share targets in a RecyclerView, turning each enum value into a label, an icon, a coloured
 * round background and an optional badge. onCreateViewHolder inflates each row, stores the
 * parent's context for dpToPx, and wires the click handler once per holder. onBindViewHolder then
 * fills the row for its position. The listener must be set before holders are created for clicks
 * to be wired, and the badge flag is read at bind time.
 */
package share.menu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.midanor.socialshare.R;
import com.midanor.socialshare.ShareEnum;

import java.util.List;

import share.listener.ShareItemClickListener;
import share.holder.ShareMenuViewHolder;

public class ShareMenuAdapter extends RecyclerView.Adapter<ShareMenuViewHolder> {

    /**
     * Set from the parent in onCreateViewHolder; dpToPx reads it, so it is null until the first
     * holder is created.
     */
    public Context context;
    /**
     * May be null, which getItemCount reports as zero rows.
     */
    public List<ShareEnum> shareItems;
    /**
     * Default for every row; SCAN and COPY rows hide the badge regardless of this value.
     */
    public boolean showBadge;
    public ShareItemClickListener listener;

    public ShareMenuAdapter(@Nullable  List<ShareEnum> shareItems) {
        this.shareItems = shareItems;
    }

    /**
     * Wires a click only when a listener already exists, so holders created before setListener get
     * none. The listener is read again on each click, and getLayoutPosition is taken at that
     * moment, so a recycled holder reports the row it currently shows.
     */
    public final void attachClickListener(ShareMenuViewHolder holder) {
        if (holder == null) {
            return;
        }
        View itemView = holder.itemView;
        if (itemView == null) {
            return;
        }
        if (getListener() != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShareItemClickListener currentListener = getListener();
                    if (currentListener != null) {
                        currentListener.onItemClick(ShareMenuAdapter.this, v, holder.getLayoutPosition());
                    }
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ShareMenuViewHolder holder, int position) {
        // Local copy so the SCAN and COPY cases can hide the badge without changing the field for
        // other rows.
        boolean showBadge = this.showBadge;
        ShareEnum shareEnum = shareItems.get(position);
        int iconResId = 0;
        String text;
        String colorStr;
        switch (shareEnum) {
            case WEIXIN:
                iconResId = R.drawable.weixin_32;
                text = "微信";
                colorStr = "#33CA4F";
                break;
            case WEIXIN_CIRCLE:
                iconResId = R.drawable.weixin_circle_32;
                text = "朋友圈";
                colorStr = "#7ED321";
                break;
            case QQ:
                iconResId = R.drawable.qq_32;
                text = "QQ";
                colorStr = "#1C9BFF";
                break;
            case SINA:
                iconResId = R.drawable.sina_32;
                text = "微博";
                colorStr = "#F85151";
                break;
            case SCAN:
                iconResId = R.drawable.code_32;
                text = "扫码";
                colorStr = "#3EAAFF";
                showBadge = false;
                break;
            case COPY:
                iconResId = R.drawable.link_32;
                text = "复制链接";
                colorStr = "#FFB80A";
                showBadge = false;
                break;
            // Values not listed get empty text, the green fallback colour and an icon id of 0.
            default:
                text = "";
                colorStr = "#33CA4F";
                break;
        }
        int colorInt = Color.parseColor(colorStr);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(colorInt);
        // dpToPx needs context, which onCreateViewHolder has set before any bind.
        gradientDrawable.setCornerRadius(dpToPx(24));
        gradientDrawable.setShape(GradientDrawable.OVAL);
        holder.nameView.setText(text);
        holder.iconView.setImageResource(iconResId);
        holder.iconBgView.setBackgroundDrawable(gradientDrawable);
        holder.badgeView.setVisibility(showBadge ? View.VISIBLE : View.GONE);
    }

    @NonNull
    @Override
    public ShareMenuViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        context = viewGroup.getContext();
        ShareMenuViewHolder holder = new ShareMenuViewHolder(LayoutInflater.from(context).inflate(R.layout.item_custom_share_menu, viewGroup, false));
        attachClickListener(holder);
        return holder;
    }

    @Override
    public int getItemCount() {
        return shareItems != null ? shareItems.size() : 0;
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: with density 2.75, 24dp gives
     * 66.5 and returns 66.
     */
    public int dpToPx(float dpVal) {
        return (int) (dpVal * (context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    public ShareItemClickListener getListener() {
        return listener;
    }

    public void setListener(ShareItemClickListener listener) {
        this.listener = listener;
    }

    public void setShowBadge(boolean showBadge) {
        this.showBadge = showBadge;
    }
}
