/*
 * Shows the user's feedback entries in a paged list with pull-to-refresh and load-more, driven by
 * FeedbackPresenter2. Requests go out through loadData (first page, loadMore false) and
 * loadMoreData (next page, loadMore true). The presenter answers through showFeedbackInfo,
 * onLoadingFinished or showLoadError, passing the same flag back, so the activity knows whether to
 * append or replace rows and whether to end a pull refresh or the adapter's load-more footer. The
 * fields page, pageSize, total and items are shared by every path: refreshes reset page and
 * pageSize, and each result updates total and moves page forward. initOnClick depends on
 * emptyFrame and adapter, which initView creates.
 */
package com.torratix.user.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.rx.BaseErrorObserver;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.bean.FeedbackInfo;
import com.torratix.dtcommon.bean.FeedbackItemBean;
import com.torratix.dtcommon.ui.view.MultiStateView;
import com.torratix.ui.iconfont.IconFontView;
import com.torratix.user.R;
import com.torratix.user.R2;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.analytics.RouteNavigator;

import account2.FeedbackContract2;
import account2.FeedbackPresenter2;

import ui.common.SpaceItemDecoration;

import app.util2.RxLifecycleUtils;
import app.util2.AppUtils;

import app.feedback.FeedbackListAdapter;

/**
 * 功能描述：我的反馈列表
 */
@Route(path = "/user/feedback")
public class FeedbackActivity extends BaseMvpActivity<FeedbackPresenter2> implements
    BaseQuickAdapter.OnItemClickListener, PtrHandler,
    BaseQuickAdapter.RequestLoadMoreListener, FeedbackContract2.View2 {

    @BindView(R2.id.ifv_back)
    IconFontView mIfvBack;
    @BindView(R2.id.tv_headerTitle)
    TextView mTvHeaderTitle;
    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R2.id.ptr_frame)
    PtrClassicFrameLayout mPtrFrame; //下拉刷新
    @BindView(R2.id.stateView)
    MultiStateView mStateView;
    /**
     * Built over items in initView; items is only changed in place (clear, addAll) and then
     * notifyDataSetChanged is called.
     */
    private FeedbackListAdapter adapter;
    /**
     * Index of the last visible row, captured when an item is opened; reloadToLastPosition sizes a
     * single request from it so rows up to that index are fetched again.
     */
    private int lastVisiblePosition;
    /**
     * Request codes matched in onActivityResult; onItemClick starts the detail screen with
     * REQUEST_CODE_DETAIL.
     */
    private static final int REQUEST_CODE_FEEDBACK = 1;
    private static final int REQUEST_CODE_REFRESH = 2;
    private static final int REQUEST_CODE_DETAIL = 3;

    /**
     * Pull frame inside the state view's empty layout; it can start a refresh too, so stopRefresh
     * must end it as well.
     */
    private PtrClassicFrameLayout emptyFrame;
    private ArrayList<FeedbackItemBean> items = new ArrayList<>();
    /**
     * Total count from the last FeedbackInfo; loadMore compares items.size() with it to decide
     * whether another page exists.
     */
    private int total;
    /**
     * 1-based page to ask for next; showFeedbackInfo advances it after a successful load.
     */
    private int page = 1;
    /**
     * Normally 10; reloadToLastPosition raises it to a multiple of 10 until the next refresh
     * resets it.
     */
    private int pageSize = 10;

    @Override
    public void initView() {
        // The empty frame is looked up inside a view held by mStateView rather than through
        // ButterKnife.
        emptyFrame = (PtrClassicFrameLayout) mStateView.getView(2)
            .findViewById(R.id.empty_frame);
        mTvHeaderTitle.setText(getResources().getString(R.string.my_feedback));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FeedbackListAdapter(items);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(0, AppUtils.dpToPx(0.5f)));
        // Initial load requests both the feedback info and the first page.
        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // From the feedback screen, result code 12 restarts from the top; any other result reloads
        // down to the last viewed row.
        if (requestCode == REQUEST_CODE_FEEDBACK) {
            if (resultCode == 12) {
                refreshToTop();
            } else {
                reloadToLastPosition();
            }
        } else if (requestCode == REQUEST_CODE_REFRESH) {
            refreshToTop();
        } else if (requestCode == REQUEST_CODE_DETAIL) {
            reloadToLastPosition();
        }
    }

    private void reloadToLastPosition() {
        //其它刷新
        page = 1;
        // Rounds up to the next multiple of 10 above the index, e.g. lastVisiblePosition 23 gives
        // (2 + 1) * 10 = 30, so rows 0 to 29 arrive in one page of 30; index 9 gives 10.
        pageSize = (lastVisiblePosition / 10 + 1) * 10;
        // Only the list is reloaded here; unlike refreshToTop, loadFeedbackInfo is not requested
        // again.
        loadData();
    }

    private void refreshToTop() {
        //顶部刷新
        page = 1;
        pageSize = 10;
        // The binding's unbind can set mRecyclerView to null, so it is checked before scrolling.
        if (mRecyclerView != null) {
            mRecyclerView.smoothScrollToPosition(0);
        }
        initData();
    }

    private void initData() {
        reloadFeedback();
    }

    private void reloadFeedback() {
        mPresenter.loadFeedbackInfo();
        loadData();
    }

    private void loadData() {
        mPresenter.loadFeedbackList(page, pageSize, false);
        // Resets the adapter's load-more footer as soon as a first-page request is issued, before
        // any answer arrives.
        loadMoreComplete();
    }

    private void loadMoreData() {
        mPresenter.loadFeedbackList(page, pageSize, true);
    }

    @Override
    public void onLoadingFinished(boolean loadMore) {
        // The flag is the one passed to loadFeedbackList, so a load-more answer closes the footer
        // and a first-page answer ends the pull refresh.
        if (loadMore) {
            loadMoreComplete();
        } else {
            stopRefresh();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        loadMore();
    }

    /**
     * Decides after a short wait whether to fetch another page: the map step sets needsMore from
     * items.size() < total and picks the wait, then the timer fires on the main thread and either
     * requests the next page or marks the list as ended. E.g. 20 items and total 35 wait 1000 ms
     * and then load; 40 of 40 wait 500 ms and then call showLoadMoreEnd.
     */
    private void loadMore() {
        // One-element array so the anonymous callbacks can share the flag; map writes it before
        // onNext reads it.
        final boolean[] needsMore = new boolean[1];
        Observable.just(items.size())
            .map(new Function<Integer, Integer>() {
                @Override
                public Integer apply(@io.reactivex.annotations.NonNull Integer itemCount)
                    throws Exception {
                    needsMore[0] = items.size() < total;
                    return needsMore[0] ? 1000 : 500;
                }
            })
            .flatMap(new Function<Integer, ObservableSource<Long>>() {
                @Override
                public ObservableSource<Long> apply(@io.reactivex.annotations.NonNull Integer delayMillis)
                    throws Exception {
                    return Observable.timer(delayMillis, TimeUnit.MILLISECONDS);
                }
            }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindToLifecycle(this))
            .subscribe(new BaseErrorObserver<Long>() {
                @Override
                public void onNext(@io.reactivex.annotations.NonNull Long tick) {
                    if (needsMore[0]) {
                        loadMoreData();
                    } else {
                        showLoadMoreEnd();
                    }
                }
            });

    }

    private void loadMoreComplete() {
        adapter.loadMoreComplete();
    }

    private void showLoadMoreEnd() {
        if (adapter != null) {
            // false keeps the end-of-list footer visible instead of hiding it.
            adapter.loadMoreEnd(false);
        }
    }

    @Override
    public void showLoadError(boolean loadMore) {
        if (loadMore) {
            showLoadMoreFail();
        } else {
            stopRefresh();
        }
    }

    private void showLoadMoreFail() {
        if (adapter != null) {
            adapter.loadMoreFail();
        }
    }

    private void stopRefresh() {
        // Either frame may have started the refresh, so each is completed only if it is
        // refreshing.
        if (mPtrFrame.isRefreshing()) {
            mPtrFrame.refreshComplete();
        }

        if (emptyFrame.isRefreshing()) {
            emptyFrame.refreshComplete();
        }
    }

    @Override
    public void initOnClick() {
        //下拉刷新
        mPtrFrame.setPtrHandler(this);
        //空布局刷新
        emptyFrame.setPtrHandler(this);

        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this, mRecyclerView);

        // Back clicks reach onClick, which finishes the activity when the id is ifv_back.
        mIfvBack.setOnClickListener(this);
    }

    @Override
    public FeedbackPresenter2 initPresenter() {
        return new FeedbackPresenter2(this);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Allows a pull only when the content cannot scroll further up.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_feedback;
    }

    @Override
    public void showLoading() {
        // No loading indicator is shown; the state is chosen from the rows already held, empty if
        // none and content otherwise.
        mStateView.setViewState(items.isEmpty() ? MultiStateView.VIEW_STATE_EMPTY : MultiStateView.VIEW_STATE_CONTENT);
    }

    @Override
    public void showFeedbackInfo(FeedbackInfo feedbackInfo, boolean loadMore) {
        // hasItems ends up true only when info is non-null and its item list is non-null and
        // non-empty.
        boolean hasInfo = feedbackInfo != null;
        boolean hasItems = hasInfo && feedbackInfo.getItems() != null;
        if (hasItems && !feedbackInfo.getItems().isEmpty()) {
            hasItems = true;
        } else {
            hasItems = false;
        }
        if (loadMore) {
            // total is refreshed even when the page is empty, and kept unchanged if no info came
            // back.
            total = hasInfo ? feedbackInfo.getTotal() : total;
            if (hasItems) {
                items.addAll(feedbackInfo.getItems());
                adapter.notifyDataSetChanged();
                // page advances only when rows arrived, so an empty page leads to the same page
                // being asked for again.
                page++;
            }
        } else {
            total = hasInfo ? feedbackInfo.getTotal() : total;
            if (hasItems) {
                mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                items.clear();
                items.addAll(feedbackInfo.getItems());
                adapter.notifyDataSetChanged();
                // Next page from the rows held, e.g. 10 rows at pageSize 10 gives 10 / 10 + 1 = 2;
                // 25 rows at pageSize 30 gives 0 + 1 = 1.
                page = items.size() / pageSize + 1;
            } else {
                // An empty first-page answer switches to the empty state but leaves items
                // unchanged.
                mStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.ifv_back) {
            finish();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast relies on the LinearLayoutManager set in initView.
        lastVisiblePosition = ((LinearLayoutManager) mRecyclerView.getLayoutManager())
            .findLastVisibleItemPosition();
        // Reads the bean from the item view's tag under the key R.string.FeedbackInfo.
        RouteNavigator.openFeedbackDetailForResult(this,
            (FeedbackItemBean) view.getTag(R.string.FeedbackInfo), REQUEST_CODE_DETAIL);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        // Reset to a plain first page of 10 before the delayed load.
        page = 1;
        pageSize = 10;
        // Waits 1000 ms, then reloads only the list on the main thread; loadFeedbackInfo is not
        // called on this path.
        Observable.timer(1000, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindToLifecycle(this))
            .subscribe(new BaseErrorObserver<Long>() {
                @Override
                public void onNext(@io.reactivex.annotations.NonNull Long tick) {
                    loadData();
                }
            });

    }
}
