package support;

import java.security.SecureRandom;

/**
 * Makes the one-time signature_nonce of a gateway request (SignParams.fillParams). The generator
 * is made on first use; AccountManager drops it (instance = null) when the gateway is set up again.
 */
public final class NonceUtils {

    public static NonceUtils instance;

    private final SecureRandom random = new SecureRandom();

    private NonceUtils() {
    }

    private static synchronized NonceUtils getInstance() {
        if (instance == null) {
            instance = new NonceUtils();
        }
        return instance;
    }

    /** A fresh random nonce: 32 hex digits. */
    public static String generate() {
        byte[] bytes = new byte[16];
        getInstance().random.nextBytes(bytes);
        StringBuilder nonce = new StringBuilder();
        for (byte b : bytes) {
            nonce.append(String.format("%02x", b));
        }
        return nonce.toString();
    }
}
