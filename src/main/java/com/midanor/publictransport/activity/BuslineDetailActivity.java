/*
 * Line detail screen built from text views and layouts, a RecyclerView of stops driven by
 * RouteAdapter and ScrollSpeedLinearLayoutManger, and three custom views (BuslineInfoView,
 * BuslineSheduleView, BuslineRealTimeView). It holds BuslineDetailInfo route, stop and next-bus
 * beans together with timetable, notice and pay items. It receives callbacks for list item clicks,
 * bus line searches, route clicks, the no-bus button, location and permissions. A Handler and a
 * Runnable field allow work to be posted back to it, and static accessors give same-package
 * classes its Handler, several layouts, the empty view and the private o().
 */
package com.midanor.publictransport.activity;

import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.amap.api.services.busline.BusLineQuery;
import com.amap.api.services.busline.BusLineResult;
import com.amap.api.services.busline.BusLineSearch;
import com.midanor.publictransport.adapter.RouteAdapter;
import com.midanor.publictransport.presenter.AroundPoiAdapter;
import com.midanor.publictransport.presenter.PreferenceHelper;
import com.midanor.publictransport.base.BaseActivity;
import com.midanor.publictransport.bean.BuslineDetailInfo;
import com.midanor.publictransport.bean.BuslineNoticeInfo;
import com.midanor.publictransport.bean.LocationInfo;
import com.midanor.publictransport.bean.PayInfo;
import com.midanor.publictransport.bean.TimetableInfo;
import com.midanor.publictransport.callback.NoBusClickListener;
import com.midanor.publictransport.callback.LocationCallback2;
import com.midanor.publictransport.callback.ActivityView;
import com.midanor.publictransport.view.BuslineInfoView;
import com.midanor.publictransport.view.BuslineRealTimeView;
import com.midanor.publictransport.view.BuslineSheduleView;
import com.midanor.publictransport.view.ScrollSpeedLinearLayoutManger;
import com.midanor.publictransport.view.RouteClickListener;
import com.google.gson.Gson;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;

import java.util.ArrayList;
import java.util.List;

public class BuslineDetailActivity extends BaseActivity implements AdapterView.OnItemClickListener, BusLineSearch.OnBusLineSearchListener, NoBusClickListener, LocationCallback2, ActivityView,RouteClickListener {
    // Registers the bodies of this class's native methods
    static {
        // Runs exactly once at class initialization, before the constructor or any instance method
        // of this class.
        fixHelper.fixfunc(new int[]{11058, 11059, 11060, 11061, 11062, 11063, 11064, 11065, 11066, 11067, 11068, 11069,
                11070, 11071, 11072, 11073, 11074, 11075, 11076, 11077, 11078, 11079, 11080, 11081, 11082, 11083, 11084,
                11085, 11086, 11087, 11088, 11089, 11090, 11091, 11092, 11093, 11094, 11095, 11096, 11097, 11098, 11099,
                11100, 11101, 11102, 11103, 11104, 11105, 11106, 11107, 11108, 11109, 11110, 11111, 11112, 11113, 11114,
                11115, 11116, 11117, 11118, 11119, 11120, 11121, 11122, 11123, 11124, 11125});
    }

    private TextView titleText;
    private ImageView backIcon;
    private ImageView shareIcon;
    private ImageView refreshIcon;
    private LinearLayout payLayout;
    private TextView hintText;
    private TextView timeText;
    private LinearLayout tabLayout;
    private LinearLayout busInfoLayout;
    private LinearLayout scheduleLayout;
    private LinearLayout realTimeLayout;
    private LinearLayout noticeLayout;
    private RelativeLayout headerLayout;
    private FrameLayout contentFrame;
    private LinearLayout footerLayout;
    private Button favoriteButton;
    private Button shareButton;
    private BusLineQuery lineQuery;
    private LinearLayout timetableLayout;
    private BuslineDetailInfo detailInfo;
    /**
     * Stop list of the StopsBean type nested in RoutesBean. currentRoute and selectedRoute below
     * are both RoutesBean, so the activity can hold two different routes at once.
     */
    private ArrayList<BuslineDetailInfo.ItemsBean.RoutesBean.StopsBean> stopList;
    private String lineNameText;
    private String stationNameText;
    private BuslineDetailInfo.ItemsBean.RoutesBean.NextBusesBean nextBus;
    private Gson gson;
    private BuslineDetailInfo.ItemsBean.RoutesBean currentRoute;
    private BuslineDetailInfo.ItemsBean.RoutesBean selectedRoute;
    private RouteAdapter routeAdapter;
    private ScrollSpeedLinearLayoutManger layoutManager;
    private RecyclerView stopRecyclerView;
    private FrameLayout infoFrame;
    private TextView nameView;
    private int busCount;
    private Handler uiHandler;
    private Runnable pollTask;
    private boolean isLoading;


    private FrameLayout overlayFrame;
    private BuslineInfoView infoView;
    private BuslineSheduleView scheduleView;
    private BuslineRealTimeView realTimeView;
    private View emptyView;
    private boolean isExpanded;
    private boolean isTracking;
    private boolean isFavorite;
    private boolean isRefreshing;
    private long lastRefreshTime;
    private int tabIndex;
    private int stopPosition;
    private int stopCount;
    private TimetableInfo.ItemBean timetableItem;
    private BuslineNoticeInfo.ItemBean noticeItem;
    private PayInfo.ItemBean payItem;
    private PayInfo payInfo;
    /**
     * Coordinates kept as two doubles that read 0.0 until assigned; the private a(double, double)
     * overload takes a pair of the same shape.
     */
    private double originLatitude;
    private double originLongitude;
    private ImageView directionIcon;
    private LinearLayout noBusLayout;
    private Button noBusButton;
    private AroundPoiAdapter infoPresenter;
    private boolean isAlarmOn;
    private int selectedTab;
    private int lineOrder;
    private String cityCode;
    private String busLineId;
    private PreferenceHelper stopPresenter;
    private int stationPosition;
    private int scrollOffset;
    private boolean isPaying;
    private LinearLayout busLayout;
    private ImageView closeIcon;
    private ImageView reverseIcon;

    /**
     * Android instantiates the activity through this public no-argument constructor. It sets
     * nothing, so all fields start at Java defaults (null, 0, false).
     */
    public BuslineDetailActivity() {
    }

    /**
     * Returns the activity's own empty view object rather than a copy. Android views may only be
     * changed on the main thread, so callers must use it there.
     */
    static View access$4500(BuslineDetailActivity activity) {
        return activity.emptyView;
    }

    static FrameLayout access$5000(BuslineDetailActivity activity) {
        return activity.contentFrame;
    }

    /**
     * Runs the private o() of the given activity on the caller's thread.
     */
    static void access$5800(BuslineDetailActivity activity) {
        activity.o();
    }

    /**
     * Returns the activity's Handler itself, so work posted through it joins the same queue as the
     * activity's own posts.
     */
    static Handler access$6600(BuslineDetailActivity activity) {
        return activity.uiHandler;
    }

    /**
     * These accessors, through access$7100, each return one of the activity's live layout objects;
     * a change made through them, such as visibility, shows on screen directly.
     */
    static LinearLayout access$6700(BuslineDetailActivity activity) {
        return activity.busLayout;
    }

    static LinearLayout access$6800(BuslineDetailActivity activity) {
        return activity.scheduleLayout;
    }

    static LinearLayout access$6900(BuslineDetailActivity activity) {
        return activity.busInfoLayout;
    }

    static LinearLayout access$7000(BuslineDetailActivity activity) {
        return activity.noticeLayout;
    }

    static RelativeLayout access$7100(BuslineDetailActivity activity) {
        return activity.headerLayout;
    }

    /**
     * permissions and grantResults are parallel arrays of the same length, and both are empty if
     * the request was interrupted.
     */
    @Override
    public native void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);

    private native void a(double latitude, double longitude);

    private native void y();

    /**
     * Paired with getLocationNo by the shared request code 123; the yanzhenjie permission library
     * calls this one with the granted permissions for a request made with that code.
     */
    @PermissionYes(123)
    private native void getLocationYes(List<String> permissions);

    @PermissionNo(123)
    private native void getLocationNo(List<String> permissions);

    @Override
    public native void onClick(View view);

    private native void a(View view);

    private native void v();

    private native void z();

    private native void w();

    private native void A();

    private native void B();

    @Override
    public native void c();

    @Override
    public native void g();

    /**
     * The platform default for the back key finishes the activity. Overriding this method replaces
     * that default unless the body calls the superclass.
     */
    @Override
    public native void onBackPressed();

    private native void K();

    @Override
    public native int a();

    @Override
    public native void b();

    @Override
    public native void e();

    private native void o();

    /**
     * The b overloads are told apart only by parameter type. b(RoutesBean) and
     * b(BuslineDetailInfo) both return int, b(String) and the public b() return nothing, so a null
     * argument needs a cast.
     */
    private native int b(BuslineDetailInfo.ItemsBean.RoutesBean route);

    /**
     * Same name as the two-argument a(BuslineDetailInfo, boolean) below, but this one returns a
     * boolean while that one returns nothing; the argument count selects between them.
     */
    private native boolean a(BuslineDetailInfo detail);

    private native int b(BuslineDetailInfo bus);

    private native void i();

    private native void p();

    private native void j();

    private native void h(String response);

    private native void a(BuslineDetailInfo detail, boolean isRefresh);

    private native void g(String id);

    private native void j(String response);

    private native void i(String response);

    private native void k(String response);

    @Override
    public native void f();

    public native void h();

    public native void a(String text);

    private native void E();

    private native void F();

    private native void a(BuslineDetailInfo.ItemsBean.RoutesBean.NextBusesBean nextbus);

    private native void r();

    private native void b(String id);

    @Override
    public native void a(LocationInfo locationInfo);

    @Override
    public native void a(int requestCode);

    @Override
    public native void a(int requestCode, String responseString);

    /**
     * position is the row index within the adapter, and id is that row's id as reported by the
     * adapter's getItemId.
     */
    @Override
    public native void onItemClick(AdapterView<?> parent, View view, int position, long id);

    @Override
    public native void a(View view, int position);

    @Override
    public native void b(View view, int position);

    /**
     * rCode is the search status code; result carries usable data only when rCode reports success.
     */
    @Override
    public native void onBusLineSearched(BusLineResult result, int rCode);

    private native void u();

    private native void q();

    private native void s();

    private native void t();

    private native void m(String response);

    private native void l(String response);


    private native void x();

    @Override
    public native void d();

    private native void I();
    /**
     * onResume and onPause bracket the time the activity is in the foreground, so anything started
     * in one needs stopping in the other to avoid running in the background.
     */
    @Override
    protected native void onResume();
    private native void G();

    private native void c(String id);

    private native void H();
    @Override
    protected native void onPause();

    @Override
    public native void onNoBusClick(View view);

    private native void J();

    /**
     * onStart runs before onResume each time the activity becomes visible, so whatever it prepares
     * is in place when onResume runs.
     */
    @Override
    protected native void onStart();
    private native void C();

    private native void D();
    private native void a(BuslineDetailInfo.ItemsBean.RoutesBean routesBean);
}
