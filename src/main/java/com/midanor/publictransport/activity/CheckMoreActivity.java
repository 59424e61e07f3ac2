/*
 * Activity with a result list, line name and stop count views, back and map icons, and an AMap bus
 * line search. It reacts to taps on list items and to the search finishing. Paging is tracked by
 * pageIndex and a loading flag, the current BusLineQuery is held in a field, and results sit in
 * three lists: bus items, POI items and stop items.
 */
package com.midanor.publictransport.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.amap.api.services.busline.BusLineQuery;
import com.amap.api.services.busline.BusLineResult;
import com.amap.api.services.busline.BusLineSearch;
import com.amap.api.services.core.PoiItem;
import com.midanor.publictransport.base.BaseActivity;
import com.midanor.publictransport.bean.SearchBuslineInfo;
import com.midanor.publictransport.bean.SearchStopInfo;

import java.util.ArrayList;

public class CheckMoreActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        BusLineSearch.OnBusLineSearchListener {
    private TextView lineNameView;
    private TextView stopCountView;
    private ListView resultList;
    private ImageView backIcon;
    private ImageView mapIcon;
    /**
     * Page index for the line search, zero until assigned.
     */
    private int pageIndex;
    private SearchBuslineInfo.ItemsBean selectedItem;
    private BusLineQuery lineQuery;
    /**
     * Loading flag, false by default.
     */
    private boolean loading;
    private ArrayList<SearchBuslineInfo.ItemsBean> busItems;
    private ArrayList<PoiItem> poiItems;
    private ArrayList<SearchStopInfo.ItemsBean> stopItems;

    // Binds the native method bodies of this class.
    static {
        fixHelper.fixfunc(new int[]{14316, 14317, 14318, 14319, 14320, 14321, 14322, 14323, 14324, 14325, 14326, 14327});
    }

    private native void a(int resId);

    private native void b(int status);

    private native void c(int status);

    @Override
    public native int a();

    public native void a(String lineName);

    @Override
    public native void b();

    @Override
    public native void c();

    @Override
    public native void d();

    /**
     * Called by BusLineSearch when an asynchronous search finishes; code is the service's status
     * code for that search.
     */
    @Override
    public native void onBusLineSearched(BusLineResult result, int code);

    @Override
    public native void onClick(View v);

    /**
     * position is the adapter index and counts any header views the ListView holds.
     */
    @Override
    public native void onItemClick(AdapterView<?> adapterView, View view, int position, long id);
}
