/*
 * Shows a centered list of PopMenuItem rows in a dialog, optionally under a title, and reports the
 * tapped row's position to an OnItemClickListener before dismissing. The constructors only collect
 * the title and items; onCreate inflates the layout and attaches the adapter, and show() must run
 * for onCreate to happen, after which it installs the content view and sizes the window. Row
 * binding in ListAdapter reads the shared mItemList through setItemIcon and setItemState, and
 * updateData swaps that list only once onCreate has created the adapter.
 */
package com.alipay.user.mobile.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.user.mobile.security.ui.R;

import java.util.ArrayList;

public class AUListDialog extends Dialog implements AdapterView.OnItemClickListener {
    /**
     * Starts empty so a null list in any constructor leaves a usable, empty dialog; the first two
     * constructors keep the caller's list itself rather than a copy.
     */
    private ArrayList<PopMenuItem> mItemList  = new ArrayList<PopMenuItem>();
    private View                   rootView;
    private OnItemClickListener    listener;
    private final Context         mContext;
    private final LayoutInflater  inflater;
    /**
     * Cap in pixels, read from a dimension resource, used by getHeigtStyle for long lists.
     */
    private final int             mMaxHeight;
    private String                title      = "";
    public static final int       TYPE_IS_SELECTED = 1001;  //is选择

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public AUListDialog(String title, ArrayList<PopMenuItem> itemList, Context context) {
        super(context, R.style.alipay_dialog_with_no_title_style_trans_bg);
        this.title = title;
        mContext = context;
        inflater = LayoutInflater.from(context);
        mMaxHeight = context.getResources().getDimensionPixelSize(R.dimen.alipay_list_dialog_max_height);
        if (itemList == null)
            return;
        mItemList = itemList;
    }

    /**
     * Leaves title as the empty string, so onCreate keeps the title hidden.
     */
    public AUListDialog(ArrayList<PopMenuItem> itemList, Context context) {
        super(context, R.style.alipay_dialog_with_no_title_style_trans_bg);
        mContext = context;
        inflater = LayoutInflater.from(context);
        mMaxHeight = context.getResources().getDimensionPixelSize(R.dimen.alipay_list_dialog_max_height);
        if (itemList == null)
            return;
        mItemList = itemList;
    }

    /**
     * Wraps each string in a PopMenuItem in order, so a null string still becomes an item.
     */
    public AUListDialog(Context context, ArrayList<String> itemList) {
        super(context, R.style.alipay_dialog_with_no_title_style_trans_bg);
        mContext = context;
        inflater = LayoutInflater.from(context);
        mMaxHeight = context.getResources().getDimensionPixelSize(R.dimen.alipay_list_dialog_max_height);
        if (itemList == null) {
            return;
        }

        for (String name : itemList) {
            PopMenuItem item = new PopMenuItem(name);
            mItemList.add(item);
        }
    }

    /**
     * The height cap depends on whether a title takes space: with no title, six or more items give
     * mMaxHeight + 5 pixels; with a title, five or more give mMaxHeight; shorter lists wrap their
     * content, so four titled items stay WRAP_CONTENT.
     */
    private int getHeigtStyle() {

        if (mItemList != null && TextUtils.isEmpty(title) && mItemList.size() >= 6) {
            return mMaxHeight + 5;
        }

        if (mItemList != null && !TextUtils.isEmpty(title) && mItemList.size() >= 5) {
            return mMaxHeight;
        }

        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    private static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        @SuppressWarnings("deprecation")
        int width = wm.getDefaultDisplay().getWidth();
        return width;
    }

    @Override 
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent; show() later sets this view as the content, so show() must
        // follow onCreate.
        rootView = inflater.inflate(R.layout.alipay_list_dialog_pop, null);
        ListView listView = (ListView) rootView.findViewById(R.id.dialog_listView);
        listAdapter = new ListAdapter();
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(this);
        TextView tv = (TextView) rootView.findViewById(R.id.list_title);
        // The title and its divider are revealed only for a non-empty title.
        if (!TextUtils.isEmpty(title)) {
            tv.setText(title);
            tv.setVisibility(View.VISIBLE);
            View view = rootView.findViewById(R.id.list_title_divider);
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        APPopClickTimeRecoder.recoder();
        if (listener != null)
            listener.onItemClick(position);
        // The listener is called before dismiss, with the adapter position, which is also the item
        // id here.
        dismiss();
    }

    public void show() {
        // On first show, Dialog runs onCreate inside super.show(), so rootView exists before
        // setContentView uses it.
        super.show();
        this.setContentView(rootView);

        int windowWidth = getScreenWidth(mContext);
        int windowHeight = getHeigtStyle();
        // Width is the screen width minus a margin resource; for example, a 1080 px screen with a
        // 120 px margin gives a 960 px dialog.
        int dialogWidth = windowWidth - mContext.getResources().getDimensionPixelSize(R.dimen.alipay_notice_dialog_width_margin_window);

        getWindow().setLayout(dialogWidth, windowHeight);
        getWindow().setGravity(Gravity.CENTER);
    }

    /**
     * Ignored until onCreate has built the adapter. When a different list is passed, the old list
     * is cleared in place, which also empties the list the caller gave the constructor, before the
     * new one is held.
     */
    public void updateData(ArrayList<PopMenuItem> mItemList) {
        if (this.listAdapter != null) {
            if (this.mItemList != mItemList)
                this.mItemList.clear();
            this.mItemList = mItemList;
            listAdapter.notifyDataSetChanged();
        }
    }

    public final class ListAdapter extends BaseAdapter {

        private ListAdapter() {}

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Reuses recycled rows through the ViewHolder tag so findViewById runs once per
            // inflated row.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.alipay_list_item_dialog, null);
                holder = new ViewHolder();
                holder.iconView = (ImageView) convertView.findViewById(R.id.item_icon);
                holder.nameView = (TextView) convertView.findViewById(R.id.item_name);
                holder.stateView = (ImageView) convertView.findViewById(R.id.item_state);
                holder.itemBg = (RelativeLayout) convertView.findViewById(R.id.item_bg);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            PopMenuItem item = mItemList.get(position);
            // A null entry skips binding and returns the row as it is.
            if (item == null)
                return convertView;
            holder.nameView.setText(item.getName());
            setItemIcon(holder.iconView, item);
            setItemState(holder.stateView, item.getType());
            return convertView;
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
     * A non-zero resource id wins over the drawable; with neither, the icon is hidden so a
     * recycled row never keeps an old image.
     */
    private void setItemIcon(ImageView iconView, PopMenuItem item) {
        int iconId = item.getResId();
        if (iconId != 0) {
            iconView.setImageResource(iconId);
            iconView.setVisibility(View.VISIBLE);
        } else {
            Drawable drawable = item.getDrawable();
            if (drawable != null) {
                iconView.setImageDrawable(drawable);
                iconView.setVisibility(View.VISIBLE);
            } else
                iconView.setVisibility(View.GONE);
        }

    }

    /**
     * Only TYPE_IS_SELECTED shows the check image; any other type hides it, which also clears
     * state left on a recycled row.
     */
    private void setItemState(ImageView stateView, int type) {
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
    
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
    
    
    /**
     * Null until onCreate runs; updateData uses that to tell whether the dialog has been built.
     */
    private ListAdapter listAdapter;

    public static class ViewHolder {
        public ImageView iconView;
        public TextView  nameView;
        public ImageView stateView;
        public RelativeLayout itemBg;

        private ViewHolder() {}
    }
}
