package com.midanor.socialshare;

/**
 * The targets the share board offers: four platforms, the scan code and the copied link.
 */
public enum ShareEnum {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    SINA,
    SCAN,
    COPY
}
