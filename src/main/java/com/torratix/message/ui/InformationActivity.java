/*
 * A paged list of information messages for one category, with pull-to-refresh and load-more.
 * initView injects the routed extras, sets the title and the list, and asks NoticePresenter for
 * page 1. The presenter answers through showList or showError, with a flag that marks a refresh or
 * a load-more. The items list backing the adapter, the next page number and the server total are
 * shared across these calls, and the total decides whether another page is requested. Tapping an
 * item opens a mini program, a web page or a local detail screen, depending on the item's fields.
 */
package com.torratix.message.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler;

import butterknife.BindView;

import app.rx.BaseErrorObserver;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.bean.InformationInfo;
import com.torratix.message.R;
import com.torratix.ui.iconfont.IconFontView;

import io.reactivex.ObservableSource;
import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import io.reactivex.annotations.NonNull;

import app.analytics.RouteNavigator;

import io.reactivex.functions.Function;

import message.adapter.MessageAdapter;

import app.bus.model.MessageItem;
import app.bus.model.RouteListState;

import app.message.NoticeContract;
import app.message.NoticePresenter;

import news.category.NewsCategoryUtil;

import app.util2.AppUtils;
import app.util2.RxLifecycleUtils;

/**
 * 资讯列表界面
 *
 */
@Route(path = "/message/information")
public class InformationActivity extends BaseMvpActivity<NoticePresenter> implements BaseQuickAdapter
        .OnItemClickListener, PtrHandler, NoticeContract.NoticeView2,
        BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.ifv_back)
    public IconFontView mIfvBack;
    @BindView(R.id.tv_headerTitle)
    public TextView mTvHeaderTitle;
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.ptr_frame)
    public PtrClassicFrameLayout mPtrFrame;
    @Autowired(name = "information_type")
    public String informationType;

    public MessageAdapter adapter;
    public ArrayList<MessageItem> items = new ArrayList<>();
    /**
     * The next page to request, starting at 1. Every loadData that is not a load-more resets it.
     */
    public int page = 1;
    public int pageSize = 10;
    /**
     * The item count reported in the latest response. It is compared with items.size() to decide
     * whether more pages exist.
     */
    public int total;

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_information;
    }

    @Override
    public NoticePresenter initPresenter() {
        return new NoticePresenter(this);
    }

    @Override
    public void initView() {
        // Must run before informationType is read below, because it fills the routed fields.
        RouteNavigator.injectTarget(this);
        mTvHeaderTitle.setText(NewsCategoryUtil.getCategoryName(informationType));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        adapter = new MessageAdapter(items);
        mRecyclerView.setAdapter(adapter);

        // The first load counts as a refresh, so its reply takes the refresh branch in showList.
        loadData(false);
    }

    @Override
    public void initOnClick() {
        mPtrFrame.setPtrHandler(this);
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mIfvBack.setOnClickListener(this);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        loadData(false);
    }

    /**
     * A refresh restarts from page 1 with 10 items per page. A load-more keeps the page set by the
     * last showList.
     */
    public final void loadData(boolean isLoadMore) {
        if (!isLoadMore) {
            page = 1;
            pageSize = 10;
        }
        mPresenter.loadNotices(page, pageSize, informationType, isLoadMore);
    }

    /**
     * 加载更多
     */
    public final void requestLoadMore() {
        // A one-element array is used because the anonymous map and observer can capture only
        // effectively final locals, yet they must share this flag.
        final boolean[] hasMore = new boolean[1];
        Observable.just(items.size())
                .map(new Function<Integer, Integer>() {
                    @Override
                    public Integer apply(@NonNull Integer integer) throws Exception {
                        // Decided when the stream runs. For example, 20 items against a total of
                        // 25 means more remain, so it waits 1000 ms and then loads. With 25 of 25
                        // it waits 500 ms and then ends load-more.
                        hasMore[0] = items.size() < total;
                        return hasMore[0] ? 1000 : 500;
                    }
                })
                .flatMap(new Function<Integer, ObservableSource<Long>>() {
                    @Override
                    public ObservableSource<Long> apply(@NonNull Integer delayMillis) throws Exception {
                        //延迟后再处理加载更多
                        return Observable.timer(delayMillis, TimeUnit.MILLISECONDS);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(new BaseErrorObserver<Long>() {
                    @Override
                    public void onNext(@NonNull Long aLong) {
                        // observeOn brings this step onto the main thread, where the adapter and
                        // presenter calls are made.
                        if (hasMore[0]) {
                            loadData(true);
                        } else {
                            showLoadMoreEnd();
                        }
                    }
                });
    }

    /**
     * 关闭刷新动画
     */
    public final void completeRefresh() {
        // The check lets this run after the first load, which was not started by a pull.
        if (mPtrFrame.isRefreshing()) {
            mPtrFrame.refreshComplete();
        }
    }

    /**
     * 完成加载更多
     */
    public final void completeLoadMore() {
        if (adapter.isLoading()) {
            adapter.loadMoreComplete();
        }
    }

    /**
     * 显示加载失败
     */
    public final void showLoadMoreFail() {
        if (adapter != null) {
            adapter.loadMoreFail();
        }
    }

    /**
     * 显示加载结束
     */
    public final void showLoadMoreEnd() {
        if (adapter != null) {
            adapter.loadMoreEnd(false);
        }
    }

    @Override
    public void showList(RouteListState state) {
        // A null state changes nothing, not even the loading indicators.
        if (state == null) {
            return;
        }
        total = state.getCount();
        // A true flag marks a load-more reply. The list is replaced with the returned items, and
        // page advances by one.
        if (state.getFlag()) {
            completeLoadMore();
            if (state.getItems() != null) {
                items.clear();
                items.addAll(state.getItems());
                adapter.notifyDataSetChanged();
                page++;
            }
        } else {
            completeRefresh();
            total = state.getCount();
            if (state.getItems() != null) {
                items.clear();
                items.addAll(state.getItems());
                adapter.setNewData(items);
                // The next page follows from the number of items held. With pageSize 10, 10 items
                // give page 2 and 7 items give page 1.
                page = items.size() / pageSize + 1;
            }
        }
    }

    @Override
    public void finish() {
        // Every finish through this method, including the back icon, reports RESULT_OK with an
        // empty intent.
        setResult(RESULT_OK, new Intent());
        super.finish();
    }

    @Override
    public void showError(boolean isLoadMore) {
        // A failed load-more shows the adapter's failure row, while a failed refresh only stops
        // the pull animation.
        if (isLoadMore) {
            showLoadMoreFail();
        } else {
            completeRefresh();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ifv_back) {
            finish();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Positions past the list, null entries and null beans end the tap without any action.
        if (position >= items.size()) {
            return;
        }
        MessageItem messageItem = items.get(position);
        if (messageItem == null) {
            return;
        }

        InformationInfo.ItemsBean itemsBean = messageItem.getItem();
        if (itemsBean == null) {
            return;
        }

        String type = itemsBean.getType();
        // Status 1 with type "4" calls updateFeedbackStatus with 0 before the item is opened.
        if (itemsBean.getStatus() == 1 && "4".equals(type)) {
            mPresenter.updateFeedbackStatus(itemsBean.getId(), 0);
        }

        // A jumpType of 1 opens the item's mini program. Otherwise a non-empty H5 address opens in
        // the web bridge, and an empty one opens the local detail screen, with a null or empty
        // type passed as an empty string.
        if (itemsBean.getJumpType() != 1) {
            if (TextUtils.isEmpty(itemsBean.getH5())) {
                RouteNavigator.openInformationDetailWithInfo(TextUtils.isEmpty(type) ? "" : type, itemsBean);
            } else {
                RouteNavigator.openBridgeWithCarbonToken(itemsBean.getH5());
            }
        } else {
            AppUtils.launchMiniProgram(itemsBean.getWechatOriginalId(), itemsBean.getWechatHomePageUrl(), itemsBean.getMiniprogramType());
        }
    }

    /**
     * The delayed check in requestLoadMore decides whether this loads another page or ends
     * load-more.
     */
    @Override
    public void onLoadMoreRequested() {
        requestLoadMore();
    }
}
