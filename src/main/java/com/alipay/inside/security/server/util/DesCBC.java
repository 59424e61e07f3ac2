/*
 * Triple-DES in CBC mode with PKCS5 padding, keyed by the bytes of a string. encrypt and decrypt
 * build the cipher identically, with the same fixed eight-byte IV, so output from one is accepted
 * by the other with the same key.
 */
package com.alipay.inside.security.server.util;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class DesCBC {

    private static String TRI_DES_CBC = "DESede/CBC/PKCS5Padding";

    public static byte[] decrypt(String desKey, byte[] data) throws Exception {
        byte[] decryptedData = null;
        try {
            // The key is the string's bytes in the platform default charset; a byte length DESede
            // does not accept makes cipher init throw.
            SecretKeySpec desKeySpec = new SecretKeySpec(desKey.getBytes(), "DESede");
            // The IV must be identical in both methods or the first decrypted block comes out
            // wrong.
            IvParameterSpec ivParameters = new IvParameterSpec(new byte[8]);
            Cipher cipher = Cipher.getInstance(TRI_DES_CBC);
            cipher.init(Cipher.DECRYPT_MODE, desKeySpec, ivParameters);
            // doFinal strips the padding; a wrong key or damaged data typically surfaces here as a
            // padding exception.
            decryptedData = cipher.doFinal(data);
            return decryptedData;
        } catch (Exception e) {
            throw e;
        }
    }

    public static byte[] encrypt(String desKey, byte[] data) throws Exception {
        byte[] encryptedData = null;
        try {
            SecretKeySpec desKeySpec = new SecretKeySpec(desKey.getBytes(), "DESede");
            IvParameterSpec ivParameters = new IvParameterSpec(new byte[8]);
            Cipher cipher = Cipher.getInstance(TRI_DES_CBC);
            cipher.init(Cipher.ENCRYPT_MODE, desKeySpec, ivParameters);
            encryptedData = cipher.doFinal(data);
            return encryptedData;
        } catch (Exception e) {
            throw e;
        }
    }
}
