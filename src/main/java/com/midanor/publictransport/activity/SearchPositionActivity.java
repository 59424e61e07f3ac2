/*
 * Position search screen that looks up addresses and places, taking input from an EditText and
 * showing results in a ListView, with cached history and favourites. Input arrives through the
 * TextWatcher callbacks and onEditorAction. Results come back through the POI and geocode
 * callbacks, scroll and row events through the AbsListView and AdapterView listeners, and location
 * through LocationCallback2. Apart from the static access methods, every method body is native.
 * The nested SearchPositionActivity$N classes use the access methods to read and write
 * positionName and positionAddress and to call private view methods.
 */
package com.midanor.publictransport.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.midanor.publictransport.adapter.SearchResultAdapter;
import com.midanor.publictransport.base.BaseActivity;
import com.midanor.publictransport.bean.CacheInfo;
import com.midanor.publictransport.bean.FavouritInfo;
import com.midanor.publictransport.bean.HistoryInfo;
import com.midanor.publictransport.bean.LocationInfo;
import com.midanor.publictransport.helper.FavouritStore;
import com.midanor.publictransport.helper.HistoryManager;
import com.midanor.publictransport.listener.ActivityView;
import com.midanor.publictransport.listener.LocationCallback2;
import com.midanor.publictransport.listener.OnSearchItemListener;
import com.google.gson.Gson;

import java.util.ArrayList;

public class SearchPositionActivity extends BaseActivity implements TextWatcher, AbsListView.OnScrollListener, AdapterView.OnItemClickListener, TextView.OnEditorActionListener, GeocodeSearch.OnGeocodeSearchListener, PoiSearch.OnPoiSearchListener, OnSearchItemListener, LocationCallback2, ActivityView {
    private SearchResultAdapter searchResultAdapter;
    /**
     * Index fields default to 0 until assigned, so 0 is also the starting value of currentPage and
     * scrollPosition below.
     */
    private int deletePosition;
    private Handler handler;
    private Runnable searchRunnable;
    private int searchType;
    private int selectedIndex;
    private TextView cancelText;
    private LinearLayout historyLayout;
    private LinearLayout favouritLayout;
    private LinearLayout resultLayout;
    private LinearLayout emptyLayout;
    private ArrayList<HistoryInfo.ItemsBean> historyItems;
    private ArrayList<FavouritInfo.ItemsBean> favouritItems;
    private HistoryManager historyManager;
    private Gson gson;
    private FavouritStore favouritStore;
    /**
     * The two strings written by the nested classes through access$5000 and access$6600 and read
     * back through access$5800 and access$6700.
     */
    private String positionName;
    private String positionAddress;
    private ArrayList<CacheInfo> historyCacheInfos;
    private ArrayList<CacheInfo> favouritCacheInfos;
    private ListView resultListView;
    private EditText searchEdit;
    private String keyword;
    private PoiSearch.Query poiQuery;
    private int currentPage;
    private ArrayList<PoiItem> poiItems;
    private RecyclerView cacheRecyclerView;
    private int scrollPosition;

    // Registers this class's native methods with fixHelper
    static {
        fixHelper.fixfunc(new int[]{4614, 4615, 4616, 4617, 4618, 4619, 4620, 4621, 4622, 4623, 4624, 4625, 4626, 4627, 4628, 4629, 4630, 4631, 4632, 4633, 4634, 4635, 4636, 4637, 4638, 4639, 4640, 4641, 4642, 4643, 4644, 4645, 4646, 4647, 4648, 4649, 4650, 4651, 4652, 4653, 4654, 4655, 4656, 4657, 4658, 4659});
    }

    // Accessors used by the SearchPositionActivity$N classes
    static EditText access$4500(SearchPositionActivity activity) {
        return activity.searchEdit;
    }

    /**
     * Stores the argument and returns that same value, so the call can be used where the assigned
     * value is needed, such as inside another expression. Passing null stores null.
     */
    static String access$5000(SearchPositionActivity activity, String positionName) {
        activity.positionName = positionName;
        return positionName;
    }

    private native void addHistory(HistoryInfo historyInfo);

    private native void searchPoi(String text);

    /**
     * Returns whatever was last stored, null if nothing was.
     */
    static String access$5800(SearchPositionActivity activity) {
        return activity.positionName;
    }

    /**
     * Same store-and-return form as access$5000, applied to positionAddress.
     */
    static String access$6600(SearchPositionActivity activity, String positionAddress) {
        activity.positionAddress = positionAddress;
        return positionAddress;
    }

    private native void onPageChanged(int page);

    private native void loadSuggestions(String text);

    static String access$6700(SearchPositionActivity activity) {
        return activity.positionAddress;
    }

    /**
     * Static bridges that let nested classes call the private initViews and showHistory on this
     * activity.
     */
    static void access$6800(SearchPositionActivity activity) {
        activity.initViews();
    }

    static void access$6900(SearchPositionActivity activity) {
        activity.showHistory();
    }

    static Handler access$7000(SearchPositionActivity activity) {
        return activity.handler;
    }

    /**
     * Returns a copy of the int, so a caller cannot change the activity's searchType through it.
     */
    static int access$7100(SearchPositionActivity activity) {
        return activity.searchType;
    }

    static HistoryManager access$7200(SearchPositionActivity activity) {
        return activity.historyManager;
    }

    static FavouritStore access$7300(SearchPositionActivity activity) {
        return activity.favouritStore;
    }

    private native void initViews();

    private native void loadHistory();

    private native void loadFavourite();

    private native void showHistory();

    private native void hideHistory();

    private native void showResult();

    private native void showEmpty();

    private native void clearResult();

    private native void updateCurrentCity();

    private native void requestNextPage();

    private native void cancelSearch();

    private native void setupRecycler();

    /**
     * Takes a keyword and a city, the same two-string shape as SearchActivity.startSearch.
     */
    public native void searchAddress(String keyword, String city);

    @Override
    public native int getLayoutId();

    @Override
    public native void onItemSelected(int position);

    @Override
    public native void onItemSelected(int position, String text);

    /**
     * Three onItemClick overloads exist here: two from OnSearchItemListener, distinguished by the
     * extra int, and one from AdapterView with the Android list arguments.
     */
    @Override
    public native void onItemClick(Parcelable item, int position);

    @Override
    public native void onItemClick(Parcelable item, int position, int type);

    @Override
    public native void onLocationResult(LocationInfo locationInfo);

    @Override
    public native void afterTextChanged(Editable editable);

    @Override
    public native void initData();

    @Override
    public native void beforeTextChanged(CharSequence text, int start, int count, int after);

    @Override
    public native void initListeners();

    @Override
    public native void initToolbar();

    @Override
    public native void onResultClick();

    @Override
    public native void onResultLongClick();

    @Override
    public native void onLocationReady();

    public native void refreshSearch();

    @Override
    public native void onViewReady();

    /**
     * Android returns a started activity's result here with the original request code, a result
     * code and an Intent that may be null.
     */
    @Override
    public native void onActivityResult(int requestCode, int resultCode, Intent data);

    @Override
    public native void onClick(View v);

    @Override
    public native boolean onEditorAction(TextView textView, int actionId, KeyEvent event);

    /**
     * Forward geocoding (address to coordinates) reports here, and reverse geocoding (coordinates
     * to address) reports in onRegeocodeSearched.
     */
    @Override
    public native void onGeocodeSearched(GeocodeResult geocodeResult, int resultCode);

    @Override
    public native void onItemClick(AdapterView<?> parent, View v, int position, long id);

    @Override
    protected native void onPause();

    @Override
    public native void onPoiItemSearched(PoiItem poiItem, int resultCode);

    @Override
    public native void onPoiSearched(PoiResult poiResult, int resultCode);

    @Override
    public native void onRegeocodeSearched(RegeocodeResult regeocodeResult, int resultCode);

    /**
     * Describes the visible window: with firstVisibleItem 10, visibleItemCount 8 and
     * totalItemCount 18, rows 10 to 17 are on screen, so the last row is visible.
     */
    @Override
    public native void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);

    /**
     * scrollState is one of AbsListView's idle, touch-scroll or fling states.
     */
    @Override
    public native void onScrollStateChanged(AbsListView view, int scrollState);

    @Override
    public native void onTextChanged(CharSequence text, int start, int before, int count);
}
