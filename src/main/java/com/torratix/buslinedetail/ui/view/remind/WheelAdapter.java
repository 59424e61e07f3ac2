/*
 * Pads a list of strings into wheel rows. getItemCount adds itemOffset blank rows at each end, and
 * onBindViewHolder maps an adapter position back to a list index. A click reports the entry index,
 * or -1 for padding, to the listener set through setClickListener.
 */
package com.torratix.buslinedetail.ui.view.remind;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import listener.OnRemindClickListener;

/**
 * The rows of a WheelRecyclerView: its entries with itemOffset blank rows above and below, so the
 * first and the last entry can reach the middle of the wheel. Each row is a TextView one item
 * high.
 */
public class WheelAdapter extends RecyclerView.Adapter<WheelAdapter.Holder> {

    public final List<String> dataList;
    public final int itemOffset;
    public OnRemindClickListener clickListener;

    public WheelAdapter(List<String> dataList, int itemOffset) {
        this.dataList = dataList;
        this.itemOffset = itemOffset;
    }

    public void setClickListener(OnRemindClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        // Each row takes the wheel's itemHeight so the rows line up with the wheel's middle slot;
        // in any other parent a row wraps its text instead.
        int height = parent instanceof WheelRecyclerView ? ((WheelRecyclerView) parent).itemHeight
                : ViewGroup.LayoutParams.WRAP_CONTENT;
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        textView.setGravity(Gravity.CENTER);
        return new Holder(textView);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Example: with itemOffset 2 and 5 entries, positions 0 and 1 are blank, position 2 shows
        // entry 0, position 6 shows entry 4, and positions 7 and 8 are blank.
        int index = position - itemOffset;
        boolean entry = index >= 0 && index < dataList.size();
        ((TextView) holder.itemView).setText(entry ? dataList.get(index) : "");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the row is clicked rather than when it is bound, so
                // setting it later also reaches rows already on screen.
                if (clickListener != null) {
                    clickListener.onRemindClick(entry ? index : -1);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Example: 5 entries with itemOffset 2 give 5 + 2 * 2 = 9 rows.
        return dataList.size() + itemOffset * 2;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }
}
