/*
 * Lost-and-found screen with three PullToRefreshListView lists (lost, found and other items)
 * inside a SwipeRefreshLayout, with an empty view and a LostAndFoundPresenter. The lost and found
 * lists each keep their own page number, total and ItemAdapter. The other list has a backing list
 * but no adapter field or paging counters. The single hasMore and isLoading flags are shared by
 * all the lists. The class receives swipe refresh, list pull-down and pull-up, scroll, item click
 * and ActivityView request callbacks, and its static accessors let helper classes start lost or
 * found loads and reach the lost items, the found list and the refresh layout.
 */
package com.midanor.publictransport.activity;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.midanor.publictransport.adapter.ItemAdapter;
import com.midanor.publictransport.presenter.LostAndFoundPresenter;
import com.midanor.publictransport.base.BaseActivity;
import com.midanor.publictransport.bean.LostAndFoundInfo;
import com.midanor.publictransport.callback.ActivityView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

/**
 * 失物招领
 */
public class LostAndFoundActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
    AbsListView.OnScrollListener, AdapterView.OnItemClickListener, ActivityView,
    PullToRefreshBase.OnRefreshListener2<ListView> {


    private ImageView backImageView;
    private TextView titleView;
    private PullToRefreshListView lostListView;
    private PullToRefreshListView foundListView;
    private PullToRefreshListView otherListView;
    private TextView emptyView;
    private SwipeRefreshLayout refreshLayout;

    /**
     * There are only two adapters; the other list has no ItemAdapter field of its own.
     */
    private ItemAdapter lostAdapter;
    private ItemAdapter foundAdapter;

    /**
     * Backing lists, one per tab; the adapters above are separate objects from these lists.
     */
    private ArrayList<LostAndFoundInfo.ItemsBean> lostItems;
    private ArrayList<LostAndFoundInfo.ItemsBean> foundItems;
    private ArrayList<LostAndFoundInfo.ItemsBean> otherItems;

    /**
     * Page counters and totals exist only for lost and found, so loadOther has no per-list paging
     * state here.
     */
    private int lostPage;
    private int foundPage;
    private int lostTotal;
    private int foundTotal;

    /**
     * One flag pair for the whole screen, not one per list, so a load on any list affects what the
     * others see.
     */
    private boolean hasMore;
    private boolean isLoading;

    private LostAndFoundPresenter presenter;

    private int currentTab;

    private Handler handler;

    // binds the native method bodies of this class
    static {
        fixHelper.fixfunc(new int[]{13952, 13953, 13954, 13955, 13956, 13957, 13958, 13959, 13960, 13961, 13962, 13963,
                13964, 13965, 13966, 13967, 13968, 13969, 13970, 13971, 13972, 13973, 13974, 13975, 13976});
    }

    // accessors used by the listener classes
    static ArrayList access$4500(LostAndFoundActivity activity) {
        return activity.lostItems;
    }

    /**
     * Lets another class call the private loadFound; access$5800 does the same for loadLost.
     */
    static void access$5000(LostAndFoundActivity activity) {
        activity.loadFound();
    }

    static void access$5800(LostAndFoundActivity activity) {
        activity.loadLost();
    }

    static PullToRefreshListView access$6600(LostAndFoundActivity activity) {
        return activity.foundListView;
    }

    /**
     * Returns the field directly, which is null until assigned.
     */
    static SwipeRefreshLayout access$6700(LostAndFoundActivity activity) {
        return activity.refreshLayout;
    }

    @Override
    public native int getLayoutId();

    @Override
    public native void initData();

    @Override
    public native void initToolbar();

    @Override
    public native void initListeners();



    @Override
    public native void onRequestStart();

    @Override
    public native void onRequestFinish();

    @Override
    public native void onRequestResult(int errorMsg, String url);

    @Override
    public native void onRequestError(int errorMsg);


    private native void loadLost();

    private native void loadFound();



    private native void showLostItems(LostAndFoundInfo info);



    private native void showFoundItems(LostAndFoundInfo info);


    /**
     * Public, unlike loadLost and loadFound, so other classes can call it directly without an
     * accessor.
     */
    public native void loadOther();


    /**
     * SwipeRefreshLayout calls this when the user swipes down; this path is separate from the list
     * pull callbacks below.
     */
    @Override
    public native void onRefresh();

    /**
     * When the ListView has header views, position counts them too, so it can be larger than the
     * item's index in the backing list.
     */
    @Override
    public native void onItemClick(AdapterView<?> parent, View view, int position, long id);





    /**
     * This single object implements the listener, so the refreshView argument is what tells which
     * list was pulled.
     */
    @Override
    public native void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView);

    @Override
    public native void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView);

    /**
     * Two error paths: one for the general case and one kept just for the found list.
     */
    private native void showError(String msg);

    private native void showFoundError(String msg);


    @Override
    public native void onClick(View v);

    /**
     * scrollState is one of the AbsListView constants for idle, touch scroll or fling.
     */
    @Override
    public native void onScrollStateChanged(AbsListView view, int scrollState);

    /**
     * The last row is visible when firstVisibleItem + visibleItemCount reaches totalItemCount;
     * with 10 items, a first index of 6 and a visible count of 4 give 10.
     */
    @Override
    public native void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);


    @Override
    protected native void onDestroy();

    private native void initRefresh();

}
