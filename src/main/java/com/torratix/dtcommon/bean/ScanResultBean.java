/*
 * Holds where a scanned code leads, with fields for each kind of target side by side. jumpType is
 * the int code that tells the kinds apart. No check ties its value to which fields are filled.
 */
package com.torratix.dtcommon.bean;

/**
 * What a scanned code opens: a page, a scheme or a WeChat mini program.
 */
public class ScanResultBean {
    /**
     * jumpType and miniprogramType default to 0 when unset.
     */
    private int jumpType;
    private String url;
    private String scheme;
    /**
     * param is typed Object, so its shape depends on the response; callers must check its runtime
     * type before casting.
     */
    private Object param;
    /**
     * path holds a per-platform target, and only the android entry is modelled.
     */
    private PathBean path;
    private int miniprogramType;
    private String wechatOriginalId;
    /**
     * The WeChat fields stay null unless the response fills them.
     */
    private String wechatHomePageUrl;

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public Object getParam() {
        return param;
    }

    public void setParam(Object param) {
        this.param = param;
    }

    public PathBean getPath() {
        return path;
    }

    public void setPath(PathBean path) {
        this.path = path;
    }

    public int getMiniprogramType() {
        return miniprogramType;
    }

    public void setMiniprogramType(int miniprogramType) {
        this.miniprogramType = miniprogramType;
    }

    public String getWechatOriginalId() {
        return wechatOriginalId;
    }

    public void setWechatOriginalId(String wechatOriginalId) {
        this.wechatOriginalId = wechatOriginalId;
    }

    public String getWechatHomePageUrl() {
        return wechatHomePageUrl;
    }

    public void setWechatHomePageUrl(String wechatHomePageUrl) {
        this.wechatHomePageUrl = wechatHomePageUrl;
    }

    public static class PathBean {
        private String android;

        public String getAndroid() {
            return android;
        }

        public void setAndroid(String android) {
            this.android = android;
        }
    }
}
