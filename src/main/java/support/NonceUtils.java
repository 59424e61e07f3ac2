package support;

import java.util.UUID;

/**
 * Makes the one-time signature_nonce of a gateway request (SignParams.fillParams).
 */
public final class NonceUtils {

    private NonceUtils() {
    }

    /** A fresh random nonce: 32 hex digits. */
    public static String generate() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
