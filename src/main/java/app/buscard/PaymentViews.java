/*
 * Holds one static bindView hook whose body leaves its target untouched.
 */
package app.buscard;

public final class PaymentViews {

    public static void bindView(PaymentContract.PaymentView target) {
        // No-op.
    }
}
