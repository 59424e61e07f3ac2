/*
 * Holds one home-screen advert: an image URL, a target URL and a hide flag, with defaults of null
 * and false until set.
 */
package com.torratix.ride_ui.bean;

public class HomeAdverBean {

    /**
     * Read and written only through getImgUrl and setImgUrl; the field's casing differs from those
     * accessor names.
     */
    private String imgurl;
    private String url;
    private boolean hide;

    public String getImgUrl() {
        return imgurl;
    }

    public String getUrl() {
        return url;
    }

    public boolean isHide() {
        return hide;
    }

    public void setHide(boolean hide) {
        this.hide = hide;
    }

    public void setImgUrl(String imgUrl) {
        this.imgurl = imgUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
