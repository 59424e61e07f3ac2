/*
 * Pages the entries into grids of four columns with up to 108 items each, and each grid is a
 * DiamondKongAdapter over its page's slice.
 */
package ui.home;

import android.content.Context;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torratix.mine.bean.HomeListBean;

import java.util.List;

public class DiamondPagerAdapter extends GridPagerAdapter<HomeListBean.ItemBean> {
    public DiamondPagerAdapter(Context context, @NonNull List<HomeListBean.ItemBean> items) {
        super(context, items);
    }

    @Override
    public BaseQuickAdapter createAdapter(List<HomeListBean.ItemBean> items) {
        return new DiamondKongAdapter(items);
    }

    @Override
    public int getPageSize() {
        return 108;
    }

    @Override
    public int getSpanCount() {
        return 4;
    }
}
