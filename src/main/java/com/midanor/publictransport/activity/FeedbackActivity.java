/*
 * Feedback list screen: a PullToRefreshListView fed by a FeedbackAdapter and a FeedbackPresenter,
 * with paging counters and two item lists kept on the activity. Apart from the constructor and the
 * static accessors, every method is native and bound once at class initialization. The refresh
 * listener, handler and Runnables are separate classes holding the activity by reference, so they
 * cannot touch its private fields directly. The package-level accessors below are their way to
 * read and change page, loading, the lists, the handler, the list view and the adapter.
 */
package com.midanor.publictransport.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.midanor.publictransport.a.FeedbackAdapter;
import com.midanor.publictransport.b.FeedbackPresenter;
import com.midanor.publictransport.base.BaseActivity;
import com.midanor.publictransport.bean.FeedbackInfo;
import com.midanor.publictransport.e.ActivityView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class FeedbackActivity extends BaseActivity implements AbsListView.OnScrollListener,
        AdapterView.OnItemClickListener ,ActivityView{


    private FeedbackAdapter adapter;
    private PullToRefreshListView listView;
    /**
     * items and cachedItems are two separate lists of the same bean type, and both are handed out
     * by reference through accessors.
     */
    private ArrayList<FeedbackInfo.ItemsBean> items;
    private ArrayList<FeedbackInfo.ItemsBean> cachedItems;
    /**
     * loading, page and totalCount can be changed or read from the companion classes through the
     * accessors, so they are shared state.
     */
    private boolean loading;
    private int page;
    private int totalPage;
    private int totalCount;
    private LinearLayout loadingLayout;
    private LinearLayout errorLayout;
    private Button retryButton;
    /**
     * Exposed through getHandler so companion classes can post to it.
     */
    private Handler handler;
    private FeedbackPresenter presenter;
    private ImageView emptyImage;
    private TextView rightText;
    private TextView titleText;

    // 由 fixHelper 恢复本类 native 方法的实现
    static {
        fixHelper.fixfunc(new int[]{14872, 14873, 14874, 14875, 14876, 14877, 14878, 14879, 14880, 14881, 14882, 14883,
                14884, 14885, 14886, 14887, 14888, 14889, 14890, 14891, 14892, 14893});
    }

    public FeedbackActivity() {
    }

    /**
     * Stores and returns the new value so the call can sit inside an expression; setPage(a, 1)
     * leaves page at 1 and yields 1.
     */
    static int setPage(FeedbackActivity activity, int page) {
        activity.page = page;
        return page;
    }

    static Handler getHandler(FeedbackActivity activity) {
        return activity.handler;
    }

    /**
     * Returns the value just stored, e.g. setLoading(a, true) yields true and leaves the flag set.
     */
    static boolean setLoading(FeedbackActivity activity, boolean loading) {
        activity.loading = loading;
        return loading;
    }

    /**
     * Gives the live list, not a copy; a caller's adds or clears change the activity's own state.
     */
    static ArrayList getCachedItems(FeedbackActivity activity) {
        return activity.cachedItems;
    }

    static int getTotalCount(FeedbackActivity activity) {
        return activity.totalCount;
    }

    /**
     * Post-increment: with page at 3 it returns 3 and leaves page at 4, so a caller wanting the
     * new page must add one.
     */
    static int incrementPage(FeedbackActivity activity) {
        return activity.page++;
    }

    static PullToRefreshListView getListView(FeedbackActivity activity) {
        return activity.listView;
    }

    /**
     * Same reference as the field, so clearing it empties what the adapter may be showing.
     */
    static ArrayList getItems(FeedbackActivity activity) {
        return activity.items;
    }

    static FeedbackAdapter getAdapter(FeedbackActivity activity) {
        return activity.adapter;
    }

    /**
     * Bodies from here on run as native code bound when the class initializes.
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

    @Override
    public native void f();

    private native void a(String msg);

    private native void i();

    private native void b(String msg);

    public native void g();

    @Override
    public native void onClick(View v);

    @Override
    protected native void onDestroy();

    /**
     * onScroll receives the first visible row index, the visible row count and the total row count
     * of the list.
     */
    @Override
    public native void onScrollStateChanged(AbsListView view, int scrollState);

    @Override
    public native void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);

    /**
     * position counts rows in the adapter view, which for a pull-to-refresh list may include
     * header rows ahead of the data.
     */
    @Override
    public native void onItemClick(AdapterView<?> parent, View view, int position, long id);


    public native void h();

    private native void j();

    private native void o();

    /**
     * requestCode matches the one passed when the other activity was started for a result.
     */
    @Override
    public native void onActivityResult(int requestCode, int resultCode, Intent data);
}
