package com.torratix.payment.bean;

import com.torratix.dtcommon.bean.CommonResult;

/**
 * The Alipay user id and access token the server got for an auth code.
 */
public class PaymentToken extends CommonResult {
    private ItemBean item;

    public ItemBean getItem() {
        return item;
    }

    public void setItem(ItemBean item) {
        this.item = item;
    }

    public static class ItemBean {
        private String userId;
        private String accessToken;

        public String getUserId() {
            return userId;
        }

        public String getAccessToken() {
            return accessToken;
        }
    }
}
