/*
 * Declares Retrofit endpoints for the home map, each returning an RxJava Observable that emits the
 * parsed response bean; query or form parameters are passed as string maps.
 */
package homemap.api;

import com.torratix.homemap.bean.DingDaDeviceResult;
import com.torratix.homemap.bean.MapPoiBean;
import com.torratix.homemap.bean.MapPoiInfo;
import com.torratix.homemap.bean.MapSurroundingAd;
import com.torratix.homemap.bean.MapSurroundings;
import com.torratix.homemap.bean.SmartBusInfo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Paths without a leading slash resolve under the base URL's path, while getPoiCategories starts
 * with a slash and so resolves from the host root; queryDevices sends its map as a form-encoded
 * POST body.
 */
public interface HomeMapService {

    /**
     * Get nearby stops.
     */
    @GET("lhgj/queryLhgjNearStations")
    Observable<SmartBusInfo> getNearbyStations(@QueryMap Map<String, String> params);


    /**
     * 获取地图附近数据
     */
    @GET("mapSurrounding/getMapSurroundings")
    Observable<MapSurroundings> getSurroundings();

    /**
     * 获取周边顶部广告
     */
    @GET("mapSurrounding/getMapSurroundingAd")
    Observable<MapSurroundingAd> getSurroundingAd();

    /**
     * 获取Poi分类信息
     */
    @GET("/v2/mapSurrounding/getCategory")
    Observable<MapPoiBean> getPoiCategories();


    /**
     * 获取地图附近站点
     */
    @GET("bus/findMapNearbyStopHz")
    Observable<MapPoiInfo> findNearbyStops(@QueryMap Map<String, String> map);

    /**
     * 设备列表
     */
    @FormUrlEncoded
    @POST("ddcx/querydevices")
    Observable<DingDaDeviceResult> queryDevices(@FieldMap Map<String, String> params);
}
