package com.torratix.baidu_ads.service;

/**
 * A Baidu advert that could not be had: 1 program error, 2 the SDK request failed, 3 no ad.
 */
public class BaiDuException extends Exception {
    private final int code;

    public BaiDuException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
