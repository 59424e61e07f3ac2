/*
 * Holds the views of one buscode row: the icon, the item block, the title and the description.
 * They are looked up once, in the constructor, so each bind reuses them.
 */
package com.torratix.dtcommon.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.torratix.dtcommon.R;

/**
 * A row of layout_item_buscode: the equity's icon, and its title and description in one block.
 */
public class BusCodeHolder extends BaseViewHolder {
    public final ImageView icon;
    public final LinearLayout linItem;
    public final TextView title;
    public final TextView des;

    public BusCodeHolder(View view) {
        super(view);
        // findViewById returns null for an id that the inflated layout lacks, which leaves that
        // field null.
        icon = view.findViewById(R.id.iv_buscode_icon);
        linItem = view.findViewById(R.id.lin_buscode_item);
        title = view.findViewById(R.id.tv_buscode_title);
        des = view.findViewById(R.id.tv_buscode_des);
    }
}
