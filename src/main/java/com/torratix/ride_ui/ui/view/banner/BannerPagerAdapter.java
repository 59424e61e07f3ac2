/*
 * Turns a list of banner items into BannerItemView pages for a ViewPager, padding the list so the
 * pager can wrap around. The constructor builds every page view up front. instantiateItem and
 * destroyItem then only add and remove those same views, and a click on a page forwards the item
 * at that position to the listener.
 */
package com.torratix.ride_ui.ui.view.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.torratix.ride_ui.ui.view.banner.bean.BannerBean;

import java.util.ArrayList;
import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {

    public ArrayList<View> views = new ArrayList<View>();
    public List<BannerBean.ItemsBean> items = new ArrayList<>();
    public ItemClickListener clickListener;

    public BannerPagerAdapter(Context context, List<BannerBean.ItemsBean> data, int style) {
        if (data != null) {
            items.clear();
            items.addAll(data);
            // Worked example: [A,B,C] becomes [C,A,B,C,A]. After the first insert, items.get(1) is
            // A, the first real item, which is then appended. A single item gets no padding and
            // yields one page.
            if (data.size() > 1) {
                // 首尾各补一页，用于循环滚动
                items.add(0, items.get(items.size() - 1));
                items.add(items.get(1));
            }
            for (BannerBean.ItemsBean item : items) {
                BannerItemView itemView = new BannerItemView(context);
                itemView.setUrl(item.getImage());
                views.add(itemView);
            }
        }
    }

    public int getItemCount() {
        return views.size();
    }

    public void setClickListener(ItemClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Views are kept in the list rather than rebuilt, so detaching from the container is
        // enough. The position indexes views directly.
        container.removeView(views.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = views.get(position);
        // The listener is re-attached each time the page is instantiated and captures the padded
        // position. Because items and views always have the same length, the position indexes the
        // matching item.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (items.size() > position && clickListener != null) {
                    clickListener.onItemClick(view, items.get(position));
                }
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page is its own key, because instantiateItem returns the view itself.
        return view == object;
    }

    public interface ItemClickListener {
        void onItemClick(View view, BannerBean.ItemsBean item);
    }
}
