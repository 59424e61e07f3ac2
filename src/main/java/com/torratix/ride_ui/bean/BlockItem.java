/*
 * Model for one entry in the home/mine (首页/我的) blocks, carrying fields such as type, icon, title,
 * links, WeChat mini-program details and display flags. The int constants are the values type is
 * compared against. TYPE_MORE and TYPE_EMPTY are built by getMoreItem and getEmptyItem and tested
 * by isMore and isEmpty, and isXmAds tests for XMAD. The other members are plain accessors.
 */
package com.torratix.ride_ui.bean;

/**
 * 首页/我的 数据的具体模型
 */
public class BlockItem {
    /**
     * Every code here must stay distinct, because isEmpty, isMore and isXmAds compare type by
     * equality alone.
     */
    public static final int H5_TYPE         =  0;
    public static final int NEARBY_TYPE     =  1;
    public static final int REAL_TIME_TYPE  =  2;
    public static final int COLLECTION_TYPE =  3;
    public static final int NEWS_TYPE       =  4;
    public static final int FEEDBACK_TYPE   =  5;

    /**失物招领 */
    public static final int LOST_AND_FOUND_TYPE   =  6;
    public static final int THIRD_APP   =  9;
    public static final int AD_VIDEO   =  8;
    public static final int METRO   =  10;
    public static final int XMAD   =  11;
    /**微信小程序 */
    public static final int WX_MINIPROGRAM   =  7;

    /**缴费入口 */
    public static final int TYPE_PAY_PAGE =  17;

    /**路径规划 */
    public static final int TYPE_ROUTE_PLANING =  18;

    /**
     * Negative, so they cannot collide with the non-negative codes above.
     */
    public static final int TYPE_MORE       = -1;
    public static final int TYPE_EMPTY      = -2;

    private String androidId;
    // 服务器下发的type
    private int type;
    private int xiaomanAd;
    // icon：图标
    private String icon;
    // title：标题
    private String title;
    // subtitle：子标题
    private String subtitle;
    // url：跳转链接
    private String url;
    /**
     * Gives an item with an empty title whose other fields keep their defaults (null, 0, false).
     */
    public static BlockItem getEmptyItem() {
        return new BlockItem("", TYPE_EMPTY);
    }

    // 是否为编辑状态
    private boolean edit;

    private long id;
    // 微信公众号对应的原始id
    private String wechatOriginalId;
    // 跳转小程序页面的路径
    private String wechatHomePageUrl;
    // 0：小程序 1：测试版小程序 2:体验版小程序  3:开发版
    private int miniprogramType;
    // 导航跳转是否需要登录
    private boolean needLogin;
    // 角标图片地址
    private String cornerImgUrl;
    // 标签文字
    private String labelText;
    // schemeUrl : scheme路径
    private String schemeUrl;
    //标注新功能 1:标注； 0:不标注
    private int markNewFlag;
    private int index;

    /**
     * Leaves type at 0, which equals H5_TYPE, until setType is called.
     */
    public BlockItem() {
    }

    public BlockItem(String title, int type) {
        this.title = title;
        this.type = type;
    }
    /**
     * The placeholder's title is "更多" ("more"); every other field keeps its default.
     */
    public static BlockItem getMoreItem() {
        return new BlockItem("更多", TYPE_MORE);
    }

    public boolean isEmpty() {
        return type == TYPE_EMPTY;
    }

    public boolean isMore() {
        return type == TYPE_MORE;
    }

    public String getAndroidId() {
        return androidId;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public String getCornerImgUrl() {
        return cornerImgUrl;
    }

    public boolean isNeedLogin() {
        return needLogin;
    }


    public String getLabelText() {
        return labelText;
    }

    public String getSchemeUrl() {
        return schemeUrl;
    }

    public int getMiniprogramType() {
        return miniprogramType;
    }

    public String getIcon() {
        return icon;
    }

    public String getWechatHomePageUrl() {
        return wechatHomePageUrl;
    }

    public String getWechatOriginalId() {
        return wechatOriginalId;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public long getId() {
        return id;
    }

    public void setCornerImgUrl(String cornerImgUrl) {
        this.cornerImgUrl = cornerImgUrl;
    }

    public void setLabelText(String labelText) {
        this.labelText = labelText;
    }

    public void setSchemeUrl(String schemeUrl) {
        this.schemeUrl = schemeUrl;
    }

    public void setNeedLogin(boolean needLogin) {
        this.needLogin = needLogin;
    }

    public void setMiniprogramType(int miniprogramType) {
        this.miniprogramType = miniprogramType;
    }

    public void setWechatHomePageUrl(String wechatHomePageUrl) {
        this.wechatHomePageUrl = wechatHomePageUrl;
    }

    public void setWechatOriginalId(String wechatOriginalId) {
        this.wechatOriginalId = wechatOriginalId;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    public boolean isEdit() {
        return edit;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getMarkNewFlag() {
        return markNewFlag;
    }

    /**
     * Per the field's comment, 1 means mark and 0 means don't mark, but any int is stored
     * unchanged.
     */
    public void setMarkNewFlag(int irMarkNewFlag) {
        this.markNewFlag = irMarkNewFlag;
    }

    public int getXiaomanAd() {
        return xiaomanAd;
    }

    public void setXiaomanAd(int xiaomanAd) {
        this.xiaomanAd = xiaomanAd;
    }

    /**
     * True only when type is XMAD (11); the xiaomanAd field is not consulted.
     */
    public boolean isXmAds() {
        return type == XMAD;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
