/*
 * Bottom sheet of shortcut entries shown over a MapActivity in a five-column grid, with an
 * optional advert image and a dimming background behind it. items is the list handed to
 * PeripheryAdapter, and setItems replaces its contents. Sliding the sheet fades the background and
 * forwards the offset to the host MapActivity, and tapping the background collapses the sheet.
 * Item and advert clicks dispatch on type and jump type to a URI, a mini program, a web bridge or
 * other map screens. Item clicks are throttled to one per second.
 */
package com.torratix.homemap.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torratix.dtcommon.ui.view.RoundedImageView;
import com.torratix.homemap.R;
import com.torratix.homemap.R2;
import com.torratix.homemap.bean.MapPeripheryMultipleItem;
import com.torratix.homemap.bean.MapSurroundingAd;
import com.torratix.homemap.bean.MapSurroundings;
import com.torratix.homemap.ui.MapActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.analytics.RouteNavigator;

import homemap.adapter.PeripheryAdapter;

import app.util2.ImageLoader;
import app.util2.AppUtils;

public class MapPeripheryView extends LinearLayout implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R2.id.bottom_sheet)
    public RelativeLayout bottomSheetLayout;
    @BindView(R2.id.recyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R2.id.ll_bg)
    public View mBg;
    @BindView(R2.id.periphery_advert)
    public RoundedImageView advert;
    @BindView(R2.id.tip)
    public View mTip;
    public BottomSheetBehavior bottomSheet;
    public List<MapPeripheryMultipleItem> items = new ArrayList<>();
    public long lastClickTime = 0;
    public PeripheryAdapter adapter;
    public WeakReference<Context> contextRef;
    public MapSurroundingAd.ItemBean adItem;

    public MapPeripheryView(Context context) {
        this(context, null);
    }

    public MapPeripheryView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapPeripheryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    public final void init(Context context) {
        ButterKnife.bind(this, View.inflate(context, R.layout.layout_periphery, this));
        this.contextRef = new WeakReference<>(context);
        // The background starts transparent so the collapsed sheet does not dim the map.
        mBg.setAlpha(0);
        initBottomSheet();
        // When collapsed, 61dp of the sheet shows.
        bottomSheet.setPeekHeight(AppUtils.dpToPx(61));
        bottomSheet.setHideable(false);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new GridLayoutManager(AppUtils.getAppContext(), 5));
        adapter = new PeripheryAdapter(items);
        adapter.setHasStableIds(true);
        mRecyclerView.setAdapter(adapter);
        setListeners();
    }

    public final void initBottomSheet() {
        bottomSheet = BottomSheetBehavior.from(bottomSheetLayout);
        bottomSheet.setHideable(false);
        bottomSheet.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View view, int i) {

            }

            @Override
            public void onSlide(@NonNull View view, float v) {
                // The dim follows the slide offset, from 0 when collapsed to 1 when expanded; at
                // exactly 0 the background is GONE, so it stops catching taps.
                mBg.setAlpha(v);
                if (v == 0) {
                    mBg.setVisibility(GONE);
                } else {
                    if (mBg.getVisibility() != VISIBLE) {
                        mBg.setVisibility(VISIBLE);
                    }
                }

                // Only a live MapActivity host receives the offset.
                if (null != contextRef && null != contextRef.get() && contextRef.get()  instanceof MapActivity){
                    ((MapActivity) contextRef.get()).setSlideOffset(v);
                }
            }
        });
    }


    public void setListeners() {
        mBg.setOnClickListener(this);
        adapter.setOnItemClickListener(this);
        advert.setOnClickListener(this);
    }

    /**
     * Copies into the same items list that was passed to the adapter in init, then notifies the
     * adapter.
     */
    public void setItems(List<MapPeripheryMultipleItem> items) {
        this.items.clear();
        this.items.addAll(items);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void showAd(MapSurroundingAd mapSurroundingAd) {
        // A null ad or ad item leaves the previous adItem in place.
        if (mapSurroundingAd == null || mapSurroundingAd.getItem() == null) return;
        adItem = mapSurroundingAd.getItem();
        // adItem is stored before this check, so an ad with no image still becomes the click
        // target, but the view is not made visible.
        if (null == advert || null == contextRef || null == contextRef.get() || TextUtils.isEmpty(adItem.getImage()))
            return;
        advert.setVisibility(VISIBLE);
        advert.setScaleType(ImageView.ScaleType.FIT_XY);
        advert.setCornerRadius((float) AppUtils.dpToPx(4));
        ImageLoader.loadImage(contextRef.get(), advert, !TextUtils.isEmpty(adItem.getImage()) ? adItem.getImage() : "", R.drawable.shape_map_default_img);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_bg) {
            // Tapping the dim background collapses the sheet.
            bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else if (id == R.id.periphery_advert) {
            onAdClick();
        }
    }

    public final void onAdClick() {
        if (adItem == null) return;
        // Jump type 2 opens the scheme URI, 1 launches the mini program from its WeChat ids, and 0
        // opens a non-empty url in the bridge page; any other value does nothing.
        switch (adItem.getJumpType()) {
            case 2: {
                AppUtils.openUri(getContext(), adItem.getScheme());
            }
            break;
            case 1: {
                AppUtils.launchMiniProgram(adItem.getWechatOriginalId(), adItem.getWechatHomePageUrl(), adItem.getMiniprogramType());
            }
            break;
            case 0: {
                if (!TextUtils.isEmpty(adItem.getUrl())) {
                    RouteNavigator.openBridgeWithPullToRefresh(adItem.getUrl(), false);
                }
            }
            default:
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        long now = System.currentTimeMillis();
        // ignore repeated clicks within one second
        if (now - lastClickTime <= 1000) return;
        // Positions past the end of items are ignored.
        if (items.size() <= position) return;
        MapSurroundings.ItemBean item = items.get(position).getItem();
        if (item == null) return;
        // Type 1 entries jump by jump type the same way as the advert and are tracked by title.
        // Type 0 opens the periphery screen for a non-empty category name. Any other type is the
        // fixed entry that opens the POI list screen.
        if (item.getType() == 1) {
            switch (item.getJumpType()) {
                case 2: {
                    AppUtils.openUri(getContext(), item.getScheme());
                }
                break;
                case 1: {
                    AppUtils.launchMiniProgram(item.getWechatOriginalId(), item.getWechatHomePageUrl(), item.getMiniprogramType());
                }
                break;
                case 0: {
                    if (!TextUtils.isEmpty(item.getUrl())) {
                        RouteNavigator.openBridgeWithPullToRefresh(item.getUrl(), false);
                    }
                }
                default:
                    break;
            }
            if (!TextUtils.isEmpty(item.getTitle())) {
                AppUtils.trackEventWithClass(item.getTitle(), "HomePage");
            }
        } else {
            if (item.getType() == 0) {
                if (!TextUtils.isEmpty(item.getCategoryName())) {
                    RouteNavigator.openHomeMapPeriphery(item.getCategoryName());
                    AppUtils.trackEventWithClass(item.getCategoryName(), "HomePage");
                }
            } else {
                AppUtils.trackEventWithClass("更多", "HomePage");
                RouteNavigator.openHomeMapPoi();
            }
        }
        // The time is recorded only when a click passes the guards above, so a click at 5000 ms
        // blocks one at 5800 ms but not one at 6100 ms.
        lastClickTime = now;

    }
}
