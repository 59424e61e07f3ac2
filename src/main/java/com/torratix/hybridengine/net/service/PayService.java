/*
 * Declares a Retrofit call that form-posts one params string to the pay order-info endpoint and
 * emits the parsed AlipayOrder as an Observable.
 */
package com.torratix.hybridengine.net.service;

import com.torratix.dtcommon.bean.AlipayOrder;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PayService {
    @FormUrlEncoded
    @POST("alipay/getAlipayOrderInfo")
    Observable<AlipayOrder> getAlipayOrder(
            @Field("params")String params);
}
