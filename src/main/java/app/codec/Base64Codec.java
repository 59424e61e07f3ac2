package app.codec;

import java.util.Base64;

/**
 * Base64 of byte arrays (keys, signatures, encrypted payloads).
 */
public final class Base64Codec {

    private Base64Codec() {
    }

    public static byte[] encode(byte[] data) {
        return Base64.getEncoder().encode(data);
    }

    /** chunked: lines of 76 characters, each ended by CRLF (MIME). */
    public static byte[] encodeWithFlag(byte[] data, boolean chunked) {
        if (!chunked) {
            return encode(data);
        }
        byte[] body = Base64.getMimeEncoder().encode(data);
        byte[] out = new byte[body.length + 2];
        System.arraycopy(body, 0, out, 0, body.length);
        out[body.length] = '\r';
        out[body.length + 1] = '\n';
        return out;
    }

    /** Skips whitespace and line breaks. */
    public static byte[] decode(byte[] data) {
        return Base64.getMimeDecoder().decode(data);
    }
}
