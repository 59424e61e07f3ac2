/*
 * An Android screen built on BaseActivity and ActivityView that keeps a bus route and a second
 * route of the same type, two lists of that route's stop type, a StopAdapter feeding a ListView, a
 * preference helper and the launch extras. It receives taps on list rows through onItemClick and
 * taps on other views through onClick. The reversed flag and the two route fields are the state
 * shared by its private methods.
 */
package com.midanor.publictransport.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.midanor.publictransport.adapter.StopAdapter;
import com.midanor.publictransport.helper.PreferenceHelper;
import com.midanor.publictransport.base.BaseActivity;
import com.midanor.publictransport.bean.BuslineDetailInfo;
import com.midanor.publictransport.view.ActivityView;

import java.util.ArrayList;
import java.util.List;

public class SelectStationActivity extends BaseActivity implements AdapterView.OnItemClickListener , ActivityView {

    /**
     * Public, unlike every other view field here, so code outside the class can read or replace
     * it.
     */
    public TextView titleView;

    private TextView nameView;

    private ImageView arrowView;

    private TextView lineNameView;

    private ListView stationListView;
    private ImageView backButton;

    /**
     * Typed as the List interface, while stops below is an ArrayList of the same element type;
     * both stay null until assigned.
     */
    private List<BuslineDetailInfo.ItemsBean.RoutesBean.StopsBean> stopList;

    private StopAdapter adapter;

    private PreferenceHelper helper;

    private ArrayList<BuslineDetailInfo.ItemsBean.RoutesBean.StopsBean> stops;

    /**
     * Starts false by Java default until some method sets it.
     */
    private boolean reversed;

    /**
     * Null until assigned, so reads before that must allow for a missing Bundle.
     */
    private Bundle extras;

    private BuslineDetailInfo.ItemsBean.RoutesBean reverseRoute;
    /**
     * Same type as reverseRoute; both are null until assigned.
     */
    private BuslineDetailInfo.ItemsBean.RoutesBean route;

    static {
        // Method bodies are supplied natively by the hotfix runtime
        fixHelper.fixfunc(new int[]{8416, 8417, 8418, 8419, 8420, 8421, 8422, 8423, 8424, 8425, 8426, 8427, 8428, 8429,
                8430});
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

    private native void g();

    @Override
    public native void onItemClick(AdapterView<?> parent, View view, int position, long id);

    private native void a(BuslineDetailInfo.ItemsBean.RoutesBean route);

    private native void h();

    private native void i();

    @Override
    public native void onClick(View v);

    @Override
    public native void f();
}
