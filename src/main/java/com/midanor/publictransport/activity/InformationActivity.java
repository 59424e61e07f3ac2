/*
 * Information list screen: a PullToRefreshListView with an InformationAdapter and an
 * InformationPresenter, paging counters, an empty-state layout and two item lists. It also
 * implements SwipeRefreshLayout's onRefresh, alongside the separate pull-to-refresh listener
 * class. Except for the constructor and the static accessors, every method is native and bound at
 * class initialization. The package-level accessors let the companion listener, handler and
 * Runnables read and replace private state, including the adapter itself through setAdapter.
 */
package com.midanor.publictransport.activity;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.midanor.publictransport.a.InformationAdapter;
import com.midanor.publictransport.b.InformationPresenter;
import com.midanor.publictransport.base.BaseActivity;
import com.midanor.publictransport.bean.InformationInfo;
import com.midanor.publictransport.e.ActivityView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class InformationActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        AbsListView.OnScrollListener, AdapterView.OnItemClickListener, ActivityView{
    private InformationAdapter adapter;
    private PullToRefreshListView listView;
    /**
     * Both lists are handed out by reference through getItems and getCachedItems, so callers can
     * change them in place.
     */
    private ArrayList<InformationInfo.ItemsBean> items;
    private ArrayList<InformationInfo.ItemsBean> cachedItems;
    private LinearLayout emptyLayout;
    /**
     * loading, page, totalPage and totalCount are shared with companion classes through accessors;
     * pageSize has none.
     */
    private boolean loading;
    private int page;
    private int pageSize;
    private int totalPage;
    private int totalCount;
    private Handler handler;
    private InformationPresenter presenter;
    private ImageView backImage;
    private TextView titleText;
    private TextView rightText;

    // 由 fixHelper 恢复本类 native 方法的实现
    static {
        fixHelper.fixfunc(new int[]{125, 126, 127, 128, 129, 130, 131, 132, 133, 134, 135, 136, 137, 138, 139, 140, 141,
                142, 143, 144, 145, 146});
    }

    public InformationActivity() {
    }

    /**
     * Stores the value and returns it; setPage(a, 1) leaves page at 1 and yields 1.
     */
    static int setPage(InformationActivity activity, int page) {
        activity.page = page;
        return page;
    }

    static Handler getHandler(InformationActivity activity) {
        return activity.handler;
    }

    /**
     * Replaces the adapter field and returns the new one; the list view keeps showing whatever
     * adapter was last set on it, not this field.
     */
    static InformationAdapter setAdapter(InformationActivity activity, InformationAdapter adapter) {
        activity.adapter = adapter;
        return adapter;
    }

    /**
     * Returns what it stored, so setLoading(a, false) yields false.
     */
    static boolean setLoading(InformationActivity activity, boolean loading) {
        activity.loading = loading;
        return loading;
    }

    static ArrayList getItems(InformationActivity activity) {
        return activity.items;
    }

    static int getTotalCount(InformationActivity activity) {
        return activity.totalCount;
    }

    /**
     * Post-increment: with page at 2 it returns 2 and leaves page at 3.
     */
    static int incrementPage(InformationActivity activity) {
        return activity.page++;
    }

    static PullToRefreshListView getListView(InformationActivity activity) {
        return activity.listView;
    }

    /**
     * totalPage is readable from companion classes, unlike in the feedback screen; the comparison
     * against page is done by the callers.
     */
    static int getTotalPage(InformationActivity activity) {
        return activity.totalPage;
    }

    /**
     * Returns the live list, not a copy.
     */
    static ArrayList getCachedItems(InformationActivity activity) {
        return activity.cachedItems;
    }

    static InformationAdapter getAdapter(InformationActivity activity) {
        return activity.adapter;
    }

    /**
     * Bodies from here on are native code bound at class initialization.
     */
    @Override
    public native int a();

    @Override
    public native void b();

    @Override
    public native void a(int state);

    @Override
    public native void a(int state, String msg);

    @Override
    public native void c();

    @Override
    public native void d();

    @Override
    public native void e();

    private native void a(InformationInfo info);

    private native void a(String msg);

    private native void b(InformationInfo info);

    @Override
    public native void f();

    private native void b(String msg);

    @Override
    public native void onClick(View v);

    @Override
    protected native void onDestroy();

    /**
     * SwipeRefreshLayout callback; it fires only if a SwipeRefreshLayout has this activity
     * registered as its listener.
     */
    @Override
    public native void onRefresh();

    @Override
    public native void onScrollStateChanged(AbsListView view, int scrollState);

    /**
     * Receives the first visible row index, the visible row count and the total row count.
     */
    @Override
    public native void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);

    public native void g();

    private native void i();

    @Override
    public native void onItemClick(AdapterView<?> parent, View view, int position, long id);

    public native void h();
}
