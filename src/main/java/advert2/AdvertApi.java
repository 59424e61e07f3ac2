package advert2;

import com.torratix.advert.data.AdvertInfo;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 广告API
 */
public interface AdvertApi {

    /**
     * 按类型获取广告信息
     */
    @GET("/v2/ad/getAdInfo")
    Observable<AdvertInfo> getAdvertInfo(@Query("type") String type);

}
