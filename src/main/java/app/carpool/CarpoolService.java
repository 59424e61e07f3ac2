/*
 * A Retrofit declaration of four GET calls under the carpool path. Each takes its query parameters
 * as a free-form map and returns an RxJava Observable of the server's BaseResponse envelope. No
 * request is sent until something subscribes.
 */
package app.carpool;

import com.torratix.dtcommon.bean.BaseResponse;
import com.torratix.dtcommon.bean.ResCarInterestsItem;
import com.torratix.dtcommon.bean.ResCarYardsListItem;
import com.torratix.dtcommon.bean.ResUserInfoWithAuth;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * Car yard (carpool) server calls: the interests and yards offered, and the user's details with
 * their real-name authentication.
 */
public interface CarpoolService {

    @GET("carpool/getInterests")
    Observable<BaseResponse<List<ResCarInterestsItem>>> getInterests(@QueryMap Map<String, String> params);

    @GET("carpool/getYardList")
    Observable<BaseResponse<List<ResCarYardsListItem>>> getYardList(@QueryMap Map<String, String> params);

    /**
     * getUserInfo and getUserInfoWithAuth both answer with ResUserInfoWithAuth; only the path
     * differs.
     */
    @GET("carpool/getUserInfo")
    Observable<BaseResponse<ResUserInfoWithAuth>> getUserInfo(@QueryMap Map<String, String> params);

    @GET("carpool/getUserInfoWithAuth")
    Observable<BaseResponse<ResUserInfoWithAuth>> getUserInfoWithAuth(@QueryMap Map<String, String> params);
}
