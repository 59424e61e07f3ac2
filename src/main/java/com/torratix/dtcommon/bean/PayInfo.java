/*
 * Wraps a payment response whose single nested field is a pay URL string; both the item and the
 * URL stay null until set.
 */
package com.torratix.dtcommon.bean;

public class PayInfo extends CommonResult {
    private ItemBean item;

    public ItemBean getItem() {
        return item;
    }

    public void setItem(ItemBean item) {
        this.item = item;
    }

    public static class ItemBean {
        private String payUrl;

        public String getPayUrl() {
            return payUrl;
        }

        public void setPayUrl(String payUrl) {
            this.payUrl = payUrl;
        }
    }
}
