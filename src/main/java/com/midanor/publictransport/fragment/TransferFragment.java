/*
 * Fragment for picking a start point and an end point, with every method native except the static
 * access$ bridges. Its state holds separate latitude and longitude doubles for start and end, a
 * center latitude, a city name and a city code, a history list shown through HistoryAdapter, and
 * two AlertView dialogs. Input comes through clicks, long clicks, list item clicks, activity
 * results, permission results under code 123, a location callback and public setters. The bridges
 * let other package classes reach the dialogs, the history list and a few private helpers.
 */
package com.midanor.publictransport.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.amap.api.services.core.PoiItem;
import com.bigkoo.alertview.AlertView;
import com.midanor.publictransport.adapter.HistoryAdapter;
import com.midanor.publictransport.base.BaseFragment;
import com.midanor.publictransport.bean.CommonPositionInfo;
import com.midanor.publictransport.bean.HistoryInfo;
import com.midanor.publictransport.bean.LocationInfo;
import com.midanor.publictransport.listener.ActivityView;
import com.midanor.publictransport.listener.LocationCallback2;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;

import java.util.ArrayList;
import java.util.List;

/**
 * 出行Fragment
 */
public class TransferFragment extends BaseFragment implements
        View.OnLongClickListener,
        AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener,
        LocationCallback2,
        ActivityView {

    private CommonPositionInfo.ItemsBean selectedPosition;
    private long lastClickTime2;
    private TextView hintText;
    private ImageView swapIcon;
    private ImageView clearIcon;
    private AlertView choiceDialog;
    private AlertView errorDialog;
    /**
     * The city is kept both as a name and as a separate code string, and both start null.
     */
    private String cityName;
    private TextView startText;
    private TextView endText;
    private LinearLayout startLayout;
    private boolean isSwapped;
    private ListView historyList;
    private ArrayList<HistoryInfo.ItemsBean> historyItems;
    private HistoryAdapter historyAdapter;
    private RelativeLayout startContainer;
    private RelativeLayout endContainer;
    private LinearLayout historyLayout;
    private LinearLayout routeLayout;
    /**
     * Four separate doubles, each defaulting to 0.0, so an unset point reads as 0.0, 0.0 rather
     * than as missing.
     */
    private double startLat;
    private double startLng;
    private double endLat;
    private double endLng;
    private double centerLat;
    private String cityCode;
    private TextView timeText;
    private TextView costText;
    private TextView walkText;
    private TextView transferText;
    /**
     * Defaults to 0, which is itself a valid index, so an untouched field looks the same as a
     * selected first row.
     */
    private int selectedIndex;
    private View emptyView;

    // The native method bodies are installed at runtime by fixHelper
    static {
        fixHelper.fixfunc(new int[]{9107, 9108, 9109, 9110, 9111, 9112, 9113, 9114, 9115, 9116, 9117, 9118, 9119, 9120,
                9121, 9122, 9123, 9124, 9125, 9126, 9127, 9128, 9129, 9130, 9131, 9132, 9133, 9134, 9135, 9136, 9137,
                9138, 9139, 9140, 9141, 9142, 9143, 9144, 9145, 9146, 9147, 9148, 9149, 9150, 9151, 9152, 9153, 9154,
                9155, 9156, 9157, 9158, 9159, 9160, 9161, 9162, 9163, 9164, 9165, 9166});
    }

    private native void hideErrorDialog();

    private native void showTransferTips();

    private native void hideTransferTips();

    private native void initDialogs();

    private native void showChoiceDialog();

    private native void showErrorDialog();

    private native void clearStart();

    private native void startRequest();

    private native void handleActivityResult(int requestCode, Intent data, int type);

    private native void onLocationClick(View view);

    private native void setStartPosition(CommonPositionInfo.ItemsBean currentPosition);

    private native void updateHistory(HistoryInfo historyInfo);

    /**
     * Named like HomeFragment's access$4500 but with a different target: here it calls the private
     * hideChoiceDialog. access$ names are unique only within their own class.
     */
    static void access$4500(TransferFragment fragment) {
        fragment.hideChoiceDialog();
    }

    private native void searchRoute(String start, String end);

    /**
     * Hands the private errorDialog to package classes. The listener classes holding this fragment
     * can reach it only through a bridge like this one.
     */
    static AlertView access$5000(TransferFragment fragment) {
        return fragment.errorDialog;
    }

    private native void onEndClick(View view);

    private native void showErrorText(String hint);

    private native void deleteHistory(int position);

    private native void onRouteClick(View view);

    /**
     * Lets a package class trigger the private saveHistory on a given fragment.
     */
    static void access$5800(TransferFragment fragment) {
        fragment.saveHistory();
    }

    private native void showHintText(String hint);

    static void access$6600(TransferFragment fragment) {
        fragment.hideErrorDialog();
    }

    static AlertView access$6700(TransferFragment fragment) {
        return fragment.choiceDialog;
    }

    static void access$6800(TransferFragment fragment) {
        fragment.initPermissions();
    }

    /**
     * Returns the shared history list itself as a raw ArrayList, so callers must cast each element
     * to HistoryInfo.ItemsBean.
     */
    static ArrayList access$6900(TransferFragment fragment) {
        return fragment.historyItems;
    }

    /**
     * Denial callback that the permission library matches to request code 123, the same code
     * HomeFragment uses. It receives the refused permissions.
     */
    @PermissionNo(123)
    private native void getLocationNo(List<String> permissions);

    /**
     * Grant callback for that same code.
     */
    @PermissionYes(123)
    private native void getLocationYes(List<String> permissions);

    private native void initHistory();

    private native void setupAdapter();

    private native void showHistoryList();

    private native void hideHistoryList();

    private native void initSearch();

    private native void initMap();

    private native void initLocation();

    private native void hideRouteLayout();

    private native void saveHistory();

    private native void loadHistory();

    private native void initPermissions();

    private native void showRouteLayout();

    private native void refreshRoute();

    private native void clearEnd();

    private native void hideChoiceDialog();

    private native void swapStartEnd();

    @Override
    public native int getLayoutId();

    /**
     * Latitude comes first, then longitude, as in setTargetLatLng; passing them the other way
     * round gives a different point without any error.
     */
    public native void setCurrentLatLng(double latitude, double longitude);

    @Override
    public native void setRefreshState(int state);

    @Override
    public native void showErrorMessage(int code, String msg);

    /**
     * Receives a point of interest from the AMap search library.
     */
    public native void onPoiSelected(PoiItem poiItem);

    @Override
    public native void onLocationReceived(LocationInfo locationInfo);

    @Override
    public native void initViews();

    public native void setTargetLatLng(double latitude, double longitude);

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

    public native boolean isRouteReady();

    /**
     * Platform result callback. It receives resultCode, which handleActivityResult's parameters do
     * not include.
     */
    @Override
    public native void onActivityResult(int requestCode, int resultCode, Intent data);

    @Override
    public native void onClick(View view);

    @Override
    public native void onItemClick(AdapterView<?> parent, View view, int position, long id);

    /**
     * Returning true marks the long press on the item as consumed.
     */
    @Override
    public native boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id);

    /**
     * For a View long click, returning false still lets the touch count as a click when the finger
     * lifts.
     */
    @Override
    public native boolean onLongClick(View v);

    @Override
    public native void onPause();

    /**
     * Runtime permission results arrive here, with permissions and grantResults matched by index.
     */
    @Override
    public native void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults);

    @Override
    public native void onResume();
}
