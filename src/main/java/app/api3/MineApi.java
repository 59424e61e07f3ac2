/*
 * Retrofit service for the account's points, user authorization, the home icon list, sign-in
 * reminders and carbon-coin sign-in. Each method returns an RxJava Observable, so no request is
 * sent until something subscribes. Responses parse into the bean types named in each signature,
 * and most calls pass no explicit token.
 */
package app.api3;

import com.torratix.dtcommon.bean.BaseResponse;
import com.torratix.dtcommon.bean.BaseResponse2;
import com.torratix.dtcommon.bean.CommonResult;
import com.torratix.dtcommon.bean.MineResult;
import com.torratix.mine.bean.ExpiredDetailModel;
import com.torratix.mine.bean.HomeListBean;
import com.torratix.mine.bean.IntegralDetailModel;
import com.torratix.mine.bean.NewSignInfo;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Only getUserPointExpire takes the token as an explicit header. The Field and FieldMap parameters
 * need FormUrlEncoded, which sends them as a form body, and authorizeUser sends its RequestBody as
 * given, so the caller sets its content type.
 */
public interface MineApi {

    //获取用户当前可用积分
    @GET("userScore/account/getUserPoint")
    Observable<BaseResponse<IntegralDetailModel>> getUserPoint();

    //获取用户即将过期的积分
    @GET("point/getUserPointExpire")
    Observable<BaseResponse2<ExpiredDetailModel>> getUserPointExpire(@Header("token") String token);

    /**
     * 授权用户
     */
    @POST("userScore/account/userAuthorization")
    Observable<BaseResponse<Object>> authorizeUser(@Body RequestBody body);

    /**
     * 首页添加命令icon
     */
    @GET("myHomeIcon/getMyHomeIconList")
    Observable<HomeListBean> getHomeIconList();

    /**
     * 打开签到提醒
     */
    @FormUrlEncoded
    @POST("carboncointask/userOpenSignRemind")
    Observable<CommonResult> openSignRemind(@Field("opType") int opType);

    /**
     * 获取最近签到记录
     */
    @FormUrlEncoded
    @POST("carboncointask/getLatestSignRecords")
    Observable<NewSignInfo> getLatestSignRecords(@FieldMap Map<String, String> options);

    /**
     * 获取碳币入口红点
     */
    @GET("app/getCarbonCoinTaskNewUnread")
    Observable<MineResult> getUnreadCarbonCoinTask();

    /**
     * 碳币签到
     */
    @FormUrlEncoded
    @POST("carboncointask/sign")
    Observable<NewSignInfo> sign(@FieldMap Map<String, String> options);
}
