package app.bean;

/**
 * Event: pay a signed Alipay order (orderId holds the order string) and return to redirectUrl
 * with the outcome.
 */
public class NativeAlipayEvent {
    private final String redirectUrl;
    private final String orderId;
    private final boolean cancelDo;

    public NativeAlipayEvent(String redirectUrl, String orderId, boolean cancelDo) {
        this.redirectUrl = redirectUrl;
        this.orderId = orderId;
        this.cancelDo = cancelDo;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getOrderId() {
        return orderId;
    }

    public boolean isCancelDo() {
        return cancelDo;
    }
}
