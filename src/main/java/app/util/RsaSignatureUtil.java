/*
 * Signs and verifies text with SHA256withRSA, using keys carried as Base64 strings, and creates
 * such key pairs. A parameter map is first turned into one canonical string by buildSignContent,
 * which sorts the keys and drops the signature entry, so signer and verifier get the same bytes
 * for the same map. Key strings are Base64-decoded and parsed as PKCS#8 for private keys and X.509
 * for public keys, and signatures travel as Base64 text. The signing and verifying methods declare
 * the JCA exceptions, except the two that take a private key string, which return an empty string
 * on any failure.
 */
package app.util;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import app.codec.Base64Codec;

/**
 * @description: Rsa签名工具类
 */
public final class RsaSignatureUtil {

    public static final String CHARSET = "UTF-8";
    public static final String SIGN_ALGORITHM = "SHA256withRSA";
    public static final String SIGN_KEY = "signature";
    public static final String KEY_ALGORITHM = "RSA";
    /**
     * RSA 密钥长度
     */
    public static final int KEY_SIZE = 2048;

    /**
     * Plain holder for the Base64 text of a generated key pair; both fields are public and can
     * also be reached through the accessors.
     */
    public static final class KeyPairStrings {
        public String publicKey;
        public String privateKey;

        public final String getPrivateKey() {
            return privateKey;
        }

        public final void setPrivateKey(String privateKey) {
            this.privateKey = privateKey;
        }

        public final String getPublicKey() {
            return publicKey;
        }

        public final void setPublicKey(String publicKey) {
            this.publicKey = publicKey;
        }
    }


    /**
     * Decodes the Base64 key text into X.509 bytes, builds an RSA public key and hands off to
     * verify; key text that does not parse raises InvalidKeySpecException.
     */
    public static Boolean verifyWithEncodedKey(String content, String sign, String publicKey) throws InvalidKeyException, NoSuchAlgorithmException, SignatureException, InvalidKeySpecException {
        byte[] keyBytes = Base64Codec.decode(publicKey.getBytes());
        KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);

        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
        PublicKey generatePublic = keyFactory.generatePublic(keySpec);
        return verify(content, sign, generatePublic);
    }

    public static Boolean verify(String content, String sign, PublicKey publicKey) throws InvalidKeyException, NoSuchAlgorithmException, SignatureException {

        java.security.Signature signature = java.security.Signature.getInstance(SIGN_ALGORITHM);
        signature.initVerify(publicKey);
        // The signature text is Base64 and is decoded only after the content has been fed in; a
        // signature that does not match makes verify return false.
        byte[] bytes = sign == null ? null : sign.getBytes();
        // The content bytes come from the platform default charset, so signer and verifier must
        // share that charset for non-ASCII text.
        signature.update(content.getBytes());
        return signature.verify(Base64Codec.decode(bytes));
    }

    /**
     * Parses the key the same way as verifyWithEncodedKey and checks it against the canonical
     * string built from the map; the map loses its signature entry along the way.
     */
    public static Boolean verifyParams(Map<String, String> params, String sign, String publicKey) throws InvalidKeyException, NoSuchAlgorithmException, SignatureException, InvalidKeySpecException {
        String content = buildSignContent(params);
        byte[] keyBytes = Base64Codec.decode(publicKey.getBytes());
        KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);

        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
        PublicKey generatePublic = keyFactory.generatePublic(keySpec);
        return verify(content, sign, generatePublic);
    }

    public static Boolean verifyParamsWithKey(Map<String, String> params, String sign, PublicKey publicKey) throws InvalidKeyException, NoSuchAlgorithmException, SignatureException {
        String content = buildSignContent(params);
        return verify(content, sign, publicKey);
    }

    public static String encodeBase64(String content) {
        return new String(Base64Codec.encodeWithFlag(content.getBytes(), true));
    }

    public static String decodeBase64(String content) {
        return new String(Base64Codec.decode(content.getBytes()));
    }

    /**
     * Catches every exception, including the RuntimeException for a null or empty map, and returns
     * an empty string, so callers have to test for that value.
     */
    public static String signParamsWithKeyString(Map<String, String> params, String privateKey) {
        try {
            PrivateKey priKey = parsePrivateKey(privateKey);
            String content = buildSignContent(params);
            return sign(content, priKey);
        } catch (Exception e) {
            return "";
        }
    }

    public static String signParams(Map<String, String> params, PrivateKey privateKey) throws InvalidKeyException, NoSuchAlgorithmException, SignatureException {
        String content = buildSignContent(params);
        return sign(content, privateKey);
    }

    public static String signWithKeyString(String content, String privateKey) {
        try {

            PrivateKey priKey = parsePrivateKey(privateKey);
            return sign(content, priKey);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Signs the content bytes and Base64-encodes the raw signature; with a key from
     * generateKeyPair the signature is 256 bytes before encoding.
     */
    public static String sign(String content, PrivateKey privateKey) throws InvalidKeyException, NoSuchAlgorithmException, SignatureException {
        java.security.Signature signature = java.security.Signature
                .getInstance(SIGN_ALGORITHM);
        signature.initSign(privateKey);
        signature.update(content.getBytes());
        byte[] signed = signature.sign();
        return new String(Base64Codec.encode(signed));
    }

    /**
     * Throws RuntimeException on a null or empty map, removes the signature key from the caller's
     * own map, then joins key=value pairs with & in key order. For example {b=2, signature=x, a=1}
     * becomes a=1&b=2, and a null value shows up as the text null.
     */
    public static String buildSignContent(Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            throw new RuntimeException("参数不能为空");
        }

        if (params.containsKey(SIGN_KEY)) {
            params.remove(SIGN_KEY);
        }

        Map<String, String> sortMap = params;

        // A TreeMap is used as given, so its own comparator decides the order; any other map is
        // copied into a TreeMap sorted in natural String order.
        if(!(params instanceof TreeMap)){
            sortMap = new TreeMap<>(params);
        }

        Set<Map.Entry<String, String>> entries = sortMap.entrySet();
        StringBuilder content = new StringBuilder();
        for (Map.Entry<String, String> entry: entries) {
            content.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
        }
        // Drops the final & left by the loop.
        content = new StringBuilder(content.substring(0, content.length() - 1));

        return content.toString();

    }

    public static PrivateKey parsePrivateKey(String privateKey) throws NoSuchAlgorithmException, InvalidKeySpecException {
        //通过PKCS#8编码的Key指令获得私钥对象
        byte[] encodedKey = Base64Codec.decode(privateKey.getBytes());
        KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
        return keyFactory.generatePrivate(new PKCS8EncodedKeySpec(encodedKey));
    }

    public static PublicKey parsePublicKey(String publicKey) throws NoSuchAlgorithmException, InvalidKeySpecException {
        //通过X509编码的Key获得公钥对象
        byte[] encodeKey = Base64Codec.decode(publicKey.getBytes());
        KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
        return keyFactory.generatePublic(new X509EncodedKeySpec(encodeKey));
    }


    /**
     * Creates a new 2048-bit pair on each call; the private key bytes are PKCS#8 and the public
     * key bytes X.509, the forms that parsePrivateKey and parsePublicKey read back.
     */
    public static RsaSignatureUtil.KeyPairStrings generateKeyPair() throws NoSuchAlgorithmException {
        KeyPairGenerator keyPairGen = KeyPairGenerator.getInstance(KEY_ALGORITHM);
        keyPairGen.initialize(KEY_SIZE, new SecureRandom());
        KeyPair keyPair = keyPairGen.generateKeyPair();

        PrivateKey private_e = keyPair.getPrivate();
        PublicKey public_e = keyPair.getPublic();

        RsaSignatureUtil.KeyPairStrings keyPairStrings = new RsaSignatureUtil.KeyPairStrings();
        keyPairStrings.setPrivateKey(new String(Base64Codec.encode(private_e.getEncoded())));
        keyPairStrings.setPublicKey(new String(Base64Codec.encode(public_e.getEncoded())));
        return keyPairStrings;
    }



}
