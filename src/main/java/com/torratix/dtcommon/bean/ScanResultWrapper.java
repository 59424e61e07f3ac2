package com.torratix.dtcommon.bean;

/**
 * A scanned route in the shape of a web page's bridge message, handed to JsBridge.
 */
public class ScanResultWrapper {
    private Param params;

    public Param getParams() {
        return params;
    }

    public void setParams(Param params) {
        this.params = params;
    }

    public static class Param {
        private String value;
        private Object data;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public Object getData() {
            return data;
        }

        public void setData(Object data) {
            this.data = data;
        }
    }
}
