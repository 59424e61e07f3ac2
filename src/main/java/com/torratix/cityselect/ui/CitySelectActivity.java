/*
 * Shows a searchable list of cities with a letter index beside it, and records the city the user
 * taps. The presenter owns the data. initView hands mPresenter.getItems() to the adapter and asks
 * the presenter to load, and the presenter answers through showCityList, showIndexTitles and
 * showSearchResult. Taps on the side index scroll the list through onResult. Search text arrives
 * in onUrlReceived, and row clicks reach selectCity through handleItemClick. selectCity writes the
 * choice into the CityLocation singleton, returns RESULT_OK and finishes.
 */
package com.torratix.cityselect.ui;

import citylist.CityListAdapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.AdapterItemClickListener;
import app.adapter.StringCallback;
import app.analytics.CityLocation;
import app.catalog.CityListItem;
import app.common.UrlCallback;
import app.rx.BaseErrorObserver;

import butterknife.BindView;
import butterknife.OnClick;

import city.picker.CityPickerContract;
import city.picker.CityPickerPresenterImpl;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torratix.cityselect.R;
import com.torratix.cityselect.ui.view.CityIndexView;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.bean.CitiesInfo;
import com.torratix.dtcommon.ui.view.DtSearchBar;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;

import com.jakewharton.rxbinding3.recyclerview.RxRecyclerView;

import app.util2.AppUtils;
import app.util2.Logger2;
import app.util2.RxLifecycleUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;

@Route(path = "/citySelect/citySelect")
public class CitySelectActivity extends BaseMvpActivity<CityPickerPresenterImpl> implements
        StringCallback, CityPickerContract.CityPickerView, UrlCallback {

    private static final String TAG = "CitySelectActivity";
    @BindView(2820)
    public DtSearchBar dtSearchBar;
    @BindView(2776)
    public CityIndexView cityIndex;
    @BindView(3126)
    public RecyclerView rvCity;
    @BindView(3067)
    public ConstraintLayout parent;

    public CityListAdapter adapter;
    /**
     * Whole-row clicks (through handleAdapterClick) and child clicks share this one listener, so
     * every selection path ends in handleItemClick.
     */
    public AdapterItemClickListener itemClickListener = this::handleItemClick;

    @Override
    public int initLayout() {
        return R.layout.activity_cityselect;
    }

    /**
     * 设置沉浸的城市列表
     */
    @Override
    public void initView() {
        // The cast needs the root ConstraintLayout to sit inside a FrameLayout; any other parent
        // type throws ClassCastException here.
        final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) parent.getLayoutParams();
        int statusBarHeight = AppUtils.getStatusBarHeightInternal(this);
        // -1 means the height could not be read, and then the layout keeps its default top margin
        // instead of being pushed below the status bar.
        if (statusBarHeight != -1) {
            layoutParams.topMargin = statusBarHeight;
            parent.setLayoutParams(layoutParams);
        }
        rvCity.setLayoutManager(new LinearLayoutManager(AppUtils.getAppContext()));
        // The adapter starts on the list from mPresenter.getItems(). showCityList only calls
        // notifyDataSetChanged, so the rows shown come from whatever list the adapter holds at
        // that moment.
        adapter = new CityListAdapter(mPresenter.getItems());
        rvCity.setAdapter(adapter);

        // 列表滚动时隐藏键盘
        hideKeyboardOnScroll();
        // 加载城市列表
        mPresenter.loadCities();
    }

    /**
     * 列表滚动时隐藏键盘
     */
    public final void hideKeyboardOnScroll() {
        // Passes every scroll-state change except SCROLL_STATE_IDLE, so both dragging and settling
        // hide the keyboard. Results are delivered on the main thread, where view calls must run,
        // and the stream is composed with RxLifecycleUtils.bindToLifecycle(this).
        RxRecyclerView.scrollStateChanges(rvCity).filter(CitySelectActivity::isScrolling)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(new BaseErrorObserver<Integer>() {
                    @Override
                    public void onNext(@NonNull Integer integer) {
                        dtSearchBar.hideKeyboard();
                    }
                });
    }

    /**
     * 点击城市item时，选中这个城市并关闭页面
     */
    public final void selectCity(CitiesInfo.ItemBean.SupportCitiesBean item) {
        // The result Intent carries no extras, so the caller has to read the choice from
        // CityLocation. RESULT_OK is set even when saveSelectedCity returned early without saving.
        saveSelectedCity(item);
        setResult(RESULT_OK, new Intent());
        finish();
    }

    /**
     * 保存被选择的城市信息
     */
    public final void saveSelectedCity(CitiesInfo.ItemBean.SupportCitiesBean selectedCity) {
        // 仅当定位的城市里的信息不为空时才选中该城市
        CitiesInfo.ItemBean currentItem = mPresenter.getItem();
        // With no presenter item, nothing is written to CityLocation.
        if (currentItem == null) return;
        List<CitiesInfo.ItemBean.SupportCitiesBean> supportCities = currentItem.getSupportCities();
        // Falls back to an empty name when there is no current city, so the equals call below
        // never receives null.
        String defaultCityName = currentItem.getCurrentCity() == null
                ? ""
                : currentItem.getCurrentCity().getName();

        // A null or empty supported-city list also skips saving, even when selectedCity is
        // non-null.
        if (supportCities == null || supportCities.isEmpty()) return;
        String[] cityArr = new String[supportCities.size()];
        for (int i = 0; i < supportCities.size(); i++) {
            CitiesInfo.ItemBean.SupportCitiesBean supportCity = supportCities.get(i);
            if (supportCity == null) continue;
            cityArr[i] = supportCity.getName();
        }
        if (selectedCity != null) {
            // Updates the shared location in one chain. setUseDefault is true only when the tapped
            // city has the same name as the presenter's current city: tapping the current city
            // gives true, and tapping any other city gives false.
            CityLocation.getInstance()
                    .setCurrentCity(selectedCity.getName(), selectedCity.isCustombus())
                    .setCityCode(selectedCity.getCode())
                    .setLatitude(selectedCity.getLatitude())
                    .setLongitude(selectedCity.getLongitude())
                    .setUseDefault(defaultCityName.equals(selectedCity.getName()));
        }
    }

    /**
     * 城市选择器中的item点击监听
     */
    private void handleItemClick(BaseQuickAdapter adapter, View view, int position, int positionInItem) {
        List list = adapter.getData();
        // Ignores stale positions, for example a click that arrives after setNewData swapped in a
        // shorter search result.
        if (list == null || position >= list.size()) return;
        CityListItem item = (CityListItem) list.get(position);
        // Only item types 5, 7 and 9 select a city; clicks on any other type fall through and do
        // nothing.
        switch (item.getItemType()) {
            // 收纳下的城市
            case 5:
                ArrayList<CitiesInfo.ItemBean.SupportCitiesBean> cities = item.getCities();
                // positionInItem picks a city inside the row's group. Row-level clicks pass 0, so
                // tapping the row itself selects its first city.
                if (cities != null && positionInItem < cities.size()) {
                    CitiesInfo.ItemBean.SupportCitiesBean citySelected = cities.get(positionInItem);
                    selectCity(citySelected);
                    Logger2.logDebug(TAG, "content--->" + citySelected.getName());
                }
                break;
            case 7:
            case 9:
                Logger2.logDebug(TAG, "content--->" + item.getCityBean().getName());
                selectCity(item.getCityBean());
                break;
        }
    }

    /**
     * Declared with throws Exception so the method reference fits RxJava's filter predicate.
     */
    public static boolean isScrolling(Integer scrollState) throws Exception {
        return scrollState != RecyclerView.SCROLL_STATE_IDLE;
    }

    /**
     * 返回按钮，关闭页面
     */
    @OnClick(2930)
    public void onViewClicked() {
        finish();
    }

    /**
     * index字母索引条点击函数
     */
    @Override
    public void onResult(String result) {
        // The presenter maps the tapped letter to an adapter position. Offset 0 puts that row at
        // the top of the list, not just somewhere on screen.
        int index = mPresenter.findPositionOf(result);
        LinearLayoutManager layoutManager = (LinearLayoutManager) rvCity.getLayoutManager();
        layoutManager.scrollToPositionWithOffset(index, 0);
    }

    @Override
    public void initOnClick() {
        cityIndex.setCityIndexCallback(this);
        // Uses adapter, which initView creates, so initView must already have run or this line
        // throws NullPointerException.
        adapter.setOnItemClickListener((quickAdapter, view, position) -> handleAdapterClick(quickAdapter, view, position));

        adapter.setChildClickListener(itemClickListener);

        // 城市搜索框，搜索监听
        dtSearchBar.setDtSearchBarListener(this);
    }

    private void handleAdapterClick(BaseQuickAdapter adapter, View view, int position) {
        itemClickListener.onItemChildClick(adapter, view, position, 0);
    }

    @Override
    public CityPickerPresenterImpl initPresenter() {
        return new CityPickerPresenterImpl(this);
    }

    @Override
    public void showCityList(ArrayList<CityListItem> list) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showIndexTitles(ArrayList<String> indexTitles) {
        // 初始化右侧索引列表
        cityIndex.setIndex(indexTitles);
    }

    @Override
    public void showSearchResult(ArrayList<CityListItem> list) {
        // Replaces the adapter's backing list. onUrlReceived puts the full presenter list back
        // when the query becomes empty.
        adapter.setNewData(list);
    }

    /**
     * 搜索结果回调
     */
    @Override
    public void onUrlReceived(String url) {
        // TextUtils.isEmpty treats null and "" alike, and either one restores the full list and
        // shows the index. Any other text hides the index while filtered results are shown and
        // starts a presenter search, whose results arrive in showSearchResult.
        if (TextUtils.isEmpty(url)) {
            cityIndex.setVisibility(View.VISIBLE);
            adapter.setNewData(mPresenter.getItems());
        } else {
            cityIndex.setVisibility(View.GONE);
            mPresenter.searchCities(url);
        }
    }
}
