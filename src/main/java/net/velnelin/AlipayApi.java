/*
 * Retrofit interface with one GET request returning a bus-code payment payload as an RxJava
 * Observable.
 */
package net.velnelin;

import com.torratix.buscode.bean.PayBusCodeBizData;

import rx.Observable;

import retrofit2.http.GET;

public interface AlipayApi {

    /**
     * 支付宝 巴士码
     */
    @GET("/v2/alipay/getAlipayInsideUrl")
    Observable<PayBusCodeBizData> getAlipayInsideUrl();

}
