/*
 * Bus transfer screen built on the AMap search services. It takes forward and reverse geocode
 * results and bus, drive, walk and ride route results through the listener callbacks it
 * implements, and it also handles list item clicks. Its fields hold the shared state: the from/to
 * pair, the last bus result, the path list, the adapter and the views. Every method here is
 * native. The Java source therefore fixes only signatures, field types and which interfaces the
 * platform and AMap call back into.
 */
package com.midanor.publictransport.activity;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.midanor.publictransport.adapter.TransferAdapter;
import com.midanor.publictransport.base.BaseActivity;
import com.midanor.publictransport.contract.ActivityView;

import java.util.ArrayList;
import java.util.List;

public class TransferActivity extends BaseActivity implements AdapterView.OnItemClickListener, GeocodeSearch.OnGeocodeSearchListener, RouteSearch.OnRouteSearchListener,ActivityView{

    public int mode;
    private TextView startText;
    private TextView endText;
    private ImageView exchangeBt;
    private TextView costText;
    private TextView distanceText;
    private TextView durationText;
    private ListView busRouteList;
    private String address;
    private RouteSearch routeSearch;
    private BusRouteResult busRouteResult;
    private TransferAdapter adapter;
    /**
     * Holds an AMap RouteSearch.FromAndTo, the start and end point pair that a route query is
     * built from.
     */
    private RouteSearch.FromAndTo fromAndTo;
    private ArrayList<BusPath> busPaths;
    private ImageView backIcon;
    private LinearLayout mapContainer;
    private boolean loading;
    private String cityName;
    private LinearLayout layout;
    private LinearLayout layout2;
    private Button navigationButton;
    private GeocodeSearch geocodeSearch;
    private Runnable refreshTask;
    private Handler handler;

    static {
        // the native methods of this class are bound through fixHelper
        fixHelper.fixfunc(new int[]{16791, 16792, 16793, 16794, 16795, 16796, 16797, 16798, 16799, 16800, 16801, 16802,
                16803, 16804, 16805, 16806, 16807, 16808, 16809, 16810, 16811, 16812, 16813, 16814, 16815, 16816, 16817,
                16818, 16819});
    }

    @Override
    public native int getLayoutId();

    @Override
    public native void initData();

    @Override
    public native void initToolbar();

    @Override
    public native void initListeners();

    @Override
    public native void setState(int state);

    @Override
    public native void showMessage(int type, String content);

    @Override
    public native void showLoading();

    @Override
    public native void hideLoading();

    private native void selectTab(int id);

    private native void queryRoute();

    public native void showRoutes(List<BusPath> routes);

    private native void updateRouteList(List<BusPath> routes);

    /**
     * Android lifecycle hooks. The pair brackets each stretch of time the screen spends in the
     * foreground, so anything posted to the handler while it is visible lives between them.
     */
    @Override
    protected native void onPause();

    @Override
    protected native void onResume();

    /**
     * Overrides Activity.finish, so every close of this screen that goes through finish runs this
     * native body.
     */
    @Override
    public native void finish();

    private native void resolveAddress();

    /**
     * GeocodeSearch callback for address-to-coordinate queries. The int is the result code AMap
     * passes with each result.
     */
    @Override
    public native void onGeocodeSearched(GeocodeResult geocodeResult, int i);

    /**
     * GeocodeSearch callback for coordinate-to-address queries. It takes the same kind of result
     * code argument.
     */
    @Override
    public native void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i);

    public native void calculateRideRoute();

    public native void calculateWalkRoute();

    private native void setup();

    /**
     * RouteSearch callback for bus queries. rCode is the status AMap reports together with the
     * result.
     */
    @Override
    public native void onBusRouteSearched(BusRouteResult result, int rCode);

    /**
     * RouteSearch.OnRouteSearchListener requires all four route callbacks, so each route type a
     * RouteSearch query returns lands in its own method. Drive, walk and ride results come through
     * these three.
     */
    @Override
    public native void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i);

    @Override
    public native void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i);

    @Override
    public native void onRideRouteSearched(RideRouteResult rideRouteResult, int i);

    /**
     * AdapterView click callback. As OnItemClickListener defines them, i is the clicked row
     * position and l is its row id.
     */
    @Override
    public native void onItemClick(AdapterView<?> adapterView, View view, int i, long l);

    @Override
    public native void onClick(View view);

    private native void loadCurrentLocation();
}
