/*
 * Builds each nearby-station card: a header with stop name, type icon and distance, plus a nested
 * list of that stop's routes drawn by BusStationPagerAdapter2. For each card, convert drops routes
 * whose title contains 规划 or 在建, makes sure selectedPagesMap has a page array for the stop, then
 * creates or refreshes the nested adapter with that array. This keeps route page choices across
 * rebinds. All nested lists share one view pool. Tapping the more layout asks for location
 * permission and, if granted, starts location and opens the more-lines page.
 */
package app.bus.ui;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.CityLocation;
import app.analytics.RouteNavigator;
import androidx.annotation.NonNull;
import app.data.LocationHelper;
import io.reactivex.functions.Function;
import app.permission3.PermissionState;
import app.permission3.RxPermissions;
import app.rx.BaseErrorObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.util2.AccessibilityUtils;
import app.util2.AppUtils;
import app.util2.Logger2;
import app.util2.PrefsUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torratix.dtcommon.bean.BusBean;
import com.torratix.dtcommon.bean.HomeBusStationSimpleInfo;
import com.torratix.dtcommon.rx.rxpage.PermissionStatus;
import com.torratix.dtcommon.vholder.BaseHolder;
import com.torratix.dynamic.base.BaseDynamicView;
import com.torratix.ride_ui.R;
import com.torratix.ride_ui.ui.view.bus.bean.StationBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * @Desc 集约化 样式1
 */
public class NearbyStationAdapterStyle1 extends BaseQuickAdapter<StationBean, BaseHolder> {

    public final int style;
    public int expandPosition;
    /**
     * Row count read from preferences under BUS_STOPS_CNT, default 2. The more layout appears only
     * on the card at position busStopCount - 1.
     */
    public int busStopCount = 2;

    /**
     * Page arrays keyed by stop name. Stations with the same name share one array, and an empty
     * name never gets an entry.
     */
    public final HashMap<String, Integer[]> selectedPagesMap = new HashMap<>();
    /**
     * Set on every nested list, so route rows scrolled off one card can be reused by another.
     */
    public final RecyclerView.RecycledViewPool recycledPool = new RecyclerView.RecycledViewPool();

    public BaseDynamicView.OnItemActionListener<BusBean> busListener;
    public BusStationPagerAdapter.CollectListener routeListener;

    public NearbyStationAdapterStyle1(@Nullable List<StationBean> data, int style, int expandPosition) {
        super(R.layout.item_nearby_station_style1, data);
        busStopCount = PrefsUtils.getInt("BUS_STOPS_CNT", 2);
        this.style = style;
        this.expandPosition = expandPosition;
    }


    @Override
    public void convert(BaseHolder helper, StationBean item) {
        boolean expend = item.isExpend();
        List<HomeBusStationSimpleInfo> routes = item.getRoutes();
        List<HomeBusStationSimpleInfo> result = new ArrayList<>();
        List<HomeBusStationSimpleInfo> allBuses = new ArrayList<>();
        if (routes != null) {
            for (HomeBusStationSimpleInfo info : routes) {
                // Routes with 规划 or 在建 in the title are skipped. The two lists then get exactly
                // the same routes, so either one passed below has the same content.
                if (info.title.contains("规划") || info.title.contains("在建")) {
                    continue;
                }
                result.add(info);
                allBuses.add(info);
            }
        }
        int size = 0;
        if (item.getStopRoutes() != null)
            size = item.getStopRoutes().size();
        // more
        if (size > 3) {

            helper.setVisible(R.id.cl_more, true);

        } else {
            helper.setVisible(R.id.cl_more, false);
        }
        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.rv_bus);
        recyclerView.setRecycledViewPool(recycledPool);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setLayoutManager(new LinearLayoutManager(AppUtils.getAppContext()));
        RelativeLayout moreLayout = helper.getView(R.id.ll_more);
        String stopName = item.getStopName();
        BusStationPagerAdapter2 adapter;
        // A recycled card still holds its nested adapter from an earlier station. That adapter is
        // refreshed rather than replaced, so its views and pool stay in use.
        if (result.size() > 0) {
            adapter = (BusStationPagerAdapter2) recyclerView.getAdapter();
            // This must run before selectedPagesMap.get, so the nested adapter gets an array sized
            // for the routes rather than null.
            ensureSelectedPages(item.isShowMore() ? result : allBuses, stopName);
            if (adapter == null) {
                adapter = new BusStationPagerAdapter2(item.isShowMore() ? result : allBuses, selectedPagesMap.get(stopName), item.isExpend());
                recyclerView.setAdapter(adapter);
            } else {
                adapter.updateData(item.isShowMore() ? result : allBuses, selectedPagesMap.get(stopName), item.isExpend());
            }
            helper.itemView.setTag(recyclerView);

            // With TalkBack on, these child clicks are not registered.
            if (!AppUtils.isTalkBackEnabled()) {
                helper.addOnClickListener(R.id.ll_more);
                helper.addOnClickListener(R.id.tv_detail);
                helper.addOnClickListener(R.id.cl_more);
            }

            // Each route's forward and reverse beans are stamped with this stop's id and name, so
            // bus click handlers know which stop they came from.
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

            // Only bus cards (type 0) can show the more layout, and only at adapter position
            // busStopCount - 1; with the default 2 that is the second card.
            if (item.getType() == 0) {
                if (helper.getAdapterPosition() == busStopCount - 1) {
                    moreLayout.setVisibility(View.VISIBLE);
                } else {
                    moreLayout.setVisibility(View.GONE);
                }
            } else {
                moreLayout.setVisibility(View.GONE);
            }

            // Listeners are handed over only when set. Otherwise a reused nested adapter keeps
            // whatever it had before.
            if (busListener != null) {
                adapter.setBusListener(busListener);
            }
            if (routeListener != null) {
                adapter.setRouteListener(routeListener);
            }
        } else {
            // A card with no usable routes drops its nested adapter, so rows from the station it
            // was last bound to do not remain.
            recyclerView.setAdapter(null);
        }
        Drawable drawable = null;
        helper.itemView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_radius_12));

        // Types 0, 1 and 2 pick the bus, metro and water-bus icon; any other type leaves the icon
        // null.
        if (item.getType() == 0) {
            drawable = helper.itemView.getResources().getDrawable(R.drawable.ic_bus_new);
        } else if (item.getType() == 1) {
            drawable = helper.itemView.getResources().getDrawable(R.drawable.ic_metro_new);
        } else if (item.getType() == 2) {
            drawable = helper.itemView.getResources().getDrawable(R.drawable.icon_water_bus);
        }

        // 描述公交类型
        helper.setText(R.id.tv_station, item.getStopName());
        // Distance is cut to whole metres for display, e.g. 123.9 shows as 123米. The TalkBack text
        // below uses the raw value.
        helper.setText(R.id.tv_distance, (int) item.getDistance() + "米").
                setImageDrawable(R.id.iv_type_logo, drawable);
        helper.setText(R.id.tv_detail, "站点详情");

        ImageView ivRightArrow = helper.getView(R.id.iv_arrow_more);//更多的箭头
        TextView tvArrowText = helper.getView(R.id.tv_arrow);//更多：收起
        ProgressBar progressBar = helper.getView(R.id.loading);
        ivRightArrow.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);

        View viewline = helper.getView(R.id.bottom_divider);
        if (viewline != null) {
            // The divider is hidden on an expanded card and when the layout position equals the
            // data size.
            viewline.setVisibility(expend || helper.getLayoutPosition() == mData.size() ? View.GONE : View.VISIBLE);
        }
        Logger2.logWarn("BusView", " ------------- Expend:" + expend);
        // The arrow points one way collapsed (90°) and the other way expanded (-90°), with
        // matching label text.
        if (!expend) {
            ivRightArrow.setRotation(90);
            tvArrowText.setText("展开更多线路");
        } else {
            ivRightArrow.setRotation(-90);
            tvArrowText.setText("收起");
        }

        // Under TalkBack the arrow and its label are hidden. The whole card is read as one button
        // carrying the stop name and distance.
        if (AppUtils.isTalkBackEnabled()) {
            tvArrowText.setVisibility(View.GONE);
            ivRightArrow.setVisibility(View.GONE);
            String accessStr = "按钮," +
                    item.getStopName() + "站，当前距您"
                    + item.getDistance() + "米,";
            AccessibilityUtils.setAccessibilityText(helper.itemView, accessStr);
        } else {
            ivRightArrow.setVisibility(View.VISIBLE);
            tvArrowText.setVisibility(View.VISIBLE);
        }

        moreLayout.setOnClickListener(v -> {
            requestLocationPermission(v);
        });
    }

    private void requestLocationPermission(View v) {
        RxPermissions.requestLocation()
                .map(new Function<PermissionState, PermissionStatus>() {
                    @Override
                    public PermissionStatus apply(PermissionState permissionState) throws Exception {
                        // The permission result arrives as a JSON message, parsed with Gson into a
                        // PermissionStatus value.
                        return new Gson().fromJson(permissionState.getMessage(), PermissionStatus.class);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<PermissionStatus>() {
                    @Override
                    public void onNext(PermissionStatus status) {
                        // Only a granted permission leads on: track, start location, turn on the
                        // default-city flag, then open the more-lines page. Cancel or denial is
                        // only logged; any other status does nothing.
                        if (status == PermissionStatus.HAVE_PERMISSION) {
                            AppUtils.trackEvent("CheckAllNearbyBus");
                            LocationHelper.getInstance().startLocation();
                            CityLocation.getInstance().setUseDefault(true);
                            RouteNavigator.openMoreLine("附近公交");
                        } else if (status == PermissionStatus.CANCEL_PERMISSION || status == PermissionStatus.NO_PERMISSION) {
                            Logger2.logDebug("BuslineDetailActivity", "取消定位权限");
                        }
                    }
                });
    }

    /**
     * Ensures stopName has a page array at least as long as routes. It does nothing for an empty
     * stop name or an empty route list, since the loop body never runs. A new array is filled with
     * 0.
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
            // A shorter stored array is replaced by a longer copy. Old slots keep their pages and
            // new slots stay null, which bind treats as page 0. For example, length 2 with 4
            // routes gives [p0, p1, null, null].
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

    public void setExpandPosition(int expandPosition) {
        this.expandPosition = expandPosition;
    }

}
