/*
 * Builds the second nearby-station card style: stop name, type icon and distance, with the stop's
 * routes drawn in a nested list by BusStationListAdapter. Like style 1, convert filters out routes
 * whose title contains 规划 or 在建, keeps a page array per stop name in selectedPagesMap, and creates
 * or refreshes the nested adapter with it so page choices survive rebinds. Route beans are stamped
 * with the stop's id and name before listeners are attached. This style has no expand arrow and no
 * location-permission step.
 */
package app.bus.ui;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torratix.dtcommon.bean.BusBean;
import com.torratix.dtcommon.bean.HomeBusStationSimpleInfo;
import com.torratix.dtcommon.vholder.BaseHolder;
import com.torratix.dynamic.base.BaseDynamicView;
import com.torratix.ride_ui.R;
import com.torratix.ride_ui.ui.view.bus.bean.StationBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import androidx.annotation.NonNull;
import app.util2.AccessibilityUtils;
import app.util2.AppUtils;

/**
 * @Title 集约化 样式2
 */
public class NearbyStationAdapterStyle2 extends BaseQuickAdapter<StationBean, BaseHolder> {

    public BaseDynamicView.OnItemActionListener<BusBean> busListener;
    public BusStationPagerAdapter.CollectListener routeListener;

    /**
     * Page arrays keyed by stop name and shared with the nested adapter by reference, so page
     * changes recorded there persist here across rebinds.
     */
    public final HashMap<String, Integer[]> selectedPagesMap = new HashMap<>();
    public final RecyclerView.RecycledViewPool recycledPool = new RecyclerView.RecycledViewPool();

    public NearbyStationAdapterStyle2(@Nullable List<StationBean> data) {
        super(R.layout.item_nearby_station_style2, data);
    }


    @Override
    public void convert(BaseHolder helper, StationBean item) {

        List<HomeBusStationSimpleInfo> routes = item.getRoutes();
        List<HomeBusStationSimpleInfo> result = new ArrayList<>();
        List<HomeBusStationSimpleInfo> allBuses = new ArrayList<>();
        if (routes != null) {
            for (HomeBusStationSimpleInfo info : routes) {
                // Titles containing 规划 or 在建 are skipped. The result and allBuses lists then hold
                // the same routes, so choosing between them by isShowMore passes the same content.
                if (info.title.contains("规划") || info.title.contains("在建")) {
                    continue;
                }
                result.add(info);
                allBuses.add(info);
            }
        }

        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.rv_bus);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setLayoutManager(new LinearLayoutManager(AppUtils.getAppContext()));

        String stopName = item.getStopName();
        BusStationListAdapter adapter;
        // A recycled card keeps its earlier nested adapter. It is refreshed with this stop's
        // routes and page array instead of being recreated.
        if (result.size() > 0) {
            adapter = (BusStationListAdapter) recyclerView.getAdapter();
            // This runs before the map lookup, so the adapter receives an array at least as long
            // as the filtered routes.
            ensureSelectedPages(result, stopName);
            if (adapter == null) {
                adapter = new BusStationListAdapter(item.isShowMore() ? result : allBuses, selectedPagesMap.get(stopName));
                recyclerView.setAdapter(adapter);
            } else {
                adapter.updateData(item.isShowMore() ? result : allBuses, selectedPagesMap.get(stopName));
            }
            helper.itemView.setTag(recyclerView);

            // With TalkBack on, the more and detail child clicks are not registered.
            if (!AppUtils.isTalkBackEnabled()) {
                helper.addOnClickListener(R.id.ll_more);
                helper.addOnClickListener(R.id.tv_to_detail);
            }

            // Each forward and reverse bean gets this stop's id and name, so bus clicks carry the
            // stop they belong to.
            for (int i = 0; i < result.size(); i++) {
                HomeBusStationSimpleInfo info = result.get(i);
                if (info.forward != null) {
                    info.forward.setStopId(item.getStopId());
                    info.forward.setStopName(item.getStopName());
                }
                if (info.reverse != null) {
                    info.reverse.setStopId(item.getStopId());
                    info.reverse.setStopName(item.getStopName());
                }
            }

            // Listeners are set only when present. A reused nested adapter otherwise keeps its
            // previous ones.
            if (busListener != null) {
                adapter.setClickListener(busListener);
            }
            if (routeListener != null) {
                adapter.setCollectListener(routeListener);
            }
        } else {
            // With no usable routes the nested adapter is removed, so no rows from a previously
            // bound station remain.
            recyclerView.setAdapter(null);
        }
        Drawable drawable = null;
        helper.itemView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_radius_12));

        // Types 0, 1 and 2 choose the bus, metro and water-bus icon; other types leave it null.
        if (item.getType() == 0) {
            drawable = helper.itemView.getResources().getDrawable(R.drawable.ic_bus_new);
        } else if (item.getType() == 1) {
            drawable = helper.itemView.getResources().getDrawable(R.drawable.ic_metro_new);
        } else if (item.getType() == 2) {
            drawable = helper.itemView.getResources().getDrawable(R.drawable.icon_water_bus);
        }

        // 描述公交类型
        helper.setText(R.id.tv_station, item.getStopName());
        helper.setText(R.id.tv_distance, (int) item.getDistance() + "米").
                setImageDrawable(R.id.iv_type_logo, drawable);
        helper.setText(R.id.tv_to_detail, "站点详情");

        // Under TalkBack the card is read as one button with the stop name and the untruncated
        // distance.
        if (AppUtils.isTalkBackEnabled()) {
            String accessStr = "按钮," +
                    item.getStopName() + "站，当前距您"
                    + item.getDistance() + "米,";
            AccessibilityUtils.setAccessibilityText(helper.itemView, accessStr);
        }
    }

    /**
     * Ensures stopName has a page array at least as long as routes. A new array is zero-filled,
     * and a shorter one is grown by copying with null new slots. It does nothing when the stop
     * name is empty or routes is empty.
     */
    public void ensureSelectedPages(@NonNull List<HomeBusStationSimpleInfo> routes, String stopName) {
        for (HomeBusStationSimpleInfo route : routes) {
            if (TextUtils.isEmpty(stopName)) {
                return;
            }
            Integer[] integers;
            if (selectedPagesMap.containsKey(stopName)) {
                integers = selectedPagesMap.get(stopName);
            } else {
                integers = new Integer[routes.size()];
                Arrays.fill(integers, 0);
                selectedPagesMap.put(stopName, integers);
            }
            if (routes.size() > integers.length) {
                Integer[] newIntegers = new Integer[routes.size()];
                System.arraycopy(integers, 0, newIntegers, 0, integers.length);
                selectedPagesMap.put(stopName, newIntegers);
            }
        }
    }

    public void setBusListener(BaseDynamicView.OnItemActionListener<BusBean> busListener) {
        this.busListener = busListener;
    }

    public void setRouteListener(BusStationPagerAdapter.CollectListener routeListener) {
        this.routeListener = routeListener;
    }

}
