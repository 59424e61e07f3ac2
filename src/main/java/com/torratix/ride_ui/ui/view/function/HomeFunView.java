/*
 * Shows the home screen's function shortcuts as a five-column grid, fed by the view model's split
 * into used and unused blocks. updateLists keeps every block in allList, and keeps up to nine used
 * ones plus a trailing More entry in displayList, which the adapter renders. A click dispatches on
 * the block's type to navigation, a permission or login check, a mini-program confirmation dialog,
 * or the More handler, which receives the shown blocks and the rest. updateSortedList writes back
 * a user-ordered list and saves it through the view model. With the screen reader on, the view is
 * hidden and observes no data.
 */
package com.torratix.ride_ui.ui.view.function;

import app.permission3.RxPermissions;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.rx.BaseErrorObserver;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torratix.dtcommon.rx.rxpage.PermissionStatus;
import com.torratix.dynamic.base.BaseDynamicView;
import com.torratix.ride_ui.R;
import com.torratix.ride_ui.R2;
import com.torratix.ride_ui.bean.BlockItem;
import com.torratix.ride_ui.bean.CompareData;
import com.google.gson.Gson;

import io.reactivex.ObservableSource;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;

import app.analytics.RouteNavigator;
import app.analytics.UserManager;

import app.permission3.PermissionState;

import app.home3.HomeBlockAdapter;
import app.home3.HomeFunctionViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;

import ui.guide.WechatCheckDialog;

import app.util2.AppUtils;
import app.util2.Logger2;

/**
 * 首页功能Block排列
 */
public class HomeFunView extends BaseDynamicView implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R2.id.recyclerView)
    public RecyclerView recyclerView;

    public HomeBlockAdapter adapter;
    public HomeFunctionViewModel viewModel;
    /**
     * Blocks in the grid, ending with the More entry after each update. Created in onViewCreated
     * and shared with the adapter, so it is changed only in place.
     */
    public List<BlockItem> displayList;
    /**
     * Must be set through setOnMoreClickListener before data arrives, since updateLists and the
     * More click call it without a null check.
     */
    public MoreClickListener moreClickListener;
    /**
     * Kept across clicks so that only one confirmation dialog exists at a time; released on
     * detach.
     */
    public WechatCheckDialog dialog;
    /**
     * All used blocks followed by all unused ones, as last received.
     */
    public List<BlockItem> allList;

    public HomeFunView(Context context) {
        super(context);
    }

    public HomeFunView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    /**
     * Removes each shown block, by equals, from a copy of allList, once per occurrence; an entry
     * not in the copy changes nothing. Example: 12 used and 3 unused blocks give an allList of 15
     * and 9 shown blocks. That leaves 6: the 3 used blocks past the ninth plus the 3 unused ones.
     */
    private List<BlockItem> getUnSelectList() {
        List<BlockItem> unselected = new ArrayList<>(allList);
        for (BlockItem blockItem : displayList) {
            unselected.remove(blockItem);
        }
        return unselected;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_home_function;
    }

    private void onCompareDataChanged(CompareData data) {
        // Null data hides the whole view; otherwise the view is shown and both lists are rebuilt.
        if (data == null) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            updateLists(data.getUse(), data.getUnuse());
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void updateLists(List<BlockItem> use, List<BlockItem> unuse) {
        // Example: 12 used blocks give 9 shown plus More, two full rows of five; a null use list
        // gives only the More entry. unuse is added to allList after the adapter is notified,
        // which affects getUnSelectList but not what is drawn.
        allList.clear();
        displayList.clear();
        if (use != null) {
            allList.addAll(use);
            List<BlockItem> shownItems = use.size() >= 9 ? use.subList(0, 9) : use;
            displayList.addAll(shownItems);
        }
        displayList.add(BlockItem.getMoreItem());
        moreClickListener.onDataUpdated(use, unuse);
        adapter.notifyDataSetChanged();
        if (unuse != null) {
            allList.addAll(unuse);
        }
    }

    @Override
    public void onPrepare() {
        // Relies on viewModel having been set in onViewAttached.
        viewModel.loadHomeFunctions();
    }

    @Override
    public void onViewAttached() {
        viewModel = getViewModel(HomeFunctionViewModel.class);
        // With the screen reader on, the view hides and returns before observing or loading, so
        // the grid stays empty.
        if (AppUtils.isTalkBackEnabled()) {
            setVisibility(GONE);
            return;
        }
        viewModel.getLiveData().observe(owner,
                compareData -> onCompareDataChanged(compareData));
        viewModel.loadHomeFunctions();
        viewModel.requestAppConfig();
    }

    @Override
    public void onViewCreated() {
        displayList = new ArrayList<>();
        allList = new ArrayList<>();
        adapter = new HomeBlockAdapter(displayList);
        adapter.setOnItemClickListener(this);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 5);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Closing a showing dialog on detach keeps it from staying on screen after the view leaves
        // the window; clearing the field makes the next click build a new one.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        BlockItem item = displayList.get(position);
        String eventValue = item.getTitle();
        // Blocks without a title are tracked under an empty string.
        if (TextUtils.isEmpty(eventValue)) {
            eventValue = "";
        }
        AppUtils.trackEventWithClass(eventValue, "HomePageMenu");

        switch (item.getType()) {
            case BlockItem.REAL_TIME_TYPE:
                RouteNavigator.openHomeSearch(false);
                break;
            case BlockItem.COLLECTION_TYPE:
                RouteNavigator.openFavourite();
                break;
            case BlockItem.LOST_AND_FOUND_TYPE:
                RouteNavigator.openLostAndFoundList();
                break;
            case BlockItem.NEARBY_TYPE:
                // The permission result is turned into a status. Only HAVE_PERMISSION opens the
                // map; a cancelled or refused request is just logged.
                RxPermissions.requestLocation().map(HomeFunView::parseStatus)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseErrorObserver<PermissionStatus>() {
                            @Override
                            public void onNext(@NonNull PermissionStatus permissionStatus) {
                                if (permissionStatus == PermissionStatus.HAVE_PERMISSION) {
                                    AppUtils.trackEvent("HomePageMap");
                                    RouteNavigator.openHomeMap(false);
                                } else if (permissionStatus == PermissionStatus.CANCEL_PERMISSION
                                        || permissionStatus == PermissionStatus.NO_PERMISSION) {
                                    Logger2.logDebug("BuslineDetailActivity", "取消定位权限");
                                }
                            }
                        });
                break;
            case BlockItem.FEEDBACK_TYPE:
                RouteNavigator.openHelpAndFeedback();
                break;
            case BlockItem.NEWS_TYPE:
                RouteNavigator.openInformation("5");
                break;
            case BlockItem.WX_MINIPROGRAM:
                // If the client app is not installed, a toast is shown and nothing else happens.
                // The dialog is created once and reused, and a click while it is showing is
                // ignored. Otherwise the listener is replaced, so agreeing launches the mini
                // program of the block just clicked.
                if (!AppUtils.isWeChatInstalled(AppUtils.getTopActivity())) {
                    AppUtils.showToastMessage("未安装微信客户端");
                    return;
                }
                if (dialog == null) {
                    dialog = new WechatCheckDialog(getContext());
                }
                if (!dialog.isShowing()) {
                    dialog.setListener(new WechatCheckDialog.ActionListener() {
                        @Override
                        public void onAgree() {
                            AppUtils.launchMiniProgram(item.getWechatOriginalId(), item.getWechatHomePageUrl(), item.getMiniprogramType());
                        }

                        @Override
                        public void onDisagree() {

                        }
                    });
                    dialog.show();
                }
                break;
            case BlockItem.TYPE_PAY_PAGE:
                // A logged-in user passes straight through. A logged-out one passes only if the
                // login page asked for comes back granted, and the filter drops false values before
                // onNext.
                Observable.just(UserManager.getInstance().isLogin())
                        .flatMap(HomeFunView::fetchIfLogin)
                        .filter(HomeFunView::isTrue)
                        .subscribe(new BaseErrorObserver<Boolean>() {
                            @Override
                            public void onNext(@NonNull Boolean isGranted) {
                                if (isGranted) {
                                    RouteNavigator.openCarYards();
                                }
                            }
                        });
                break;
            case BlockItem.TYPE_MORE:
                // Passes the shown blocks, including the trailing More entry, and the remaining
                // blocks of allList to the listener.
                moreClickListener.onSaveSelected(displayList, getUnSelectList());
                break;
            case BlockItem.TYPE_ROUTE_PLANING:
                RouteNavigator.openMainWithIndex(1);
                break;
            case BlockItem.THIRD_APP:
                AppUtils.openUri(AppUtils.getAppContext(), item.getSchemeUrl());
                break;
            case BlockItem.H5_TYPE:
            case BlockItem.METRO:
                // Web and metro blocks without a URL do nothing beyond the tracking event.
                if (!TextUtils.isEmpty(item.getUrl())) {
                    RouteNavigator.openBridgeWithPullToRefresh(item.getUrl(), true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The permission message carries JSON that Gson maps onto a PermissionStatus; a malformed
     * message throws and reaches the stream as an error.
     */
    public static PermissionStatus parseStatus(PermissionState permissionState) throws Exception {
        return new Gson().fromJson(permissionState.getMessage(), PermissionStatus.class);
    }

    /**
     * Unboxes the flag for the filter, so false values never reach onNext.
     */
    public static boolean isTrue(Boolean value) throws Exception {
        return value;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void updateSortedList(List<BlockItem> sortedList) {
        // The list must not be empty. A trailing empty placeholder is dropped, the list is cached
        // without the More entry, and More is appended afterwards for display. The caller's list
        // itself is modified.
        if (sortedList.get(sortedList.size() - 1).isEmpty()) {
            sortedList.remove(sortedList.size() - 1);
        }
        viewModel.saveCache(sortedList);
        sortedList.add(BlockItem.getMoreItem());
        displayList.clear();
        displayList.addAll(sortedList);
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns true straight away when logged in. Otherwise it opens the login page and passes on
     * whether it came back granted.
     */
    public static ObservableSource<Boolean> fetchIfLogin(Boolean hasLogin) throws Exception {
        return hasLogin ? Observable.just(Boolean.TRUE) : RouteNavigator.requestLogin().map(PermissionState::isGranted);
    }

    public void setOnMoreClickListener(MoreClickListener moreClickListener) {
        this.moreClickListener = moreClickListener;
    }

    /**
     * Implemented by the host: onDataUpdated receives the raw used and unused lists on each
     * update, and onSaveSelected is called from the More click.
     */
    public interface MoreClickListener {
        void onDataUpdated(List<BlockItem> selected, List<BlockItem> unselected);

        void onSaveSelected(List<BlockItem> selected, List<BlockItem> unselected);
    }
}
