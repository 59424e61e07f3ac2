/*
 * Public-field holder for one interests entry: id, display texts, image and tag strings, link
 * targets and an int jumpType. It has no behaviour of its own.
 */
package com.torratix.dtcommon.bean;

public class ResCarInterestsItem {

    /**
     * id : 1
     * name : 我的拾遗
     * details : 我的拾遗
     * wechatHomePageUrl : null
     * jumpType : 1
     */

    public String id;
    public String name;
    public String details;
    public String wechatHomePageUrl;
    public String wechatOriginalId;
    public String imageTag;
    public String angleTag;
    public String h5url;
    public int jumpType;
}
