package app.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.idcard.IdSafeSdk;

/**
 * AES/CBC/PKCS5 with the key as its IV and Base64 text, as the real-name SDK exchanges pictures
 * and ID numbers; the key is the SDK's configured AES key.
 */
public class AesCipher {

    private static AesCipher instance;

    public String key;

    public static synchronized AesCipher getInstance() {
        if (instance == null) {
            instance = new AesCipher();
        }
        instance.key = IdSafeSdk.getInstance().getAesKey();
        return instance;
    }

    /** Encrypts content; "" when it can't (no key, say). */
    public static String encryptAes(String content, String key) {
        try {
            byte[] bytes = cipher(Cipher.ENCRYPT_MODE, key).doFinal(content.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }

    public static String encrypt(String content, String key) {
        return encryptAes(content, key);
    }

    /** Decrypts Base64 cipher text; "" when it can't. */
    public static String decryptAes(String content, String key) {
        try {
            byte[] bytes = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(content, Base64.DEFAULT));
            return new String(bytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        byte[] raw = key.getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(raw, "AES"), new IvParameterSpec(raw));
        return cipher;
    }
}
