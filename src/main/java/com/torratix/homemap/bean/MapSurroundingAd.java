/*
 * Holds the advert reply: the CommonResult envelope plus one item with an image and the fields for
 * each way of opening it. item is null until set.
 */
package com.torratix.homemap.bean;

import com.torratix.dtcommon.bean.CommonResult;

/**
 * The advert at the top of the surroundings page.
 */
public class MapSurroundingAd extends CommonResult {
    private ItemBean item;

    public ItemBean getItem() {
        return item;
    }

    public void setItem(ItemBean item) {
        this.item = item;
    }

    /**
     * jumpType 1 opens url, 2 opens scheme, 3 opens the WeChat mini program.
     */
    public static class ItemBean {
        private String image;
        /**
         * Defaults to 0, which matches none of the documented jump types.
         */
        private int jumpType;
        private String url;
        /**
         * Every target field is stored on its own; the bean does not check that the field matching
         * jumpType is filled.
         */
        private String scheme;
        private String wechatOriginalId;
        private String wechatHomePageUrl;
        /**
         * An int that defaults to 0; the bean does not interpret it.
         */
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
