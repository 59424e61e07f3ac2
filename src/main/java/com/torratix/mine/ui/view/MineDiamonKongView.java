/*
 * Shows a pager of entry items loaded by the activity-scoped MineDKviewModel. Once attached, it
 * observes the model's live data with the activity as lifecycle owner. Each update rebuilds the
 * adapter or hides the view. refresh asks the model to load again.
 */
package com.torratix.mine.ui.view;

import android.content.Context;

import butterknife.BindView;

import com.torratix.mine.R;
import com.torratix.mine.R2;
import com.torratix.mine.bean.HomeListBean;
import com.torratix.mine.bean.MineDKviewModel;

import java.util.ArrayList;
import java.util.List;

import ui.home.DiamondPagerAdapter;

public class MineDiamonKongView extends BaseDynamicView {

    @BindView(R2.id.viewPager)
    public HeightWrapViewPager mViewPager;

    public MineDKviewModel viewModel;

    public List<HomeListBean.ItemBean> items = new ArrayList<>();

    /**
     * Only the Context constructor exists, so this view can be created in code but not inflated
     * from XML.
     */
    public MineDiamonKongView(Context context) {
        super(context);
    }


    @Override
    public int getLayoutId() {
        return R.layout.dynamic_layout_mine_diamonkong;
    }

    @Override
    public void onViewAttached() {
        viewModel = getViewModel(MineDKviewModel.class);
        viewModel.getLiveData().observe(lifecycleOwner, this::setItemsFrom);
    }

    @Override
    public void refresh() {
        // Before the first attach there is no view model, and refresh does nothing.
        if (viewModel != null) {
            viewModel.getData();
        }
    }

    public final void setItemsFrom(List<HomeListBean.ItemBean> itemBeans) {
        // A null or empty list hides the whole section. The previous items stay in the list until
        // the next non-empty update.
        if (null == itemBeans || itemBeans.size() == 0) {
            this.setVisibility(GONE);
        } else {
            this.setVisibility(VISIBLE);
            items.clear();
            items.addAll(itemBeans);
            // A new adapter is created on every non-empty update, wrapping the shared items list.
            mViewPager.setAdapter(new DiamondPagerAdapter(getContext(), items));
        }
    }

    public void release() {
    }
}
