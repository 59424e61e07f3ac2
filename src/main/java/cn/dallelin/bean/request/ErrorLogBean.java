/*
 * Error log entry holding method name, coordinates, log time, message and scene as strings. Three
 * constructors fill none, all, or only the non-location fields, and every field can also be set or
 * read through plain accessors.
 */
package cn.dallelin.bean.request;

/**
 * 错误日志
 */

public class ErrorLogBean {

    public String lat;//纬度
    public String lon;//经度
    public String logDate;//日志时间
    public String method;//方法名
    public String msg;//错误信息
    public String scene;//场景

    public ErrorLogBean() {//初始化错误日志
    }

    /**
     * Argument order is method, lat, lon, logDate, msg, scene, not the field declaration order;
     * all are Strings, so swapped arguments still compile and land in the wrong fields.
     */
    public ErrorLogBean(String method, String lat, String lon, String logDate, String msg, String scene) {//构造错误日志
        this.method = method;
        this.lat = lat;
        this.lon = lon;
        this.logDate = logDate;
        this.msg = msg;
        this.scene = scene;
    }

    // 第二个参数不会被保存
    public ErrorLogBean(String method, String reserved, String msg, String scene) {//非定位错误日志
        this.method = method;
        this.msg = msg;
        this.scene = scene;
    }

    public String getLat() {
        return this.lat;
    }

    public String getLon() {
        return this.lon;
    }

    public String getLogDate() {
        return this.logDate;
    }

    public String getMethod() {
        return this.method;
    }

    public String getMsg() {
        return this.msg;
    }

    public String getScene() {
        return this.scene;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public void setLogDate(String logDate) {
        this.logDate = logDate;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }
}
