/*
 * Splits a list into fixed-size pages and shows each page as a RecyclerView grid. The constructor
 * builds every page once, giving each the subclass's adapter for that page's slice.
 * instantiateItem and destroyItem only attach and detach these stored views.
 */
package ui.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class GridPagerAdapter<T> extends PagerAdapter {

    public List<T> items;

    public List<RecyclerView> pages;

    public GridPagerAdapter(Context context, List<T> items) {
        // items must be set before getPageCount runs. The constructor calls the abstract size
        // methods, so subclass fields are not yet initialised when they answer.
        this.items = items;
        this.pages = new ArrayList<>(getPageCount());
        for (int i = 0; i < getPageCount(); i++) {
            RecyclerView recyclerView = new RecyclerView(context);
            recyclerView.setLayoutManager(new GridLayoutManager(context, getSpanCount()));
            BaseQuickAdapter adapter = createAdapter(getPageItems(i));
            recyclerView.setAdapter(adapter);
            pages.add(recyclerView);
        }
    }

    public abstract BaseQuickAdapter createAdapter(List<T> items);

    public abstract int getPageSize();

    public abstract int getSpanCount();

    @Override
    public int getCount() {
        return getPageCount();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }



    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        RecyclerView page = pages.get(position);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(pages.get(position));
    }

    public final int getPageCount() {
        int count = items.size();
        // This is ceiling division with a minimum of one. With 250 items at 108 per page, there
        // are 2 full pages plus 34 items, so 3 pages. An empty list still gives 1 page.
        if (count > getPageSize()) {
            return count % getPageSize() == 0 ? count / getPageSize() : count / getPageSize() + 1;
        }
        return 1;
    }

    public final List<T> getPageItems(int pos) {
        if (getCount() == 1) {
            return items;
        }
        // For page 2 of those 250 items, 324 exceeds 250, so the slice runs from 216 to 250.
        boolean isLastPage = ((pos + 1) * getPageSize()) > items.size();
        return items.subList(pos * getPageSize(), isLastPage ? items.size() : (pos + 1) * getPageSize());
    }
}
