package app.payment.api;

import com.torratix.dtcommon.bean.AppIdentInfo;
import com.torratix.dtcommon.bean.CommonResult;
import com.torratix.payment.bean.PayBusEquity;
import com.torratix.payment.bean.PayBusEquityDetails;
import com.torratix.payment.bean.PaymentAuthBizData;
import com.torratix.payment.bean.PaymentToken;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The server's ride-code and payment calls (Alipay bus-code authorisation, status reports and
 * the equities shown under the code). The presenters name some calls differently; each name
 * maps to the one endpoint.
 */
public interface BusService {

    /** The signed biz data that starts the Alipay bus-code authorisation. */
    @GET("alipay/busCode/getAuthBizData")
    Observable<PaymentAuthBizData> getAuthBizData();

    /** Trades an Alipay auth code for the user's Alipay id and access token. */
    @FormUrlEncoded
    @POST("alipay/busCode/getToken")
    Observable<PaymentToken> getToken(@Field("authCode") String authCode);

    @FormUrlEncoded
    @POST("alipay/busCode/getToken")
    Observable<PaymentToken> getAuthToken(@Field("authCode") String authCode);

    /** Reports the authorisation's state. */
    @FormUrlEncoded
    @POST("alipay/busCode/uploadAuthStatus")
    Observable<AppIdentInfo> uploadAuthStatus(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("alipay/busCode/uploadAuthStatus")
    Observable<AppIdentInfo> reportAuthStatus(@FieldMap Map<String, String> params);

    /** Reports that the bus card was received. */
    @FormUrlEncoded
    @POST("alipay/busCode/uploadReceiveCardStatus")
    Observable<AppIdentInfo> uploadReceiveCardStatus(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("alipay/busCode/uploadReceiveCardStatus")
    Observable<AppIdentInfo> reportReceiveStatus(@FieldMap Map<String, String> params);

    /** Reports that a code was shown. */
    @FormUrlEncoded
    @POST("alipay/busCode/uploadCodeUpdate")
    Observable<CommonResult> uploadCodeUpdate(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("alipay/busCode/uploadCodeUpdate")
    Observable<CommonResult> reportCodeUpdate(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("alipay/busCode/uploadCodeUpdate")
    Observable<CommonResult> updateCodeStatus(@FieldMap Map<String, String> params);

    /** The equities listed under the ride code. */
    @GET("busCode/getEquity")
    Observable<PayBusEquity> getEquity();

    @GET("busCode/getEquity")
    Observable<PayBusEquity> getBusEquity();

    @GET("busCode/getEquity")
    Observable<PayBusEquity> getPayBusEquity();

    @GET("busCode/getEquity")
    Observable<PayBusEquity> getEquityList();

    /** One equity in full. */
    @GET("busCode/getEquityDetails")
    Observable<PayBusEquityDetails> getEquityDetails(@Query("id") int id);
}
