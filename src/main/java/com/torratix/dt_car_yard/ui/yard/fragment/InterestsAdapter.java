package com.torratix.dt_car_yard.ui.yard.fragment;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torratix.dt_car_yard.R;
import com.torratix.dtcommon.bean.ResCarInterestsItem;

import java.util.ArrayList;
import java.util.List;


/**
 * Adapter for the interests list. Every row is forced to the width last passed to setData.
 */
public class InterestsAdapter extends RecyclerView.Adapter<InterestsAdapter.InterestsViewHolder> {

    public int itemWidth = 0;

    public List<ResCarInterestsItem> items = new ArrayList<>();

    public OnItemClickListener listener;

    private void dispatchItemClick(ResCarInterestsItem item, View v) {
        if (listener != null) {
            listener.onItemClick(item);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull InterestsViewHolder holder, int position) {
        ResCarInterestsItem item = items.get(position);
        // Holders are recycled, so a null entry clears the text, badge and logo to keep an earlier
        // row's content from showing.
        if (item == null) {
            holder.recommendView.setVisibility(View.GONE);
            holder.titleView.setText("");
            holder.logoView.setImageDrawable(null);
        } else {
            // The badge is shown only when angleTag is non-empty.
            holder.recommendView.setVisibility(TextUtils.isEmpty(item.angleTag) ? View.GONE : View.VISIBLE);
            holder.titleView.setText(TextUtils.isEmpty(item.name) ? "" : item.name);
            Glide.with(holder.logoView).load(item.imageTag).into(holder.logoView);
            Glide.with(holder.recommendView).load(item.angleTag).into(holder.recommendView);
            // The item is captured at bind time, but the listener is read at click time, so it can
            // be set after rows are bound.
            holder.itemView.setOnClickListener(v -> dispatchItemClick(item, v));
        }
        // The width is checked on every bind because a recycled holder may still carry an older
        // width. setLayoutParams is called only on a change, since it requests a new layout.
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        if (layoutParams.width != itemWidth) {
            layoutParams.width = itemWidth;
            holder.itemView.setLayoutParams(layoutParams);
        }
    }

    @NonNull
    @Override
    public InterestsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_interests_item, parent, false);
        return new InterestsViewHolder(view);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<ResCarInterestsItem> resCarInterestsItems, int itemWidth) {
        // This replaces the whole list. A null or empty argument leaves the adapter empty.
        items.clear();
        // Afterwards the stored width always equals the argument. Rows pick it up when they rebind
        // after the notify.
        if (this.itemWidth == 0 || this.itemWidth != itemWidth) {
            this.itemWidth = itemWidth;
        }
        if (resCarInterestsItems != null && !resCarInterestsItems.isEmpty()) {
            items.addAll(resCarInterestsItems);
        }
        notifyDataSetChanged();
    }

    /**
     * This returns the live list, not a copy. Changes to it need a notify to be shown.
     */
    public List<ResCarInterestsItem> getItems() {
        return items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(ResCarInterestsItem info);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class InterestsViewHolder extends RecyclerView.ViewHolder {

        public final ImageView recommendView;
        public final ImageView logoView;
        public final TextView titleView;

        public InterestsViewHolder(@NonNull View itemView) {
            super(itemView);
            recommendView = itemView.findViewById(R.id.rv_recommend);
            logoView = itemView.findViewById(R.id.iv_logo);
            titleView = itemView.findViewById(R.id.tv_title);
        }
    }
}
