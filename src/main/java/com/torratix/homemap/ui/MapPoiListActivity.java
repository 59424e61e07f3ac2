/*
 * Screen reachable through the route path above that lists POI categories, with one
 * PoiCategoryView per non-empty category. It acts as the PoiContract.PoiView for a
 * PoiListPresenter built with this activity. initView sets the header text and asks the presenter
 * to load. Results arrive in showPoiList, and setLoading shows or dismisses the base class's
 * dialog.
 */
package com.torratix.homemap.ui;

import app.homemap.map.PoiContract;
import app.homemap.map.PoiListPresenter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.homemap.R;
import com.torratix.homemap.R2;
import com.torratix.homemap.bean.PoiInfo;
import com.torratix.homemap.ui.view.PoiCategoryView;
import com.torratix.ui.iconfont.IconFontView;

import java.util.List;

@Route(path = "/homemap/map/poi")
public class MapPoiListActivity extends BaseMvpActivity<PoiListPresenter> implements PoiContract.PoiView {

    @BindView(R2.id.ll_content)
    public LinearLayout mCategoryLayout;
    @BindView(R2.id.ifv_back)
    public IconFontView mIfvBack;
    @BindView(R2.id.tv_headerTitle)
    public TextView mTvHeaderTitle;

    @Override
    public void setLoading(boolean isShow) {
        if (isShow) {
            showDialog();
        } else {
            dismissDialog();
        }
    }

    @Override
    public int initLayout() {
        return R.layout.activity_map_poi_list;
    }

    @Override
    public void initOnClick() {
        mIfvBack.setOnClickListener(this);
    }

    @Override
    public PoiListPresenter initPresenter() {
        return new PoiListPresenter(this);
    }

    @Override
    public void initView() {
        mTvHeaderTitle.setText("更多");
        // Needs mPresenter to be set from initPresenter before initView runs.
        mPresenter.loadPoiList();
    }

    @Override
    public void onClick(View view) {
        // Base-class click handling runs first; only the back icon is handled here.
        super.onClick(view);
        int i = view.getId();
        if (i == R.id.ifv_back) {
            finish();
        }
    }

    @Override
    public void showPoiList(List<PoiInfo> categoryList) {
        // A null or empty list returns early and leaves the categories already on screen in place.
        if (null != categoryList && categoryList.size() > 0) {
            // Clearing first makes a repeated call replace the categories instead of appending to
            // them.
            mCategoryLayout.removeAllViews();
            int size = categoryList.size();
            for (int i = 0; i < size; i++) {
                PoiInfo poiInfo = categoryList.get(i);
                // Entries that are null or have a null or empty inner list get no view; for three
                // categories with one empty, two views are added.
                if (poiInfo != null && poiInfo.getList() != null && poiInfo.getList().size() != 0) {
                    PoiCategoryView poiCategoryView = new PoiCategoryView(this);
                    poiCategoryView.setData(poiInfo);
                    mCategoryLayout.addView(poiCategoryView);
                }
            }
        }
    }
}
