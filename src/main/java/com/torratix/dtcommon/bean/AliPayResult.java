/*
 * Turns the pay SDK's result map into three strings and keeps them. ResultBean and its nested bean
 * model the JSON held in result for a paid order. The class only stores values: it makes no
 * judgement about success from resultStatus.
 */
package com.torratix.dtcommon.bean;

import android.text.TextUtils;

import java.util.Map;

/**
 * The outcome of an Alipay payment as the pay SDK answers it (resultStatus, result, memo; 9000
 * paid, 6001 cancelled). ResultBean is the JSON of result for a paid order.
 */
public class AliPayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public AliPayResult(Map<String, String> rawResult) {
        // A null map leaves resultStatus, result and memo all null.
        if (rawResult == null) {
            return;
        }
        // Keys other than these three are ignored, and a missing key leaves its field null.
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }

    @Override
    public String toString() {
        // Example: status 9000, memo "ok" and result "x" give
        // resultStatus={9000};memo={ok};result={x}; a missing field prints as null inside its
        // braces.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }

    /**
     * The JSON of a paid order's result.
     */
    public static class ResultBean {
        /**
         * The field names are exactly the snake_case keys of the result JSON.
         */
        private AlipayTradeAppPayResponseBean alipay_trade_app_pay_response;
        private String sign;
        private String sign_type;

        public AlipayTradeAppPayResponseBean getAlipay_trade_app_pay_response() {
            return alipay_trade_app_pay_response;
        }

        public String getSign() {
            return sign;
        }

        public String getSign_type() {
            return sign_type;
        }

        /**
         * The paid trade: the app's order number, Alipay's trade number and the amount.
         */
        public static class AlipayTradeAppPayResponseBean {
            private String code;
            private String msg;
            private String app_id;
            private String out_trade_no;
            private String trade_no;
            private String total_amount;

            public String getCode() {
                return code;
            }

            public String getMsg() {
                return msg;
            }

            public String getApp_id() {
                return app_id;
            }

            public String getOut_trade_no() {
                return out_trade_no;
            }

            public String getTrade_no() {
                return trade_no;
            }

            public String getTotal_amount() {
                return total_amount;
            }
        }
    }
}
