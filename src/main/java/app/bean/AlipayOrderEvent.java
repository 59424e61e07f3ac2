package app.bean;

/**
 * Event: an Alipay payment the page asks for: the order string to sign (orderType), the page to
 * return to (orderNo), the order id (orderAmount) and whether a cancelled payment still returns
 * to the page (orderExtra).
 */
public class AlipayOrderEvent {
    private final String orderType;
    private final String orderNo;
    private final String orderAmount;
    private final boolean orderExtra;

    public AlipayOrderEvent(String orderType, String orderNo, String orderAmount, boolean orderExtra) {
        this.orderType = orderType;
        this.orderNo = orderNo;
        this.orderAmount = orderAmount;
        this.orderExtra = orderExtra;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public boolean getOrderExtra() {
        return orderExtra;
    }
}
