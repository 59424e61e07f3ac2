package app.busline.contract;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import androidx.annotation.Nullable;

import app.api2.ApiService;
import app.analytics.DisposableManager;
import app.busline.overlay.BusLineOverlay;
import app.data.AppConfigManager;
import app.net.ApiClient;
import app.rx.ApiErrorObserver;
import app.util2.AppUtils;
import app.util2.BusMarkCache;
import app.util2.Logger2;
import app.util2.PrefsUtils;
import app.util2.RxLifecycleUtils;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.maps.utils.overlay.SmoothMoveMarker;
import com.amap.api.services.busline.BusLineItem;
import com.amap.api.services.core.LatLonPoint;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.torratix.cynedex.R;
import com.torratix.cynedex.ui.view.BusMarkView;
import com.torratix.dtcommon.bean.BusMarkBean;
import com.torratix.dtcommon.bean.BusesBean;
import com.torratix.dtcommon.bean.BuslineDetailInfo;
import com.torratix.dtcommon.bean.CbMarker;
import com.torratix.dtcommon.bean.MapLineIconBean;
import com.torratix.dtcommon.bean.NextBusByRouteStopIdInfo;
import com.torratix.dtcommon.bean.NextBusesBean;
import com.torratix.dtcommon.bean.RouteBean;
import com.torratix.dtcommon.bean.RouteStopBean;
import com.torratix.dtcommon.bean.RoutesBean;
import com.torratix.dtcommon.bean.StopsBean;
import com.torratix.dtcommon.bean.TrackBean;
import com.torratix.dtcommon.greendao.entity.AppGlobalConfigEntity;
import com.google.gson.Gson;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import io.reactivex.annotations.NonNull;

import io.reactivex.disposables.Disposable;

import map.search.PoiSearchService;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

/**
 * All state is held in public fields shared by the Rx callbacks, map listeners and the view. Most
 * of it is read on the main thread after observeOn, but the doOnNext step in collectLine writes
 * busLineDetail, stops and direction on the io scheduler.
 */
public class CyneDexPresenter extends BusLineContract.BaseBusLinePresenter {

    /**
     * Receives every UI update; callbacks check getView() before using it, since the view can
     * detach while requests are in flight.
     */
    public BusLineContract.BusLineView view;

    /**
     * Last accepted collectLine response; its items are indexed by line position in
     * handleLineItems, selectStop, refreshBusMarkers and setCollectState, so those indices must
     * stay below its item count.
     */
    public BuslineDetailInfo busLineDetail;
    /**
     * Set only in updateRouteInfo's linesLoaded branch, to the first route of the first item.
     */
    public RoutesBean currentRoute;
    public BusLineOverlay selectedOverlay;

    /**
     * Polylines from the most recent collectLine, redrawn by setLineFilters when a visibility flag
     * changes.
     */
    public ArrayList<BusLineItem> busLines;
    /**
     * One overlay per line item, hidden lines included, so the position of an overlay equals its
     * line index for click handling and visibility.
     */
    public List<BusLineOverlay> lineOverlays = new ArrayList<>();
    /**
     * Cached polylines per direction; storeLines fills the one matching upDirection and onRefresh
     * redraws the other without a request.
     */
    public List<BusLineItem> upLines;
    public List<BusLineItem> downLines;
    /**
     * Set true by onRefresh and false when collectLine delivers; while true, updateRouteInfo
     * re-derives the current route and stop.
     */
    public boolean linesLoaded;
    /**
     * Key passed to BusMarkCache; when isReplaceAllBus accepts it, every bus uses the icon it
     * resolves to, ahead of any other icon rule.
     */
    public String iconUrl;
    /**
     * Taken from the route; its emptiness decides the setRefreshing flag and it is handed to
     * view.showError.
     */
    public String oppositeId;

    /**
     * Next-bus items from the latest setCollectState; indexOfNextBusRoute maps a route id to its
     * position here to pick the icon config.
     */
    public List<NextBusByRouteStopIdInfo.ItemBean> nextBusItems;
    /**
     * Line-detail stops collected in step with stopsCache, giving each fresh stop its tracks and
     * coordinates by matching position.
     */
    public List<StopsBean> lastStops = new ArrayList<>();
    public List<StopsBean> stops;
    /**
     * Single marker for the selected stop, created on first selection and then only moved.
     */
    public Marker stopMarker;
    /**
     * Direction value of the first route from the latest line detail, exposed through
     * getDirection.
     */
    public int direction;

    /**
     * stopId, stopName and stopIndex describe the selected stop; stopIndex is 0-based while the
     * server's seqNo is 1-based.
     */
    public String stopId;
    public String stopName;
    public int stopIndex;
    /**
     * Boxed Booleans compared with !, so they must never be set to null or the checks throw on
     * unboxing.
     */
    public Boolean secondLineVisible = false;
    public Boolean thirdLineVisible = false;
    public Boolean fourthLineVisible = false;
    public boolean enabled = true;

    public AMap aMap;
    /**
     * One entry per live bus, matched by bus id; each refresh marks entries for deletion and
     * removes those no update touched.
     */
    public ArrayList<CbMarker> busMarkers = new ArrayList<>();
    /**
     * Stops from the latest next-bus response for the visible lines, in the same order as
     * lastStops.
     */
    public ArrayList<StopsBean> stopsCache = new ArrayList<>();
    /**
     * Direction whose lines the next storeLines fills; onRefresh flips it after drawing the other
     * direction.
     */
    public boolean upDirection = true;

    /**
     * Parsed per-line icon config; when null, bus icons come from promotions or the bundled car
     * drawables instead of per-line URLs.
     */
    public MapLineIconBean mapLineIcon;
    /**
     * Latest camera zoom from loadData; selectStop keeps it when centring the map on a stop.
     */
    public float zoomLevel = 15f;
    /**
     * Whether line markers are shown; used by setLineVisible, drawStops and the zoom fade.
     */
    public boolean markersVisible = false;

    /**
     * Optional bus-number label markers added when the map switch preference is on; cleared only
     * by clearBusMarks.
     */
    public ArrayList<Marker> busMarks = new ArrayList<>();
    /**
     * Line whose stop was clicked or reset last; set inside the click filter in handleNextBuses.
     */
    public int selectedLineIndex = 0;
    /**
     * Station index last passed to requestArrival, used to reselect a stop when setLineFilters
     * resets the selected line.
     */
    public int stopIndexHint = 0;
    /**
     * Prefix joined directly with the icon file names from mapLineIcon, so it keeps its trailing
     * slash.
     */
    public String iconBaseUrl = "http://mapicon.example/app_version_dev/mapicon/";

    /**
     * Loads the newest config row of main type "mapLineIcon" and parses its JSON with Gson; a
     * missing row or an empty config leaves mapLineIcon null, which selects the fallback icon
     * branches.
     */
    public CyneDexPresenter(BusLineContract.BusLineView view) {
        AppConfigManager configManager = new AppConfigManager();
        AppGlobalConfigEntity configEntity = configManager.queryLatestByMainType("mapLineIcon");
        if (configEntity != null) {
            String config = configEntity.getConfig();
            if (!TextUtils.isEmpty(config)) {
                mapLineIcon = new Gson().fromJson(config, MapLineIconBean.class);
            }

        }
        this.view = view;
    }

    /**
     * Moves the marker of a known bus to its new position, or creates one for a new bus; index
     * selects the icon config entry and must be within mapLineIcon's config list when that config
     * exists.
     */
    @SuppressLint("CheckResult")
    public final void updateBusMarker(BusesBean busesBean, int index) {
        Logger2.logWarn("addAllBusMarker", "BusesBean:" + busesBean.getBusNo() + "index:" + index);
        // A CbMarker carrying only the bus id is used as the lookup key; contains and indexOf then
        // depend on how CbMarker defines equality.
        CbMarker tempMarker = new CbMarker();
        tempMarker.setBusId(busesBean.getBusId());
        if (busMarkers.contains(tempMarker)) {
            if (busMarkers.indexOf(tempMarker) >= busMarkers.size()) return;
            CbMarker tMarker = busMarkers.get(busMarkers.indexOf(tempMarker));
            // An unchanged position goes to createBusMarker with isAdd false, which reuses the
            // existing SmoothMoveMarker and re-applies icon and angle without a visible move.
            if ((tMarker.getLat() == busesBean.getLat()) && tMarker.getLng() == busesBean.getLng()) {
                createBusMarker(busesBean, tMarker, false, index);
            } else {
                // A two-point path from the last stored position to the reported one; the
                // animation runs along this straight segment.
                List<LatLng> list = new ArrayList<LatLng>();
                list.add(new LatLng(tMarker.getLat(), tMarker.getLng()));
                list.add(new LatLng(busesBean.getLat(), busesBean.getLng()));
                SmoothMoveMarker smoothMoveMarker = tMarker.getSmoothMoveMarker();
                //优先使用后台信息
                if (BusMarkCache.isReplaceAllBus(iconUrl)) {
                    Glide.with(AppUtils.getAppContext())
                            .asBitmap()
                            .load(BusMarkCache.getIconSmall(iconUrl))
                            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                            .apply(RequestOptions.skipMemoryCacheOf(false))
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    smoothMoveMarker.setDescriptor(BitmapDescriptorFactory.fromBitmap(resource));
                                }
                            });
                } else if (busesBean.getBusTags() != null && busesBean.getBusTags().getBarrierFreeEnable() == 1) {
                    // The barrier-free icon URL comes from preferences; the "" default gives Glide
                    // nothing to load and leaves the icon unchanged.
                    String barrierFreeIcon = PrefsUtils.getString("BARRIER_FREE_ICON", "");
                    Glide.with(AppUtils.getAppContext())
                            .asBitmap()
                            .load(barrierFreeIcon)
                            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                            .apply(RequestOptions.skipMemoryCacheOf(false))
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    smoothMoveMarker.setDescriptor(BitmapDescriptorFactory.fromBitmap(resource));
                                }
                            });
                } else {
                    // With line config present, index picks the entry; a promotion found for the
                    // bus number overrides it with the promotion's small icon.
                    if (mapLineIcon != null) {
                        String iconcar = mapLineIcon.getMapConfigList().get(index).getIconCarUrl();
                        String iconCarLastUrl = mapLineIcon.getMapConfigList().get(index).getIconCarUrl();
                        String promotionId = BusMarkCache.getPromotionByBusId(busesBean.getBusNo());
                        if (!TextUtils.isEmpty(promotionId)) {
                            BusMarkBean busMark = BusMarkCache.getBusMark(promotionId);
                             Glide.with(AppUtils.getAppContext())
                                .asBitmap()
                                .load(busMark.getIconS())
                                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                                .apply(RequestOptions.skipMemoryCacheOf(false))
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        smoothMoveMarker.setDescriptor(BitmapDescriptorFactory.fromBitmap(resource));
                                    }
                                });
                        } else {

                            Glide.with(AppUtils.getAppContext())
                                    .asBitmap()
                                    .load(busesBean.isLastBus() ? iconBaseUrl + iconCarLastUrl : iconBaseUrl + iconcar)
                                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                                    .apply(RequestOptions.skipMemoryCacheOf(false))
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                            smoothMoveMarker.setDescriptor(BitmapDescriptorFactory.fromBitmap(resource));
                                        }
                                    });
                        }

                    } else {
                        // Without line config, a promotion hit loads the small icon for the bus
                        // number; otherwise the bundled drawable is decoded and set immediately,
                        // the last-bus variant when isLastBus is true.
                        String promotionId = BusMarkCache.getPromotionByBusId(busesBean.getBusNo());
                        if (!TextUtils.isEmpty(promotionId)) {
                            Glide.with(AppUtils.getAppContext())
                                    .asBitmap()
                                    .load(BusMarkCache.getIconSmall(busesBean.getBusNo()))
                                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                                    .apply(RequestOptions.skipMemoryCacheOf(false))
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                            smoothMoveMarker.setDescriptor(BitmapDescriptorFactory.fromBitmap(resource));
                                        }
                                    });
                        } else {
                            smoothMoveMarker.setDescriptor(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(AppUtils.getAppContext().getResources(), busesBean.isLastBus() ? R.drawable.icon_car_last : R.drawable.icon_car)));

                        }


                    }
                }


                // The path is cut at the index the library returns as nearest to drivePoint, and
                // that entry is set to drivePoint itself so the move starts exactly at the
                // marker's last position.
                LatLng drivePoint = list.get(0);
                Pair<Integer, LatLng> pair = SpatialRelationUtil.calShortestDistancePoint(list, drivePoint);
                list.set(pair.first, drivePoint);
                List<LatLng> subList = list.subList(pair.first, list.size());
                smoothMoveMarker.setPoints(subList);
                // Bus markers never take clicks, so marker clicks handled in handleNextBuses come
                // only from overlay markers.
                smoothMoveMarker.getMarker().setClickable(false);
                smoothMoveMarker.getMarker().getOptions().setFlat(false);
                // With the map switch preference on, a label marker with the bus number and
                // current angle is added at the path start; it does not follow the animation and
                // stays until clearBusMarks.
                if (isSwitchOpen()) {
                    Marker markMarker = aMap.addMarker(new MarkerOptions()
                            .position(new LatLng(subList.get(0).latitude, subList.get(0).longitude))
                            .icon(BitmapDescriptorFactory.fromView(new BusMarkView(AppUtils.getAppContext(), busesBean.getBusNo(), smoothMoveMarker.getMarker().getRotateAngle()))));
                    busMarks.add(markMarker);
                }
                // Every refresh animates over the same fixed duration, whatever the distance
                // covered.
                smoothMoveMarker.setTotalDuration(2);
                smoothMoveMarker.startSmoothMove();
                // Stores the new position for the next comparison and clears needDelete so the
                // sweep in the refresh methods keeps this marker.
                tMarker.setLat(busesBean.getLat());
                tMarker.setLng(busesBean.getLng());
                tMarker.setNeedDelete(false);
                tMarker.setSmoothMoveMarker(smoothMoveMarker);
            }


        } else {
            // Unknown bus: the lookup key itself becomes the new entry, and createBusMarker adds
            // it to busMarkers.
            createBusMarker(busesBean, tempMarker, true, index);
        }
    }

    /**
     * Places buses from line detail: gathers the stops of the first route of up to four items,
     * skipping hidden lines, then marks, updates and sweeps the bus markers.
     */
    public final void refreshBusMarkers(BuslineDetailInfo buslineDetailInfo) {
        List<BuslineDetailInfo.ItemsBean> busesBeans = buslineDetailInfo.getItems();
        List<StopsBean> stopsBeans = new ArrayList<>();
        for (int index = 0; index < Math.min(busesBeans.size(), 4); index++) {
            if ((index == 1 && !secondLineVisible)
                    || (index == 2 && !thirdLineVisible)
                    || (index == 3 && !fourthLineVisible)) {
                continue;
            }
            stopsBeans.addAll(busesBeans.get(index).getRoutes().get(0).getStops());
        }
        // Mark step: every marker with a map marker is flagged; updateBusMarker and
        // createBusMarker clear the flag for buses still reported.
        for (CbMarker marker : busMarkers) {
            if (marker.getSmoothMoveMarker() != null) {
                marker.setNeedDelete(true);
            }
        }
        for (StopsBean stopsBean : stopsBeans) {
            List<BusesBean> buses = stopsBean.getBuses();
            List<TrackBean> tracks = stopsBean.getTrack();
            RouteStopBean routeStopBean = stopsBean.getRouteStop();
            if (buses != null) {
                // Picks the icon config index by route id; an unmatched id falls back to 0, the
                // first line's icon.
                int index = indexOfRoute(busesBeans, routeStopBean.getRouteId());
                for (int i = 0; i < buses.size(); i++) {
                    BusesBean busesBean = buses.get(i);
                    // An arrived bus is snapped to its stop's coordinates, overriding any reported
                    // position.
                    if (busesBean.isArrive()) {
                        busesBean.setLat(routeStopBean.getLat());
                        busesBean.setLng(routeStopBean.getLng());
                        updateBusMarker(busesBean, index);
                    } else {
                        // A latitude under 0.1 is treated as no position, and the bus is placed at
                        // the middle track point; with 7 points it takes index 3, with 1 point
                        // index 0. With no tracks the raw position is kept.
                        if (busesBean.getLat() < 0.1 && tracks != null) {
                            if (tracks.size() > 0) {
                                busesBean.setLat(tracks.get(tracks.size() / 2).getLat());
                                busesBean.setLng(tracks.get(tracks.size() / 2).getLng());
                            }
                        }
                        updateBusMarker(busesBean, index);
                    }
                }
            }
        }
        // Sweep step, using the iterator so entries can be removed during the loop; a flagged
        // entry whose SmoothMoveMarker or map marker is null stays in the list.
        Iterator<CbMarker> it = busMarkers.iterator();
        while (it.hasNext()) {
            CbMarker next = it.next();
            if (next.isNeedDelete()) {
                if (next.getSmoothMoveMarker() != null && next.getSmoothMoveMarker().getMarker() != null) {
                    next.getSmoothMoveMarker().stopMove();
                    next.getSmoothMoveMarker().getMarker().remove();
                    it.remove();
                }
            }
        }
    }

    /**
     * Same mark-update-sweep as refreshBusMarkers, but buses come from next-bus data. Returns
     * early when stopsCache is empty, which covers the call made after an all-hidden or empty
     * response.
     */
    public final void refreshBusMarkersWithStops(List<StopsBean> stopsBeans) {
        if (null == stopsBeans || stopsCache.size() < 1) return;

        for (CbMarker marker : busMarkers) {
            if (marker.getSmoothMoveMarker() != null) {
                marker.setNeedDelete(true);
            }
        }
        for (int i = 0; i < stopsBeans.size(); i++) {
            StopsBean stopsBean = stopsBeans.get(i);
            // Pairs each fresh stop with the line-detail stop at the same position, so lastStops
            // must hold at least as many entries as stopsBeans; setCollectState builds both lists
            // together.
            StopsBean lastStopBean = lastStops.get(i);
            List<BusesBean> buses = stopsBean.getBuses();
            // Tracks and stop coordinates come from line detail while the buses come from the
            // fresh response, so snapping and the middle-track fallback use detail geometry.
            List<TrackBean> tracks = lastStopBean.getTrack();
            RouteStopBean routeStopBean = lastStopBean.getRouteStop();
            if (buses != null) {
                // Icon config index comes from the route's position in nextBusItems, falling back
                // to 0 when not found.
                int index = indexOfNextBusRoute(nextBusItems, routeStopBean.getRouteId());
                for (int j = 0; j < buses.size(); j++) {
                    BusesBean busesBean = buses.get(j);
                    if (busesBean.isArrive()) {
                        busesBean.setLat(routeStopBean.getLat());
                        busesBean.setLng(routeStopBean.getLng());
                        updateBusMarker(busesBean, index);
                    } else {
                        if (busesBean.getLat() < 0.1 && tracks != null) {
                            if (tracks.size() > 0) {
                                busesBean.setLat(tracks.get(tracks.size() / 2).getLat());
                                busesBean.setLng(tracks.get(tracks.size() / 2).getLng());
                            }
                        }
                        updateBusMarker(busesBean, index);
                    }
                }
            }
        }
        Iterator<CbMarker> it = busMarkers.iterator();
        while (it.hasNext()) {
            CbMarker next = it.next();
            if (next.isNeedDelete()) {
                if (next.getSmoothMoveMarker() != null && next.getSmoothMoveMarker().getMarker() != null) {
                    next.getSmoothMoveMarker().stopMove();
                    next.getSmoothMoveMarker().getMarker().remove();
                    it.remove();
                }
            }
        }

    }

    /**
     * Builds or reuses the animated marker for one bus at its reported position, sets icon,
     * z-order and angle, and records the position on busMarker. isAdd true creates a new
     * SmoothMoveMarker and appends busMarker to busMarkers.
     */
    @SuppressLint("CheckResult")
    public final void createBusMarker(BusesBean busesBean, CbMarker busMarker, boolean isAdd, int index) {
        // Two identical points give a zero-length path, so the marker appears at the position
        // without moving.
        List<LatLng> latlngs = new ArrayList<>();
        latlngs.add(new LatLng(busesBean.getLat(), busesBean.getLng()));
        latlngs.add(new LatLng(busesBean.getLat(), busesBean.getLng()));
        SmoothMoveMarker smoothMoveMarker;
        if (isAdd) {
            smoothMoveMarker = new SmoothMoveMarker(aMap);
        } else {
            smoothMoveMarker = busMarker.getSmoothMoveMarker();
        }
        //优先使用后台信息
        if (BusMarkCache.isReplaceAllBus(iconUrl)) {
            Glide.with(AppUtils.getAppContext())
                    .asBitmap()
                    .load(BusMarkCache.getIconSmall(iconUrl))
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                    .apply(RequestOptions.skipMemoryCacheOf(false))
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            smoothMoveMarker.setDescriptor(BitmapDescriptorFactory.fromBitmap(resource));
                        }
                    });
        } else if (busesBean.getBusTags() != null && busesBean.getBusTags().getBarrierFreeEnable() == 1) {
            String barrierFreeIcon = PrefsUtils.getString("BARRIER_FREE_ICON", "");
            Glide.with(AppUtils.getAppContext())
                    .asBitmap()
                    .load(barrierFreeIcon)
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                    .apply(RequestOptions.skipMemoryCacheOf(false))
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            smoothMoveMarker.setDescriptor(BitmapDescriptorFactory.fromBitmap(resource));
                        }
                    });
        } else {
            // Same icon choice as in updateBusMarker when line config exists: promotion icon if
            // the bus number has one, else the configured car icon joined to iconBaseUrl.
            if (mapLineIcon != null) {
                //展示当前线路icon
                String iconcar = mapLineIcon.getMapConfigList().get(index).getIconCarUrl();
                String iconCarLastUrl = mapLineIcon.getMapConfigList().get(index).getIconCarUrl();
                String promotionId = BusMarkCache.getPromotionByBusId(busesBean.getBusNo());
                if (!TextUtils.isEmpty(promotionId)) {
                    BusMarkBean busMark = BusMarkCache.getBusMark(promotionId);
                    Glide.with(AppUtils.getAppContext())
                            .asBitmap()
                            .load(busMark.getIconS())
                            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                            .apply(RequestOptions.skipMemoryCacheOf(false))
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    smoothMoveMarker.setDescriptor(BitmapDescriptorFactory.fromBitmap(resource));
                                }
                            });
                } else {
                    Glide.with(AppUtils.getAppContext())
                            .asBitmap()
                            .load(busesBean.isLastBus() ? iconBaseUrl + iconCarLastUrl : iconBaseUrl + iconcar)
                            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                            .apply(RequestOptions.skipMemoryCacheOf(false))
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    smoothMoveMarker.setDescriptor(BitmapDescriptorFactory.fromBitmap(resource));
                                }
                            });
                }
            } else {
                // Without line config the promotion is looked up by route number using the bus
                // number, and a hit loads the small icon for iconUrl; a miss sets the bundled
                // drawable synchronously.
                String promotionId = BusMarkCache.getPromotionByRouteNo(busesBean.getBusNo());

                if (!TextUtils.isEmpty(promotionId)) {
                    BusMarkCache.getBusMark(promotionId);
                    Glide.with(AppUtils.getAppContext())
                            .asBitmap()
                            .load(BusMarkCache.getIconSmall(iconUrl))
                            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                            .apply(RequestOptions.skipMemoryCacheOf(false))
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    smoothMoveMarker.setDescriptor(BitmapDescriptorFactory.fromBitmap(resource));
                                }
                            });
                } else {
                    smoothMoveMarker.setDescriptor(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(AppUtils.getAppContext().getResources(), busesBean.isLastBus() ? R.drawable.icon_car_last : R.drawable.icon_car)));
                }
            }
        }
        LatLng drivePoint = latlngs.get(0);
        Pair<Integer, LatLng> pair = SpatialRelationUtil.calShortestDistancePoint(latlngs, drivePoint);
        latlngs.set(pair.first, drivePoint);
        List<LatLng> latLngs = latlngs.subList(pair.first, latlngs.size());
        smoothMoveMarker.setPoints(latLngs);
        // Z-index 100 keeps buses under the selected stop marker at 120.
        smoothMoveMarker.getMarker().setZIndex(100);
        smoothMoveMarker.getMarker().setClickable(false);
        // The server angle is converted as 360 minus the angle: 90 becomes 270 and 0 becomes 360,
        // same as 0. updateBusMarker never sets the angle, so it changes only through this method.
        smoothMoveMarker.getMarker().setRotateAngle(360 - (float) busesBean.getAngle());
        if (isSwitchOpen()) {
            Marker markMarker = aMap.addMarker(new MarkerOptions()
                    .position(new LatLng(latLngs.get(0).latitude, latLngs.get(0).longitude))
                    .icon(BitmapDescriptorFactory.fromView(new BusMarkView(AppUtils.getAppContext(), busesBean.getBusNo(), smoothMoveMarker.getMarker().getRotateAngle()))));
            busMarks.add(markMarker);
        }

        smoothMoveMarker.setTotalDuration(2);
        smoothMoveMarker.getMarker().getOptions().setFlat(false);
        smoothMoveMarker.startSmoothMove();
        busMarker.setLat(busesBean.getLat());
        busMarker.setLng(busesBean.getLng());
        busMarker.setSmoothMoveMarker(smoothMoveMarker);
        busMarker.setNeedDelete(false);
        // Reused markers are already in the list; only new ones are appended.
        if (isAdd) {
            busMarkers.add(busMarker);
        }
    }

    /**
     * Removes every bus marker from the map after detaching its move listener so no callback fires
     * during removal; the CbMarker entries stay in busMarkers.
     */
    public void clearSmoothMarkers() {
        Logger2.logDebug("getBusLinePoints", "清空现有MArkets");
        for (CbMarker marker : busMarkers) {
            if (marker.getSmoothMoveMarker() != null && marker.getSmoothMoveMarker().getMarker() != null) {
                marker.getSmoothMoveMarker().setMoveListener(null);
                marker.getSmoothMoveMarker().stopMove();
                marker.getSmoothMoveMarker().getMarker().remove();
            }
        }
    }

    /**
     * Removes the label markers from the map and empties busMarks.
     */
    public void clearBusMarks() {
        for (Marker marker : busMarks) {
            if (null != marker) {
                marker.remove();
            }
        }
        busMarks.clear();
    }

    /**
     * Releases every SmoothMoveMarker and sets busMarkers to null, so no method that reads
     * busMarkers may run after this.
     */
    public void destroy() {
        for (int i = 0; i < busMarkers.size(); i++) {
            SmoothMoveMarker smoothMarker = busMarkers.get(i).getSmoothMoveMarker();
            if (smoothMarker != null) {
                smoothMarker.setMoveListener(null);
                smoothMarker.destroy();
            }
        }
        busMarkers.clear();
        busMarkers = null;
    }

    /**
     * Records the opposite route id and, after an onRefresh, re-derives the selected stop. A null
     * route leaves everything unchanged.
     */
    public final void updateRouteInfo(RouteBean route) {
        if (route == null) return;

        oppositeId = route.getOppositeId();

        // linesLoaded is still true here because doOnNext in collectLine runs before onNext sets
        // it false.
        if (linesLoaded) {
            currentRoute = busLineDetail.getItems().get(0).getRoutes().get(0);
            NextBusesBean nextBuses = currentRoute.getNextBuses();
            if (nextBuses != null) {
                // seqNo is 1-based, so next-bus seqNo 3 gives stopIndex 2.
                stopIndex = nextBuses.getSeqNo() - 1;
                stopId = nextBuses.getStopId();
            }
            if (stops != null) {
                // A stop whose name matches the remembered stopName overrides the next-bus stop;
                // with several matches the last one wins.
                for (StopsBean stopsBean : stops) {
                    if (stopsBean != null) {
                        RouteStopBean routeStop = stopsBean.getRouteStop();
                        if (routeStop != null) {
                            String name = routeStop.getStopName();
                            if (stopName != null && stopName.equals(name)) {
                                stopIndex = routeStop.getSeqNo() - 1;
                                stopId = routeStop.getStopId();
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Returns the position of the item whose first route has routeId, or 0 when none matches;
     * routeId must not be null since equals is called on it.
     */
    public int indexOfRoute(List<BuslineDetailInfo.ItemsBean> routeIds, String routeId) {

        for (int i = 0; i < routeIds.size(); i++) {
            if (routeId.equals(routeIds.get(i).getRoutes().get(0).getRoute().getRouteId())) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Same lookup over next-bus items, also returning 0 when not found.
     */
    public int indexOfNextBusRoute(List<NextBusByRouteStopIdInfo.ItemBean> routeIds, String routeId) {
        for (int i = 0; i < routeIds.size(); i++) {
            if (routeId.equals(routeIds.get(i).getRouteId())) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Subscribes to camera changes for the view's lifecycle; each change stores the zoom, updates
     * the distance display and starts the zoom fade.
     */
    @Override
    public void loadData() {
        PoiSearchService.getInstance().observeCameraChange(aMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.<CameraPosition>bindToLifecycle(view))
                .subscribe(new ApiErrorObserver<CameraPosition>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(CameraPosition cameraPosition) {
                        if (getView() == null) {
                            return;
                        }
                        zoomLevel = cameraPosition.zoom;
                        view.showDistance(cameraPosition.zoom);
                        animateMarkersByZoom(cameraPosition.zoom);
                    }
                });
    }

    public void setLineFilters(int position, boolean secondLineVisible, boolean thirdLineVisible, boolean fourthLineVisible) {
        this.secondLineVisible = secondLineVisible;
        this.thirdLineVisible = thirdLineVisible;
        this.fourthLineVisible = fourthLineVisible;
        // Before the lines have come there is nothing to select or draw; the flags apply then.
        if (busLines == null) return;
        if (selectedLineIndex == position) {
            selectedLineIndex = 0;
            selectStop(stopIndexHint, 0);
            view.showStationProgress(stopIndexHint, selectedLineIndex);
        }
        handleLineItems(busLines);
    }

    @Override
    public void onRefresh() {
        secondLineVisible = false;
        thirdLineVisible = false;
        fourthLineVisible = false;
        selectedLineIndex = 0;
        if (upDirection) {
            if (null != downLines) {
                handleLineItems(downLines);
            }
        } else {
            if (null != upLines) {
                handleLineItems(upLines);
            }
        }
        upDirection = !upDirection;
        if (getView() != null) {
            view.showError(oppositeId);
        }
        // Makes the next collectLine's updateRouteInfo re-derive route and stop.
        linesLoaded = true;
    }

    /**
     * Requests line detail with bus positions, keeps responses that have a first item with a first
     * route and route, converts up to four routes to polylines, then draws lines and buses on the
     * main thread. A response failing the filter emits nothing, so the view is not updated.
     */
    @Override
    public void collectLine(Map<String, String> params, String iconUrl) {
        this.iconUrl = iconUrl;
        DisposableManager.getInstance().dispose("getBusPositionByRouteId");
        ApiClient.getInstance().create(ApiService.class).getBusPositionWithShowPos(params)
                .subscribeOn(Schedulers.io())
                .filter(new Predicate<BuslineDetailInfo>() {
                    @Override
                    public boolean test(BuslineDetailInfo response) throws Exception {
                        Logger2.logDebug("getBusLinePoints", " 过滤buslineDetailInfo");
                        return response != null
                                && response.getItems() != null
                                && !response.getItems().isEmpty()
                                && response.getItems().get(0) != null
                                && response.getItems().get(0).getRoutes() != null
                                && !response.getItems().get(0).getRoutes().isEmpty()
                                && response.getItems().get(0).getRoutes().get(0) != null
                                && response.getItems().get(0).getRoutes().get(0).getRoute() != null;
                    }
                })
                .doOnNext(new Consumer<BuslineDetailInfo>() {
                    @Override
                    public void accept(BuslineDetailInfo buslineDetailInfo) throws Exception {
                        // Runs on the io scheduler before the flatMap, so busLineDetail and stops
                        // are set before onNext reads them.
                        busLineDetail = buslineDetailInfo;
                        stops = buslineDetailInfo.getItems().get(0).getRoutes().get(0).getStops();
                        RouteBean routeBean = buslineDetailInfo.getItems().get(0).getRoutes().get(0).getRoute();
                        direction = routeBean.getDirection();
                        updateRouteInfo(routeBean);
                        Logger2.logDebug("getBusLinePoints", " 保存buslineDetailInfo");

                    }
                })
                .flatMap(new Function<BuslineDetailInfo, ObservableSource<ArrayList<BusLineItem>>>() {
                    @Override
                    public ObservableSource<ArrayList<BusLineItem>> apply(BuslineDetailInfo buslineDetailInfo) throws Exception {

                        buslineDetailInfo.getItems().get(0).getRoutes().get(0).getRoute().getAmapId();
                        Logger2.logDebug("getBusLinePoints", " 使用自己的点");
                        ArrayList<RoutesBean> routes = new ArrayList<>();
                        List<BuslineDetailInfo.ItemsBean> items = buslineDetailInfo.getItems();
                        // At most four routes, the first of each item, become polylines; line
                        // positions 0 to 3 in the overlays follow this order.
                        for (int i = 0; i < Math.min(items.size(), 4); i++) {
                            routes.add(items.get(i).getRoutes().get(0));
                        }
                        return buildBusLinePublisher(routes);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.<ArrayList<BusLineItem>>bindUntilActivityEvent(view, ActivityEvent.DESTROY))
                .subscribe(new ApiErrorObserver<ArrayList<BusLineItem>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(ArrayList<BusLineItem> busLineItems) {
                        if (getView() == null) {
                            return;
                        }
                        // Order matters: storeLines caches by direction, handleLineItems draws
                        // overlays reading busLineDetail, then refreshBusMarkers places buses; the
                        // view calls last use the stop fields updateRouteInfo set.
                        linesLoaded = false;
                        busLines = busLineItems;
                        storeLines(busLines);
                        handleLineItems(busLines);
                        refreshBusMarkers(busLineDetail);
                        view.setRefreshing(!TextUtils.isEmpty(oppositeId));
                        view.showBusArrival(stopId, stopIndex, stopName);
                        view.showError(oppositeId);
                        view.showLineDetail(busLineDetail);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Caches lines under the current direction so onRefresh can redraw them without a request.
     */
    public final void storeLines(List<BusLineItem> data) {
        if (upDirection) {
            upLines = data;
        } else {
            downLines = data;
        }
    }

    /**
     * Fetches next buses for a stop and refreshes bus markers from them. With isSetting,
     * setCollected(true) is sent on subscribe and setCollected(false) on a result or error.
     */
    @Override
    public void setCollectState(Map<String, String> params, boolean isSetting) {
        DisposableManager.getInstance().dispose("getNextBusByRouteStopId");
        ApiClient.getInstance().create(ApiService.class).getNextBusByRouteIdsAndStopId(params)
                .subscribeOn(Schedulers.io())
                .filter(new Predicate<NextBusByRouteStopIdInfo>() {
                    @Override
                    public boolean test(NextBusByRouteStopIdInfo nextBusByRouteStopIdInfo) throws Exception {
                        return nextBusByRouteStopIdInfo != null && nextBusByRouteStopIdInfo.getItems() != null && nextBusByRouteStopIdInfo.getItems().size() > 0;
                    }
                })
                .map(new Function<NextBusByRouteStopIdInfo, List<NextBusByRouteStopIdInfo.ItemBean>>() {
                    @Override
                    public List<NextBusByRouteStopIdInfo.ItemBean> apply(NextBusByRouteStopIdInfo nextBusByRouteStopIdInfo) throws Exception {
                        return nextBusByRouteStopIdInfo.getItems();
                    }
                })
                .doOnNext(new Consumer<List<NextBusByRouteStopIdInfo.ItemBean>>() {
                    @Override
                    public void accept(List<NextBusByRouteStopIdInfo.ItemBean> itemBeans) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.<List<NextBusByRouteStopIdInfo.ItemBean>>bindToLifecycle(view))
                .subscribe(new ApiErrorObserver<List<NextBusByRouteStopIdInfo.ItemBean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Registers the subscription so the dispose at the top of the next call
                        // cancels this one if still running; onComplete drops it.
                        DisposableManager.getInstance().update("getNextBusByRouteStopId", d);
                        if (getView() == null) return;
                        if (isSetting) {
                            view.setCollected(true);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        DisposableManager.getInstance().dispose("getNextBusByRouteStopId");
                    }

                    @Override
                    public void onNext(@NonNull List<NextBusByRouteStopIdInfo.ItemBean> itemBeans) {
                        // Builds stopsCache from the response and lastStops from busLineDetail at
                        // the same item positions, skipping hidden lines, so busLineDetail must
                        // have at least as many items as the response.
                        nextBusItems = itemBeans;
                        stopsCache.clear();
                        lastStops.clear();
                        for (int index = 0; index < itemBeans.size(); index++) {
                            if ((index == 1 && !secondLineVisible)
                                    || (index == 2 && !thirdLineVisible)
                                    || (index == 3 && !fourthLineVisible)) {
                                continue;
                            }
                            stopsCache.addAll(itemBeans.get(index).getStops());
                            lastStops.addAll(busLineDetail.getItems().get(index).getRoutes().get(0).getStops());
                        }
                        // Bus markers update before the view check, so they refresh even when no
                        // view is attached.
                        refreshBusMarkersWithStops(stopsCache);

                        if (getView() == null) {
                            return;
                        }
                        if (isSetting) {
                            view.setCollected(false);
                        }
                        view.showNextBuses(itemBeans);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        if (getView() == null) return;
                        if (isSetting) {
                            view.setCollected(false);
                        }
                    }
                });
    }

    /**
     * Selects stop index on line selectedLine: stores stop fields, tells the view, centres the
     * camera at the current zoom and moves the single stop marker. selectedLine must be a valid
     * item position; an index past the stop count changes nothing.
     */
    public void selectStop(int index, int selectedLine) {

        List<StopsBean> stops = new ArrayList<>();
        if ((busLineDetail != null && busLineDetail.getItems() != null && busLineDetail.getItems().size() > 0)) {
            stops = busLineDetail.getItems().get(selectedLine).getRoutes().get(0).getStops();
        }
        // With no line detail the list stays empty and any index returns here.
        if (stops == null || index >= stops.size()) return;
        stopIndex = index;
        StopsBean stopsBean = stops.get(index);

        if (stopsBean != null) {
            RouteStopBean routeStop = stopsBean.getRouteStop();
            if (routeStop != null) {
                stopId = routeStop.getStopId();
                double lat = routeStop.getLat();
                double lng = routeStop.getLng();
                stopName = routeStop.getStopName();
                if (getView() != null) {
                    view.showBusArrival(stopId, stopIndex, stopName);
                }
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), zoomLevel));
                if (stopMarker == null) {
                    View markerView = View.inflate(AppUtils.getAppContext(), R.layout.view_busline_stop_marker, null);
                    stopMarker = aMap.addMarker(new MarkerOptions()
                            .position(new LatLng(lat, lng))
                            .icon(BitmapDescriptorFactory.fromView(markerView)));
                    // Z-index 120 keeps the stop marker above bus markers at 100.
                    stopMarker.setZIndex(120);
                } else {
                    stopMarker.setPosition(new LatLng(lat, lng));
                    stopMarker.setZIndex(120);
                }
            }
        }
    }

    /**
     * Listens for marker clicks on the map and turns a click on an overlay marker into a stop
     * selection on that overlay's line.
     */
    @Override
    public void handleNextBuses(List<BusLineOverlay> overlays) {
        PoiSearchService.getInstance().observeMarkerClick(aMap)
                .subscribeOn(Schedulers.io())
                .filter(new Predicate<Marker>() {
                    @Override
                    public boolean test(Marker marker) throws Exception {
                        // indexOfMarker plus 1 being non-zero means the marker belongs to overlay
                        // i; the filter records that line in selectedLineIndex for the map step
                        // that follows.
                        if (overlays.size() > 0) {
                            for (int i = 0; i < overlays.size(); i++) {
                                if (overlays.get(i).indexOfMarker(marker) + 1 != 0) {
                                    selectedLineIndex = i;
                                    return true;
                                }

                            }
                            return false;
                        } else {
                            return false;
                        }
                    }
                })
                .map(new Function<Marker, Integer>() {
                    @Override
                    public Integer apply(Marker marker) throws Exception {
                        // With k the marker index plus 1 and n the stop count: k equal to n gives
                        // n-1, k equal to n-1 gives 0, any other k gives k. For n 10, marker 9
                        // gives 9, marker 8 gives 0, marker 2 gives 3.
                        return (overlays.get(selectedLineIndex).indexOfMarker(marker) + 1 == overlays.get(selectedLineIndex).getStopCount()) ? overlays.get(selectedLineIndex).getStopCount() - 1 : (overlays.get(selectedLineIndex).indexOfMarker(marker) + 1 == overlays.get(selectedLineIndex).getStopCount() - 1 ? 0 : overlays.get(selectedLineIndex).indexOfMarker(marker) + 1);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.<Integer>bindToLifecycle(view))
                .subscribe(new ApiErrorObserver<Integer>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(Integer index) {
                        if (getView() == null) return;
                        selectStop(index, selectedLineIndex);
                        view.showStationProgress(index, selectedLineIndex);
                    }
                });
    }

    /**
     * Sets line-marker alpha for overlays already drawn; overlays drawn later read markersVisible
     * instead.
     */
    public void setLineVisible(int index, boolean isVisible) {
        markersVisible = isVisible;
        // -2 applies visibility to every overlay; any other index applies to that overlay once
        // it is drawn.
        // markersVisible is also read by animateMarkersByZoom and by drawStops in handleLineItems.
        if (index == -2) {
            for (int i = 0; i < lineOverlays.size(); i++) {
                ArrayList<Marker> lineMarkers = lineOverlays.get(i).getLineMarkers();
                if (lineMarkers != null) {
                    for (int j = 0, len = lineMarkers.size(); j < len; j++) {
                        Marker marker = lineMarkers.get(j);
                        if (marker != null) {
                            marker.setAlpha(isVisible ? 255f : 0f);
                        }
                    }
                }
            }

        } else if (index < lineOverlays.size()) {
            ArrayList<Marker> lineMarkers = lineOverlays.get(index).getLineMarkers();
            if (lineMarkers != null) {
                for (int j = 0, len = lineMarkers.size(); j < len; j++) {
                    Marker marker = lineMarkers.get(j);
                    if (marker != null) {
                        marker.setAlpha(isVisible ? 255f : 0f);
                    }
                }
            }
        }
    }

    /**
     * Records the station the view asked for; stopIndexHint keeps it for setLineFilters.
     */
    @Override
    public void requestArrival(String stationId, int stationIndex, String stationName) {
        stopIndexHint = stationIndex;
        stopId = stationId;
        stopIndex = stationIndex;
        stopName = stationName;
    }

    /**
     * Fades markers in above zoom 11.8 and out at or below it over 500 ms; zoom 12 animates 0 to 1
     * and zoom 11 animates 1 to 0.
     */
    public final void animateMarkersByZoom(final float zoom) {
        Logger2.logDebug("CyneDexPresenter", "zoom:" +zoom);
        // Nothing fades before the lines are drawn. Only overlay 0's stop and line markers take
        // part in the fade.
        if (lineOverlays.isEmpty()) return;
        Logger2.logWarn("当前站点数量", lineOverlays.get(0).getStopCount() + "个");
        final ArrayList<Marker> stopMarkers = lineOverlays.get(0).getStopMarkers();
        if (stopMarkers == null) return;
        // The update listener reads stopMarkers captured here, so markers redrawn during the fade
        // are not touched.
        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(zoom > 11.8f ? 0f : 1f, zoom > 11.8f ? 1f : 0f);
        alphaAnimator.setDuration(500);
        alphaAnimator.start();
        alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // 淡入淡出站点Marker（最后一个除外）
                for (int i = 0, len = stopMarkers.size(); i < len; i++) {
                    Marker marker = stopMarkers.get(i);
                    if (marker == null || i == len - 1) {
                        continue;
                    }
                    float alpha = marker.getAlpha();
                    // Markers already at the target alpha are skipped, so repeated camera events
                    // at the same side of 11.8 change nothing.
                    boolean change = (zoom > 11.8f && alpha != 1f) || (zoom <= 11.8f && alpha != 0f);
                    if (change) {
                        marker.setAlpha((Float) animation.getAnimatedValue());
                    }
                }

                for (int i = 0, len = busMarkers.size(); i < len; i++) {
                    CbMarker marker = busMarkers.get(i);
                    if (marker == null) {
                        continue;
                    }
                    // Assumes each bus entry has a SmoothMoveMarker with a map marker;
                    // createBusMarker always sets one.
                    float alpha = marker.getSmoothMoveMarker().getMarker().getAlpha();
                    boolean change = (zoom > 11.8f && alpha != 1f) || (zoom <= 11.8f && alpha != 0f);
                    if (change) {
                        marker.getSmoothMoveMarker().getMarker().setAlpha((Float) animation.getAnimatedValue());
                    }
                }
                // Line markers fade only while they are meant to be visible, so a hidden line
                // stays hidden when zooming in.
                if (markersVisible) {
                    ArrayList<Marker> lineMarkers = lineOverlays.get(0).getLineMarkers();
                    if (lineMarkers != null) {
                        for (int j = 0, len = lineMarkers.size(); j < len; j++) {
                            Marker marker = lineMarkers.get(j);
                            if (marker != null) {
                                float alpha = marker.getAlpha();
                                boolean change = (zoom > 11.8f && alpha != 1f) || (zoom <= 11.8f && alpha != 0f);
                                if (change) {
                                    marker.setAlpha((Float) animation.getAnimatedValue());
                                }
                            }
                        }
                    }
                }

                for (int i = 0, len = busMarks.size(); i < len; i++) {
                    Marker marker = busMarks.get(i);
                    if (marker != null) {
                        float alpha = marker.getAlpha();
                        boolean change = (zoom > 11.8f && alpha != 1f) || (zoom <= 11.8f && alpha != 0f);
                        if (change) {
                            marker.setAlpha((Float) animation.getAnimatedValue());
                        }
                    }
                }
            }
        });
    }

    /**
     * Clears old overlays from the map, then creates an overlay for every item, hidden lines
     * included, so lineOverlays positions match line indexes; only visible lines get stops drawn,
     * and marker clicks are wired for the new set.
     */
    @Override
    public void handleLineItems(List<BusLineItem> lineItems) {

        if (lineOverlays.size() != 0) {
            for (BusLineOverlay lineOverlay : lineOverlays) {
                lineOverlay.clear();
            }
        }
        // An empty list returns after clearing the map, leaving the old overlay objects in
        // lineOverlays.
        if (lineItems.size() == 0) return;
        lineOverlays.clear();
        for (int i = 0; i < lineItems.size(); i++) {

            BusLineOverlay lineOverlay = new BusLineOverlay(aMap, lineItems.get(i), mapLineIcon, i);
            lineOverlays.add(lineOverlay);

            if ((i == 1 && !secondLineVisible)
                    || (i == 2 && !thirdLineVisible)
                    || (i == 3 && !fourthLineVisible)) {
                continue;
            }
            lineOverlay.setLineIndex(i);
            // Stops come from busLineDetail at the same position, so it must hold at least as many
            // items as lineItems.
            lineOverlay.drawStops(busLineDetail.getItems().get(i).getRoutes().get(0).getStops(), markersVisible);
        }
        handleNextBuses(lineOverlays);
    }

    /**
     * Emits one list of BusLineItem, one per route in route order, whose coordinates are the
     * route's stop track points joined in stop order; stops with no track add nothing, so a route
     * without tracks yields an empty polyline.
     */
    public final Observable<ArrayList<BusLineItem>> buildBusLinePublisher(final List<RoutesBean> routes) {
        return Observable.create(new ObservableOnSubscribe<ArrayList<BusLineItem>>() {
            @Override
            public void subscribe(ObservableEmitter<ArrayList<BusLineItem>> tEmitter) throws Exception {

                List<List<StopsBean>> lists = new ArrayList<>();
                for (int index = 0; index < routes.size(); index++) {
                    lists.add(routes.get(index).getStops());
                }
                final ArrayList<List<LatLonPoint>> trackLists = new ArrayList<>();

                Observable.fromIterable(lists)
                        .subscribeOn(Schedulers.io())
                        .filter(new Predicate<List<StopsBean>>() {
                            @Override
                            public boolean test(List<StopsBean> parsedObject) throws Exception {

                                List<List<TrackBean>> listTemp = new ArrayList<>();
                                for (int m = 0; m < parsedObject.size(); m++) {
                                    if (parsedObject.get(m).getTrack() != null)
                                        listTemp.add(parsedObject.get(m).getTrack());
                                }
                                return true;
                            }
                        })
                        .map(new Function<List<StopsBean>, List<LatLonPoint>>() {
                            @Override
                            public List<LatLonPoint> apply(@NonNull List<StopsBean> parsedObject) throws Exception {
                                // Flattens tracks in stop order: stop 1 with 3 points and stop 2
                                // with 2 points give 5 points, stop 1's first.
                                List<LatLonPoint> list = new ArrayList<>();
                                for (int i = 0; i < parsedObject.size(); i++) {
                                    List<TrackBean> listTemp = parsedObject.get(i).getTrack();
                                    if (listTemp != null) {
                                        for (int j = 0; j < listTemp.size(); j++) {
                                            double lat = listTemp.get(j).getLat();
                                            double lng = listTemp.get(j).getLng();
                                            list.add(new LatLonPoint(lat, lng));
                                        }
                                    }
                                }
                                return list;
                            }
                        })
                        .subscribe(new Observer<List<LatLonPoint>>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                Logger2.logWarn("tag", "tag");
                            }

                            @Override
                            public void onNext(List<LatLonPoint> points) {
                                if (getView() != null) {
                                    // The cast holds because the map step always builds an
                                    // ArrayList.
                                    trackLists.add((ArrayList<LatLonPoint>) points);

                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (!tEmitter.isDisposed()) {
                                    tEmitter.onError(e);
                                }
                            }

                            @Override
                            public void onComplete() {
                                // If the view is gone when the inner stream ends, the outer
                                // observable emits nothing and does not complete.
                                if (getView() != null) {
                                    ArrayList<BusLineItem> busLineItems = new ArrayList<>();
                                    for (int index = 0; index < trackLists.size(); index++) {
                                        BusLineItem busLineItem = new BusLineItem();
                                        busLineItem.setDirectionsCoordinates(trackLists.get(index));
                                        busLineItems.add(busLineItem);
                                    }
                                    if (!tEmitter.isDisposed()) {
                                        tEmitter.onNext(busLineItems);
                                        tEmitter.onComplete();
                                    }
                                }
                            }
                        });
            }
        });


    }

    public int getDirection() {
        return direction;
    }

    public boolean isMarkersVisible() {
        return markersVisible;
    }

    /**
     * Preference for the bus-number labels, off when never set.
     */
    public boolean isSwitchOpen() {
        return PrefsUtils.getBoolean("is_map_switchopen", false);
    }

    /**
     * loadData, selectStop, handleLineItems and new bus markers all use aMap, so set it before any
     * of them.
     */
    public void setMap(AMap aMap) {
        this.aMap = aMap;
    }
}
