/*
 * Wraps a single platformPrice string and has no behaviour of its own.
 */
package com.torratix.dtcommon.bean;

public class ResponsePlatformPrice {

    /**
     * platformPrice : "平台价"
     */

    public String platformPrice;
}
