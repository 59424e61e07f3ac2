/*
 * A station detail screen on BaseActivity and ActivityView that keeps a station's data, nearby
 * stations, a line id, a selected name and two routes, and shows items through a StationAdapter in
 * a RecyclerView. Its companion classes, an AlertView item listener and a Runnable, can't reach
 * private members. The static access methods give them reads of directions, selectedName,
 * nearbyStations and handler, a write to forward, and calls into two private methods. A Handler
 * and a Runnable are kept side by side for posted work, and a Gson instance is held for JSON
 * conversion.
 */
package com.midanor.publictransport.activity;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.bigkoo.alertview.AlertView;
import com.midanor.publictransport.adapter.StationAdapter;
import com.midanor.publictransport.helper.PreferenceHelper;
import com.midanor.publictransport.base.BaseActivity;
import com.midanor.publictransport.bean.BusStationInfo;
import com.midanor.publictransport.bean.BusStationSimpleInfo;
import com.midanor.publictransport.bean.BuslineDetailInfo;
import com.midanor.publictransport.view.ActivityView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class StationDetailActivity extends BaseActivity implements ActivityView {

    private ImageView stationImage;

    private TextView nameView;

    private TextView lineView;

    private TextView tipView;

    private ImageView expandIcon;

    private LinearLayout containerLayout;

    private LinearLayout headerLayout;

    private LinearLayout lineRow;

    private LinearLayout stopRow;

    private LinearLayout transferRow;

    private LinearLayout infoRow;

    private Button leftButton;

    private Button rightButton;

    private LinearLayout emptyLayout;

    private LinearLayout footerLayout;

    private RecyclerView recyclerView;

    /**
     * The item listener in StationDetailActivity$1 is of the type this dialog reports choices to.
     */
    private AlertView stationDialog;

    private String stationName;

    private PreferenceHelper helper;

    private BusStationInfo stationInfo;

    /**
     * Null until assigned; companions read it through access$6700.
     */
    private ArrayList<BusStationSimpleInfo> nearbyStations;

    private String lineId;

    /**
     * Companions get this Handler through access$6900, e.g. to post or remove a Runnable.
     */
    private Handler handler;

    /**
     * Kept in a field so the same instance can later be removed from the Handler, since removal
     * matches by reference.
     */
    private Runnable refreshTask;

    private StationAdapter adapter;

    private Gson gson;

    /**
     * Companions read this array through access$5800; it is null until assigned.
     */
    private String[] directions;

    static {
        // Method bodies are supplied natively by the hotfix runtime
        fixHelper.fixfunc(new int[]{6605, 6606, 6607, 6608, 6609, 6610, 6611, 6612, 6613, 6614, 6615, 6616, 6617, 6618,
                6619, 6620, 6621, 6622, 6623, 6624, 6625, 6626, 6627, 6628, 6629, 6630, 6631, 6632, 6633, 6634});
    }

    /**
     * Passes info to the private a(BusStationSimpleInfo) overload; the argument type picks it over
     * a(String) and a(List).
     */
    static void access$4500(StationDetailActivity activity, BusStationSimpleInfo info) {
        activity.a(info);
    }

    /**
     * Writes forward and returns the value written, so a caller can use it inline; passing false
     * stores false and yields false.
     */
    static boolean access$5000(StationDetailActivity activity, boolean z) {
        activity.forward = z;
        return z;
    }

    static String[] access$5800(StationDetailActivity activity) {
        return activity.directions;
    }

    static String access$6600(StationDetailActivity activity) {
        return activity.selectedName;
    }

    /**
     * Returns a raw ArrayList, so callers get unchecked elements and must cast them to
     * BusStationSimpleInfo.
     */
    static ArrayList access$6700(StationDetailActivity activity) {
        return activity.nearbyStations;
    }

    /**
     * Lets companion classes call the private h(), which they can't reach directly.
     */
    static void access$6800(StationDetailActivity activity) {
        activity.h();
    }

    static Handler access$6900(StationDetailActivity activity) {
        return activity.handler;
    }

    @Override
    public native int a();

    @Override
    public native void b();

    @Override
    public native void c();

    @Override
    public native void d();

    @Override
    public native void a(int requestId);

    @Override
    public native void a(int requestId, String result);

    @Override
    public native void e();

    private native void i();

    private native void j();

    private native void o();

    private native void p();

    @Override
    public native void f();

    @Override
    public native void onClick(View v);

    private native void a(String name);

    /**
     * Java overloads clash after type erasure, so a second a(List<...>) with another element type
     * couldn't sit beside this one; the routes list therefore takes the b(...) name.
     */
    private native void a(List<BusStationInfo.ItemsBean.StopsBean> stops);

    private native void b(String name);

    private native void b(List<BusStationInfo.ItemsBean.StopsBean.RoutesBean> routes);

    private native void c(String direction);

    private native void c(List<BusStationInfo.ItemsBean.StopsBean> stops);

    @Override
    protected native void onPause();

    @Override
    protected native void onStart();

    public native void g();

    private native void h();

    private native void q();

    @Override
    public native void onBackPressed();

    private native void a(BusStationSimpleInfo current);

    private native void r();

    private native void s();

    private native void t();

    /**
     * Same type as otherRoute; both are null until assigned.
     */
    private BuslineDetailInfo.ItemsBean.RoutesBean currentRoute;

    private BuslineDetailInfo.ItemsBean.RoutesBean otherRoute;

    private String selectedName;

    /**
     * Starts at 0 by Java default.
     */
    private int index;

    private int[] colors;

    /**
     * Starts false; companion classes change it only through access$5000.
     */
    private boolean forward;

    /**
     * Starts false by Java default until some method sets it.
     */
    private boolean collapsed;
}
