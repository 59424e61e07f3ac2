/*
 * A location-search screen that always ends through setResult. Every chosen place becomes a
 * CommonPositionInfo.ItemsBean, serialised to JSON under intent_forresult_info with RESULT_OK. A
 * place can come from a tapped POI result or a history entry with coordinates. It can also be the
 * current position, after the location permission, through the presenter's locateAndGeocode and
 * back into showAddress, or come from the map picker. Typed text arrives through onUrlReceived:
 * empty text cancels the search and reloads history, and anything else goes to the presenter,
 * whose results come back through showResults and whose loading state drives the dialog. The
 * EventBus subscription runs from initView to onDestroy.
 */
package com.torratix.selectposition.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.bean.CommonPositionInfo;
import com.torratix.dtcommon.bean.HistoryExtraBean;
import com.torratix.dtcommon.bean.HistoryInfo;
import com.torratix.dtcommon.bean.RouteBean;
import com.torratix.dtcommon.bean.SearchStopInfo;
import com.torratix.dtcommon.rx.rxpage.PermissionStatus;
import com.torratix.dtcommon.ui.view.DtSearchBar;
import com.torratix.dtcommon_search.bean.SearchMultiBean;
import com.torratix.dtcommon_search.ui.view.DtSearchView;
import com.torratix.selectposition.R;
import com.torratix.selectposition.R2;
import com.torratix.ui.iconfont.IconFontView;
import com.google.gson.Gson;

import app.bean.ExpandedFlag;
import app.common.StopSelectListener;
import app.common.UrlCallback;
import app.common.ViewClickListener;
import app.permission3.PermissionState;
import app.permission3.RxPermissions;
import app.rx.BaseErrorObserver;
import app.analytics.RouteNavigator;
import app.util2.AccessibilityUtils;
import app.util2.AppUtils;
import app.util2.Logger2;
import app.util2.RxLifecycleUtils;

import search.SearchContract;
import search.SearchPresenterImpl;

import java.util.ArrayList;


import org.greenrobot.eventbus.ThreadMode;

import com.jakewharton.rxbinding3.recyclerview.RxRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import ui.common.ConfirmDialog;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Description:搜索
 */
@Route(path = "/selectposition/searchposition")
public class SearchPositionActivity extends BaseMvpActivity<SearchPresenterImpl> implements SearchContract.SearchView, StopSelectListener, UrlCallback {

    @BindView(R2.id.tv_cancel)
    public TextView mTvCancel;
    @BindView(R2.id.dtSearchBar)
    public DtSearchBar dtSearchBar;
    @BindView(R2.id.view_my_position)
    public View mViewMyPosition;
    @BindView(R2.id.view_map_select_position)
    public View mViewMapSelectPosition;
    @BindView(R2.id.dtSearchView)
    public DtSearchView dtSearchView;
    @BindView(R2.id.ifv_back)
    public IconFontView mBackView;
    @BindView(R2.id.view_divider)
    public View mViewDivider;

    @Override
    public int initLayout() {
        return R.layout.activity_search_position;
    }

    @Override
    public void initView() {
        //--使用EventBus刷新最近搜索列表/
        EventBus.getDefault().register(this);
        mViewDivider.setVisibility(View.GONE);
        // With TalkBack on, a visible back button gets spoken labels and the initial focus. The
        // map-picking entry is hidden from the screen reader: its icon and text become INVISIBLE,
        // which keeps their space, and the entry stops being focusable.
        if (AppUtils.isTalkBackEnabled()) {
            mBackView.setVisibility(View.VISIBLE);
            mBackView.setOnClickListener(this::onBackClicked);
            AccessibilityUtils.setContentDescription(mBackView, "按钮,返回");
            AccessibilityUtils.setContentDescription(mViewMyPosition, "按钮，将我的位置填充至搜索框");
            AccessibilityUtils.setFocusableForTalkBack(mViewMapSelectPosition, false);
            findViewById(R.id.ifv_map_select_position).setVisibility(View.INVISIBLE);
            findViewById(R.id.tv_map_select_position).setVisibility(View.INVISIBLE);
            AccessibilityUtils.requestFocusForAccessibility(mBackView);
        }
        // The header comes from the shared common layout. A status-bar height of -1 means the
        // height is unknown, and the padding is then left unchanged.
        ViewGroup layoutHeader = (ConstraintLayout) findViewById(com.torratix.dtcommon.R.id.layout_search_header);
        if (layoutHeader != null) {
            int top = AppUtils.getStatusBarHeight(this);
            if (top != -1) {
                layoutHeader.setPadding(0, top, 0, 0);
            }
        }
        // Fills the list with history and recommended places before anything is typed.
        loadHistory();
        hideKeyboardOnScroll();
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    @Override
    public void initOnClick() {
        // The activity itself handles these three clicks in onClick and is passed as the listener
        // for the search view and the search bar.
        mTvCancel.setOnClickListener(this);
        mViewMapSelectPosition.setOnClickListener(this);
        mViewMyPosition.setOnClickListener(this);
        dtSearchView.setDtSearchViewListener(this);
        dtSearchBar.setDtSearchBarListener(this);
    }

    @Override
    public SearchPresenterImpl initPresenter() {
        return new SearchPresenterImpl(this);
    }

    /**
     * 请求搜索
     *
     * @param keyWord 搜索关键字
     */
    public void requestSearch(String keyWord) {
        mPresenter.search(keyWord);
    }

    @Override
    public void showResults(ArrayList<SearchMultiBean> results) {
        dtSearchView.setData(results);
    }

    @Override
    public void setLoading(boolean loading) {
        if (loading) {
            showDialog();
        } else {
            dismissDialog();
        }
    }

    @Override
    public void onClick(View v) {
        // Cancel finishes without setting a result, so the caller gets the default cancelled
        // result.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            finish();
        } else if (id == R.id.view_my_position) {//我的位置
            AppUtils.trackEvent("TransMyPosition");
            // The address arrives later through showAddress, and only once permission is granted.
            requestLocationPermission();
        } else if (id == R.id.view_map_select_position) {//地图选点
            AppUtils.trackEvent("TransMapSelectPosition");
            // Non-granted states and states with an empty message are filtered out and the screen
            // stays open; otherwise the message JSON becomes the returned item.
            RouteNavigator.requestSelectPosition()
                    .filter(SearchPositionActivity::isValidLocation)
                    .map(SearchPositionActivity::parseLocation)
                    .subscribe(new BaseErrorObserver<CommonPositionInfo.ItemsBean>() {
                        @Override
                        public void onNext(CommonPositionInfo.ItemsBean itemsBean) {
                            finishWithResult(itemsBean);
                        }
                    });
        }
    }

    /**
     * Declared to throw so it can serve as an RxJava Function method reference; the message is
     * expected to be a JSON object for ItemsBean.
     */
    public static CommonPositionInfo.ItemsBean parseLocation(PermissionState state) throws Exception {
        return new Gson().fromJson(state.getMessage(), CommonPositionInfo.ItemsBean.class);
    }

    public static boolean isValidLocation(PermissionState state) throws Exception {
        // Passes only granted states that carry a non-empty message.
        return state.isGranted() && !TextUtils.isEmpty(state.getMessage());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //--用完需要及时注销
        EventBus.getDefault().unregister(this);
    }

    /**
     * History is reloaded only while the box is empty, so results already shown for typed text are
     * not replaced.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ExpandedFlag eventBus) {
        //--搜索框为空时刷新最近搜索列表/
        if (TextUtils.isEmpty(dtSearchBar.getSearchText())) {
            loadHistory();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast is unchecked because the adapter is raw. Out-of-range positions and null
        // entries are ignored.
        ArrayList<SearchMultiBean> dataList = (ArrayList<SearchMultiBean>) adapter.getData();
        if (dataList != null && position < dataList.size()) {
            SearchMultiBean bean = dataList.get(position);
            if (bean == null) {
                return;
            }
            int itemType = bean.getItemType();
            // Types 4 and 18 take the POI path; 9, 15, 16 and 17 the history path; 10 asks to
            // clear history; 14 opens the presenter popup at the tapped view. Any other type does
            // nothing.
            switch (itemType) {
                //poi项
                case 4:
                case 18:
                    AppUtils.trackEvent("TransItemClick");
                    selectPoiItem(bean.getPoiItem());
                    break;
                //历史记录项
                case 9:
                case 15:
                case 16:
                case 17:
                    AppUtils.trackEvent("TransHistoryClick");
                    handleHistoryItem(bean.getHistoryItem());
                    break;
                case 10:
                    AppUtils.trackEvent("TransHistoryClear");
                    showClearHistoryDialog();
                    break;
                case 14:
                    AppUtils.trackEvent("AdvertTransSearchHistoryAd");
                    mPresenter.showPopup(view);
                    break;
            }
        }
    }

    /**
     * 选中的是poi项目
     *
     * @param poiItem poi item
     */
    public final void selectPoiItem(PoiItem poiItem) {
        // Items without a coordinate point are ignored, because the result needs latitude and
        // longitude.
        if (poiItem == null) {
            return;
        }
        if (poiItem.getLatLonPoint() == null) {
            return;
        }
        //首先记录下最近搜索的地址
        mPresenter.addPoi(poiItem);

        //然后选中内容回显
        finishWithLocation(poiItem.getTitle(), poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude());
    }

    @Override
    public void onStopSelected(View showStopView, SearchStopInfo.ItemsBean stopsBean) {
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // The keyboard is hidden first. The method returns true in every case, whether or not a
        // dialog opens.
        dtSearchBar.hideKeyboard();
        @SuppressWarnings("unchecked")
        ArrayList<SearchMultiBean> dataList = (ArrayList<SearchMultiBean>) adapter.getData();
        if (dataList != null && position < dataList.size()) {
            final SearchMultiBean item = dataList.get(position);
            if (item == null) {
                return true;
            }
            int itemType = item.getItemType();
            switch (itemType) {
                case 9:
                case 15:
                case 16:
                case 17:
                    // Only history item types get this dialog. Its negative callback hands the
                    // item to the presenter's selectHistory, and its positive callback does
                    // nothing.
                    new ConfirmDialog(this, -1, getString(R.string.prompt), getString(R.string.is_delete), new ViewClickListener() {
                        @Override
                        public void onNegativeClick(View v) {
                            HistoryInfo.ItemsBean historyItem = item.getHistoryItem();
                            // A bean without a history item is skipped at this point.
                            if (historyItem == null) {
                                return;
                            }
                            mPresenter.selectHistory(historyItem);
                        }

                        @Override
                        public void onPositiveClick(View v) {
                        }
                    }).show();
                    break;
            }
        }
        return true;
    }

    /**
     * 最近搜索记录/推荐地址
     */
    public final void loadHistory() {
        //请求最近搜索
        mPresenter.loadRecommendStops();
    }

    /**
     * 显示清空最近记录弹窗
     */
    public final void showClearHistoryDialog() {
        dtSearchBar.hideKeyboard();
        // The dialog has an empty message and clear-all and cancel button texts. Its negative
        // callback calls the presenter's loadNearbyStops, and its positive callback does nothing.
        new ConfirmDialog(this, -1, getString(R.string.clear_all_history), "",
                getString(R.string.clear_all),
                getString(R.string.cancel), null, new ViewClickListener() {
            @Override
            public void onPositiveClick(View v) {
            }

            @Override
            public void onNegativeClick(View v) {
                mPresenter.loadNearbyStops();
            }
        }).show();
    }

    @Override
    public void onResume() {
        super.onResume();
        //--弹出键盘
        if (!AppUtils.isTalkBackEnabled()) {
            // The keyboard opens on every resume unless TalkBack is on; in that case focus was
            // given to the back button in initView.
            dtSearchBar.showKeyboard();
        }
    }

    @Override
    public void onPause() {
        // The keyboard is hidden whenever the screen leaves the foreground, matching onResume.
        super.onPause();
        //--隐藏键盘
        dtSearchBar.hideKeyboard();
    }

    @Override
    public void showAddress(CommonPositionInfo.ItemsBean itemsBean) {
        // Flags the item as the user's own position, so the returned JSON carries that flag.
        itemsBean.setMyPosition(true);
        finishWithResult(itemsBean);
    }

    @Override
    public void onUrlReceived(String url) {
        if (TextUtils.isEmpty(url)) {
            // An empty URL (cleared text) cancels the presenter's search and brings the history
            // list back.
            mPresenter.cancelSearch();
            loadHistory();
        } else {
            searchKeyword(url);
        }
    }

    /**
     * 处理点击历史项
     *
     * @param historyItem 点击的历史项目
     */
    public final void handleHistoryItem(HistoryInfo.ItemsBean historyItem) {
        // The keyboard is hidden even when the item turns out to be null.
        dtSearchBar.hideKeyboard();
        if (historyItem == null) {
            return;
        }
        String info = historyItem.getInfo();
        // Entries without extra info only refill the search box with their text.
        if (TextUtils.isEmpty(info)) {
            dtSearchBar.setSearchText(historyItem.getContent());
        } else {
            // For example, an entry whose extra has type 3 and coordinates 31.2, 121.5 finishes
            // with the entry's content as the name and those coordinates. Types 1001 and 1002 pass
            // their line or station to the presenter and refill the box, 1003 records the POI and
            // finishes, and any other type only refills the box. A null parse ends here.
            HistoryExtraBean extraBean = new Gson().fromJson(info, HistoryExtraBean.class);
            if (extraBean == null) {
                return;
            }
            if (extraBean.getType() == 3) {//poiItem位置
                finishWithLocation(historyItem.getContent(), extraBean.getLatitude(), extraBean.getLongitude());
            } else if (extraBean.getType() == 1001) {//路线列表
                RouteBean lineItem = extraBean.getLineItem();
                if (lineItem != null) {
                    mPresenter.addRoute(lineItem);
                }
                dtSearchBar.setSearchText(historyItem.getContent());
            } else if (extraBean.getType() == 1002) {//站点服务
                SearchStopInfo.ItemsBean stationItem = extraBean.getStationItem();
                if (stationItem != null) {
                    mPresenter.queryStopRoutes(stationItem);
                }
                dtSearchBar.setSearchText(historyItem.getContent());
            } else if (extraBean.getType() == 1003) {
                PoiItem poiItem = extraBean.getPoiItem();
                if (poiItem != null) {
                    mPresenter.addPoi(poiItem);
                }
                finishWithLocation(historyItem.getContent(), extraBean.getLatitude(), extraBean.getLongitude());
            } else {
                dtSearchBar.setSearchText(historyItem.getContent());
            }
        }
    }

    /**
     * 根据搜索框内容搜索
     *
     * @param keyword 搜索关键字
     */
    public final void searchKeyword(String keyword) {
        requestSearch(keyword);
    }

    /**
     * 搜索成功
     */
    @Override
    public void showSearchDone() {
        if (dtSearchView != null) {
            // Nothing happens when the search view field is null.
            mPresenter.hidePopup(dtSearchView);
        }
    }

    /**
     * 请求定位权限，有权限时获取当前位置
     */
    public final void requestLocationPermission() {
        // The permission message is JSON decoded into PermissionStatus. HAVE_PERMISSION hides the
        // keyboard and starts locating, CANCEL_PERMISSION is only logged, and any other status is
        // ignored.
        RxPermissions.requestLocation()
                .map(permissionState -> {
                    return new Gson().fromJson(permissionState.getMessage(), PermissionStatus.class);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<PermissionStatus>() {
                    @Override
                    public void onNext(PermissionStatus status) {
                        if (status == PermissionStatus.HAVE_PERMISSION) {
                            Logger2.logDebug("SelectPositionActivity", "有定位权限");
                            dtSearchBar.hideKeyboard();
                            //获取定位为当前位置
                            mPresenter.locateAndGeocode();
                        } else if (status == PermissionStatus.CANCEL_PERMISSION) {
                            Logger2.logDebug("SelectPositionActivity", "无定位权限");
                        }
                    }
                });
    }

    /**
     * 关闭当前界面时，将用户选择的地址数据返回给前一个页面
     *
     * @param name 站点名
     * @param lat  纬度
     * @param lng  经度
     */
    public final void finishWithLocation(String name, double lat, double lng) {
        // For example, ("Station", 31.2, 121.5) becomes an item with that name, lat and lng; its
        // other fields keep their defaults.
        CommonPositionInfo.ItemsBean itemsBean = new CommonPositionInfo.ItemsBean();
        itemsBean.setName(name);
        itemsBean.setLat(lat);
        itemsBean.setLng(lng);
        finishWithResult(itemsBean);
    }

    /**
     * 结束当前界面并将搜索结果返回至调转此界面的页面中
     *
     * @param itemsBean 结果
     */
    public final void finishWithResult(CommonPositionInfo.ItemsBean itemsBean) {
        // A null item is ignored and the screen stays open.
        if (itemsBean == null) {
            return;
        }
        Intent intent = new Intent();
        String json = new Gson().toJson(itemsBean);
        intent.putExtra("intent_forresult_info", json);
        // The result is set before finish so that it reaches the calling screen.
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 列表滚动时隐藏键盘
     */
    public final void hideKeyboardOnScroll() {
        // Every non-idle scroll state, dragging or settling, hides the keyboard. The subscription
        // is composed with the activity's lifecycle binding.
        RxRecyclerView.scrollStateChanges(dtSearchView)
                .filter(scrollState -> scrollState != RecyclerView.SCROLL_STATE_IDLE)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(new BaseErrorObserver<Integer>() {
                    @Override
                    public void onNext(Integer integer) {
                        dtSearchBar.hideKeyboard();
                    }
                });
    }
}
