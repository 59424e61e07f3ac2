package com.torratix.buscode.bean;

/**
 * The offer shown under the ride code.
 */
public class RecommendCode {
    private String describe;
    private String icon;
    private String link;

    public String getDescribe() {
        return describe;
    }

    public String getIcon() {
        return icon;
    }

    public String getLink() {
        return link;
    }
}
