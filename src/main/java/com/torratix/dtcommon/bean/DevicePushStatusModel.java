/*
 * Holds two public int fields with no methods; both default to 0.
 */
package com.torratix.dtcommon.bean;

public class DevicePushStatusModel {

    public int carPush;
    public int otherPush;
}
