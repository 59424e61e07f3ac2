/*
 * Holds a parsed server answer for the mine page's entry grid, with the shared result fields from
 * CommonResult and the entries in item in the order given. Each entry carries what it shows
 * (title, image, label icon), an int jumpType, and the destination fields url, scheme,
 * wechatOriginalId, wechatHomePageUrl and miniprogramType.
 */
package com.torratix.mine.bean;

import com.torratix.dtcommon.bean.CommonResult;

import java.util.List;

/**
 * The mine page's icon grid ("diamond" entries) and where each one leads.
 */
public class HomeListBean extends CommonResult {
    /**
     * Null when the answer has no list or before setItem is called, so callers that iterate it
     * must check first.
     */
    private List<ItemBean> item;

    public List<ItemBean> getItem() {
        return item;
    }

    public void setItem(List<ItemBean> item) {
        this.item = item;
    }

    /**
     * Plain holder with a getter and setter for each field; unset strings read as null and unset
     * ints as 0.
     */
    public static class ItemBean {
        private String title;
        private String image;
        private String labelIcon;
        /**
         * An int, so an absent value reads as 0 rather than null.
         */
        private int jumpType;
        private String url;
        private String scheme;
        private String wechatOriginalId;
        private String wechatHomePageUrl;
        private int miniprogramType;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getLabelIcon() {
            return labelIcon;
        }

        public void setLabelIcon(String labelIcon) {
            this.labelIcon = labelIcon;
        }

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

        public int getMiniprogramType() {
            return miniprogramType;
        }

        public void setMiniprogramType(int miniprogramType) {
            this.miniprogramType = miniprogramType;
        }
    }
}
