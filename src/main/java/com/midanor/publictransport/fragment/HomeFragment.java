/*
 * Home screen fragment whose methods are all native except the static access$ bridges, so the Java
 * code fixes only state and entry points. Location reaches it through two callback interfaces and
 * an EventBus @Subscribe method. Refresh gestures come through both a SwipeRefreshLayout listener
 * and a pull-to-refresh ListView listener. Permission results come through a pair of annotated
 * methods sharing request code 123. Views, the last coordinates, two nearby-stop lists, a
 * presenter, an adapter and two bottom-sheet dialogs sit in fields shared by the native methods
 * and the bridges.
 */
package com.midanor.publictransport.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.midanor.publictransport.adapter.NearbyStopAdapter;
import com.midanor.publictransport.base.BaseFragment;
import com.midanor.publictransport.bean.HomeNoticeInfo;
import com.midanor.publictransport.bean.LocationInfo;
import com.midanor.publictransport.bean.NearbyStopInfo;
import com.midanor.publictransport.event.LocationEvent;
import com.midanor.publictransport.listener.ActivityView;
import com.midanor.publictransport.listener.LocationCallback;
import com.midanor.publictransport.listener.LocationCallback2;
import com.midanor.publictransport.presenter.HomePresenter;
import com.midanor.publictransport.view.BottomSheetDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页Fragment
 */
public class HomeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, LocationCallback,
        LocationCallback2, ActivityView, PullToRefreshBase.OnRefreshListener2<ListView> {
    private LinearLayout bannerLayout;
    private LinearLayout favoriteLayout;
    private HomeNoticeInfo.ItemBean notice;
    /**
     * Plain doubles default to 0.0, so before anything assigns them the pair reads as 0.0, 0.0
     * rather than as absent.
     */
    private double latitude;
    private double longitude;
    /**
     * The handler is also handed out by access$6600, so replacing this field changes what that
     * bridge returns.
     */
    private Runnable refreshTask;
    private Handler handler;
    private TextView titleView;
    private RelativeLayout headerLayout;
    private LinearLayout busLayout;
    private LinearLayout subwayLayout;
    private LinearLayout taxiLayout;
    private LinearLayout moreLayout;
    private TextView cityText;
    /**
     * Declared as ArrayList rather than List, so anything assigning these fields must supply an
     * ArrayList.
     */
    private ArrayList<NearbyStopInfo.ItemsBean> nearbyStops;
    private ArrayList<NearbyStopInfo.ItemsBean> cachedNearbyStops;
    private RecyclerView stopsRecyclerView;
    private HomePresenter homePresenter;
    private NearbyStopAdapter stopAdapter;
    private boolean hasLocation;
    private ImageView locateIcon;
    private SwipeRefreshLayout refreshLayout;
    private SwipeRefreshLayout emptyRefreshLayout;
    private LinearLayout loadingLayout;
    private LinearLayout networkErrorLayout;
    private LinearLayout noticeLayout;
    private Button leftButton;
    private Button rightButton;
    /**
     * Both dialogs are null until assigned, so showing either before it is built fails with a null
     * reference.
     */
    private BottomSheetDialog mainDialog;
    private BottomSheetDialog confirmDialog;

    // The native method bodies are installed at runtime by fixHelper
    static {
        fixHelper.fixfunc(new int[]{5459, 5460, 5461, 5462, 5463, 5464, 5465, 5466, 5467, 5468, 5469, 5470, 5471, 5472,
                5473, 5474, 5475, 5476, 5477, 5478, 5479, 5480, 5481, 5482, 5483, 5484, 5485, 5486, 5487, 5488, 5489,
                5490, 5491, 5492, 5493, 5494, 5495, 5496, 5497, 5498, 5499, 5500, 5501, 5502, 5503, 5504, 5505, 5506,
                5507});
    }

    private native void checkLoginStatus();

    /**
     * Static bridge: it takes the fragment as an argument and, being package-private, lets other
     * classes in this package read the private refreshLayout field, which Java hides from them
     * otherwise. The other access$ methods here follow the same pattern for other fields and
     * helpers.
     */
    static SwipeRefreshLayout access$4500(HomeFragment fragment) {
        return fragment.refreshLayout;
    }

    /**
     * Takes latitude before longitude.
     */
    private native void loadNearbyStops(double latitude, double longitude);

    /**
     * Same bridge pattern for a private method: it calls refreshNearbyStops on the given fragment,
     * so package classes can trigger it while the method stays private.
     */
    static void access$5000(HomeFragment fragment) {
        fragment.refreshNearbyStops();
    }

    private native void showCityName(String cityName);

    static void access$5800(HomeFragment fragment) {
        fragment.hideLoadingView();
    }

    private native void showNotice(String text);

    /**
     * Returns the very Handler instance stored in the field, not a new one.
     */
    static Handler access$6600(HomeFragment fragment) {
        return fragment.handler;
    }

    private native void showMessage(String message);

    static LinearLayout access$6700(HomeFragment fragment) {
        return fragment.loadingLayout;
    }

    private native void showLocationError(String message);

    static LinearLayout access$6800(HomeFragment fragment) {
        return fragment.networkErrorLayout;
    }

    private native void openNotice(String url);

    /**
     * A second SwipeRefreshLayout, distinct from the one access$4500 returns.
     */
    static SwipeRefreshLayout access$6900(HomeFragment fragment) {
        return fragment.emptyRefreshLayout;
    }

    private native void updateCity(String cityName);

    @PermissionNo(123)
    private native void getLocationNo(List<String> permissions);

    /**
     * Grant half of the pair. It receives the granted permissions for the same code 123.
     */
    @PermissionYes(123)
    private native void getLocationYes(List<String> permissions);

    static LinearLayout access$7000(HomeFragment fragment) {
        return fragment.noticeLayout;
    }

    private native void refreshNearbyStops();

    private native void registerEvents();

    private native void initRefresh();

    private native void checkLocationPermission();

    private native void requestLocation();

    private native void loadNotice();

    private native void loadCurrentCity();

    private native void startAutoScroll();

    private native void stopAutoScroll();

    private native void showEmptyView();

    private native void showNetworkError();

    private native void hideEmptyView();

    private native void showLoadingView();

    private native void hideLoadingView();

    private native void initDialogs();

    private native void saveLocation();

    @Override
    public native int getLayoutId();

    @Override
    public native void setRefreshState(int state);

    @Override
    public native void showErrorMessage(int code, String msg);

    @Override
    public native void onLocationReceived(LocationInfo locationInfo);

    @Override
    public native void initViews();

    @Override
    public native void initListeners();

    @Override
    public native void initPresenter();

    @Override
    public native void loadData();

    @Override
    public native void onLoadFinished();

    @Override
    public native void onRefreshStopped();

    @Override
    public native void initData();

    @Override
    public native void onStopClicked();

    @Override
    public native void onClick(View view);

    @Override
    public native void onCreate(@Nullable Bundle savedInstanceState);

    @Override
    public native void onDestroy();

    /**
     * EventBus delivers LocationEvent posts here only while this fragment is registered on the
     * bus. A post made before registration or after unregistration never arrives.
     */
    @Subscribe
    public native void onEventMainThread(LocationEvent event);

    @Override
    public native void onPause();

    @Override
    public native void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView);

    @Override
    public native void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView);

    /**
     * SwipeRefreshLayout's own refresh callback, separate from the pull-down and pull-up pair
     * above.
     */
    @Override
    public native void onRefresh();

    /**
     * Platform callback for runtime permissions; grantResults[i] belongs to permissions[i].
     */
    @Override
    public native void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);

    @Override
    public native void onResume();
}
