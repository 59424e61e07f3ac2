/*
 * Supplies ViewPager pages for a banner list, building one BannerBottomItemView per entry up front
 * and keeping all of them in memory. A list of two or more entries is padded with a copy of the
 * last entry in front and a copy of the first at the end, so the pager can wrap around. Each page
 * passes its entry to the registered listener when clicked.
 */
package com.torratix.stationdetail.ui.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.torratix.dtcommon.bean.ScanBottomActivity;

import java.util.ArrayList;
import java.util.List;

public class BannerPagerAdapter extends PagerAdapter
{
    public ArrayList<View> itemViews = new ArrayList<>();

    public List<ScanBottomActivity.RouteActivity> routeActivities = new ArrayList<>();

    public OnItemClickListener listener;

    public interface OnItemClickListener
    {
        void onItemClick(View view,ScanBottomActivity.RouteActivity item);
    }

    public BannerPagerAdapter(Context context, List<ScanBottomActivity.RouteActivity> models)
    {
        if (models != null)
        {
            routeActivities.clear();
            routeActivities.addAll(models);
            if (models.size() > 1)
            {
                // The order matters: after the insert, index 1 holds the original first item, so
                // A,B,C becomes C,A,B,C,A.
                routeActivities.add(0, routeActivities.get(routeActivities.size() - 1));
                routeActivities.add(routeActivities.get(1));
            }
            for (ScanBottomActivity.RouteActivity item : routeActivities)
            {
                BannerBottomItemView view = new BannerBottomItemView(context);
                view.setUrl(item.getImage());
                itemViews.add(view);
            }
        }
    }

    public int getRealCount()
    {
        // Counts padded pages, not source entries, so three banners give 5.
        return itemViews.size();
    }


    public void setListener(OnItemClickListener listener)
    {
        this.listener = listener;
    }

    @Override
    public int getCount()
    {
        return itemViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        // instantiateItem returns the page view itself as its key, so comparing identities is
        // enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        container.removeView(itemViews.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position)
    {
        View view = itemViews.get(position);

        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // position is fixed when the page is created, but listener is read at click time,
                // so a listener set later still receives the clicks.
                if (routeActivities.size() > position && listener != null) {
                    listener.onItemClick(v,routeActivities.get(position));
                }
            }
        });
        container.addView(view);
        return view;
    }
}
