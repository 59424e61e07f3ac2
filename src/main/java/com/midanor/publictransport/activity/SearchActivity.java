/*
 * Search screen that takes typed keywords and shows bus line and point-of-interest results from
 * the AMap services, alongside cached search history and favourites. Text edits arrive through the
 * TextWatcher callbacks and onEditorAction. Results come back asynchronously through
 * onBusLineSearched and onPoiSearched, location through the LocationCallback2 methods, and
 * permission outcomes through the methods annotated with request code 123. Apart from the static
 * access methods, every method body is native, so the fields below are the state those methods
 * share. The nested SearchActivity$N classes reach private members only through the access
 * methods.
 */
package com.midanor.publictransport.activity;

import android.os.Handler;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.amap.api.services.busline.BusLineQuery;
import com.amap.api.services.busline.BusLineResult;
import com.amap.api.services.busline.BusLineSearch;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.midanor.publictransport.adapter.SearchHistoryAdapter;
import com.midanor.publictransport.adapter.SearchResultAdapter;
import com.midanor.publictransport.base.BaseActivity;
import com.midanor.publictransport.bean.CacheInfo;
import com.midanor.publictransport.bean.FavouritInfo;
import com.midanor.publictransport.bean.HistoryInfo;
import com.midanor.publictransport.bean.LocationInfo;
import com.midanor.publictransport.bean.SearchBuslineInfo;
import com.midanor.publictransport.bean.SearchInfo;
import com.midanor.publictransport.bean.SearchStopInfo;
import com.midanor.publictransport.helper.FavouritStore;
import com.midanor.publictransport.helper.HistoryManager;
import com.midanor.publictransport.listener.ActivityView;
import com.midanor.publictransport.listener.LocationCallback2;
import com.midanor.publictransport.listener.OnResultClickListener;
import com.midanor.publictransport.listener.OnSearchItemListener;
import com.google.gson.Gson;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements TextWatcher, TextView.OnEditorActionListener, BusLineSearch.OnBusLineSearchListener, PoiSearch.OnPoiSearchListener, OnSearchItemListener, OnResultClickListener, LocationCallback2, ActivityView {
    /**
     * Cached favourites and, further down, cached history, both kept as CacheInfo lists, separate
     * from the bean item lists favouritItems and historyItems.
     */
    private ArrayList<CacheInfo> favouritCacheInfos;
    private SearchHistoryAdapter searchHistoryAdapter;
    private LinearLayout resultLayout;
    private SearchResultAdapter searchResultAdapter;
    private int selectedPosition;
    private LinearLayout emptyLayout;
    /**
     * Two coordinate pairs, a current one and a target one, each held as separate latitude and
     * longitude doubles rather than a LatLng. They are 0.0 until assigned.
     */
    private double currentLatitude;
    private double currentLongitude;
    private double targetLatitude;
    private double targetLongitude;
    private PoiItem selectedPoi;
    private boolean isSearching;
    /**
     * Query objects for the two AMap searches this screen runs. The bus line query goes with
     * onBusLineSearched, and the POI query and poiSearch below go with onPoiSearched.
     */
    private BusLineQuery busLineQuery;
    private SearchBuslineInfo.ItemsBean selectedBusline;
    /**
     * The Runnable and Handler stay null until assigned. The same Handler is exposed to the nested
     * classes through access$5000.
     */
    private Runnable searchRunnable;
    private Handler handler;
    private PoiSearch.Query poiQuery;
    /**
     * Paging counters kept alongside poiQuery. As int fields they start at 0.
     */
    private int pageIndex;
    private int pageCount;
    private PoiSearch poiSearch;
    private EditText searchEdit;
    private TextView cancelText;
    private LinearLayout historyLayout;
    private String keyword;
    private ArrayList<HistoryInfo.ItemsBean> historyItems;
    private ArrayList<FavouritInfo.ItemsBean> favouritItems;
    /**
     * Held apart from keyword, so two keyword strings can be kept at once.
     */
    private String lastKeyword;
    private int searchType;
    private String cityCode;
    private ArrayList<SearchBuslineInfo.ItemsBean> buslineItems;
    private ArrayList<SearchStopInfo.ItemsBean> stopItems;
    private ArrayList<PoiItem> poiItems;
    private HistoryManager historyManager;
    private FavouritStore favouritStore;
    private Gson gson;
    private RecyclerView resultRecyclerView;
    private RecyclerView cacheRecyclerView;
    /**
     * Two lists of the same SearchInfo type: the full set and the set currently shown.
     */
    private ArrayList<SearchInfo> searchInfos;
    private ArrayList<SearchInfo> shownSearchInfos;
    private ArrayList<CacheInfo> historyCacheInfos;

    // Registers this class's native methods with fixHelper
    static {
        fixHelper.fixfunc(new int[]{1444, 1445, 1446, 1447, 1448, 1449, 1450, 1451, 1452, 1453, 1454, 1455, 1456, 1457, 1458, 1459, 1460, 1461, 1462, 1463, 1464, 1465, 1466, 1467, 1468, 1469, 1470, 1471, 1472, 1473, 1474, 1475, 1476, 1477, 1478, 1479, 1480, 1481, 1482, 1483, 1484, 1485, 1486, 1487, 1488, 1489, 1490, 1491, 1492, 1493, 1494, 1495, 1496, 1497, 1498, 1499, 1500, 1501, 1502});
    }

    private native void loadCache();

    private native void setupHistory();

    private native void setupSearchLayout();

    private native void setupRecycler(RecyclerView recyclerView);

    private native void handlePoiResult(PoiResult poiResult);

    // Accessors used by the SearchActivity$N classes
    static void access$4500(SearchActivity activity) {
        activity.resetSearch();
    }

    /**
     * Returns the field as it is at call time, which is null if the activity has not assigned its
     * handler yet.
     */
    static Handler access$5000(SearchActivity activity) {
        return activity.handler;
    }

    private native void searchPoi(String text);

    /**
     * Gives the nested listeners the search input field. The result is null before the field is
     * assigned.
     */
    static EditText access$5800(SearchActivity activity) {
        return activity.searchEdit;
    }

    private native void searchSuggestion(String text);

    /**
     * The history store and, below, the favourites store are exposed the same way, so nested
     * listeners operate on the activity's own instances.
     */
    static HistoryManager access$6600(SearchActivity activity) {
        return activity.historyManager;
    }

    static FavouritStore access$6700(SearchActivity activity) {
        return activity.favouritStore;
    }

    private native void saveHistory(String text);

    /**
     * The yanzhenjie permission library routes the outcome of request code 123 to the method with
     * the matching annotation: a denial comes here, a grant goes to getLocationYes. The code used
     * when requesting must be 123 for either method to be reached.
     */
    @PermissionNo(123)
    private native void getLocationNo(List<String> deniedPermissions);

    @PermissionYes(123)
    private native void getLocationYes(List<String> grantedPermissions);

    private native void onKeywordChanged(String text);

    private native void showSearchResult(String text);

    private native void hideKeyboard();

    private native void showBusLine(String lineName);

    private native void initViews();

    private native void loadHistory();

    private native void loadFavourites();

    private native void initRecyclerViews();

    private native void showHistory();

    private native void hideHistory();

    private native void showResults();

    private native void clearInput();

    private native void updateSuggestions();

    private native void requestLocation();

    private native void resetSearch();

    private native void cancelSearch();

    @Override
    public native int getLayoutId();

    /**
     * Two overloads share this name; the second also receives a String alongside the position.
     */
    @Override
    public native void onItemSelected(int position);

    @Override
    public native void onItemSelected(int position, String text);

    /**
     * Overloads differ only by the extra int type argument, so callers select one by argument
     * count.
     */
    @Override
    public native void onItemClick(Parcelable item, int position);

    @Override
    public native void onItemClick(Parcelable item, int position, int type);

    @Override
    public native void onLocationResult(LocationInfo locationInfo);

    public native void searchKeyword(String text);

    public native void startSearch(String keyword, String city);

    /**
     * Accepts any list whose elements are Parcelable, paired with an int telling which kind of
     * items were loaded.
     */
    @Override
    public native void onItemsLoaded(ArrayList<? extends Parcelable> items, int type);

    /**
     * For each edit Android calls beforeTextChanged, then onTextChanged, then afterTextChanged.
     * Changing the Editable here triggers the same sequence again.
     */
    @Override
    public native void afterTextChanged(Editable editable);

    @Override
    public native void initData();

    @Override
    public native void onItemRemove(Parcelable item, int position);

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

    @Override
    public native void finish();

    /**
     * AMap delivers the bus line result together with an int status code for the query.
     */
    @Override
    public native void onBusLineSearched(BusLineResult busLineResult, int resultCode);

    @Override
    public native void onClick(View view);

    /**
     * Returning true tells the TextView the editor action was consumed; false lets default
     * handling run.
     */
    @Override
    public native boolean onEditorAction(TextView textView, int actionId, KeyEvent event);

    @Override
    protected native void onPause();

    @Override
    public native void onPoiItemSearched(PoiItem poiItem, int resultCode);

    @Override
    public native void onPoiSearched(PoiResult poiResult, int resultCode);

    /**
     * Android delivers runtime permission results here, with the request code used for the request
     * and parallel arrays of permission names and grant results.
     */
    @Override
    public native void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);

    @Override
    protected native void onResume();

    @Override
    protected native void onStart();

    @Override
    protected native void onStop();

    @Override
    public native void onTextChanged(CharSequence text, int start, int before, int count);
}
