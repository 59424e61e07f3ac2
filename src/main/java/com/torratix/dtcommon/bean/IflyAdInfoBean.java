package com.torratix.dtcommon.bean;

/**
 * An ad as lists show it (also sent between screens as JSON): its text, image, the mark of its
 * source, and its type ("2" for the GDT kind).
 */
public class IflyAdInfoBean {

    private String text;
    private String image;
    private String adSourceMark;
    private String adType;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getAdSourceMark() {
        return adSourceMark;
    }

    public void setAdSourceMark(String adSourceMark) {
        this.adSourceMark = adSourceMark;
    }

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }
}
