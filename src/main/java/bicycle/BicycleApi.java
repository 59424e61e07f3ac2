package bicycle;

import com.torratix.dtcommon.bean.BaseResponse;
import com.torratix.transferdetail.bean.BicycleStep;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * The shared-bicycle service: the station nearest a point (longitude, latitude, radius, coordType,
 * circType).
 */
public interface BicycleApi {

    @GET("bicycle/getNearestStation")
    Observable<BaseResponse<BicycleStep.BicycleStationBean>> getBicycleStation(@QueryMap Map<String, String> params);
}
