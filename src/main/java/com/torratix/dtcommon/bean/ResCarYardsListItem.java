/*
 * Public-field holder for one list entry: display fields, a sort int, link targets, jumpType and
 * cardAddress. It implements Serializable, so it can be placed in an Intent or Bundle as a
 * Serializable extra.
 */
package com.torratix.dtcommon.bean;

import java.io.Serializable;

public class ResCarYardsListItem implements Serializable {

    /**
     * id : 10085
     * details : 商场
     * sort : 70
     * jumpType : 1
     */

    public String id;
    public String name;
    public String details;
    public String image;
    public int sort;
    public String wechatHomePageUrl;
    public String wechatOriginalId;
    public String h5url;
    public int jumpType;//1 js2app,2 app2js
    public String cardAddress;



}
