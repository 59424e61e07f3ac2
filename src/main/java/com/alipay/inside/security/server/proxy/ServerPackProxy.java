/*
 * Unpacks a request made of three length-framed sections (a text envelope, an RSA-encrypted
 * triple-DES key, and an encrypted gzipped body) and packs responses in the same framing. Each
 * section is preceded by six ASCII decimal digits giving its byte length. decrypt recovers the
 * session key with the caller's private key and keeps it in mDesKey. encrypt reuses that key, so
 * on a given instance decrypt must run before encrypt. getPublicKeyUpdateData needs no key because
 * its single frame is not encrypted.
 */
package com.alipay.inside.security.server.proxy;

import com.alipay.inside.security.server.RsaDecryptException;
import com.alipay.inside.security.server.util.DesCBC;
import com.alipay.inside.security.server.util.GzipUtils;
import com.alipay.inside.security.server.util.Rsa;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Locale;

public class ServerPackProxy {
    public static final String UTF_8 = "utf-8";
    /**
     * Every length header is exactly this many characters, for example 42 is written as "000042".
     */
    public static final int FORMAT_LENGTH = 6;
    /**
     * Session key set by decrypt and read by encrypt, so it is shared by successive calls on this
     * instance.
     */
    private String mDesKey;

    /**
     * Reads the six header bytes as decimal text; a header holding non-digits raises
     * NumberFormatException.
     */
    private int unFormatLength(byte[] length) throws UnsupportedEncodingException {
        return Integer.parseInt(new String(length, UTF_8));
    }

    private String formatLength(int length) {
        // Locale.US keeps the zero-padded digits ASCII, so the header is always readable by
        // unFormatLength.
        return String.format(Locale.US, "%06d", length);
    }

    /**
     * Emits a header and payload per array, so packet(a, b) with 5 and 3 bytes yields 6+5+6+3 = 20
     * bytes; no arguments yields null.
     */
    private byte[] packet(byte[]... datas) throws IOException {
        if (datas == null || datas.length == 0) {
            return null;
        }

        ByteArrayOutputStream baos = null;
        DataOutputStream dos = null;
        try {
            baos = new ByteArrayOutputStream();
            dos = new DataOutputStream(baos);
            for (int i = 0; i < datas.length; i++) {
                // A null element throws NullPointerException here.
                int dataSize = datas[i].length;
                dos.write(formatLength(dataSize).getBytes(UTF_8));
                dos.write(datas[i]);
            }
            dos.flush();
            return baos.toByteArray();
        } finally {
            if (baos != null) {
                try {
                    baos.close();
                } catch (Exception e) {

                }
            }
            if (dos != null) {
                try {
                    dos.close();
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * Reads the frames in fixed order: envelope, encrypted key, body; decrypts the key with
     * privateKey, stores it in mDesKey, then triple-DES-decrypts the body and gunzips it.
     */
    public byte[] decrypt(byte[] requestData, String privateKey) throws Exception {
        ByteArrayInputStream bais = null;
        try {
            bais = new ByteArrayInputStream(requestData);
            byte[] lengthBytes = new byte[FORMAT_LENGTH];
            bais.read(lengthBytes);
            int envelopSize = unFormatLength(lengthBytes);
            byte[] envelopBytes = new byte[envelopSize];
            bais.read(envelopBytes);
            String envelopData = new String(envelopBytes);

            lengthBytes = new byte[FORMAT_LENGTH];
            bais.read(lengthBytes);
            byte[] desKeyBytes;
            int desKeyLength = unFormatLength(lengthBytes);
            byte[] desKeyEncrypted = new byte[desKeyLength];
            bais.read(desKeyEncrypted);
            // Any failure inside Rsa.decrypt is replaced by RsaDecryptException without its cause;
            // body and gzip failures propagate as thrown.
            try {
                desKeyBytes = Rsa.decrypt(desKeyEncrypted, privateKey);
            } catch (Exception e) {
                throw new RsaDecryptException();
            }
            // The recovered key is kept as a string so encrypt can reuse it for the response.
            mDesKey = new String(desKeyBytes, UTF_8);
            lengthBytes = new byte[FORMAT_LENGTH];
            bais.read(lengthBytes);
            int dataLength = unFormatLength(lengthBytes);
            byte[] dataBytes = new byte[dataLength];
            bais.read(dataBytes);
            // Decrypt before unzipping, the reverse of encrypt, which zips first and encrypts
            // second.
            dataBytes = decryptBody(mDesKey, dataBytes);
            dataBytes = GzipUtils.unGZip(dataBytes);
            return dataBytes;
        } finally {
            if (bais != null) {
                try {
                    bais.close();
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * Produces two frames, the fixed envelope and the gzipped body encrypted with mDesKey; without
     * an earlier decrypt mDesKey is null and DesCBC fails when it reads the key bytes.
     */
    public byte[] encrypt(byte[] data) throws Exception {
        byte[] envelopData = getResEnvelopData();
        byte[] dataBytes = data;
        dataBytes = GzipUtils.toGzip(dataBytes);
        byte[] dataEncrypted = encryptBody(mDesKey, dataBytes);
        return packet(envelopData, dataEncrypted);
    }

    /**
     * Returns one unencrypted frame whose envelope carries publicKey.
     */
    public byte[] getPublicKeyUpdateData(String publicKey) throws IOException {
        byte[] envelopData = getResEnvelopData(publicKey);
        return packet(envelopData);
    }

    private byte[] getResEnvelopData() throws UnsupportedEncodingException {
        String envelopData = "{\"data\":{\"api_version\":\"1.0\"}}";
        return envelopData.getBytes(UTF_8);
    }

    private byte[] getResEnvelopData(String publicKey) throws UnsupportedEncodingException {
        // The key is placed inside the JSON string as given, alongside api_version.
        String resEnvelopData = "{\"data\":{\"api_version\":\"1.0\",\"public_key\":\"" + publicKey + "\"}}";
        return resEnvelopData.getBytes(UTF_8);
    }

    private byte[] decryptBody(String key, byte[] data) throws Exception {
        return DesCBC.decrypt(key, data);
    }

    private byte[] encryptBody(String key, byte[] data) throws Exception {
        return DesCBC.encrypt(key, data);
    }
}
