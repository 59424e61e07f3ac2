/*
 * Shows search results held as SearchMultiBean items in a vertical list through a SearchAdapter,
 * and passes item taps, long presses and stop actions on to one StopSelectListener. The view owns
 * the items list that the adapter is built on, so setData refills that same list in place and
 * tells the adapter to redraw. While no listener is set, events are dropped and long presses
 * report not handled.
 */
package com.torratix.dtcommon_search.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import listener.OnItemActionListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torratix.dtcommon.bean.SearchStopInfo;
import com.torratix.dtcommon.ui.view.WrapContentLinearLayoutManager;
import com.torratix.dtcommon_search.bean.SearchMultiBean;

import java.util.ArrayList;

import app.common.StopSelectListener;
import app.ui.search.SearchAdapter;

public class DtSearchView extends RecyclerView implements BaseQuickAdapter
        .OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener, OnItemActionListener {
    public SearchAdapter adapter;
    public ArrayList<SearchMultiBean> items = new ArrayList<>();
    public StopSelectListener listener;

    public DtSearchView(Context context) {
        this(context, null);
    }

    public DtSearchView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DtSearchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        setLayoutManager(new WrapContentLinearLayoutManager(context));
        // The adapter is built over this view's own items list, so later changes to that list show
        // up after a notify call.
        adapter = new SearchAdapter(items);
        adapter.setListener(this);
        setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);
    }

    @Override
    public void onItemAction(View v, SearchStopInfo.ItemsBean itemsBean) {
        if (listener != null) {
            listener.onStopSelected(v, itemsBean);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (listener != null) {
            listener.onItemClick(adapter, view, position);
        }
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

        // A long press counts as consumed only when a listener exists and returns true; otherwise
        // false lets default handling go on.
        return listener != null && listener.onItemLongClick(adapter, view, position);
    }

    public void setDtSearchViewListener(StopSelectListener listener) {
        this.listener = listener;
    }

    public void setData(ArrayList<SearchMultiBean> list) {
        // A null list leaves the current rows untouched, while an empty list clears them.
        if (list == null) {
            return;
        }
        // Clearing and refilling keeps the same list object the adapter was built on, which a
        // reassignment would not.
        items.clear();
        items.addAll(list);
        adapter.notifyDataSetChanged();
    }
}
