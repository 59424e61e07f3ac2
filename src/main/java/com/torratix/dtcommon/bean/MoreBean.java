/*
 * Describes one menu entry. It holds an int icon id, a title, an int type taken from the class
 * constants, optional description texts and a URL, and flags for a right arrow and a red dot. The
 * two constructors set icon, title and type, and one also sets rightDes; everything else goes
 * through setters.
 */
package com.torratix.dtcommon.bean;

/**
 * Type codes run from 0x01 to 0x0a, that is 1 to 10, with no two alike, so a switch on getType can
 * tell every entry apart.
 */
public class MoreBean {
    //城市切换
    public static final int MORE_CITY_SWITCH = 0x01;
    //分享给好友
    public static final int MORE_SHARE = 0x02;
    //意见反馈
    public static final int MORE_FEEDBACK = 0x03;
    //设置
    public static final int MORE_SEETING = 0x04;
    //关于
    public static final int MORE_ABOUT = 0x05;
    public static final int MORE_JS = 0x06;
    public static final int MORE_MARKET = 0x07;
    //卡包
    public static final int CARD_BAG = 0x08;
    //车票商城
    public static final int BUS_MALL = 0x09;
    //邀请码
    public static final int INVITE_CODE = 0x0a;
    /**
     * The icon id is passed through unchanged; nothing here checks it.
     */
    private int iconDrawable;
    private int type;
    /**
     * Defaults to true, so the arrow flag is on unless setShowRightArrow(false) is called, while
     * showRedPoint defaults to false.
     */
    private boolean showRightArrow = true;
    private String title;
    private String des;
    private String rightDes;
    private String url;
    private boolean showRedPoint;
    /**
     * Leaves rightDes, des and url null.
     */
    public MoreBean(int iconDrawable, String title, int type) {
        this.iconDrawable = iconDrawable;
        this.title = title;
        this.type = type;
    }

    /**
     * Adds only rightDes over the three-argument constructor; des and url stay null.
     */
    public MoreBean(int iconDrawable, String title,String rightDes, int type) {
        this.iconDrawable = iconDrawable;
        this.title = title;
        this.rightDes = rightDes;
        this.type = type;
    }

    public String getDes() {
        return des;
    }

    public int getIconDrawable() {
        return iconDrawable;
    }

    public String getRightDes() {
        return rightDes;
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

    public boolean isShowRedPoint() {
        return showRedPoint;
    }

    public boolean isShowRightArrow() {
        return showRightArrow;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setIconDrawable(int iconDrawable) {
        this.iconDrawable = iconDrawable;
    }

    public void setRightDes(String rightDes) {
        this.rightDes = rightDes;
    }

    public void setShowRedPoint(boolean showRedPoint) {
        this.showRedPoint = showRedPoint;
    }

    public void setShowRightArrow(boolean showRightArrow) {
        this.showRightArrow = showRightArrow;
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
}
