/*
 * Plain holder for a points string and two int flags, whitelist and authorization.
 */
package com.torratix.mine.bean;

/**
 * 积分明细model
 */

public class IntegralDetailModel {

    public String point;
    public int isWhite;//是否是白名单内
    public int isAuthorized;
}
