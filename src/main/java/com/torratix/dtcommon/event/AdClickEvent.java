package com.torratix.dtcommon.event;

/**
 * A tap on a native ad, posted on the EventBus; the bus line detail screen hands the ad id to
 * NativeAdUtil.click.
 */
public class AdClickEvent {
    private String adId;

    public AdClickEvent(String adId) {
        this.adId = adId;
    }

    public String getAdId() {
        return adId;
    }
}
