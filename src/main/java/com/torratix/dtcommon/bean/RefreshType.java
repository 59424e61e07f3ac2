package com.torratix.dtcommon.bean;

/**
 * What a screen does when it comes back to the front: nothing, a plain reload, or a reload after
 * the signed-in user changed.
 */
public enum RefreshType {
    REFRESH_NO,
    REFRESH_NORMAL,
    REFRESH_LOGIN
}
