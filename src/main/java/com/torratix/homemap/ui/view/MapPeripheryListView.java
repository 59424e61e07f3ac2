/*
 * Bottom-sheet list of nearby POIs that reports sheet movement, load-more requests and location
 * clicks to its hosting MapPeripheryActivity through a weak reference to the context. poiItems is
 * the one list handed to PoiListAdapter. showPoiList and showSinglePoi replace its contents,
 * notify the adapter and switch singlePoiMode. The slide offset drives the location icon's alpha
 * and the host's back button and header. Item clicks start walking navigation to the chosen POI.
 */
package com.torratix.homemap.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.route.RouteSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torratix.homemap.R;
import com.torratix.homemap.R2;
import com.torratix.homemap.ui.MapPeripheryActivity;
import com.torratix.ui.iconfont.IconFontView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.analytics.CityLocation;
import app.analytics.RouteNavigator;

import homemap.adapter.PoiListAdapter;

import app.util2.AppUtils;

public class MapPeripheryListView extends LinearLayout implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R2.id.bottom_sheet)
    public RelativeLayout bottomSheetLayout;
    @BindView(R2.id.recyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R2.id.ifv_location)
    public IconFontView mIfvLocation;
    public BottomSheetBehavior bottomSheet;
    public CustomLinearLayoutManager layoutManager;
    public PoiListAdapter adapter;
    public List<PoiItem> poiItems = new ArrayList<>();
    public WeakReference<Context> contextRef;
    public boolean singlePoiMode = false;

    public MapPeripheryListView(Context context) {
        this(context, null);
    }

    public MapPeripheryListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapPeripheryListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    public final void init(Context context) {
        // Layout must be inflated and bound first, because initBottomSheet and the RecyclerView
        // setup read the bound fields.
        ButterKnife.bind(this, View.inflate(context, R.layout.layout_periphery_list, this));
        this.contextRef = new WeakReference<>(context);
        initBottomSheet();
        bottomSheet.setHideable(false);
        layoutManager = new CustomLinearLayoutManager(AppUtils.getAppContext());
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new PoiListAdapter(poiItems);
        adapter.setHasStableIds(true);
        mRecyclerView.setAdapter(adapter);
        // The sheet stays hidden until showPoiList makes it visible.
        bottomSheetLayout.setVisibility(GONE);
        // Peek height is the screen height minus 299dp, the same cap showPoiList applies to the
        // list height.
        bottomSheet.setPeekHeight(AppUtils.getScreenHeight() - AppUtils.dpToPx(299));
        setListeners();
    }

    public final void initBottomSheet() {
        bottomSheet = BottomSheetBehavior.from(bottomSheetLayout);
        bottomSheet.setHideable(false);
        bottomSheet.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View view, int i) {
                switch (i) {
                    case BottomSheetBehavior.STATE_EXPANDED:
                        // a single POI is never shown expanded
                        if (singlePoiMode) bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
                        break;
                }
            }

            @Override
            public void onSlide(@NonNull View view, float v) {
                // Alpha is 1 - 2v capped at 1: v = 0 gives 1, v = 0.25 gives 0.5, v = 0.5 gives 0,
                // and negative offsets stay at 1.
                float alpha = (1 - 2 * v) > 1 ? 1 : 1 - 2 * v;
                mIfvLocation.setAlpha(alpha);
                // The host's back button gets the capped alpha, while the header gets the raw
                // offset together with the peek height.
                dispatchSlideOffset(alpha);
                dispatchScrollOffset(v);
            }

        });
    }

    public void setListeners() {
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mIfvLocation.setOnClickListener(this);
    }

    public void failLoadMore() {
        if (adapter != null) {
            adapter.loadMoreFail();
        }
    }

    public final void completeLoadMore() {
        // Reports completion only when the adapter says a load is running.
        if (adapter.isLoading()) {
            adapter.loadMoreComplete();
        }
    }

    public final void endLoadMore(boolean isGone) {
        if (adapter != null) {
            adapter.loadMoreEnd(isGone);
        }
    }

    public void showSinglePoi(PoiItem poiItem) {
        // Single-POI mode snaps the expanded state back to collapsed and makes the next
        // showPoiList call reset the adapter with setNewData.
        singlePoiMode = true;
        poiItems.clear();
        poiItems.add(poiItem);
        // Passing true ends paging with the load-more footer gone, since one item has nothing more
        // to load.
        endLoadMore(true);
        adapter.notifyDataSetChanged();
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) mIfvLocation.getLayoutParams();
        // Margin is one 111dp row plus the 20dp gap used above the list in showPoiList.
        layoutParams.bottomMargin = AppUtils.dpToPx(111) + AppUtils.dpToPx(20);
    }

    public void showPoiList(ArrayList<PoiItem> poiList, boolean showLoadMore, int pageIndex) {
        completeLoadMore();
        if (getVisibility() != View.VISIBLE) {
            setVisibility(View.VISIBLE);
        }
        this.bottomSheetLayout.setVisibility(View.VISIBLE);
        // Height is 111dp per item capped at the peek height. Two items need dpToPx(222), which is
        // used when it is below screen height minus dpToPx(299). A long list gets the cap, so the
        // location icon sits 20dp above the visible rows.
        int height = AppUtils.dpToPx(poiList.size() * 111) > (AppUtils.getScreenHeight() - AppUtils.dpToPx(299)) ? (AppUtils.getScreenHeight() - AppUtils.dpToPx(299)) : AppUtils.dpToPx(111 * poiList.size());

        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) mIfvLocation.getLayoutParams();
        layoutParams.bottomMargin = AppUtils.dpToPx(20) + height;
        mIfvLocation.setLayoutParams(layoutParams);
        // poiItems is cleared and refilled, so callers pass the full list to show, not just the
        // newest page.
        poiItems.clear();
        poiItems.addAll(poiList);
        // Leaving single-POI mode or loading the first page resets the adapter through setNewData;
        // later pages only notify a change on the same list.
        if (singlePoiMode || pageIndex == 1) {
            adapter.setNewData(poiItems);
            singlePoiMode = false;
        } else {
            adapter.notifyDataSetChanged();
        }
        // When showLoadMore is true, paging is ended: on page 1 with the footer gone, and on later
        // pages with it left visible.
        if (showLoadMore) {
            if (pageIndex == 1) {
                endLoadMore(true);
            } else {
                endLoadMore(false);
            }
        }
    }

    /**
     * Opens the transit route screen from CityLocation's default coordinates to the given point,
     * titled with the my-position string and poiName joined by |&|.
     */
    public final void startRouteSearch(double lat, double lng, String poiName) {
        LatLonPoint startPoint = new LatLonPoint(CityLocation.getInstance().getDefaultLatitude(), CityLocation.getInstance().getDefaultLongitude());
        LatLonPoint endPoint = new LatLonPoint(lat, lng);
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
        RouteNavigator.openAllTransWithInfo(AppUtils.getString(R.string.myposition) + "|&|" + poiName, fromAndTo);
    }

    public final void dispatchSlideOffset(float slideOffset) {
        // Forwards only while the context is still alive and is a MapPeripheryActivity; otherwise
        // the offset is dropped.
        if (null != contextRef && null != contextRef.get() && contextRef.get() instanceof MapPeripheryActivity) {
            ((MapPeripheryActivity) contextRef.get()).setBackAlpha(slideOffset);
        }
    }

    public final void dispatchScrollOffset(float slideOffset) {
        if (bottomSheet == null) return;
        if (null != contextRef && null != contextRef.get() && contextRef.get() instanceof MapPeripheryActivity) {
            ((MapPeripheryActivity) contextRef.get()).slideHeader(slideOffset, bottomSheet.getPeekHeight());
        }
    }


    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.ifv_location) {
            if (null != contextRef && null != contextRef.get() && contextRef.get() instanceof MapPeripheryActivity) {
                ((MapPeripheryActivity) contextRef.get()).refresh();
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Positions at or past the end of poiItems are ignored.
        if (poiItems.size() <= position) return;
        PoiItem poiItem = poiItems.get(position);
        // Walking navigation runs from the default city coordinates to the tapped POI.
        RouteNavigator.openWalkNaviTransferPlain(new LatLonPoint(CityLocation.getInstance().getDefaultLatitude(), CityLocation.getInstance().getDefaultLongitude()), poiItem.getLatLonPoint());
    }

    @Override
    public void onLoadMoreRequested() {
        // Further pages are fetched by the host's requestPoiSearch; nothing happens if the context
        // is gone or is another kind of activity.
        if (null != contextRef && null != contextRef.get() && contextRef.get() instanceof MapPeripheryActivity) {
            ((MapPeripheryActivity) contextRef.get()).requestPoiSearch();
        }
    }
}
