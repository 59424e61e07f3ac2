/*
 * Lists the gateway's result codes and the Chinese status messages shown to users. Both are held
 * as plain strings, so a code must be compared as text. Nothing here pairs a code with a message;
 * that mapping is made wherever a response is handled.
 */
package app.qrcode.gateway;

/**
 * QR Code API 返回状态常量
 */
public interface GatewayStatus {

    /**
     * Each name repeats its value; for example, CODE_10000 equals "10000".
     */
    interface ResultCodes {
        String CODE_0 = "0";
        String CODE_10000 = "10000";
        String CODE_10001 = "10001";
        String CODE_10002 = "10002";
        String CODE_10003 = "10003";
        String CODE_10004 = "10004";
        String CODE_10005 = "10005";
        String CODE_10006 = "10006";
        String CODE_200016 = "200016";
        String CODE_100000 = "100000";
        String CODE_10007 = "10007";
        String CODE_200021 = "200021";
        String CODE_200022 = "200022";
    }

    /**
     * User-facing texts for success, retry prompts, card, recharge, real-name and payment-order
     * states, the blacklist, and network, gateway or data errors.
     */
    interface StatusMessages {
        String SUCCESS = "成功";
        String FAILED_RETRY = "失败，请重试";
        String CARD_NOT_RECEIVED = "未领卡";
        String GO_RECHARGE = "去充值";
        String CODE_ABNORMAL = "码异常";
        String NOT_REAL_NAME_VERIFIED = "没有实名认证";
        String PENDING_PAYMENT = "待补缴";
        String PAYMENT_ORDER_NOT_SET = "未设置扣款顺序";
        String INVALID_PARAMS = "参数非法，请重试";
        String NETWORK_ERROR = "网络异常";
        String NO_DATA = "没有返回数据";
        String GATEWAY_ERROR = "网关错误";
        String RESPONSE_FORMAT_ERROR = "返回数据格式错误";
        String BLACKLISTED = "黑名单";
        String SUGGEST_RECHARGE = "建议去充值";
    }
}
