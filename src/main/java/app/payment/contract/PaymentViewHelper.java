/*
 * Static helper whose releaseView accepts a payment view and does nothing with it.
 */
package app.payment.contract;

public final class PaymentViewHelper {

    public static void releaseView(PaymentContract.PaymentView paymentView) {
    }
}
