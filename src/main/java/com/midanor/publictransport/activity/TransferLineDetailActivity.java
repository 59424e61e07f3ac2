/*
 * Detail screen for AMap bus paths. It keeps a list of BusPath results, a TransferViewPager backed
 * by a LinePagerAdapter, and a ListView backed by a SchemeStepAdapter over SchemeBusStep items. It
 * reacts to page changes and list clicks. Every method here is native. The Java source therefore
 * fixes only signatures, the ViewPager and AdapterView callbacks, and the fields those methods
 * share, such as currentIndex, totalCount, the path and step lists, the intent and the handler.
 */
package com.midanor.publictransport.activity;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.midanor.publictransport.adapter.LinePagerAdapter;
import com.midanor.publictransport.adapter.SchemeStepAdapter;
import com.midanor.publictransport.base.BaseActivity;
import com.midanor.publictransport.contract.ActivityView;
import com.midanor.publictransport.map.SchemeBusStep;
import com.midanor.publictransport.view.TransferViewPager;

import java.util.ArrayList;
import java.util.List;

public class TransferLineDetailActivity extends BaseActivity implements ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener,ActivityView {

    private TextView lineText;
    private TextView durationText;
    private ImageView backIcon;
    private TransferViewPager viewPager;
    private LinearLayout indicatorLayout;
    private ListView listView;
    private ArrayList<BusPath> paths;
    private LinePagerAdapter adapter;
    private ArrayList<SchemeBusStep> step;
    private ImageView switchIcon;
    private BusRouteResult busRouteResult;
    private BusPath busPath;
    private SchemeStepAdapter stepAdapter;
    private String lineName;
    private String stationName;
    private int currentIndex;
    private int totalCount;
    private Intent intent;
    private Runnable hideTask;
    private Handler handler;

    static {
        // the native methods of this class are bound through fixHelper
        fixHelper.fixfunc(new int[]{4494, 4495, 4496, 4497, 4498, 4499, 4500, 4501, 4502, 4503, 4504, 4505, 4506, 4507,
                4508, 4509, 4510, 4511, 4512, 4513, 4514, 4515, 4516});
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

    public native void setRoutes(List<BusPath> result);

    private native void showPathInfo(BusPath path);

    private native void setLineName(String name);

    @Override
    public native void onClick(View view);

    /**
     * onPause and onResume bracket each stretch of time the screen spends in the foreground.
     */
    @Override
    protected native void onPause();

    @Override
    protected native void onResume();

    /**
     * List click callback. i is the clicked row position and l is its row id, as
     * OnItemClickListener defines them.
     */
    @Override
    public native void onItemClick(AdapterView<?> adapterView, View view, int i, long l);

    private native void selectPage(int i);

    private native void backToList();

    private native void refreshSteps();

    public native void hideDetail();

    /**
     * ViewPager scroll callback, fired repeatedly while a swipe is in progress. i is the first
     * visible page position, v is the offset from it as a fraction in [0, 1), and i1 is that same
     * offset in pixels.
     */
    @Override
    public native void onPageScrolled(int i, float v, int i1);

    /**
     * Called with the index of the page that has become selected. The scroll animation may still
     * be running when it arrives.
     */
    @Override
    public native void onPageSelected(int i);

    /**
     * i is the scroll state: one of ViewPager's SCROLL_STATE_IDLE, SCROLL_STATE_DRAGGING or
     * SCROLL_STATE_SETTLING constants.
     */
    @Override
    public native void onPageScrollStateChanged(int i);
}
