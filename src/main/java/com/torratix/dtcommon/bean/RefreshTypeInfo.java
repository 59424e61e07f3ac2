package com.torratix.dtcommon.bean;

/**
 * How a web screen refreshes when it comes back to the front.
 */
public class RefreshTypeInfo {
    public RefreshType refreshType;
}
