/*
 * Compile-time build constants for the payment module's release build, with debugging turned off.
 */
package app.payment;

public final class PaymentConfig {
  public static final String APPLICATION_ID = "com.example.payment";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
}
