package com.torratix.dtcommon.bean;

import java.util.List;

/**
 * The app-wide settings the server hands out, each by main type and sub type.
 */
public class AppGlobalConfigInfo extends CommonResult {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /** One setting: config holds its value as text. */
    public static class ItemsBean {
        private String mainType;
        private String subType;
        private String config;

        public String getMainType() {
            return mainType;
        }

        public void setMainType(String mainType) {
            this.mainType = mainType;
        }

        public String getSubType() {
            return subType;
        }

        public void setSubType(String subType) {
            this.subType = subType;
        }

        public String getConfig() {
            return config;
        }

        public void setConfig(String config) {
            this.config = config;
        }
    }
}
