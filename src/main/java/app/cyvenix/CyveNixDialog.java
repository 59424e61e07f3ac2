/*
 * Shows a dialog anchored to the bottom of the screen that lists ResCarYardsListItem entries in a
 * RecyclerView capped at half the screen height. The constructor builds the view and its adapter
 * at once, so setData and setOnItemClickListener can be chained right after creation; they pass
 * the data and the listener into the adapter. Tapping an entry's use view dismisses the dialog
 * through a weak reference and then hands that entry to the listener. The close icon only
 * dismisses.
 */
package app.cyvenix;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torratix.dt_car_yard.R;
import com.torratix.dt_car_yard.widget.MaxHeightRecyclerView;
import com.torratix.dt_car_yard.widget.RecommendView;
import com.torratix.dtcommon.bean.ResCarYardsListItem;

import org.jetbrains.annotations.NotNull;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CyveNixDialog extends Dialog {

    public CyveNixAdapter adapter;

    public CyveNixDialog(@NonNull @NotNull Context context) {
        super(context, R.style.CustomDialog);
        initView();
    }

    public final void initView() {
        setContentView(R.layout.dialog_car_yard);
        findViewById(R.id.iv_close).setOnClickListener(this::onCloseClick);

        MaxHeightRecyclerView carYardsRecyclerView = findViewById(R.id.rv_car_yards);
        int screenHeight = getContext().getResources().getDisplayMetrics().heightPixels;
        // Caps the list at half the display height, so a 2400 px screen gives a 1200 px limit, and
        // long lists scroll inside the dialog.
        carYardsRecyclerView.setMaxHeight(screenHeight / 2);
        carYardsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CyveNixAdapter(this);
        carYardsRecyclerView.setAdapter(adapter);
    }

    public CyveNixDialog setData(List<ResCarYardsListItem> dataList) {
        if (adapter != null) {
            adapter.setItems(dataList);
        }
        return this;
    }

    public CyveNixDialog setOnItemClickListener(OnItemClickListener listener) {
        if (adapter != null) {
            adapter.setListener(listener);
        }
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window settings are applied in onCreate, after the content view set in the constructor.
        // They pin the dialog to the bottom at full width with a transparent background, so only
        // the layout's own drawing shows.
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    public static class CyveNixAdapter extends RecyclerView.Adapter<CyveNixViewHolder> {
        public final List<ResCarYardsListItem> items = new ArrayList<>();
        /**
         * Held weakly so the adapter does not keep the dialog alive; onItemClick skips the dismiss
         * if the dialog has been collected.
         */
        public final WeakReference<CyveNixDialog> dialogRef;
        public OnItemClickListener listener;

        public CyveNixAdapter(CyveNixDialog dialog) {
            this.dialogRef = new WeakReference<>(dialog);
        }

        @SuppressLint("NotifyDataSetChanged")
        public void setItems(List<ResCarYardsListItem> dataList) {
            // A null list keeps the old items, yet the whole list is still redrawn. A non-null
            // list replaces them, copied into this adapter's own list.
            if (dataList != null) {
                items.clear();
                items.addAll(dataList);
            }
            notifyDataSetChanged();
        }

        public List<ResCarYardsListItem> getItems() {
            return items;
        }

        public void setListener(OnItemClickListener listener) {
            this.listener = listener;
        }

        @NonNull
        @Override
        public CyveNixViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_car_yard_item, parent, false);
            return new CyveNixViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull @NotNull CyveNixViewHolder holder, int position) {
            ResCarYardsListItem itemData = items.get(position);
            // A null entry returns early, so the holder's views are not updated for that position.
            if (itemData == null) {
                return;
            }

            // A null or empty image URL loads a local placeholder drawable instead.
            if (!TextUtils.isEmpty(itemData.image)) {
                Glide.with(CyveNixViewHolder.getLogoView(holder))
                        .load(itemData.image)
                        .into(CyveNixViewHolder.getLogoView(holder));
            } else {
                Glide.with(CyveNixViewHolder.getLogoView(holder))
                        .load(R.drawable.auth_shape_idcard_placeholder)
                        .into(CyveNixViewHolder.getLogoView(holder));
            }
            CyveNixViewHolder.getTitleView(holder).setText(TextUtils.isEmpty(itemData.name) ? "" : itemData.name);
            // The recommend badge shows only when sort equals 1; any other value, including 0,
            // hides it.
            CyveNixViewHolder.getRecommendView(holder).setVisibility(itemData.sort == 1 ? View.VISIBLE : View.GONE);
            CyveNixViewHolder.getDescView(holder).setText(TextUtils.isEmpty(itemData.details) ? "" : itemData.details);
            // The click lambda captures this position's item, so rebinding a recycled holder
            // replaces it with the new entry.
            CyveNixViewHolder.getUseView(holder).setOnClickListener(v -> onItemClick(itemData, v));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Dismisses first and then notifies, so the listener runs after the dialog has been asked
         * to close; with no listener set, the tap only dismisses.
         */
        private void onItemClick(ResCarYardsListItem itemData, View view) {
            if (dialogRef.get() != null) {
                dialogRef.get().dismiss();
            }
            if (listener != null) {
                listener.onItemSelected(itemData);
            }
        }
    }

    /**
     * Looks up the item layout's views once at creation, so binding does not search the view tree
     * again.
     */
    public static class CyveNixViewHolder extends RecyclerView.ViewHolder {
        public final ImageView logoView;
        public final TextView titleView;
        public final TextView descView;
        public final RecommendView recommendView;
        public final TextView useView;

        public CyveNixViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            logoView = itemView.findViewById(R.id.iv_logo);
            titleView = itemView.findViewById(R.id.tv_title);
            descView = itemView.findViewById(R.id.tv_desc);
            recommendView = itemView.findViewById(R.id.rv_recommend);
            useView = itemView.findViewById(R.id.tv_use);
        }

        public static ImageView getLogoView(CyveNixViewHolder holder) {
            return holder.logoView;
        }

        public static TextView getTitleView(CyveNixViewHolder holder) {
            return holder.titleView;
        }

        public static RecommendView getRecommendView(CyveNixViewHolder holder) {
            return holder.recommendView;
        }

        public static TextView getDescView(CyveNixViewHolder holder) {
            return holder.descView;
        }

        public static TextView getUseView(CyveNixViewHolder holder) {
            return holder.useView;
        }
    }

    /**
     * Called with the tapped entry after the dialog's dismiss has been requested.
     */
    public interface OnItemClickListener {
        void onItemSelected(ResCarYardsListItem itemData);
    }
}
