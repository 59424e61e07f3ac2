/*
 * Runs the home screen: the header, function grid, notice, bus, collection and nearby views, plus
 * a draggable floating advert icon. The nearby, collection and bus views reload on first view
 * creation, pull-to-refresh, UserProfile events and refreshData. An RxJava interval sends message
 * 1 to a main-looper handler, and each message reruns location and nearby-map setup. onPause and
 * onDestroy dispose the timer and clear the handler, and onResume restarts the timer. The icon's
 * image and link come from a JSON preference, the view is inflated once into the root
 * ConstraintLayout, and a tap opens FloatingViewWebActivity with the link and the mini-program
 * fields saved in onDataUpdated.
 */
package com.torratix.ride_ui.ui;

import app.permission3.RxPermissions;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import listener.RefreshDataListener;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.torratix.dtcommon.base.BaseDynamicFragment;
import com.torratix.ride_ui.R;
import com.torratix.ride_ui.bean.BlockItem;
import com.torratix.ride_ui.bean.HomeAdverBean;
import com.torratix.ride_ui.ui.view.bus.BusView;
import com.torratix.ride_ui.ui.view.collection.CollectionView;
import com.torratix.ride_ui.ui.view.function.HomeFunView;
import com.torratix.ride_ui.ui.view.header.HeaderView;
import com.torratix.ride_ui.ui.view.nearby.NearbyView;
import com.torratix.ride_ui.ui.view.notice.NoticeView;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import app.bean.EnabledFlag;
import event.NearbyRefreshEvent;
import app.bean.UserProfile;
import app.common.RefreshCallback;
import app.data.LocationHelper;
import app.home3.FunctionEditPopup;
import app.util2.AccessibilityUtils;
import app.util2.AppUtils;
import app.util2.Logger2;
import app.util2.PrefsUtils;
import ui.guide.GuidePopup;

import io.reactivex.Flowable;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

@SuppressLint("NonConstantResourceId")
public class HomeFragment extends BaseDynamicFragment
        implements RefreshCallback, HomeFunView.MoreClickListener, RefreshDataListener {
    
    /**
     * HomeFragment_ViewBinding fills these fields by id and sets them back to null on unbind.
     */
    @BindView(R.id.view_root)
    public ConstraintLayout view_root;
    @BindView(R.id.layout_header)
    public HeaderView headerView;
    @BindView(R.id.view_function)
    public HomeFunView homeFunView;
    @BindView(R.id.view_notice)
    public NoticeView noticeView;
    @BindView(R.id.swipe_refresh)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.view_bus)
    public BusView mBusView;
    @BindView(R.id.view_collect)
    public CollectionView collectView;
    @BindView(R.id.view_nearby)
    public NearbyView nearbyView;
    /**
     * 定时器
     */
    public Disposable disposable;
    
    /**
     * 自动刷新
     */
    public final Handler refreshHandler = new Handler(Looper.getMainLooper()) {
        // Interval ticks arrive on a background scheduler, so they go through this main-looper
        // handler before they touch the nearby view. Only what == 1 does work. The same handler
        // also carries the delayed startAutoRefresh and smart-bus-tip runnables, so
        // removeCallbacksAndMessages(null) drops those too.
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1){
                Logger2.logDebug("2refresh+" + getClass().getSimpleName(), AppUtils.formatTimeOfDay(System.currentTimeMillis()));
                refreshNearbyView();
            }
        }
    };
    /**
     * 第一次进入
     */
    public boolean isFirstLoad = true;
    /**
     * Both are overwritten by updateFloatingIcon on each call; while advertUrl is empty, a tap on
     * the icon opens nothing.
     */
    public String advertImgUrl = "";
    public String advertUrl = "";
    /**
     * These three are set only by onDataUpdated and are passed as intent extras on an icon tap;
     * they stay 0 or null until a matching block arrives.
     */
    public int miniprogramType;
    public String wechatOriginalId;
    public String wechatHomePageUrl;
    /**
     * Null until createFloatingIcon first runs, so hideFloatingIcon and showFloatingIcon do
     * nothing before then.
     */
    public View floatingIconView;
    /**
     * Creation must come first, because showFloatingIcon acts only on a non-null view.
     */
    private void showFloatingView() {
        createFloatingIcon();
        showFloatingIcon();
    }

    @Override
    public void onRefreshStart() {

    }

    @Override
    public void onRefreshEnd() {

    }

    @Override
    public void onDataUpdated(List<BlockItem> data, List<BlockItem> fixItems) {
        if (data != null) {
            for (BlockItem item : data){
                if(item.getType()==BlockItem.WX_MINIPROGRAM && item.getIndex()==7){
                    wechatOriginalId = item.getWechatOriginalId();
                    wechatHomePageUrl = item.getWechatHomePageUrl();
                    miniprogramType = item.getMiniprogramType();
                }

            }
        }

    }

    @Override
    public void onSaveSelected(List<BlockItem> data, List<BlockItem> fixItems) {
        //弹出添加的popupwindows
        FunctionEditPopup editPopup = new FunctionEditPopup(getActivity(), data, fixItems);
        editPopup.setClippingEnabled(false);
        editPopup.setSaveListener(dataSelected -> bindFunctions(dataSelected));
        editPopup.showAtLocation(view_root, Gravity.NO_GRAVITY, 0, 0);
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_home_new;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initView() {
        /**
         * 设置标题栏高度
         */
        if (headerView != null) {
            // The -1 sentinel stays when there is no context, and in that case the header padding
            // is left as it is.
            int statusHeight = -1;
            if (getContext() != null) {
                statusHeight = AppUtils.getStatusBarHeight(getContext());
            }

            if (statusHeight != -1) {
                headerView.setPadding(0, statusHeight, 0, 0);
            }
        }
        /**
         * 辅助功能
         */
        if (AppUtils.isTalkBackEnabled()) {
            // The before and after links form the reading order header → notice → collection →
            // nearby, and the notice view gets accessibility focus first.
            AccessibilityUtils.setAccessibilityFocus(noticeView, true);
            noticeView.setAccessibilityTraversalBefore(headerView.getId());
            collectView.setAccessibilityTraversalBefore(noticeView.getId());
            nearbyView.setAccessibilityTraversalBefore(collectView.getId());

            headerView.setAccessibilityTraversalAfter(noticeView.getId());
            noticeView.setAccessibilityTraversalAfter(collectView.getId());
            collectView.setAccessibilityTraversalAfter(nearbyView.getId());
        }

        /**
         * 首页公交
         */
        mBusView.setItemBackground(R.drawable.shape_radius_bottom_5);
        homeFunView.setOnMoreClickListener(this);
        mRefreshLayout.setOnRefreshListener(this);
        mBusView.setOnRefreshListener(() -> onBusRefresh());
        // This listener fires on every layout pass of the bus view and each time posts a tip 3 s
        // later. showSmartBusTip writes its preference flag on the main thread before any later
        // post runs, so the guide shows at most once.
        mBusView.getViewTreeObserver().addOnGlobalLayoutListener(() -> scheduleSmartBusTip());
        // The start is posted as a runnable on refreshHandler, so a releaseRefresh within the
        // first 500 ms cancels it.
        refreshHandler.postDelayed(() -> startAutoRefresh(), 500);

        if (!AppUtils.isNetworkConnected()) {
            // The nearby view stays hidden while offline, and onRefresh shows it again once a
            // network is connected.
            nearbyView.setVisibility(View.GONE);
        }

    }

    public final void refreshNearbyView() {
        // Both branches hand over the child fragment manager and set up the map, but only with
        // location permission is location started. Without permission, pending messages and posted
        // runnables are cleared; the interval is not disposed, so later ticks still send new
        // messages.
        if (RxPermissions.hasLocationPermission()) {
            LocationHelper.getInstance().startLocation();
            nearbyView.setFragmentManager(getChildFragmentManager());
            nearbyView.setupMap();
        } else {
            Logger2.logWarn("DynamicHomeFragment", "无权限");
            nearbyView.setFragmentManager(getChildFragmentManager());
            nearbyView.setupMap();
            refreshHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger2.logWarn(className, "onCreate");
        // Registered here and unregistered in onDestroy, so the three @Subscribe methods receive
        // events for the whole fragment lifetime, even while paused.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The flag lives on the fragment instance, so a view that is created again for the same
        // fragment does not trigger this initial refresh.
        if (isFirstLoad) {
            Logger2.logDebug("getFavoriteRouteInfoNew3 + 刷新", AppUtils.formatTimeOfDay(System.currentTimeMillis()));
            refresh();
            isFirstLoad = false;
        }
    }

    @Override
    public void onDestroy() {
        // Location stops and the EventBus subscription ends first. The bus tip, timer and icon are
        // then torn down, and releaseRefresh also clears the cached location data.
        LocationHelper.getInstance().stopLocation();
        EventBus.getDefault().unregister(this);
        if (mBusView != null) {
            mBusView.dismissTip();
        }
        if (disposable != null) {
            disposable.dispose();
        }
        hideFloatingIcon();
        releaseRefresh();
        super.onDestroy();
    }

    /**
     * releaseRefresh disposes the timer, and onResume restarts it.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("HomePage");
        releaseRefresh();
        // Hidden on pause so the overlay does not stay on screen while another page is in front;
        // onResume calls updateFloatingIcon, which shows it again.
        hideFloatingIcon();
    }

    @Override
    public void onResume() {
        if (getActivity() != null) {
            // Gives a transparent, drawn-behind status bar each time the page returns, before the
            // base class resumes.
            Window window = getActivity().getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }

        super.onResume();
        Logger2.logWarn(className, "onResume");
        MobclickAgent.onPageStart("HomePage");
        // The timer is restarted only when none is running. startAutoRefresh disposes any old
        // timer anyway, so two timers never run together.
        if (disposable == null || disposable.isDisposed()) {
            startAutoRefresh();
        }
        collectView.scrollLeft();
        updateFloatingIcon();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserProfile userProfile) {
        Logger2.logDebug("getNearbyStops+定位刷新", AppUtils.formatTimeOfDay(System.currentTimeMillis()));
        Logger2.logDebug("getFavoriteRouteInfoNew1 + 刷新", AppUtils.formatTimeOfDay(System.currentTimeMillis()));
        refresh();
    }

    /**
     * No thread mode is set, so EventBus calls this on the posting thread; the body does nothing.
     */
    @Subscribe
    public void onEventMainThread(EnabledFlag enabledFlag) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NearbyRefreshEvent nearbyRefreshEvent) {
        nearbyView.syncMapType();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        Logger2.logDebug("getNearbyStops+下拉刷新", AppUtils.formatTimeOfDay(System.currentTimeMillis()));
        if (AppUtils.isNetworkConnected()) {
            nearbyView.setVisibility(View.VISIBLE);
        }
        refresh();
        homeFunView.onPrepare();
        noticeView.onPrepare();
        headerView.onPrepare();
        nearbyView.syncMapType();
        mRefreshLayout.finishRefresh(1000);
    }

    /**
     * 刷新附近、收藏和公交视图
     */
    public final void refresh() {
        nearbyView.onPrepare();
        collectView.onPrepare();
        mBusView.onPrepare();
    }

    public final void showSmartBusTip() {
        // A persisted flag limits the guide popup to once per install, since the key is never
        // reset in this code.
        boolean smartBusTipShown = PrefsUtils.getBoolean("home_smart_bus_tip", false);
        if (!smartBusTipShown) {
            GuidePopup guidePopup = new GuidePopup(getContext());
            guidePopup.setClippingEnabled(false);
            guidePopup.showAtLocation(view_root, Gravity.NO_GRAVITY, 0, 0);
            PrefsUtils.putBoolean("home_smart_bus_tip", true);
        }

    }

    public final void startAutoRefresh() {
        // Any earlier timer is disposed so ticks never double up. interval(0, period) fires the
        // first tick at once, then one every getRefreshIntervalMillis() ms, and each tick sends
        // message 1. No error consumer is given to subscribe().
        if (disposable != null) {
            disposable.dispose();
        }
        disposable = Flowable.interval(0, AppUtils.getRefreshIntervalMillis(),
                TimeUnit.MILLISECONDS).doOnNext(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                refreshHandler.sendEmptyMessage(1);
            }
        }).subscribe();
    }
    
    public final void releaseRefresh() {
        if (disposable != null) {
            disposable.dispose();
        }
        // Besides the timer, this drops every pending message and runnable on refreshHandler and
        // clears the location helper's cached data.
        refreshHandler.removeCallbacksAndMessages(null);
        LocationHelper.getInstance().setCachedData(null);
    }

    /**
     * 绑定用户添加的快捷功能
     */
    private void bindFunctions(@NonNull List<BlockItem> blockItems) {
        homeFunView.updateSortedList(blockItems);
    }

    /**
     * Empty; the bus view's refresh listener still calls it.
     */
    public static void onBusRefresh() {
    }

    private void scheduleSmartBusTip() {
        // The 3000 ms delay is posted on refreshHandler, so releaseRefresh cancels a tip that has
        // not shown yet.
        refreshHandler.postDelayed(() -> showSmartBusTip(), 3000);
    }

    @Override
    public void refreshData() {
        Logger2.logDebug("getNearbyStops+首页刷新", AppUtils.formatTimeOfDay(System.currentTimeMillis()));
        headerView.onPrepare();
        refresh();
        updateFloatingIcon();
    }

    /**
     * @param isVisibleToUser 是否显示到用户视角
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only hides the icon; showing it again is left to updateFloatingIcon.
        if (!isVisibleToUser) {
            hideFloatingIcon();
        }
    }

    public final void updateFloatingIcon() {
        try {
            // With the default empty string, Gson returns null, so getImgUrl throws and the catch
            // ends the method with the icon unchanged.
            String mHomeAdverStr = PrefsUtils.getString("HOME_ADVER", "");
            HomeAdverBean mAdverBean = new Gson().fromJson(mHomeAdverStr, HomeAdverBean.class);
            advertImgUrl = mAdverBean.getImgUrl();
            boolean isHide = mAdverBean.isHide();
            advertUrl = mAdverBean.getUrl();
            // The icon is hidden when the advert says so or when no user_token is stored; both
            // must pass before it shows.
            if (isHide || TextUtils.isEmpty(PrefsUtils.getString("user_token", ""))) {
                hideFloatingIcon();
            } else {
                // Posted to view_root so that createFloatingIcon reads the root's width and height
                // after layout rather than zeros.
                view_root.post(() -> showFloatingView());
            }

        } catch (Exception e) {
            new StringBuilder().append("floatingViewShowOrHide: ").append(e.getMessage());
        }
    }

    public final void hideFloatingIcon() {
        if (floatingIconView != null && floatingIconView.getVisibility() != View.GONE) {
            floatingIconView.setVisibility(View.GONE);
        }
    }

    public final void showFloatingIcon() {
        if (floatingIconView != null && floatingIconView.getVisibility() != View.VISIBLE) {
            floatingIconView.setVisibility(View.VISIBLE);
        }
    }

    public final void createFloatingIcon() {
        try {
            // A new view is built only when none is attached. While one is attached, a changed
            // advertImgUrl is not loaded again.
            if (!(floatingIconView != null && floatingIconView.getParent() != null)) {
                // Create a UI element
                if (getActivity() == null) {
                    return;
                }
                // The status bar height becomes the lowest top margin the drag code allows.
                int statusBarHeight = AppUtils.getStatusBarHeight(getActivity());
                // The view is inflated with no parent; its layout params come from the
                // ConstraintLayout params built below.
                floatingIconView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_floating_icon, null);
                ImageView imgIcon = floatingIconView.findViewById(R.id.floating_icon);
                // Set properties for animation and layout changes
                int viewWidth = 150;
                int viewHeight = 150;
                // The image is loaded at 150×150 px with a centre crop. The same 150 values are
                // used as the icon size in all the margin sums below.
                RequestOptions requestOptions = new RequestOptions()
                        .override(viewWidth, viewHeight)
                        .centerCrop();
                Glide.with(this)
                        .load(advertImgUrl)
                        .apply(requestOptions)
                        .into(imgIcon);
                //add animation
                imgIcon.animate()
                        .scaleX(1f) // Expand to 100% width
                        .scaleY(1f) // Expand to 100% height
                        .alpha(1.0f)
                        .setDuration(300) // Animation duration
                        .start();


                // Set layout parameters
                ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.WRAP_CONTENT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT);
                // Set layout parameters
                int maxWidth = view_root.getWidth(); // Get the width of the root layout
                // maxWidth and maxHeight are read once here, and the touch listener keeps using
                // these values even if the root is later resized.
                int maxHeight = view_root.getHeight(); // Get the height of the root layout
                layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
                // Start position: with a 1080×1920 root, leftMargin = 1080 − 150 = 930 (right
                // edge) and topMargin = 1920 − 150 − 150 = 1620, so the icon's bottom sits 150 px
                // above the root's bottom.
                layoutParams.leftMargin = maxWidth - viewWidth; // Default left margin
                layoutParams.topMargin = maxHeight - viewWidth - viewHeight; // Default top margin

                view_root.addView(floatingIconView, layoutParams);
                // The view starts hidden; showFloatingIcon makes it visible.
                floatingIconView.setVisibility(View.GONE);

                // Set OnTouchListener to handle dragging
                floatingIconView.setOnTouchListener(new View.OnTouchListener() {
                    // Per-gesture state: the touch-down point, the margins at touch-down, the down
                    // time, and a flag that reads true while the gesture still counts as a tap.
                    private float downX;
                    private float downY;
                    private int startLeftMargin;
                    private int startTopMargin;
                    private long downTime;
                    private boolean moved;

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                // Record the starting position of the view
                                startLeftMargin = layoutParams.leftMargin;
                                startTopMargin = layoutParams.topMargin;

                                // Record the starting position of the touch event
                                downX = event.getRawX();
                                downY = event.getRawY();
                                // Record the time of touch down
                                downTime = System.currentTimeMillis();
                                // Reset the moved flag
                                moved = true;
                                return true;

                            case MotionEvent.ACTION_MOVE:
                                // Calculate the distance moved
                                float deltaX = Math.abs(event.getRawX() - downX);
                                float deltaY = Math.abs(event.getRawY() - downY);

                                // Check if the movement is significant to consider it a drag
                                if (deltaX > 10 || deltaY > 10) {
                                    // Reset the moved flag
                                    moved = false;
                                    // Calculate the new position based on touch movement
                                    layoutParams.leftMargin = startLeftMargin + (int) (event.getRawX() - downX);
                                    layoutParams.topMargin = startTopMargin + (int) (event.getRawY() - downY);

                                    // Ensure the view stays within the bounds of the parent view
                                    if (layoutParams.leftMargin <= 0) {
                                        layoutParams.leftMargin = 0;
                                    } else if (layoutParams.leftMargin >= maxWidth - viewWidth) {
                                        layoutParams.leftMargin = maxWidth - viewWidth;
                                    }
                                    if (layoutParams.topMargin <= statusBarHeight) {
                                        layoutParams.topMargin = statusBarHeight;
                                    } else if (layoutParams.topMargin >= maxHeight - viewHeight) {
                                        layoutParams.topMargin = maxHeight - viewHeight;
                                    }

                                    // Update the view's position
                                    view_root.updateViewLayout(floatingIconView, layoutParams);
                                }
                                return true;
                            // A drag, or a touch held 300 ms or longer, snaps the icon to an edge.
                            // Example: with maxWidth 1080, leftMargin 600 is over 540, so it
                            // becomes 930; 500 would become 0. A short touch with no drag is a
                            // click.
                            case MotionEvent.ACTION_UP:
                                // If the touch was short and no movement occurred, consider it a click
                                if (!moved || System.currentTimeMillis() - downTime >= 300) {
                                    // Determine the nearest horizontal edge (left or right)
                                    if (layoutParams.leftMargin <= maxWidth / 2) {
                                        // Snap to the left edge
                                        layoutParams.leftMargin = 0;
                                    } else {
                                        // Snap to the right edge
                                        layoutParams.leftMargin = maxWidth - viewWidth;
                                    }

                                    // Update the view's position
                                    view_root.updateViewLayout(floatingIconView, layoutParams);
                                } else {
                                    // Handle the click
                                    if (!TextUtils.isEmpty(advertUrl) && getActivity() != null) {
                                        Intent intent = new Intent(getActivity(), FloatingViewWebActivity.class);
                                        intent.putExtra("wechatOriginalId",wechatOriginalId);
                                        intent.putExtra("wechatHomePageUrl",wechatHomePageUrl);
                                        intent.putExtra("miniprogramType",miniprogramType);
                                        intent.putExtra("zpUrl",advertUrl);
                                        getActivity().startActivity(intent);
                                    }
                                }
                                return true;
                        }
                        // Other actions, such as ACTION_CANCEL, are not consumed, so no snap or
                        // click happens for them.
                        return false;
                    }
                });
            }
        } catch (Exception e) {
            new StringBuilder().append("showFloatingIcon: e = ").append(e.getMessage());
        }
    }
}
