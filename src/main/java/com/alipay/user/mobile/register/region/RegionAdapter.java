/*
 * Fills a pinned-header list view from a flat list of RegionInfo rows, showing each row's region
 * name and number. A row flagged with isDisplayLetter also shows its letter header and hides the
 * divider, and every other row shows only the divider. The pinned-header callbacks return state 0
 * and draw nothing.
 */
package com.alipay.user.mobile.register.region;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.user.mobile.security.ui.R;
import com.alipay.user.mobile.ui.widget.APPinnedHeaderListView;

import java.util.List;

/**
 * 基础表适配器
 * 
 */
public class RegionAdapter extends BaseAdapter implements APPinnedHeaderListView.PinnedHeaderAdapter {

    private final Context      mContext;
    private final List<RegionInfo> list;

    /**
     * The list is held by reference, not copied, so later changes to it show up in this adapter.
     */
    public RegionAdapter(Context context, List<RegionInfo> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        // Each recycled view is inflated once and its child lookups are cached in a ViewHolder
        // tag. A reused convertView must come from this adapter, because its tag is cast to
        // ViewHolder.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                R.layout.alipay_region, null);
            viewHolder = new ViewHolder();
            // 设置控件
            viewHolder.mHeaderLayout = (LinearLayout) convertView.findViewById(R.id.contact_item_head);
            viewHolder.mHeaderText = (TextView) convertView.findViewById(R.id.contact_item_header_text);
            viewHolder.mRegionDivider = convertView.findViewById(R.id.region_divider);
            viewHolder.mRegiontNameText = (TextView) convertView.findViewById(R.id.region_name);
            viewHolder.mRegionNubmerText = (TextView) convertView.findViewById(R.id.region_number);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final RegionInfo regionInfo = list.get(position);

        // Both branches set every visibility, because a recycled view may have been a header row
        // before.
        if (regionInfo.isDisplayLetter) {
            viewHolder.mHeaderLayout.setVisibility(View.VISIBLE);
            viewHolder.mRegionDivider.setVisibility(View.GONE);
            viewHolder.mHeaderText.setText(regionInfo.mCharacter);
            convertView.setBackgroundColor(Color.WHITE);
        } else {
            viewHolder.mHeaderLayout.setVisibility(View.GONE);
            viewHolder.mRegionDivider.setVisibility(View.VISIBLE);
            convertView.setBackgroundColor(Color.WHITE);
        }
        viewHolder.mRegiontNameText.setText(regionInfo.mRegionName);
        viewHolder.mRegionNubmerText.setText(regionInfo.mRegionNumber);
        return convertView;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids follow list order and are not tied to a
        // particular region.
        return position;
    }

    @Override
    public int getPinnedHeaderState(int position) {
        // Returns 0 for every position.
        return 0;
    }

    @Override
    public void configurePinnedHeader(View header, int position, int alpha) {

    }

    /**
     * An inner, non-static class, so each holder keeps a reference to its adapter.
     */
    public class ViewHolder {
        public LinearLayout mHeaderLayout;
        public TextView mHeaderText;
        public TextView mRegiontNameText;
        public TextView mRegionNubmerText;
        public View mRegionDivider;
    }

}
