/*
 * Shows one POI category as a header with an icon view and a name, above a RecyclerView of its POI
 * items fed through a MapPoiAdapter. setData styles the header and refills items; a list longer
 * than 12 is cut to 11 entries plus a toggle item, and tapping the toggle swaps between that short
 * list and allItems. The adapter holds the same items list object, so every change is made in
 * place and followed by notifyDataSetChanged.
 */
package com.torratix.homemap.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torratix.homemap.R;
import com.torratix.homemap.R2;
import com.torratix.homemap.bean.MapPoiItem;
import com.torratix.homemap.bean.PoiInfo;
import com.torratix.ui.iconfont.IconFontView;

import homemap.adapter.MapPoiAdapter;
import app.analytics.RouteNavigator;
import app.util2.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class PoiCategoryView extends LinearLayout implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Filled once, when the class is first used, from a string array resource through the app
     * context; entry id - 1 is the text shown in ivLogo for a category id.
     */
    public static String[] categoryNames = new String[8];

    static {
        categoryNames = AppUtils.getAppContext().getResources().getStringArray(R.array.map_poi_category);
    }

    @BindView(R2.id.iv_logo)
    public IconFontView ivLogo;
    @BindView(R2.id.tv_category)
    public TextView tvCategory;
    @BindView(R2.id.rv_type)
    public RecyclerView recyclerView;

    /**
     * items is what the adapter shows; allItems is only set when setData gets more than 12 items,
     * and then refers to that same list from poiInfo, so clearing it on detach empties that list
     * too.
     */
    public List<MapPoiItem> items = new ArrayList<>(), allItems = new ArrayList<>();

    public MapPoiAdapter adapter;

    public PoiCategoryView(Context context) {
        this(context, null);
    }

    public PoiCategoryView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PoiCategoryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_layout_category, this);
        ButterKnife.bind(this);
        // The adapter gets the items list itself, which is why later code edits items in place
        // rather than assigning a new list.
        adapter = new MapPoiAdapter(items);
        adapter.setOnItemClickListener(this);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDetachedFromWindow() {
        items.clear();
        allItems.clear();
        super.onDetachedFromWindow();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (position > items.size()) {
            return;
        }

        MapPoiItem mapPoiItem = items.get(position);
        if (mapPoiItem == null) {
            return;
        }

        // Type 0 is a normal entry that opens the periphery screen for its category name; type 1
        // is the toggle made by createToggleItem; any other type does nothing.
        switch (mapPoiItem.getType()) {
            case 0:
                if (TextUtils.isEmpty(mapPoiItem.getCategoryName())) {
                    return;
                }
                RouteNavigator.openHomeMapPeriphery(mapPoiItem.getCategoryName());
                break;
            case 1:
                items.clear();
                // isExpand records the state the list is in: a toggle with true sits under the
                // full list, so tapping it collapses to the first 11 entries plus a toggle with
                // false. For example, 20 items show as 11 + toggle, then as 20 + toggle after one
                // tap.
                if (mapPoiItem.isExpand()) {
                    items.addAll(allItems.subList(0, 11));
                    items.add(createToggleItem(false));
                } else {
                    items.addAll(allItems);
                    items.add(createToggleItem(true));
                }
                this.adapter.notifyDataSetChanged();
                break;
        }
    }

    public final MapPoiItem createToggleItem(boolean isExpand) {
        MapPoiItem mapPoiItem = new MapPoiItem();
        mapPoiItem.setType(1);
        mapPoiItem.setExpand(isExpand);
        return mapPoiItem;
    }

    public void setData(PoiInfo poiInfo) {
        tvCategory.setText(poiInfo.getCategoryName());
        try {
            // Ids from 1 to categoryNames.length pick entry id - 1 and color both icon and title
            // with the POI color; larger ids get the default glyph in a fixed blue. A bad color
            // string makes parseColor throw into the catch, which can leave the header partly
            // styled but still lets the list below load.
            if (poiInfo.getId() <= categoryNames.length) {
                ivLogo.setText(categoryNames[poiInfo.getId() - 1]);
                ivLogo.setTextColor(Color.parseColor(poiInfo.getColor()));
                tvCategory.setTextColor(Color.parseColor(poiInfo.getColor()));
            } else {
                ivLogo.setText(getContext().getResources().getString(R.string.iconfont_poi_default));
                ivLogo.setTextColor(Color.parseColor("#38A3FF"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        items.clear();

        List<MapPoiItem> mapPoiItems = poiInfo.getList();
        // Example: 15 items give the first 11 plus a collapsed toggle, 12 rows in all; exactly 12
        // items are shown as they are, with no toggle.
        if (mapPoiItems.size() > 12) {
            allItems = mapPoiItems;
            items.addAll(mapPoiItems.subList(0, 11));
            items.add(createToggleItem(false));
        } else {
            items.addAll(mapPoiItems);
        }

        adapter.notifyDataSetChanged();
    }
}
