package com.alipay.android.phone.inside.commonbiz.iot.network;

import com.alipay.iot.sdk.APIManager;
import com.alipay.mobile.common.netsdkextdependapi.security.SignRequest;
import com.alipay.mobile.common.netsdkextdependapi.security.SignResult;

public class BifrostSecurityManager implements com.alipay.mobile.common.netsdkextdependapi.security.SecurityManager {

    public static final String TAG = BifrostSecurityManager.class.getSimpleName();

    /**
     * Sign the given content.
     *
     * @param request Request holding the content to sign.
     * @return Result carrying the signature and the success flag.
     */
    public SignResult signature(SignRequest request) {
        // A null request or null content returns this result unchanged with no sign set. Success
        // is only set once signing has been attempted.
        SignResult result = new SignResult();
        if (request != null && request.content != null) {
            result.sign = APIManager.getInstance().getSecurityApi().securitySign(request.content);
            // Success follows whether the security API returned a signature. A null sign marks the
            // result as failed.
            if (result.sign == null) {
                result.setSuccess(false);
            } else {
                result.setSuccess(true);
            }

        }
        return result;
    }

    // Pass-through: no encryption is applied.
    @Override
    public String encrypt(String message) {
        return message;
    }

    @Override
    public byte[] encrypt(byte[] array) {
        // Bytes pass through unchanged, but null becomes an empty array, so the byte methods never
        // return null.
        return null == array ? new byte[0] : array;
    }

    // Pass-through: no decryption is applied.
    @Override
    public String decrypt(String encryptInfo) {
        return encryptInfo;
    }

    @Override
    public byte[] decrypt(byte[] array) {
        return null == array ? new byte[0] : array;
    }

    /**
     * Gets the apdid
     *
     * @return Always an empty string
     */
    @Override
    public String getApDid() {
        return "";
    }

    @Override
    public byte[] encrypt(byte[] content, String length) {
        // Same null-to-empty rule as the single-argument form. The length argument is ignored.
        return null == content ? new byte[0] : content;
    }

    @Override
    public byte[] decrypt(byte[] content, String length) {
        return null == content ? new byte[0] : content;
    }
}
