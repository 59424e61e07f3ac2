/*
 * Wraps a route activity response: one item with an image address, a web page address and a
 * channel code, all kept as plain strings.
 */
package com.torratix.dtcommon.bean;

public class RouteActivityInfo extends CommonResult {
    private ItemBean item;

    public ItemBean getItem() {
        return item;
    }

    public void setItem(ItemBean item) {
        this.item = item;
    }

    public static class ItemBean {
        /**
         * None of these strings is checked as a URL here, and each stays null until set.
         */
        private String activityImage;
        private String activityH5;
        private String channelCode;

        public String getActivityImage() {
            return activityImage;
        }

        public void setActivityImage(String activityImage) {
            this.activityImage = activityImage;
        }

        public String getActivityH5() {
            return activityH5;
        }

        public void setActivityH5(String activityH5) {
            this.activityH5 = activityH5;
        }

        public String getChannelCode() {
            return channelCode;
        }

        public void setChannelCode(String channelCode) {
            this.channelCode = channelCode;
        }
    }
}
