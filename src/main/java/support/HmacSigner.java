/*
 * Signing helpers: hex encoding of bytes, HMAC-SHA256 of a text with a key taken as UTF-8 bytes
 * and returned Base64-encoded through Base64Codec, and a sorted, unencoded key=value query string.
 */
package support;

import java.util.Arrays;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import app.codec.Base64Codec;

public class HmacSigner {

    public static final String SECRET_KEY = "YOUR_SECRET_KEY";

    /**
     * 将byte数组转化为16进制字符串
     * @param digests
     *            byte数组
     * @return 16进制字符串
     */
    public static String toHex(byte[] digests) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; digests != null && i < digests.length; i++) {
            // Masking with 0xFF maps a signed byte into 0..255, so byte -1 gives "ff". A one-digit
            // result such as "a" for 10 gets a leading zero, "0a", so every byte yields two
            // characters.
            String hex = Integer.toHexString(digests[i] & 0xFF);
            if (hex.length() == 1) {
                builder.append('0');
            }
            builder.append(hex);
        }
        return builder.toString().toLowerCase();
    }

    /**
     * 得到明文的hmac-sha256密文，失败时返回明文
     * @param plainText
     *            明文
     * @return hmac-sha256密文
     */
    public static String hmacSha256(String plainText, String secretKey) {
        String encodedText;
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            SecretKeySpec keySpec = new SecretKeySpec(
                    secretKey.getBytes("UTF-8"), "HmacSHA256");
            mac.init(keySpec);
            byte[] encodedData = mac.doFinal(plainText.getBytes("UTF-8"));
            encodedText = new String(Base64Codec.encode(encodedData));
        } catch (Exception e) {
            encodedText = plainText;
            e.printStackTrace();
        }

        return encodedText;
    }

    public static String buildQueryString(Map<String, String> params) {
        // Unlike ApiSigner.buildSignString, nothing is URL-encoded here. {b=2, a=1} builds
        // "&a=1&b=2", and substring(1) removes the leading '&', giving a=1&b=2. An empty map
        // throws StringIndexOutOfBoundsException, and a null map throws NullPointerException.
        String[] keys = params.keySet().toArray(new String[0]);
        Arrays.sort(keys);
        StringBuilder builder = new StringBuilder();
        StringBuilder signedBuilder = new StringBuilder();
        for (String key : keys) {
            signedBuilder.append("&");
            signedBuilder.append(key);
            signedBuilder.append("=");
            signedBuilder.append(params.get(key));
        }
        builder.append(signedBuilder.toString().substring(1));
        return builder.toString();
    }
}
