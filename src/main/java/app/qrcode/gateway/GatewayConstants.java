/*
 * Gathers the string constants for the QR code gateway. These cover method names, request
 * parameter keys, signing settings, the environment base URLs, the gateway path and the API
 * version. Numeric business settings, such as the refresh interval and the retry count, are kept
 * as strings, not numbers.
 */
package app.qrcode.gateway;

/**
 * QR Code API 请求参数常量
 */
public interface GatewayConstants {

    // 接口方法名
    String QUERY_PAYMENT_CHANNEL = "GateWayFadeService.queryUserPaymentChannel";
    String QR_CODE_RECOMMEND = "OperateService.qrCodeRecommend";
    String SET_PAYMENT_CHANNEL = "GateWayFadeService.setUserPaymentChannel";

    // 业务参数
    String CODE_REFRESH_SECONDS = "60";
    /**
     * Like CODE_REFRESH_SECONDS, this count is stored as text.
     */
    String MAX_RETRY = "3";

    // 编码
    String CHARSET = "utf-8";
    /**
     * The standard JCE name for HMAC with SHA-256, as accepted by javax.crypto.Mac.getInstance.
     */
    String HMAC_ALGORITHM = "HmacSHA256";

    // Content Type
    String JSON_CONTENT_TYPE = "application/json";

    // 请求参数键
    String ACCESS_ID_KEY = "access_id";
    String TIMESTAMP_KEY = "timestamp";
    String CHARACTER_KEY = "character";
    String SIGNATURE_METHOD_KEY = "signature_method";
    String SIGNATURE_NONCE_KEY = "signature_nonce";
    String SIGNATURE_KEY = "signature";
    String METHOD_KEY = "method";
    String VERSION_KEY = "version";
    String BIZ_CONTENT_KEY = "biz_content";
    String TOKEN_KEY = "token";

    // 环境地址
    String DEV_BASE_URL = "http://auth-gateway-dev.qrpay.example";
    /**
     * The development and test hosts use plain HTTP, while the production BASE_URL uses HTTPS.
     */
    String TEST_BASE_URL = "http://auth-gateway-test.qrpay.example";
    String BASE_URL = "https://auth-gateway.qrpay.example";

    // 接口地址
    String GATEWAY_PATH = "/qrcode/gateway.do";

    // 填空占位
    String EMPTY_STRING_1 = "";
    String EMPTY_STRING_2 = "";
    String EMPTY_STRING_3 = "";

    // 接口版本
    String API_VERSION = "1.0.0";

    // 填空占位
    String EMPTY_STRING_4 = "";
    String EMPTY_STRING_5 = "";

    // 扩展接口方法名
    String SCROLL_MESSAGE = "OperateService.scrollMessage";
    String QR_CARD_LIST = "QrCardService.list";
    String QR_CARD_REFRESH_CODE = "QrCardService.refreshCode";
}
