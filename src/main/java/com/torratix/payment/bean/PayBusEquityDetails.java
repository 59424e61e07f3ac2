/*
 * Holds the parsed detail answer for one equity under CommonResult's shared fields.
 */
package com.torratix.payment.bean;

import com.torratix.dtcommon.bean.CommonResult;

/**
 * One equity in full: its HTML detail and where its button leads (jumpType 1 a web page, 2 an
 * app, 3 a WeChat mini program).
 */
public class PayBusEquityDetails extends CommonResult {
    private ItemBean item;

    public ItemBean getItem() {
        return item;
    }

    public void setItem(ItemBean item) {
        this.item = item;
    }

    /**
     * Has only getters, so its fields are set only by reflective filling such as JSON parsing, and
     * otherwise stay null or 0.
     */
    public static class ItemBean {
        private int id;
        private String title;
        /**
         * The HTML body is kept as a plain string and is not checked here.
         */
        private String detail;
        private int jumpType;
        private String url;
        /**
         * Any destination field the server leaves out reads as null, or 0 for miniprogramType.
         */
        private String appName;
        private String appPackageName;
        private String wechatOriginalId;
        private String wechatHomePageUrl;
        private int miniprogramType;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getDetail() {
            return detail;
        }

        public int getJumpType() {
            return jumpType;
        }

        public String getUrl() {
            return url;
        }

        public String getAppName() {
            return appName;
        }

        public String getAppPackageName() {
            return appPackageName;
        }

        public String getWechatOriginalId() {
            return wechatOriginalId;
        }

        public String getWechatHomePageUrl() {
            return wechatHomePageUrl;
        }

        public int getMiniprogramType() {
            return miniprogramType;
        }
    }
}
