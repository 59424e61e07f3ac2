/*
 * Wraps one key and value pair in an ItemBean beside the inherited result and message; both parts
 * are plain strings, so any typed value must be parsed by the caller.
 */
package com.torratix.dtcommon.bean;

/**
 * One user setting (keyName, value) kept on the server.
 */
public class AppSettingInfo extends CommonResult {
    /**
     * Null until set, so callers check it before reading keyName or value.
     */
    private ItemBean item;

    public ItemBean getItem() {
        return item;
    }

    public void setItem(ItemBean item) {
        this.item = item;
    }

    public static class ItemBean {
        private String keyName;
        private String value;

        public String getKeyName() {
            return keyName;
        }

        public void setKeyName(String keyName) {
            this.keyName = keyName;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
