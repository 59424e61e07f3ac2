/*
 * A bubble-style popup menu that lists MenuItem rows in a RecyclerView. Callers fill the shared
 * items list through addItem, addItems or clearItems, and the inner MenuAdapter reads that same
 * list when it binds rows. None of these methods notify the adapter, so changes appear only after
 * the adapter is refreshed. A row tap reaches the SelectionListener set on the adapter as that
 * row's index. Accessibility setup for the list runs each time show() is called.
 */
package com.torratix.buslinedetail.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.AccessibilityUtils;
import app.util2.AppUtils;

import bus.SelectionListener;

import com.torratix.buslinedetail.R;
import com.torratix.dtcommon.ui.view.DTDivider;
import com.torratix.ui.iconfont.IconFontView;
import com.xujiaji.happybubble.BubbleDialog;
import com.xujiaji.happybubble.BubbleLayout;

import java.util.ArrayList;

public class BusLinePopMenu extends BubbleDialog {

    public Context context;
    public MenuAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * Backing list for the adapter. getItems returns this same instance, so edits made through it
     * also change what is shown.
     */
    public ArrayList<MenuItem> items = new ArrayList<>();

    public BusLinePopMenu(Context context) {
        super(context);
        this.context = context;

        c(true);
        k();
        j(Position.BOTTOM);

        BubbleLayout bubbleLayout = (BubbleLayout) LayoutInflater.from(context)
                .inflate(R.layout.layout_buslinedetail_pop, null);
        e(bubbleLayout);
        i(-20);

        View view = LayoutInflater.from(context).inflate(R.layout.layout_buslinedetail_popmenu, null);
        recyclerView = view.findViewById(R.id.popup_view_listView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        // A fixed size lets RecyclerView skip remeasuring itself when only item contents change.
        recyclerView.setHasFixedSize(true);
        adapter = new MenuAdapter();
        recyclerView.setAdapter(adapter);
        b(view);
    }

    public void addItem(MenuItem item) {
        items.add(item);
    }

    public void addItems(MenuItem[] array) {
        // Elements are appended in array order, duplicates included. A null array throws
        // NullPointerException.
        for (MenuItem item : array) {
            items.add(item);
        }
    }

    public void clearItems() {
        items.clear();
    }

    public ArrayList<MenuItem> getItems() {
        return items;
    }

    public MenuAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void show() {
        super.show();
        // This runs after super.show(), on every show.
        AccessibilityUtils.setupRecyclerView(recyclerView);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * One row's data. text is shown when it is non-empty. textResId, when it is non-zero, is set
     * as the icon view's text.
     */
    public static class MenuItem {
        public String text;
        public int textResId;

        public MenuItem(String text, int textResId) {
            this.text = text;
            this.textResId = textResId;
        }
    }

    public final class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuViewHolder> {
        public SelectionListener clickListener;

        @NonNull
        @Override
        public MenuViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
            return new MenuViewHolder(layoutInflater.inflate(R.layout.list_item_busline_popmenu, viewGroup, false));
        }

        public void setClickListener(SelectionListener listener) {
            clickListener = listener;
        }

        @Override
        public void onBindViewHolder(@NonNull final MenuViewHolder holder, final int position) {
            // Zero skips the icon, so the icon view keeps whatever text it currently holds.
            if (items.get(position).textResId != 0) {
                holder.iconView.setText(items.get(position).textResId);
            }
            if (!TextUtils.isEmpty(items.get(position).text)) {
                holder.textView.setText(items.get(position).text);
            }
            // Only the last row hides its divider. For three items, positions 0 and 1 show it and
            // position 2 does not. Both branches set visibility because holders are reused across
            // positions.
            if (items.size() - 1 == position) {
                holder.dividerView.setVisibility(View.GONE);
            } else {
                holder.dividerView.setVisibility(View.VISIBLE);
            }
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured at bind time. With no listener set, the tap
                    // does nothing.
                    if (clickListener != null) clickListener.onSelected(position);
                }
            });
            // The text is read back from the view after binding, so the description matches what
            // the row shows, trimmed and prefixed with a fixed label.
            if (AppUtils.isAccessibilityEnabled()) {
                AccessibilityUtils.setContentDescription(holder.itemLayout, "按钮，" + holder.textView.getText().toString().trim());
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Holds the four row views, looked up once per inflated row so binding does not repeat
         * findViewById.
         */
        public class MenuViewHolder extends RecyclerView.ViewHolder {
            public TextView textView;
            public IconFontView iconView;
            public ConstraintLayout itemLayout;
            public DTDivider dividerView;

            public MenuViewHolder(@NonNull View itemView) {
                super(itemView);
                textView = itemView.findViewById(R.id.iv_pop_text);
                iconView = itemView.findViewById(R.id.tv_pop_icon);
                dividerView = itemView.findViewById(R.id.view_divide);
                itemLayout = itemView.findViewById(R.id.cl_more);
            }
        }
    }
}
