/*
 * Dialog that shows a list of PopMenuItem rows, with an optional title, and reports which row was
 * tapped. The constructors only store the items; onCreate inflates the layout and attaches
 * ListAdapter; show sets that view as content and sizes the window. Rows show the item name, an
 * optional icon, and a check mark for items of type TYPE_IS_SELECTED. A tap records the time
 * through APPopClickTimeRecoder, notifies the optional listener with the row position and
 * dismisses the dialog.
 */
package com.alipay.user.mobile.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.user.mobile.security.ui.R;

import java.util.ArrayList;

/**
 * 气泡类型
 *
 */
public class APListPopDialog extends Dialog implements AdapterView.OnItemClickListener {
    public static interface OnItemClickListener {
        public void onItemClick(int position);
    }
    
    /**
     * Item type that makes a row show the selected check mark; any other type hides it.
     */
    public static final int TYPE_IS_SELECTED = 1001;
    
    /**
     * Height cap in pixels, read from a dimension resource; getHeigtStyle uses it for long lists.
     */
    private final int mMaxHeight;
    private final Context mContext;
    private ListAdapter listAdapter;
    /**
     * Starts empty, so a null list passed to any constructor gives a dialog with no rows.
     */
    private ArrayList<PopMenuItem> mItemList = new ArrayList<PopMenuItem>();
    /**
     * An empty title hides the title row and also changes the row count at which the height is
     * capped.
     */
    private String title = "";
    private OnItemClickListener listener;
    private final LayoutInflater inflater;
    /**
     * Built in onCreate and set as the content view in show.
     */
    private View rootView;

    /**
     * Each string is wrapped in a new PopMenuItem and added to the dialog's own list.
     */
    public APListPopDialog(Context context, ArrayList<String> itemList) {
        super(context, R.style.alipay_dialog_with_no_title_style_trans_bg);
        mContext = context;
        inflater = LayoutInflater.from(context);
        mMaxHeight = context.getResources().getDimensionPixelSize(R.dimen.alipay_list_dialog_max_height);
        if (itemList == null) {
            return;
        }
        for (String itemName : itemList) {
            PopMenuItem item = new PopMenuItem(itemName);
            mItemList.add(item);
        }
    }
    
    public APListPopDialog(String _title, ArrayList<PopMenuItem> itemList, Context context) {
        super(context, R.style.alipay_dialog_with_no_title_style_trans_bg);
        title = _title;
        mContext = context;
        inflater = LayoutInflater.from(context);
        mMaxHeight = context.getResources().getDimensionPixelSize(R.dimen.alipay_list_dialog_max_height);
        if (itemList == null) {
            return;
        }
        // The caller's list is used directly, not copied.
        mItemList = itemList;
    }
    
    public APListPopDialog(ArrayList<PopMenuItem> itemList,Context context) {
        super(context, R.style.alipay_dialog_with_no_title_style_trans_bg);
        mContext = context;
        inflater = LayoutInflater.from(context);
        mMaxHeight = context.getResources().getDimensionPixelSize(R.dimen.alipay_list_dialog_max_height);
        if (itemList == null) {
            return;
        }
        mItemList = itemList;
    }

    
    /**
     * For example, 6 items with no title give mMaxHeight + 5, 5 items with a title give
     * mMaxHeight, and 4 items with a title wrap their content.
     */
    private int getHeigtStyle() {
        if (mItemList != null && TextUtils.isEmpty(title) && mItemList.size() >= 6) {
            return mMaxHeight + 5;
        } else if (mItemList != null && !TextUtils.isEmpty(title) && mItemList.size() >= 5) {
            return mMaxHeight;
        } else {
            return ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }
    
    private static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        // Screen width in pixels from the default display; show subtracts a side margin from it.
        return display.getWidth();
    }

    public final class ListAdapter extends BaseAdapter {
        private ListAdapter() {}

        public View getView(final int position, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // Inflates a row only when there is no recycled view to reuse, and keeps the child
            // lookups in a ViewHolder tag.
            if (view == null) {
                view = inflater.inflate(R.layout.alipay_list_item_dialog, null);
                holder = new ViewHolder();
                holder.iconView = (ImageView) view.findViewById(R.id.item_icon);
                holder.nameView = (TextView) view.findViewById(R.id.item_name);
                holder.stateView = (ImageView) view.findViewById(R.id.item_state);
                holder.itemBg = (RelativeLayout) view.findViewById(R.id.item_bg);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            PopMenuItem item = mItemList.get(position);
            // A null item returns the view untouched, so a recycled view keeps the previous row's
            // content.
            if(item == null) return view;
            holder.nameView.setText(item.getName());
            setItemIcon(holder.iconView, item);
            setItemState(holder.stateView,item.getType());
            if(position == mItemList.size()) {
                view.setBackgroundResource(R.drawable.alipay_list_dialog_item_bottom_bg_selector);
            }
            return view;
        }

        @Override
        public int getCount() {
            return mItemList.size();
        }

        @Override
        public Object getItem(int position) {
            return mItemList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    /**
     * A resource id takes priority over a drawable. With neither, the icon is set to GONE, which
     * also clears an icon left on a recycled row.
     */
    private void setItemIcon(ImageView iconView, PopMenuItem item) {
        int resId = item.getResId();
        if (resId != 0) {
            iconView.setImageResource(resId);
            iconView.setVisibility(View.VISIBLE);
        } else {
            Drawable d = item.getDrawable();
            if (d != null) {
                iconView.setImageDrawable(d);
                iconView.setVisibility(View.VISIBLE);
            } else {
                iconView.setVisibility(View.GONE);
            }
        }
    }
    
    private void setItemState(ImageView stateView,int type){
        switch (type) {
            case TYPE_IS_SELECTED:
                stateView.setImageResource(R.drawable.alipay_list_dialog_is_selected);
                stateView.setVisibility(View.VISIBLE);
                break;
            default:
                stateView.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built here because Dialog.show runs onCreate on the first show, before show attaches
        // rootView.
        rootView = inflater.inflate(R.layout.alipay_list_dialog_pop, null);
        ListView listView = (ListView) rootView.findViewById(R.id.dialog_listView);
        listAdapter = new ListAdapter();
        listView.setAdapter(listAdapter);
        listView
            .setOnItemClickListener(this);

        TextView titleTextView = ((TextView)rootView.findViewById(R.id.list_title));

        // Without a title, the title view and divider keep whatever visibility the layout gives
        // them.
        if (!TextUtils.isEmpty(title)) {
            titleTextView.setText(title);
            titleTextView.setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.list_title_divider).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        // The click is recorded before the listener runs, and the dialog is dismissed on every
        // tap, with or without a listener.
        APPopClickTimeRecoder.recoder();
        if (listener != null) {
            listener.onItemClick(position);
        }
        dismiss();
    }
    
    @Override
    public void show() {
        super.show();
        // Must follow super.show(), because that call runs onCreate the first time and only then
        // is rootView built.
        setContentView(rootView);
        // For example, on a 1080 px wide screen with a 60 px margin resource, the window is 1020
        // px wide.
        int width = getScreenWidth(mContext)
            - mContext.getResources().getDimensionPixelSize(R.dimen.alipay_notice_dialog_width_margin_window);
        int height = getHeigtStyle();
        Window window = getWindow();
        window.setLayout(width, height);
    }
    
    public void updateData(ArrayList<PopMenuItem> itemList) {
        // Before the first show, listAdapter is null, so the call is ignored and the new list is
        // not taken.
        if (listAdapter != null) {
            // A different list empties the previous list object in place, including a list that
            // was handed to a constructor.
            if (mItemList != itemList) {
                mItemList.clear();
            }
            mItemList = itemList;
            listAdapter.notifyDataSetChanged();
        }
    }
    
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Caches one row's child views so getView can skip findViewById on recycled rows.
     */
    public static class ViewHolder {
        public ImageView iconView;
        public TextView nameView;
        public ImageView stateView;
        public RelativeLayout itemBg;

        private ViewHolder() {}
    }

}
