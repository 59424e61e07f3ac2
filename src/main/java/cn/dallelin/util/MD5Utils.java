/*
 * The hex helpers turn bytes into lowercase two-digit hex and turn hex pairs back into bytes or a
 * Latin-1 string. md5Encode hashes the UTF-8 bytes of a string with MD5 and returns the digest in
 * Base64.
 */
package cn.dallelin.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import net.iharder.Base64;

public class MD5Utils {

    /**
     * 转换字节数组为16进制字串
     *
     * @param bytes 字节数组
     * @return 16进制字串
     */
    public static String byteArrayToHexString(byte[] bytes) {
        // Each byte adds exactly two characters; an empty array yields an empty string.
        StringBuffer resultSb = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            resultSb.append(byteToHexString(bytes[i]));
        }
        return resultSb.toString();
    }

    /**
     * 将字节转换为16进制字串
     *
     * @param value 字节
     * @return 字节对应的16进制字符串
     */
    private static String byteToHexString(byte value) {
        // Java bytes are signed, so negatives are shifted into 0–255. For example, -1 becomes 255,
        // which splits into 15 and 15 and prints as "ff".
        int unsigned = value;
        if (unsigned < 0)
            unsigned = 256 + unsigned;
        int highDigit = unsigned / 16;
        int lowDigit = unsigned % 16;
        return hexDigits[highDigit] + hexDigits[lowDigit];
    }

    /**
     * MD5加密
     *
     * @param origin 要加密的字符串
     * @return 加密后的字符串
     */
    public static String md5Encode(String origin) {
        String resultString = null;
        try {
            // A null origin throws NullPointerException, which the catch does not cover. The
            // 16-byte digest always encodes to 24 Base64 characters ending in "==".
            resultString = new String(origin);
            MessageDigest md = MessageDigest.getInstance("MD5");
            // The digest is encoded by Base64.encodeBytes, not by byteArrayToHexString.
            // If MD5 is unavailable, the method returns the unhashed copy of origin.
            resultString = Base64.encodeBytes
                    (md.digest(resultString.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException ex) {
        }
        return resultString;
    }

    private static final String[] hexDigits = {
            "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"
    };


    public static byte[] hexToByte( String hex ) {
        int lowCharIndex = 0;
        // An odd trailing character is ignored, e.g. "4a1" gives the single byte 0x4a; a non-hex
        // character throws NumberFormatException.
        int byteLen = hex.length() / 2; // 每两个字符描述一个字节
        byte[] bytes = new byte[byteLen];
        for( int i = 0; i < byteLen; i++ ) {
            lowCharIndex = i * 2 + 1;
            int intVal = Integer.parseInt( String.valueOf( hex.charAt( i * 2 ) ), 16 );
            // The high nibble is shifted left four bits and OR'd with the low one: "c3" gives
            // 12<<4 | 3 = 195, stored as byte -61.
            intVal = ( intVal << 4 ) | Integer.parseInt( String.valueOf( hex.charAt( lowCharIndex ) ), 16 );
            bytes[i] = (byte) intVal;
        }
        return bytes;
    }

    public static String hexToString( String hex ) {
        int lowCharIndex = 0;
        int byteLen = hex.length() / 2; // 每两个字符描述一个字节
        byte[] bytes = new byte[byteLen];
        for( int i = 0; i < byteLen; i++ ) {
            lowCharIndex = i * 2 + 1;
            int intVal = Integer.parseInt( String.valueOf( hex.charAt( i * 2 ) ), 16 );
            intVal = ( intVal << 4 ) | Integer.parseInt( String.valueOf( hex.charAt( lowCharIndex ) ), 16 );
            bytes[i] = (byte) intVal;
        }
        // ISO-8859-1 maps each byte to the char with the same code 0–255, so "41" decodes to "A"
        // and no byte is lost.
        return new String(bytes, StandardCharsets.ISO_8859_1);
    }
}
