package com.torratix.dtcommon.bean;

/**
 * What a page asks to share: title, text, link and image, a plain text to send as it is, and the
 * kind of share.
 */
public class H5ShareBean {

    private String titleStr;
    private String contentStr;
    private String shareUrlStr;
    private String imageStr;
    private String text;
    private String type;

    public String getTitleStr() {
        return titleStr;
    }

    public void setTitleStr(String titleStr) {
        this.titleStr = titleStr;
    }

    public String getContentStr() {
        return contentStr;
    }

    public void setContentStr(String contentStr) {
        this.contentStr = contentStr;
    }

    public String getShareUrlStr() {
        return shareUrlStr;
    }

    public void setShareUrlStr(String shareUrlStr) {
        this.shareUrlStr = shareUrlStr;
    }

    public String getImageStr() {
        return imageStr;
    }

    public void setImageStr(String imageStr) {
        this.imageStr = imageStr;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
