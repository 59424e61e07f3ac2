/*
 * Holds the parsed banner answer under CommonResult's shared fields: a list of banners in the
 * server's order, each an image with its jump data.
 */
package com.torratix.ride_ui.ui.view.banner.bean;

import com.torratix.dtcommon.bean.CommonResult;

import java.util.List;

/**
 * The ride tab banners.
 */
public class BannerBean extends CommonResult {
    /**
     * Null when the answer carries no list, so callers must check before iterating.
     */
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * jumpType 1 opens url in the web page, 2 opens scheme, 3 opens the WeChat mini program.
     */
    public static class ItemsBean {
        private String image;
        /**
         * An int, so a banner with no jumpType reads as 0, which matches none of the listed
         * values.
         */
        private int jumpType;
        private String url;
        private String scheme;
        /**
         * Any of these destination fields can be missing from the answer and then reads as null,
         * or 0 for miniprogramType.
         */
        private String wechatOriginalId;
        private String wechatHomePageUrl;
        private int miniprogramType;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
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
