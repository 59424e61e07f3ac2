/*
 * Carries the home page notice data in one class that serves as both container and notice: an
 * ItemBean holds a list of further ItemBeans. Each one pairs display fields (title, content,
 * homeImage) with destination fields (jumpType, url, scheme, the mini-program fields, the card
 * fields) and a login flag. The class only stores these values, and which ones apply is left to
 * the code that reads them.
 */
package com.torratix.dtcommon.bean;

import java.util.List;

/**
 * Envelope with a single notice item, plus result and message. The item carries the city's
 * notices (getNotices), each a notice of its own.
 */
public class HomeNoticeInfo extends CommonResult {
    /**
     * Null until set; a reader must check it before calling getNotices.
     */
    private ItemBean item;

    public ItemBean getItem() {
        return item;
    }

    public void setItem(ItemBean item) {
        this.item = item;
    }

    /**
     * A notice: id, title, city, type ("4"/"5" open a line page, "6" a picture notice with
     * homeImage and an action text in content) and the notices it groups.
     */
    public static class ItemBean {
        private int id;
        private String title;
        private String city;
        private String type;
        private String content;
        private String homeImage;
        /**
         * Same type as the outer item, so nesting can go deeper. Nothing here limits the depth,
         * and the list is null when absent.
         */
        private List<ItemBean> notices;
        /**
         * Reads false when the data never sets it.
         */
        private boolean needLogin;
        /**
         * Held as a String, unlike the int jumpType in InformationInfo.ItemsBean, so it must be
         * compared with equals, not ==.
         */
        private String jumpType;
        private String url;
        private String scheme;
        private String wechatOriginalId;
        private String wechatHomePageUrl;
        /**
         * An int that defaults to 0, so an unset value cannot be told from an explicit 0.
         */
        private int miniprogramType;
        private String cardJumpType;
        private String cardAddress;
        private int prileZaId;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getHomeImage() {
            return homeImage;
        }

        public void setHomeImage(String homeImage) {
            this.homeImage = homeImage;
        }

        public boolean isNeedLogin() {
            return needLogin;
        }

        public void setNeedLogin(boolean needLogin) {
            this.needLogin = needLogin;
        }

        public String getJumpType() {
            return jumpType;
        }

        public void setJumpType(String jumpType) {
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

        public String getCardJumpType() {
            return cardJumpType;
        }

        public void setCardJumpType(String cardJumpType) {
            this.cardJumpType = cardJumpType;
        }

        public String getCardAddress() {
            return cardAddress;
        }

        public void setCardAddress(String cardAddress) {
            this.cardAddress = cardAddress;
        }

        public int getPrileZaId() {
            return prileZaId;
        }

        public void setPrileZaId(int prileZaId) {
            this.prileZaId = prileZaId;
        }

        /**
         * Returns the stored list itself, so changes made through it change this notice.
         */
        public List<ItemBean> getNotices() {
            return notices;
        }

        public void setNotices(List<ItemBean> notices) {
            this.notices = notices;
        }

    }
}
