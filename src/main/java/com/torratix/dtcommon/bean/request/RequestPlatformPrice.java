package com.torratix.dtcommon.bean.request;

/**
 * One ride of a transfer plan whose platform price is asked for; sent as JSON in the "list"
 * parameter, so the field names are the request's names.
 */
public class RequestPlatformPrice {
    public String amapId;
    public String routeName;
    public String startStopId;
    public String startStopName;
    public String endStopId;
    public String endStopName;
    public String stopNum;
    public String time;
    public String distince;
    public String cityName;
}
