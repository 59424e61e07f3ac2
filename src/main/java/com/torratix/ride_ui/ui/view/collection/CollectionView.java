/*
 * Shows a horizontal strip of the user's saved transit favourites on the home screen, with a
 * header count and links to the full list. The view model supplies a total count and the full list
 * through live data. setCollectList copies the list into collectList, and refreshView copies up to
 * its first six entries into displayList, which the adapter renders. Removing a favourite goes
 * through a confirm dialog, the view model, both local lists and a bus event tagged with origin 1.
 * Bus events from any other origin trigger a reload.
 */
package com.torratix.ride_ui.ui.view.collection;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torratix.dtcommon.app.BaseApplication;
import com.torratix.dtcommon.bean.BusBean;
import com.torratix.dtcommon.bean.BuslineDetailRouterInfo;
import com.torratix.dynamic.base.BaseDynamicView;
import com.torratix.ride_ui.R;
import com.torratix.ride_ui.R2;
import com.torratix.ride_ui.ui.view.bus.bean.CollectWrap;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import livebus.LiveDataBus;
import collect.CollectionAdapter;
import collect.CollectionViewModel;
import ui.common.AlertDialogBuilder;
import app.analytics.RouteNavigator;
import app.util2.AccessibilityUtils;
import app.util2.AppUtils;
import app.util2.PrefsUtils;

@SuppressLint("NonConstantResourceId")
public class CollectionView extends BaseDynamicView implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Number of favourites shown as cards; the remaining ones are reached through the full list.
     */
    public static final int MAX_DISPLAY_COUNT = 6;

    @BindView(R2.id.tv_number_collect)
    public TextView tvNumber;
    @BindView(R2.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R2.id.ll_collect)
    public LinearLayout collectLayout;
    @BindView(R2.id.iv_arrow)
    public ImageView ivArrow;
    @BindView(R2.id.tv_hint)
    public TextView tvHint;

    /**
     * Created in onViewAttached over displayList; updateCount and refreshView call it, so they
     * must not run before then.
     */
    public CollectionAdapter adapter;
    /**
     * Cards actually rendered, at most the first six entries of collectList. refreshView rebuilds
     * it in place so the adapter keeps the same list object.
     */
    public final List<BusBean> displayList = new ArrayList<>();
    /**
     * Full favourite list from the view model, in the same order. cancelCollect removes the same
     * index from this list and displayList, which lines up because displayList is a prefix of it.
     */
    public final List<BusBean> collectList = new ArrayList<>();

    /**
     * Last total reported by the view model; the scroll listener opens the full list only when it
     * exceeds six.
     */
    public int collectCount = 0;
    /**
     * Set true only by an ACTION_UP reaching this view, and false by down, move or cancel.
     */
    public boolean isTouched = false;
    /**
     * Filled lazily by getVM, so use getVM rather than this field directly.
     */
    public CollectionViewModel viewModel;

    public CollectionView(Context context) {
        super(context);
    }

    public CollectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_home_collection;
    }


    /**
     * Used by the delayed reload posted from onPrepare.
     */
    private void loadData() {
        getVM().loadCollections();
    }

    @Override
    public void onViewAttached() {
        adapter = new CollectionAdapter(displayList);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        // Nested scrolling is off, so the strip does not take part in nested scrolling with its
        // parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int itemCount = recyclerView.getAdapter().getItemCount();
                int lastPosition =
                        ((LinearLayoutManager) Objects.requireNonNull(recyclerView.getLayoutManager())).findLastCompletelyVisibleItemPosition();
                // Example: with six cards, itemCount is 6 and the check needs lastPosition 5 fully
                // visible. A rightward drag there (dx > 0), with more than six favourites in
                // total, opens the full list. The condition can hold on several successive scroll
                // callbacks.
                if (lastPosition == (itemCount - 1) && itemCount > 0) {
                    // 滑到最右端
                    if (dx > 0 && collectCount > 6) {
                        AppUtils.trackEvent("CheckAllCollection");
                        RouteNavigator.openCollection("我的收藏");
                    }
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        // Observers are registered only after the adapter exists, because updateCount and
        // refreshView use it. The explicit load below starts the first fetch.
        LiveDataBus.get().with("collect_state_change", CollectWrap.class).observe(owner,
                collectWrap -> onCollectStateChanged(collectWrap));
        getVM().getCountLiveData().observe(owner, count -> updateCount(count));
        getVM().getCollectListLiveData().observe(owner, collectList -> setCollectList(collectList));
        getVM().loadCollections();
    }

    @Override
    public void onViewCreated() {
        // Hidden until refreshView finds at least one favourite. The layout manager is horizontal,
        // so the cards scroll sideways.
        recyclerView.setVisibility(GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext(),
                LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        collectLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Tapping the header row opens the full favourites list, with the same tracking event as
        // the scroll-to-end path.
        if (view.getId() == R.id.ll_collect) {
            AppUtils.trackEvent("CheckAllCollection");
            RouteNavigator.openCollection("我的收藏");
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the favourite icon inside a card opens the removal dialog; other child clicks are
        // ignored.
        if (view.getId() == R.id.iv_favourit) {
            showCancelDialog(position);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        AppUtils.trackEvent("HomePageCollectCheck");
        // The position indexes displayList, matching what the adapter renders. Types 0 and 2 open
        // the line detail page with the same fields. Type 1 opens a web page built from the app
        // package, the stored user token, the stop name and a time-mode flag (0 when absolute time
        // is enabled, 1 otherwise). Other types do nothing beyond the tracking event.
        BusBean bean = displayList.get(position);
        if (bean.getType() == 0) {
            BuslineDetailRouterInfo buslineDetailRouterInfo = new BuslineDetailRouterInfo();
            buslineDetailRouterInfo.setAction("com.midanor.publictransport.HOME_LINE");
            buslineDetailRouterInfo.setRouteNo(bean.getRouteNo());
            buslineDetailRouterInfo.setBuslineId(bean.getRouteId() + "");
            buslineDetailRouterInfo.setBuslineName(bean.getRouteName());
            buslineDetailRouterInfo.setCurrentStopName(bean.getStopName());
            buslineDetailRouterInfo.setDirection(bean.getDirection());
            buslineDetailRouterInfo.setAllStopId(bean.getAllStopId());
            buslineDetailRouterInfo.setAllStopName(bean.getAllStopName());
            buslineDetailRouterInfo.setType(bean.getType());
            RouteNavigator.openBusLineDetail(buslineDetailRouterInfo);
        } else if (bean.getType() == 1) {
            String url = AppUtils.buildUrlWithParams("https://subway.example/detailsSubway/index.html",
                    BaseApplication.getAppPackage(),
                    PrefsUtils.getString("user_token", ""),
                    bean.getStopName(),
                    AppUtils.isAbsoluteTimeEnabled() ? 0 : 1);
            RouteNavigator.openBridgeWithPullToRefresh(url, true);
            AppUtils.trackEvent("TransSubway");
        } else if (bean.getType() == 2) {
            BuslineDetailRouterInfo buslineDetailRouterInfo = new BuslineDetailRouterInfo();
            buslineDetailRouterInfo.setAction("com.midanor.publictransport.HOME_LINE");
            buslineDetailRouterInfo.setBuslineId(bean.getRouteId() + "");
            buslineDetailRouterInfo.setBuslineName(bean.getRouteName());
            buslineDetailRouterInfo.setCurrentStopName(bean.getStopName());
            buslineDetailRouterInfo.setRouteNo(bean.getRouteNo());
            buslineDetailRouterInfo.setDirection(bean.getDirection());
            buslineDetailRouterInfo.setAllStopId(bean.getAllStopId());
            buslineDetailRouterInfo.setAllStopName(bean.getAllStopName());
            buslineDetailRouterInfo.setType(bean.getType());
            RouteNavigator.openBusLineDetail(buslineDetailRouterInfo);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true makes this view consume every event it receives, so the rest of a gesture
        // keeps arriving here and ACTION_UP leaves isTouched true.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_MOVE:
                isTouched = false;
                break;
            case MotionEvent.ACTION_UP:
                isTouched = true;
                break;
        }
        return true;
    }

    private CollectionViewModel getVM() {
        if (viewModel == null) {
            viewModel = getViewModel(CollectionViewModel.class);
        }
        return viewModel;
    }

    private void onCollectStateChanged(CollectWrap wrap) {
        // cancelCollect posts origin 1 after it has already updated its own lists, so only other
        // origins, or a null event, need a reload.
        if (wrap == null || wrap.getFrom() != 1) { // 不是来自于本组件的事件
            getVM().loadCollections();
        }
    }

    private void updateCount(Integer count) {
        // Zero hides the whole view. The comparison unboxes count, so it must not be null. The
        // header shows the total in parentheses, and the fixed locale keeps the number format
        // independent of the device setting.
        if (count == 0) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
        }
        collectCount = count;
        adapter.setTotalCount(count);
        tvNumber.setText(String.format(Locale.CHINA, "我的收藏(%d)", count));
        // With the screen reader on, the header gets a spoken description carrying the same total.
        if (AppUtils.isTalkBackEnabled()) {
            AccessibilityUtils.setAccessible(tvNumber, true);
            AccessibilityUtils.setDescription(tvNumber, "我的收藏，当前有" + count + "个收藏");
        }
    }

    private void setCollectList(List<BusBean> collectList) {
        // Cleared first so a null or empty result leaves no stale entries. In that case the view
        // is hidden, and refreshView hides the strip and the header as well.
        this.collectList.clear();
        if (collectList != null && collectList.size() > 0) {
            setVisibility(View.VISIBLE);
            this.collectList.addAll(collectList);
        } else {
            setVisibility(View.GONE);
        }
        refreshView();
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void refreshView() {
        // Example: nine favourites give a displayList of entries 0 to 5, and four favourites give
        // all four. Both branches clear and refill displayList in place because the adapter holds
        // that list.
        if (collectList.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            if (AppUtils.isTalkBackEnabled()) {
                AccessibilityUtils.setAccessible(recyclerView, true);
            }
            tvNumber.setVisibility(View.VISIBLE);
            if (collectList.size() > 6) {
                displayList.clear();
                displayList.addAll(collectList.subList(0, 6));
                adapter.notifyDataSetChanged();
            } else {
                displayList.clear();
                displayList.addAll(collectList);
                adapter.notifyDataSetChanged();
            }
        } else {
            adapter.notifyDataSetChanged();
            recyclerView.setVisibility(View.GONE);
            tvNumber.setVisibility(View.GONE);
        }
    }

    public void scrollLeft() {
        // Moves the strip 65 pixels back toward its first card.
        recyclerView.scrollBy(-65, 0);
    }


    public final void showCancelDialog(int position) {
        // The confirm action captures this bean and position, so it removes the card that was
        // tapped when the dialog opened.
        BusBean bean = displayList.get(position);
        AlertDialogBuilder builder = new AlertDialogBuilder(getActivity());
        builder.setCancelable(false);
        builder.setMessage("是否取消收藏" + bean.getRouteName() + "-" + bean.getTerminal() + "的实时信息？");
        builder.setButton(DialogInterface.BUTTON_POSITIVE, "确认", (dialog, which) -> cancelCollect(bean,
                position, builder, dialog, which));
        builder.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", (DialogInterface.OnClickListener) null);
        builder.show();
    }

    private void cancelCollect(BusBean bean, int position, AlertDialogBuilder builder, DialogInterface dialog, int which) {
        // A return of -1 from deleteCollect leaves both lists untouched, while refreshView and
        // dismissal run either way. On success, the count live data gets the new size, which feeds
        // updateCount. A bus event with origin 1 then informs other views without making this one
        // reload.
        if (getVM().deleteCollect(bean, position) != -1) {
            displayList.remove(position);
            collectList.remove(position);
            getVM().getCountLiveData().postValue(collectList.size());
            CollectWrap wrap = new CollectWrap();
            wrap.setColllect(false);
            wrap.setFrom(1);
            wrap.setBusBean(bean);
            LiveDataBus.get().with("collect_state_change", CollectWrap.class).postValue(wrap);
            AppUtils.trackEvent("HomePageCollectDelete");
        }
        refreshView();
        builder.dismiss();
    }

    @Override
    public void onPrepare() {
        // Reloads after one second through loadData, in addition to the load already made in
        // onViewAttached.
        postDelayed(() -> loadData(), 1000L);
    }
}
