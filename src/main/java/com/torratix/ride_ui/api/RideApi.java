package com.torratix.ride_ui.api;

import com.torratix.dtcommon.bean.CollectData;
import com.torratix.ride_ui.bean.DiamondKongBean;
import com.torratix.ride_ui.ui.view.banner.bean.BannerBean;
import com.torratix.ride_ui.ui.view.bus.bean.StationResult;
import com.torratix.ride_ui.ui.view.bus.bean.StopResult;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The ride tab's calls: nearby stations and their next buses, the favourite lines' next buses,
 * the function blocks and the banners.
 */
public interface RideApi {

    /**
     * The count stations nearest a point within radius metres, nearest first.
     */
    @GET("ride/nearbyStations")
    Observable<StationResult> getNearbyStations(@Query("lat") double lat, @Query("lng") double lng,
                                                @Query("radius") int radius, @Query("count") int count);

    @GET("ride/nearbyStations")
    Observable<StationResult> fetchNearbyStops(@Query("lng") double lng, @Query("lat") double lat,
                                               @Query("radius") int radius, @Query("count") int count);

    /**
     * Lines and next buses at the stations in stopId (ids joined with commas); area is the search
     * radius in metres the stations came from.
     */
    @GET("ride/stopInfo")
    Observable<StopResult> getStopInfo(@Query("lat") double lat, @Query("lng") double lng,
                                       @Query("area") int area, @Query("stopId") String stopId,
                                       @Query("route") String route, @Query("startStation") String startStation,
                                       @Query("stopName") String stopName);

    @GET("ride/stopInfo")
    Observable<StopResult> fetchStopDetail(@Query("lng") double lng, @Query("lat") double lat,
                                           @Query("area") int area, @Query("stopId") String stopId,
                                           @Query("route") String route, @Query("startStation") String startStation,
                                           @Query("stopName") String stopName);

    /**
     * Next buses of the favourite lines: routeId_stopId pairs and route-stop names, each list
     * joined with commas.
     */
    @GET("ride/collectData")
    Observable<CollectData> getCollectData(@Query("routeAndStopIds") String routeAndStopIds,
                                           @Query("routeIdAndStopNames") String routeIdAndStopNames,
                                           @Query("sbRouteAndStopNames") String sbRouteAndStopNames,
                                           @Query("dtRouteAndStopNames") String dtRouteAndStopNames);

    @GET("ride/diamondKong")
    Observable<DiamondKongBean> getDiamondKong(@Query("type") int type, @Query("version") int version);

    @GET("ride/banner")
    Observable<BannerBean> getBanner();
}
