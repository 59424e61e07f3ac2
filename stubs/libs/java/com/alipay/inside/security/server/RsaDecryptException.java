// Stand-in for the Alipay inside SDK's security code, which no registry serves.
package com.alipay.inside.security.server;

/** The packet's key could not be decrypted. */
public class RsaDecryptException extends Exception {
    public RsaDecryptException() {
        super("rsa decrypt failed");
    }
}
