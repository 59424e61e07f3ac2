/*
 * Lists the activities shown under the scanner, each a RouteActivity with an image and fields for
 * a jump target. Every entry carries fields for all three jump kinds. Which of them are filled
 * depends on the response, and nothing here checks that they match jumpType.
 */
package com.torratix.dtcommon.bean;

import java.util.List;

public class ScanBottomActivity extends CommonResult {
    private List<RouteActivity> item;

    public List<RouteActivity> getItem() {
        return item;
    }

    public void setItem(List<RouteActivity> item) {
        this.item = item;
    }

    public static class RouteActivity {
        private String image;
        private int jumpType;  // 0 web page, 1 mini program, 2 app scheme
        private String h5;
        private String wechatOriginalId;
        private String wechatHomePageUrl;
        /**
         * miniprogramType is a raw int code with no mapping in this class.
         */
        private int miniprogramType;
        private String scheme;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        /**
         * Returns the raw code. 0 is both the default when unset and the web page code in the note
         * on the field, so a missing value reads as a web page jump.
         */
        public int getJumpType() {
            return jumpType;
        }

        public void setJumpType(int jumpType) {
            this.jumpType = jumpType;
        }

        public String getH5() {
            return h5;
        }

        public void setH5(String h5) {
            this.h5 = h5;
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

        /**
         * scheme stays null unless the response sets it, so a scheme jump with no scheme yields
         * null here.
         */
        public String getScheme() {
            return scheme;
        }

        public void setScheme(String scheme) {
            this.scheme = scheme;
        }
    }
}
