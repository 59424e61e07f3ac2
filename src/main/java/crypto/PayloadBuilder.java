/*
 * Builds a byte payload from the app name, version, key, the app's version code, a seconds
 * timestamp and a data string. The constructor and setData validate their input and throw bv on
 * bad values. buildPayload reads the data field that setData fills, so setData comes first. Any
 * failure while building is reported through ErrorReporter and yields an empty array.
 */
package crypto;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.col.s.bv;

import java.io.ByteArrayOutputStream;

public final class PayloadBuilder {
    public Context context;
    public String name;
    public String version;
    public String key;
    public String data;

    /**
     * The key must be non-empty and at most 256 chars. Only the application context is kept, so
     * the builder holds no reference to the caller's own context.
     */
    public PayloadBuilder(Context context, String name, String version, String key) throws bv {
        if (TextUtils.isEmpty(key) || key.length() > 256) {
            throw new bv("无效的参数 - IllegalArgumentException");
        }
        this.context = context.getApplicationContext();
        this.name = name;
        this.version = version;
        this.key = key;
    }

    /**
     * Accepts 1 to 65536 chars; anything else throws bv.
     */
    public final void setData(String str) throws bv {
        if (TextUtils.isEmpty(str) || str.length() > 65536) {
            throw new bv("无效的参数 - IllegalArgumentException");
        }
        this.data = str;
    }

    /**
     * Fields are written in a fixed order: name, version, key and version code through
     * writeLengthPrefixed, then a 4-byte timestamp, a 2-byte data length and the data bytes.
     */
    public final byte[] buildPayload() {
        byte[] payload = new byte[0];
        ByteArrayOutputStream outputStream = null;
        try {
            outputStream = new ByteArrayOutputStream();
            ByteUtil.writeLengthPrefixed(outputStream, this.name);
            ByteUtil.writeLengthPrefixed(outputStream, this.version);
            ByteUtil.writeLengthPrefixed(outputStream, this.key);
            ByteUtil.writeLengthPrefixed(outputStream, String.valueOf(AppInfo2.getVersionCode(this.context)));
            // Defaults to 0 if reading the clock throws, so the timestamp slot is still 4 bytes.
            int currentTimeMillis = 0;
            try {
                currentTimeMillis = (int) (System.currentTimeMillis() / 1000);
            } catch (Throwable e) {
            }
            outputStream.write(intToBytes(currentTimeMillis));
            outputStream.write(encodeData(this.data));
            outputStream.write(ByteUtil.toBytes(this.data));
            payload = outputStream.toByteArray();
            try {
                outputStream.close();
            } catch (Throwable closeError) {
                closeError.printStackTrace();
            }
        } catch (Throwable error) {
            // Any failure before toByteArray leaves payload as the empty array. The error is
            // reported with fixed tags, and the stream is closed in the finally block.
            try {
                ErrorReporter.report(error, "se", "tds");
                return payload;
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (Throwable closeError) {
                        closeError.printStackTrace();
                    }
                }
            }
        }
        return payload;
    }

    /**
     * Returns the byte length of the data as 2 bytes via ByteUtil.shortToBytes. If the string is
     * empty or its bytes come back null, it returns two zero bytes instead.
     */
    public final byte[] encodeData(String str) {
        if (TextUtils.isEmpty(str)) {
            return new byte[]{(byte) 0, (byte) 0};
        }
        byte[] bytes = ByteUtil.toBytes(this.data);
        if (bytes == null) {
            return new byte[]{(byte) 0, (byte) 0};
        }
        return ByteUtil.shortToBytes(bytes.length);
    }
    /**
     * Big-endian: 0x01020304 becomes {1, 2, 3, 4}. buildPayload uses it for the seconds timestamp.
     */
    public static byte[] intToBytes(int v) {
        byte[] result = new byte[4];
        result[0] = (byte) ((v >> 24) & 0xFF);
        result[1] = (byte) ((v >> 16) & 0xFF);
        result[2] = (byte) ((v >> 8) & 0xFF);
        result[3] = (byte) (v & 0xFF);
        return result;
    }
}
