/*
 * Builds a QR code string: a fixed version and length header, the user id and an uppercase hex
 * Unix-seconds timestamp are signed with SM2 using the given key pair, then "15" and the signature
 * are appended.
 */
package com.garvatro.sdk.util;

import com.garvatro.sdk.util.sm.SM2Util;

import java.util.Date;

public class QrcodeUtil {
    private static final String QRCODE_80_VERSION = "81";
    private static final String QRCODE_LENGTH = "0169";

    /**
     * 生成二维码函数
     *
     * @param publicKey  128位十六进制字符串，前64位为x，后64位为y
     * @param privateKey 用于签名，64位十六进制字符串
     * @param uhid       用户标识
     * @param time       写入二维码的时间
     * @return 返回二维码字符串
     */
    public static String getTrafficQrcode80(String publicKey, String privateKey, String uhid, Date time) throws Exception {
        if (publicKey.length() != 128) throw new IllegalArgumentException("publicKey length must be 128");
        if (privateKey.length() != 64) throw new IllegalArgumentException("privateKey length must be 64");
        StringBuilder toSign = new StringBuilder();
        toSign.append(QRCODE_80_VERSION);
        toSign.append(QRCODE_LENGTH);
        toSign.append(uhid);
        // Milliseconds are cut to whole seconds before hex conversion; for example 1700000000
        // seconds gives "6553f100", uppercased to "6553F100".
        String date10s = Long.toString(time.getTime() / 1000L, 16);
        toSign.append(date10s.toUpperCase());
        String x = publicKey.substring(0, 64);
        String y = publicKey.substring(64);
        // Signs only the text built so far, so "15" and the signature must be appended after this
        // call.
        String signature = SM2Util.getSM2Sign(x, y, privateKey, toSign.toString());
        toSign.append("15");
        toSign.append(signature);
        return toSign.toString();
    }
}
