/*
 * AdItem subclass that carries one Baidu feed NativeResponse through plain accessors.
 */
package com.torratix.baidu_ads.data;

import com.baidu.mobad.feeds.NativeResponse;

import ads.AdItem;

public class BaiDuAdItemInfo extends AdItem{
    //百度广告承载类
    private NativeResponse nativeResponse;

    public NativeResponse getNativeResponse() {
        return nativeResponse;
    }

    public void setNativeResponse(NativeResponse nativeResponse) {
        this.nativeResponse = nativeResponse;
    }
}
