/*
 * Shows a paged list of low-carbon detail records for one chosen month, with the user's coin
 * count, a year-month picker, a mall button and a rules link. Requests go through the presenter
 * built in initPresenter, which answers through showDetail, showFailure, showShareState,
 * showUserCoin and showMall. One items list is shared by every adapter instance, and page,
 * pageSize, total and date hold the paging and month state that requestData and requestMoreData
 * read. A new month pick or a pull-to-refresh resets page to 1, installs a fresh adapter over the
 * same list and reloads. The adapter's load-more callback fetches the next page after a short
 * delay.
 */
package com.torratix.carbon.ui;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torratix.carbon.R;
import com.torratix.carbon.R2;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.bean.CarbonDetailInfo;
import com.torratix.dtcommon.bean.YueshiMallInfo;
import com.torratix.dtcommon.ui.view.MultiStateView;
import com.torratix.ui.iconfont.IconFontView;

import io.reactivex.ObservableSource;
import io.reactivex.Observable;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import app.advert.CarbonDetailContract;
import app.advert.CarbonDetailPresenter;
import app.analytics.RouteNavigator;
import app.carbon.ui.CarbonDetailAdapter;
import app.rx.BaseErrorObserver;
import app.util2.AppUtils;
import app.util2.RxLifecycleUtils;
import app.core.AppManager;

import io.reactivex.annotations.NonNull;

import io.reactivex.functions.Function;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import com.bigkoo.pickerview.view.TimePickerView;

import ui.common.SpaceItemDecoration;

/**
 * 低碳明细
 */
@Route(path = "/carbon/carbondetail")
public class CarbonDetailActivity extends BaseMvpActivity<CarbonDetailPresenter>
        implements CarbonDetailContract.View2, BaseQuickAdapter.RequestLoadMoreListener,
        in.srain.cube.views.ptr.PtrHandler {

    @BindView(R2.id.ifv_back)
    public IconFontView mIfvBack;
    @BindView(R2.id.btn_shop)
    public TextView    btnShop;
    @BindView(R2.id.tv_date)
    public TextView    tvDate;
    @BindView(R2.id.iv_calendar)
    public ImageView   ivCalendar;
    @BindView(R2.id.tv_headerTitle)
    public TextView    mTvHeaderTitle;
    @BindView(R2.id.tv_coin)
    public TextView    mTvCoin;
    @BindView(R2.id.tv_headerRight)
    public TextView       mTvHeaderRight;
    @BindView(R2.id.recy_detail)
    public RecyclerView   mRecyDetail;
    @BindView(R2.id.ptr_frame)
    public PtrClassicFrameLayout mPtrFrame;
    @BindView(R2.id.stateView)
    public MultiStateView mStateView;
    /**
     * Not bound from the layout: initView looks it up inside the state view, and initOnClick and
     * stopRefreshing use it after that.
     */
    public PtrClassicFrameLayout emptyFrame;

    /**
     * Replaced on every month pick and refresh; each replacement wraps the same items list and
     * needs its load-more listener registered again.
     */
    public CarbonDetailAdapter  adapter;
    /**
     * One list for the activity's lifetime: showDetail appends to it or clears it, and every
     * adapter created here reads from it.
     */
    public ArrayList<CarbonDetailInfo.ItemsBean> items    = new ArrayList<>();
    /**
     * Next page to request, counted from 1.
     */
    public int              page     = 1;
    public int              pageSize = 10;
    /**
     * Record count from the last non-null response; loadMore compares items.size() against it.
     */
    public int              total;
    public TimePickerView timePicker;
    /**
     * Scratch calendar reused by getYear and getMonth; each call overwrites its time.
     */
    public Calendar        calendar = Calendar.getInstance();
    /**
     * Month whose records are shown; it starts at the current time and is replaced by the picker's
     * choice.
     */
    public Date            date     = new Date();

    @Override
    public int initLayout() {
        return R.layout.activity_carbon_detail;
    }

    @Override
    public CarbonDetailPresenter initPresenter() {
        return new CarbonDetailPresenter(this);
    }

    @Override
    public void onRequestStart() {
        // With no items yet the empty state shows; otherwise the list stays visible during the
        // request.
        mStateView.setViewState(items.isEmpty() ? MultiStateView.VIEW_STATE_EMPTY : MultiStateView.VIEW_STATE_CONTENT);
    }

    @Override
    public void initOnClick() {
        ivCalendar.setOnClickListener(this);
        btnShop.setOnClickListener(this);
        mIfvBack.setOnClickListener(this);
        mPtrFrame.setPtrHandler(this);
        // emptyFrame and adapter are only assigned in initView, so initView must have run first or
        // these calls throw NullPointerException.
        emptyFrame.setPtrHandler(this);
        adapter.setOnLoadMoreListener(this, mRecyDetail);
    }

    @Override
    public void initView() {
        // The label and the date field both start at the current moment, so the first request and
        // the label name the same month.
        tvDate.setText(AppUtils.formatYearMonth(new Date()));
        mTvHeaderRight.setVisibility(View.VISIBLE);
        mTvHeaderRight.setOnClickListener(this);
        mTvHeaderRight.setText(R.string.sign_rule);
        mTvHeaderTitle.setText(R.string.carbon_detail);
        // view shown in the empty state
        emptyFrame = (PtrClassicFrameLayout) mStateView.getView(2).findViewById(R.id.empty_frame);
        mRecyDetail.setLayoutManager(new LinearLayoutManager(this));
        mRecyDetail.setHasFixedSize(true);
        mRecyDetail.addItemDecoration(new SpaceItemDecoration(0, AppUtils.dpToPx(1.0F)));
        // The adapter must exist before requestData, because the response fills items and then
        // notifies it.
        adapter = new CarbonDetailAdapter(items);
        mRecyDetail.setAdapter(adapter);
        requestData();
        // The coin count is fetched apart from the list and arrives through showUserCoin.
        mPresenter.loadUserCoin();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.ifv_back) {
            finish();
        } else if (id == R.id.iv_calendar) {
            showDatePicker();
        } else if (id == R.id.btn_shop) {
            //低碳商城
            AppUtils.trackEvent("MoreVCGreenMarket");
            // The event is logged first, then the presenter is asked for the mall link, which
            // arrives in showMall.
            mPresenter.loadMall();
        } else if (id == R.id.tv_headerRight) {
            mPresenter.openCarbonRule();
        }
    }

    @Override
    public void showUserCoin(int coin) {
        mTvCoin.setText(String.valueOf(coin));
    }

    public final void showDatePicker() {
        // Built once on first use and reused after that, so the builder settings, including the
        // starting date, apply only here.
        if (timePicker == null) {
            // The wheels start at the current time read in the GMT+08:00 zone, not the device
            // zone.
            Calendar selectedDate = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
            // The type flags show only the year and month wheels, and the picker is placed in the
            // activity's content view instead of a dialog.
            timePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(java.util.Date date, android.view.View v) {
                    tvDate.setText(AppUtils.formatYearMonth(date));
                    CarbonDetailActivity.this.date = date;
                    // Resets to the first page for the new month. Items are not cleared here;
                    // showDetail clears them when the non-load-more response arrives.
                    page = 1;
                    pageSize = 10;
                    // A fresh adapter over the same list; its load-more listener is registered
                    // again because the listener belongs to the adapter instance.
                    adapter = new CarbonDetailAdapter(items);
                    mRecyDetail.setAdapter(adapter);
                    adapter.setOnLoadMoreListener(CarbonDetailActivity.this, mRecyDetail);
                    requestData();
                }
            }).setType(new boolean[]{true, true, false, false, false, false})
                    .setCancelText("取消").setSubmitText("完成")
                    .setTitleSize(20)
                    .setTitleText("选择日期").setOutSideCancelable(true)
                    .isCyclic(true).setDate(selectedDate)
                    .setTitleColor(getResources().getColor(R.color.c333333))
                    .setSubmitColor(getResources().getColor(R.color.C008EFF))
                    .setCancelColor(getResources().getColor(R.color.C999999))
                    .setTitleBgColor(-921103)
                    .setLabel("年", "月", "", "", "", "")
                    .isCenterLabel(false)
                    .isDialog(false)
                    .setDecorView((ViewGroup) getWindow().getDecorView()
                            .findViewById(android.R.id.content))
                    .build();

        }
        timePicker.show();
    }

    /**
     * Sets the shared calendar to the date and reads the year field.
     */
    public final int getYear(Date date) {
        calendar.setTime(date);
        return calendar.get(Calendar.YEAR);
    }

    /**
     * Adds 1 to the zero-based field, so a December date gives 11 + 1 = 12.
     */
    public final int getMonth(Date date) {
        calendar.setTime(date);
        return calendar.get(Calendar.MONTH) + 1;
    }

    public final void dismissDatePicker() {
        if (timePicker != null && timePicker.isShowing()) {
            timePicker.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // The picker is dismissed before the base teardown runs.
        dismissDatePicker();
        super.onDestroy();
    }

    public final void loadMore() {
        // A one-element array lets the map step record a result for onNext to read, since the
        // anonymous classes cannot assign a local variable.
        final boolean[] hasMore = new boolean[1];
        // The emitted size is not used; the map step reads items.size() itself.
        Observable.just(items.size())
                .map(new Function<Integer, Integer>() {
                    @Override
                    public Integer apply(@NonNull Integer integer) throws Exception {
                        // Checked when the value flows through, not when loadMore is called. For
                        // example, 20 items of a total of 35 gives true and a 1000 ms wait; 35 of
                        // 35 gives false and 500 ms.
                        hasMore[0] = items.size() < total;
                        return items.size() < total ? 1000 : 500;
                    }
                })
                .flatMap(new Function<Integer, ObservableSource<Long>>() {
                    @Override
                    public ObservableSource<Long> apply(@NonNull Integer delayMillis) throws Exception {
                        return Observable.timer(delayMillis, TimeUnit.MILLISECONDS);
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(new BaseErrorObserver<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        // Runs on the main thread because of observeOn, so the adapter and
                        // presenter are used there.
                        if (hasMore[0]) {
                            requestMoreData();
                        } else {
                            endLoadMore();
                        }
                    }
                });
    }

    public final void endLoadMore() {
        if (adapter != null) {
            // false keeps the adapter's end-of-list footer visible rather than hiding it.
            adapter.loadMoreEnd(false);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        loadMore();
    }

    @Override
    public void showDetail(CarbonDetailInfo carbonDetailInfo, boolean isLoadMore) {
        // isOk needs a non-null response with a non-empty item list. total is still updated from
        // any non-null response, even an empty one.
        boolean isOk = carbonDetailInfo != null && carbonDetailInfo.getItems() != null;
        isOk = isOk && !carbonDetailInfo.getItems().isEmpty();
        if (isLoadMore) {
            total = carbonDetailInfo != null ? carbonDetailInfo.getTotal() : total;
            if (isOk) {
                // Items are appended and page advances only when the page held items; an empty
                // load-more page leaves page unchanged.
                items.addAll(carbonDetailInfo.getItems());
                adapter.notifyDataSetChanged();
                page++;
            }
        } else {
            total = carbonDetailInfo != null ? carbonDetailInfo.getTotal() : total;
            // A refresh replaces the list: it is cleared first, then filled, and the content or
            // empty state is chosen.
            items.clear();
            if (isOk) {
                mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                items.addAll(carbonDetailInfo.getItems());
                // The next page follows from how many items came back: 10 items with a pageSize of
                // 10 gives 10 / 10 + 1 = 2.
                page = items.size() / pageSize + 1;
            } else {
                mStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showFailure(boolean isLoadMore) {
        // Load-more failures go to the adapter footer; other failures only end the pull-to-refresh
        // spinner.
        if (isLoadMore) {
            failLoadMore();
        } else {
            stopRefreshing();
        }
    }

    public final void stopRefreshing() {
        // Either frame may be the one being pulled, the list frame or the empty-state frame, so
        // both are checked.
        if (mPtrFrame.isRefreshing()) {
            mPtrFrame.refreshComplete();
        }
        if (emptyFrame.isRefreshing()) {
            emptyFrame.refreshComplete();
        }
    }

    public final void failLoadMore() {
        if (adapter != null) {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void showShareState(boolean isLoadMore) {
        // After a load-more the adapter can take the next load-more request; in the other case the
        // pull spinner is stopped.
        if (isLoadMore) {
            completeLoadMore();
        } else {
            stopRefreshing();
        }
    }

    public final void completeLoadMore() {
        adapter.loadMoreComplete();
    }

    @Override
    public void showMall(YueshiMallInfo yueshiMallInfo) {
        // Does nothing when the response or its item string is missing or empty.
        if (yueshiMallInfo == null || TextUtils.isEmpty(yueshiMallInfo.getItem())) return;
        RouteNavigator.openBridgeWithPullToRefresh(yueshiMallInfo.getItem(), true);
    }

    @Override
    public void statusBarColor(boolean isTransparent) {
        // isTransparent is ignored; the screen is always set to full screen.
        AppManager.getInstance().setFullScreen(this);
    }

    @Override
    public void onRefreshBegin(final PtrFrameLayout frame) {
        // Paging is reset at once, while the new adapter and the request follow after a 1000 ms
        // timer on the main thread.
        page = 1;
        pageSize = 10;
        Observable.timer(1000L, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(new BaseErrorObserver<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        adapter = new CarbonDetailAdapter(items);
                        mRecyDetail.setAdapter(adapter);
                        adapter.setOnLoadMoreListener(CarbonDetailActivity.this, mRecyDetail);
                        requestData();
                    }
                });
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // The pull is allowed only when the library's default check finds the content scrolled to
        // its top.
        return in.srain.cube.views.ptr.PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    public void requestData() {
        // requestData and requestMoreData send the same page, pageSize, year and month; only the
        // last flag differs, false here and true for load more, which matches the isLoadMore flag
        // the show callbacks branch on.
        mPresenter.loadDetail(page, pageSize, getYear(date), getMonth(date), false);
    }

    public void requestMoreData() {
        mPresenter.loadDetail(page, pageSize, getYear(date), getMonth(date), true);
    }
}
