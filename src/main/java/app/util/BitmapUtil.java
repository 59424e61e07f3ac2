/*
 * Static helpers for images and a QR gateway address. Two checks measure an image file's pixel
 * size and its size in kilobytes: one throws and the other returns a flag. Other helpers turn a
 * Bitmap into single-line Base64 JPEG text and make random eight-character codes. The gateway URL
 * comes from a system property or, failing that, from the SDK environment. Both size checks decode
 * the file first and then measure its length through fileSizeKb.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Random;

import app.idcard.IdSafeSdk;

/**
 * @description: Bitmap工具类
 */
public final class BitmapUtil {

    private static final String ALIPAY_BASE_URL = "http://auth-gateway-dev.service.example/qrcode/gateway.do";

    private static final String ALIPAY_URL_TEST = "http://auth-gateway-test.service.example/qrcode/gateway.do";

    private static final String ALIPAY_URL_OFFICIAL = "https://auth-gateway.service.example/qrcode/gateway.do";

    public static String cachedPath = null;

    public static long fileSizeKb(File file) {
        long length = 0;
        if (file.exists() && !file.isDirectory()) {
            // Integer division rounds down, so a 1023-byte file counts as 0 KB and 512,000 bytes
            // as 500; a missing file or a directory also gives 0.
            length = file.length() / 1024;
        }
        return length;
    }

    /**
     * 验证图片基本条件
     */
    public static Bitmap loadValidatedBitmap(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            throw new IllegalArgumentException("图片为空");
        }
        // The limits are inclusive: an 800x500 image passes and an 801-pixel-wide one fails; on
        // success the decoded bitmap goes back to the caller.
        if (bitmap.getWidth() > 800 || bitmap.getHeight() > 500) {
            throw new IllegalArgumentException("图片尺寸不正确");
        }
        long fileSize = fileSizeKb(new File(path));
        if (fileSize > 500) {
            throw new IllegalArgumentException("图片大小不正确");
        }
        return bitmap;
    }

    public static boolean isSmallImage(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return false;
        }

        // Unlike loadValidatedBitmap, failures here come back as false, and the bounds are 480
        // wide by 640 high.
        if (bitmap.getWidth() > 480 || bitmap.getHeight() > 640) {
            return false;
        }

        bitmap.recycle();

        long fileSize = fileSizeKb(new File(path));
        return fileSize <= 500;

    }

    /**
     * 生成随机码
     *
     * @return String
     */
    public static String randomCode() {
        char[] chars = {
                'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N',
                'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', '0', '1',
                '2', '3', '4', '5', '6', '7', '8', '9'
        };
        StringBuffer buffer = new StringBuffer("");
        Random random = new Random();
        int range = chars.length;
        for (int i = 0; i < 8; ) {
            // nextInt(range) yields 0 to 35, so each pass appends one of the 36 characters and the
            // loop ends after eight appends.
            int index = Math.abs(random.nextInt(range));
            if (index >= 0 && index < chars.length) {
                buffer.append(chars[index]);
                i++;
            }
        }
        return buffer.toString();
    }

    public static byte[] toBytes(String text) {
        if (text == null) {
            return null;
        } else {
            // Encodes with the platform default charset.
            return text.getBytes();
        }
    }

    public static String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream output = null;
        try {
            if (bitmap != null) {
                output = new ByteArrayOutputStream();
                // Quality 100 gives the largest JPEG output, and NO_WRAP keeps the Base64 text on
                // one line; a null bitmap or an IOException leaves the result null.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
                output.flush();
                output.close();
                byte[] bitmapBytes = output.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.NO_WRAP);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IoUtils.close(output);
        }
        return result;
    }


    public static String getQrGatewayUrl() {
        // The app's server setting (see app.net.ApiClient) points the gateway there too.
        String server = System.getProperty("api.base.url");
        if (server != null && !server.isEmpty()) {
            // Trailing slashes are stripped before the path is appended, so a value ending in
            // "/api//" produces one ending in "/api/qrcode/gateway.do".
            return server.replaceAll("/+$", "") + "/qrcode/gateway.do";
        }
        int environment = IdSafeSdk.getInstance().getEnvironment();
        // Any environment value other than 1 or 2 keeps this development address as the result.
        String result = ALIPAY_BASE_URL;

        // 0：开发环境，1：测试环境，2：正式环境
        switch (environment) {
            case 0:
                result = ALIPAY_BASE_URL;
                break;
            case 1:
                result = ALIPAY_URL_TEST;
                break;
            case 2:
                result = ALIPAY_URL_OFFICIAL;
                break;
        }

        return result;
    }

}
