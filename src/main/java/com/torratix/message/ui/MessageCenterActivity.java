/*
 * Message center screen with two tabs: "activity" (pageIndex 0, server type "3") and "dynamic"
 * (pageIndex 1, type "5"), each showing a paged list with pull-to-refresh and load-more. Tab
 * changes, pulls, login results and load-more requests all go through loadData, which asks the
 * presenter for one page. The presenter answers through showList or showError, whose boolean tells
 * a load-more result apart from a refresh. pageNum, pageSize, total and the items list, which the
 * adapter also holds, carry the paging state between these calls. A banner asking the user to
 * enable notifications is shown on resume, and closing it hides it until a stored timestamp.
 */
package com.torratix.message.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.bean.InformationInfo;
import com.torratix.dtcommon.ui.view.HeaderTabView;
import com.torratix.message.R;
import com.torratix.ui.iconfont.IconFontView;

import io.reactivex.ObservableSource;
import io.reactivex.Observable;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import io.reactivex.annotations.NonNull;

import app.analytics.RedPointManager;
import app.analytics.RouteNavigator;

import message.adapter.MessageAdapter;

import app.bus.model.MessageItem;
import app.bus.model.RouteListState;
import app.message.MessageCenterPresenter;
import app.message.MessageContract;

import app.permission3.PermissionState;

import app.util2.AccessibilityUtils;
import app.util2.AppUtils;
import app.util2.Logger2;
import app.util2.PrefsUtils;
import app.util2.RxLifecycleUtils;

import app.rx.BaseErrorObserver;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

@Route(path = "/message/messagecenter")
public class MessageCenterActivity extends BaseMvpActivity<MessageCenterPresenter>
        implements MessageContract.IView, BaseQuickAdapter.OnItemChildClickListener,
        PtrHandler, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    private static final String TAG = "MessageCenterActivity";
    /**
     * Preferences key holding a time in seconds; the push banner stays hidden until the current
     * time passes it.
     */
    private static final String PUSH_NOTICE_TIME = "msgcenter_push_notice_time";

    @BindView(R.id.ifv_back)
    IconFontView mIfvBack;

    @BindView(R.id.htv_left)
    HeaderTabView mHtvLeft;

    @BindView(R.id.htv_right)
    HeaderTabView mHtvRight;

    @BindView(R.id.recy)
    RecyclerView mRecy;

    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout mPtrFrame;

    @BindView(R.id.layout_open_push)
    ConstraintLayout mOpenPyshLayout;

    @BindView(R.id.btn_open_push)
    Button btnOpenPush;

    @BindView(R.id.ifv_close)
    IconFontView ifvClose;

    private MessageAdapter adapter;
    /**
     * The adapter is built on this same list, so clearing or filling it and then notifying the
     * adapter is what updates the screen.
     */
    private ArrayList<MessageItem> items = new ArrayList<>();
    /**
     * Next page number to request; loadData resets it to 1 on every non-load-more load.
     */
    private int pageNum = 1;
    private int pageSize = 10;


    /**
     * Filled from the route extra by RouteNavigator.injectTarget. 0 selects the activity tab; any
     * other value selects the dynamic tab.
     */
    @Autowired(name = "message_center_index")
    int pageIndex;

    // 总共多少条
    private int total;

    /**
     * 展示消息中心列表
     *
     * @param routeListState routeListState
     */
    @Override
    public void showList(RouteListState routeListState) {
        // A null state is ignored, which leaves any running refresh or load-more indicator as it
        // is.
        if (null == routeListState) {
            return;
        }
        // Server-side count kept for computeLoadMoreDelay, which compares it with items.size() to
        // decide whether another page exists.
        total = routeListState.getCount();
        // A true flag marks a load-more result. The returned items replace the list contents and
        // pageNum advances by one.
        if (routeListState.getFlag()) {
            finishLoadMore();
            if (null != routeListState.getItems()) {
                items.clear();
                items.addAll(routeListState.getItems());
                adapter.notifyDataSetChanged();
                ++pageNum;
            }
        } else {
            // Refresh result: stop the pull indicator, jump to the first row and re-read the
            // red-dot flags before the new list is shown.
            finishRefresh();
            scrollToTop();
            updateRedPoints();
            if (null != routeListState.getItems()) {
                items.clear();
                items.addAll(routeListState.getItems());
                adapter.setNewData(items);
                // Integer division picks the next page. For example, 10 items with pageSize 10
                // gives 10/10+1 = 2, while 7 items gives 0+1 = 1.
                pageNum = items.size() / pageSize + 1;
            }
        }
    }

    /**
     * 滚动到顶部
     */
    private void scrollToTop() {
        // The cast depends on initView having installed a LinearLayoutManager on mRecy.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecy.getLayoutManager();
        linearLayoutManager.scrollToPositionWithOffset(0, 0);
    }

    /**
     * 结束加载更多
     */
    private void finishLoadMore() {
        // loadMoreComplete is called only while the adapter is in its loading state.
        if (adapter.isLoading()) {
            adapter.loadMoreComplete();
        }
    }

    /**
     * 加载更多数据到底
     */
    private void showLoadMoreEnd() {
        {
            if (adapter != null) {
                adapter.loadMoreEnd();
            }
        }
    }

    /**
     * 加载更多失败
     */
    private void showLoadMoreFail() {
        if (adapter != null) {
            adapter.loadMoreFail();
        }
    }

    /**
     * 加载数据失败
     *
     * @param flag flag
     */
    @Override
    public void showError(boolean flag) {
        // The flag has the same meaning as in showList: true means a load-more request failed,
        // false means a refresh failed.
        if (flag) {
            showLoadMoreFail();
        } else {
            finishRefresh();
        }
    }

    /**
     * 结束刷新
     */
    private void finishRefresh() {
        // refreshComplete is called only while a pull refresh is actually running.
        if (mPtrFrame.isRefreshing()) {
            mPtrFrame.refreshComplete();
        }
    }

    /**
     * 选中活动Tab
     */
    private void selectActivityTab() {
        // pageIndex is set before updateTabState and loadData, because both read it to pick the
        // enabled tab and the request type.
        pageIndex = 0;
        if (AppUtils.isTalkBackEnabled()) {
            AccessibilityUtils.setContentDescription(mHtvLeft, "按钮,活动,当前已选");
            AccessibilityUtils.setContentDescription(mHtvRight, "按钮,动态,当前未选");
        }
        updateTabState();
        loadData(false);
    }

    /**
     * 选中动态Tab
     */
    private void selectDynamicTab() {
        pageIndex = 1;
        if (AppUtils.isTalkBackEnabled()) {
            AccessibilityUtils.setContentDescription(mHtvRight, "按钮,动态,当前已选");
            AccessibilityUtils.setContentDescription(mHtvLeft, "按钮,活动,当前未选");
        }
        updateTabState();

        // isTourist feeds fetchUnreadIfLoggedIn: a tourist is sent to login and the result becomes
        // granted/denied, while a logged-in user gets true directly. A true result enables pulling
        // and paging and loads page 1. A false result disables both and shows a single MessageItem
        // built with 1 in place of the list.
        Observable.just(mPresenter.isTourist())
                .flatMap(MessageCenterActivity::fetchUnreadIfLoggedIn)
                .subscribe(new BaseErrorObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean flag) {
                        mPtrFrame.setEnabled(flag);
                        adapter.setEnableLoadMore(flag);
                        if (flag) {
                            items.clear();
                            adapter.notifyDataSetChanged();
                            loadData(false);
                        } else {
                            //未登录
                            items.clear();
                            items.add(new MessageItem(1));
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * The flag received here is the tourist flag, not a login result: true triggers the login
     * request, and false emits true straight away.
     */
    private static ObservableSource<Boolean> fetchUnreadIfLoggedIn(Boolean flag) throws Exception {
        return flag ? RouteNavigator.requestLogin().map(MessageCenterActivity::isLoggedIn) : Observable.just(true);
    }

    /**
     * Reduces the login outcome to whether the permission state is granted.
     */
    private static Boolean isLoggedIn(PermissionState permissionState) throws Exception {
        return permissionState.isGranted();
    }

    /**
     * 加载数据
     *
     * @param loadMore loadMore
     */
    private void loadData(boolean loadMore) {
        // A fresh load always restarts from page 1 with 10 items per page; a load-more keeps the
        // pageNum advanced by showList.
        if (!loadMore) {
            pageNum = 1;
            pageSize = 10;
        }
        boolean activityEnabled = pageIndex == 0;
        String type = activityEnabled ? "3" : "5";
        mPresenter.loadMessages(pageNum, pageSize, type, loadMore);
    }

    /**
     * 更新Tab状态
     */
    private void updateTabState() {
        // Despite its name, this flag is true on the activity tab. The selected tab gets
        // applyEnabledState(false) and the other tab gets true, so only the other tab is tappable.
        boolean dynamicEnabled = pageIndex == 0;
        Logger2.logDebug(TAG, "pageIndex-->" + pageIndex);
        mHtvRight.applyEnabledState(dynamicEnabled, 0.4F);
        mHtvLeft.applyEnabledState(!dynamicEnabled, 0.4F);
        updateRedPoints();
    }

    /**
     * 更新红点状态
     */
    private void updateRedPoints() {
        // The left dot follows the activity-message flag; the right dot shows if either the
        // notification flag or the user-message flag is set.
        mHtvLeft.setDtPointViewVisibility(RedPointManager.getInstance().isActivityMessageShow());
        mHtvRight.setDtPointViewVisibility(RedPointManager.getInstance().isNotificationShow()
                || RedPointManager.getInstance().isUserMessageShow());
    }

    @Override
    public void initOnClick() {
        // The activity handles all these clicks itself in onClick, and mPtrFrame uses it as
        // PtrHandler for checkCanDoRefresh and onRefreshBegin.
        mIfvBack.setOnClickListener(this);
        mHtvLeft.setOnClickListener(this);
        mHtvRight.setOnClickListener(this);
        mPtrFrame.setPtrHandler(this);
        btnOpenPush.setOnClickListener(this);
        ifvClose.setOnClickListener(this);

        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
        // The adapter is created in initView, so these listener calls rely on initView having run
        // first.
        adapter.setOnLoadMoreListener(this, mRecy);
    }

    @Override
    public void initView() {
        mHtvLeft.setText(R.string.activity);
        mHtvRight.setText(R.string.dynamic);

        // scrollToTop casts the layout manager back to LinearLayoutManager, so it must stay this
        // type.
        mRecy.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MessageAdapter(items);
        mRecy.setAdapter(adapter);
        // Selecting the tab here starts the first load, so the adapter and layout manager must
        // already be set.
        selectTabByIndex();

        if (AppUtils.isTalkBackEnabled()) {
            AccessibilityUtils.setContentDescription(mIfvBack, "按钮,返回");
            AccessibilityUtils.setContentDescription(mHtvLeft, "按钮,活动,当前已选");
            AccessibilityUtils.setContentDescription(mHtvRight, "按钮,动态,当前未选");
            AccessibilityUtils.setContentDescription(ifvClose, "按钮,关闭");
            AccessibilityUtils.requestAccessibilityFocus(mIfvBack);
        }
    }

    private void selectTabByIndex() {
        // Injection runs before pageIndex is read. In onNewIntent, setIntent is called first, so
        // this reads the new extras.
        RouteNavigator.injectTarget(this);
        if (pageIndex == 0) {
            selectActivityTab();
        } else {
            selectDynamicTab();
        }
    }

    @Override
    public int initLayout() {
        return R.layout.activity_messagecenter;
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; the branches below then act on the view id.
        super.onClick(v);
        int viewId = v.getId();
        if (viewId == R.id.htv_left) {
            AppUtils.trackEvent("MessageActivity");
            // Tapping the tab that is already selected only records the event and does not reload.
            if (pageIndex != 0) {
                selectActivityTab();
            }
        } else if (viewId == R.id.htv_right) {
            AppUtils.trackEvent("MessageNotification");
            if (pageIndex != 1) {
                selectDynamicTab();
            }
        } else if (viewId == R.id.ifv_back) {
            finish();
        } else if (viewId == R.id.ifv_close) {
            // Closing the banner stores getDayEndTimestamp, but only when the current time in
            // seconds is past the stored value. onResume then keeps the banner hidden until that
            // time passes.
            mOpenPyshLayout.setVisibility(View.GONE);
            long lastNoticeTime = PrefsUtils.getLong(PUSH_NOTICE_TIME, 0L);
            long currentTime = System.currentTimeMillis() / 1000;
            if (currentTime > lastNoticeTime) {
                PrefsUtils.putLong(PUSH_NOTICE_TIME, AppUtils.getDayEndTimestamp());
            }
        } else if (viewId == R.id.btn_open_push) {
            AppUtils.openNotificationSettings(this);
        }
    }

    /**
     * checkCanDoRefresh
     *
     * @param frame   frame
     * @param content content
     * @param header  header
     * @return result
     */
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Uses the library's default check, which allows a pull only when the content cannot
        // scroll further up.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    /**
     * 刷新开始
     *
     * @param frame frame
     */
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // A pull always reloads page 1 of the current tab.
        loadData(false);
    }

    /**
     * item child click
     *
     * @param adapter  adapter
     * @param view     view
     * @param position position
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The login button inside a list row starts a login. filter drops denied results, so
        // nothing changes on the screen unless login is granted.
        if (view.getId() == R.id.tv_toLogin) {
            AppUtils.trackEvent("MessageLogin");
            RouteNavigator.requestLogin()
                    .map(MessageCenterActivity::isLoggedInAfterLogin)
                    .filter(MessageCenterActivity::isLoginSuccess)
                    .subscribe(new BaseErrorObserver<Boolean>() {
                        @Override
                        public void onNext(Boolean flag) {
                            // After a granted login, pulling and paging are switched back on and
                            // the first page of the current tab is loaded.
                            mPtrFrame.setEnabled(flag);
                            MessageCenterActivity.this.adapter.setEnableLoadMore(flag);
                            loadData(false);
                        }
                    });
        }
    }

    private static Boolean isLoggedInAfterLogin(PermissionState permissionState) throws Exception {
        return permissionState.isGranted();
    }

    private static boolean isLoginSuccess(Boolean flag) throws Exception {
        return flag;
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMoreRequested() {
        // A one-element array lets the mapping step hand its "more pages exist" decision to the
        // observer on the main thread.
        final boolean[] loadMoreDelayed = new boolean[1];
        // Waits 1000 ms when more pages exist and 500 ms otherwise, then on the main thread either
        // requests the next page or marks the list as ended.
        Observable.just(items.size())
                .map(size -> computeLoadMoreDelay(loadMoreDelayed, size))
                .flatMap(MessageCenterActivity::delayBy)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(new BaseErrorObserver<Long>() {
                    @Override
                    public void onNext(@NonNull Long aLong) {
                        if (loadMoreDelayed[0]) {
                            loadData(true);
                        } else {
                            showLoadMoreEnd();
                        }
                    }
                });
    }

    private Integer computeLoadMoreDelay(boolean[] loadMoreDelayed, Integer size) throws Exception {
        // The emitted size is not used; items.size() is read again. For example, 10 items with
        // total 25 gives true and a 1000 ms delay, while 25 of 25 gives false and 500 ms.
        boolean delay = items.size() < total;
        loadMoreDelayed[0] = delay;
        return delay ? 1000 : 500;
    }

    private static ObservableSource<Long> delayBy(Integer delay) throws Exception {
        // Emits a single value after the delay, which is what triggers onNext above.
        return Observable.timer(delay, TimeUnit.MILLISECONDS);
    }

    /**
     * item点击
     *
     * @param adapter  adapter
     * @param view     view
     * @param position position
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position is checked against items before use. Null entries, rows without an item,
        // and expired items stop here; an expired item also shows a toast.
        if (position < items.size()) {
            MessageItem data = items.get(position);
            if (data == null) {
                return;
            }
            InformationInfo.ItemsBean itemsBean = data.getItem();
            if (itemsBean == null) {
                return;
            }
            if (itemsBean.isEnd()) {
                AppUtils.showToastMessage(getString(R.string.activities_have_expired));
                return;
            }
            final String type = itemsBean.getType();
            // Type "4" goes through requestInformation, and the list is reloaded only when that
            // result is granted.
            if ("4".equals(type)) {
                RouteNavigator.requestInformation(type).map(MessageCenterActivity::isActivityLoggedIn)
                        .filter(MessageCenterActivity::isSucceeded)
                        .subscribe(new BaseErrorObserver<Boolean>() {
                            @Override
                            public void onNext(Boolean flag) {
                                loadData(false); //重新加载数据。
                            }
                        });
            } else {
                // Only jumpType 1 opens a mini program. Any other jumpType opens the H5 url when
                // present, or else the local detail page with the type, using "" when the type is
                // empty.
                if (itemsBean.getJumpType() != 1) {
                    if (TextUtils.isEmpty(itemsBean.getH5())) {
                        RouteNavigator.openInformationDetailWithInfo(TextUtils.isEmpty(type) ? "" : type, itemsBean);
                    } else {
                        RouteNavigator.openBridgeWithPullToRefresh(itemsBean.getH5(), true);
                    }
                } else {
                    AppUtils.launchMiniProgram(itemsBean.getWechatOriginalId(), itemsBean.getWechatHomePageUrl(), itemsBean.getMiniprogramType());
                }
            }
        }
    }


    private static Boolean isActivityLoggedIn(PermissionState permissionState) throws Exception {
        return permissionState.isGranted();
    }

    private static boolean isSucceeded(Boolean flag) throws Exception {
        return flag;
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets selectTabByIndex inject pageIndex from the new extras.
        setIntent(intent);
        selectTabByIndex();
    }

    @Override
    public void onResume() {
        super.onResume();
        NotificationManagerCompat notification = NotificationManagerCompat.from(this);
        // The banner shows only when notifications are off and the stored time has passed. With no
        // stored value the default of 0 is used, so the banner appears the first time.
        if (!notification.areNotificationsEnabled()) {
            long lastNoticeTime = PrefsUtils.getLong(PUSH_NOTICE_TIME, 0L);
            long currentTime = System.currentTimeMillis() / 1000;
            if (currentTime > lastNoticeTime) {
                mOpenPyshLayout.setVisibility(View.VISIBLE);
            } else {
                mOpenPyshLayout.setVisibility(View.GONE);
            }
        } else {
            mOpenPyshLayout.setVisibility(View.GONE);
        }
    }

    /**
     * @return MessageCenterPresenter
     */
    @Override
    public MessageCenterPresenter initPresenter() {
        // The presenter receives this activity as its view and calls back into showList and
        // showError.
        return new MessageCenterPresenter(this);
    }
}
