/*
 * Holds the list of entries for the surroundings page on top of the CommonResult envelope. Each
 * entry is either a place category, by its categoryName, or a link carrying the same jump fields
 * as MapSurroundingAd.ItemBean. The two item classes share no type, so code handling both must
 * read each one separately.
 */
package com.torratix.homemap.bean;

import com.torratix.dtcommon.bean.CommonResult;

import java.util.List;

/**
 * The entries of the surroundings page: categories of places and links.
 */
public class MapSurroundings extends CommonResult {
    /**
     * Null when never set; getItems returns the stored list itself.
     */
    private List<ItemBean> items;

    public List<ItemBean> getItems() {
        return items;
    }

    public void setItems(List<ItemBean> items) {
        this.items = items;
    }

    /**
     * type 1 is a category of places (categoryName is searched around the point); others are links opened by jumpType like the advert.
     */
    public static class ItemBean {
        /**
         * Defaults to 0, so an entry counts as a link unless type is set to 1.
         */
        private int type;
        private String title;
        /**
         * Meaningful only when type is 1; link entries can leave it null.
         */
        private String categoryName;
        private String image;
        /**
         * Follows the same numbering as MapSurroundingAd.ItemBean; 0 is the default and matches
         * none of the documented jump types.
         */
        private int jumpType;
        private String url;
        private String scheme;
        private String wechatOriginalId;
        private String wechatHomePageUrl;
        /**
         * An int that defaults to 0; the bean does not interpret it.
         */
        private int miniprogramType;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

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
