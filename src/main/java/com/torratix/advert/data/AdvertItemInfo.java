/*
 * Extends AdItem with a native ad response object from the imported feeds SDK and a flag for the
 * ad source. Both are plain get/set fields with no checks, so they stay null or false until set.
 */
package com.torratix.advert.data;

import com.baidu.mobad.feeds.NativeResponse;

import ads.AdItem;

/**
 * FOR :广告对象封装类
 */

public class AdvertItemInfo extends AdItem {

    //判断是百度还是广点通广告
    private boolean gdtBoolean;
    private NativeResponse nativeResponse;



    public NativeResponse getNativeResponse() {
        return nativeResponse;
    }

    public boolean isGdtBoolean() {
        return gdtBoolean;
    }

    public void setGdtBoolean(boolean gdtBoolean) {
        this.gdtBoolean = gdtBoolean;
    }

    public void setNativeResponse(NativeResponse nativeResponse) {
        this.nativeResponse = nativeResponse;
    }
}
