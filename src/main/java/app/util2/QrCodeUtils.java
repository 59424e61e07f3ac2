/*
 * Draws ZXing bit matrices into ARGB Bitmaps: a CODE_128 barcode, a QR code with a fixed centre
 * image, and a QR code with caller-chosen colours and an optional logo. Each encoder walks the
 * matrix row by row, maps set modules to a dark colour and unset ones to a background colour, and
 * copies the pixel array into a new bitmap. addLogo draws a scaled logo over the centre of an
 * existing bitmap, and createQrCodeWithLogo uses it.
 */
package app.util2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.text.TextUtils;

import com.torratix.dtcommon.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class QrCodeUtils {

    public static final int COLOR_BLACK = 0xFF000000;//二维码
    public static final int COLOR_WHITE = 0xFFFFFFFF;//背景颜色
    public static final int COLOR_TRANSPARENT = 0x00000000;//透明

    /**
     * size is the fraction of the source width and height that the logo should cover, and values
     * outside 0..1 fall back to 0.2. With no source it returns null; with no logo it returns the
     * source unchanged.
     */
    public static Bitmap addLogo(Bitmap src, Bitmap logo, float size) {

        if (src == null) {
            return null;
        }
        if (logo == null) {
            return src;
        }

        if (size < 0 || size > 1) {
            size = 0.2f;
        }

        int srcWidth = src.getWidth();
        int srcHeight = src.getHeight();
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();

        Bitmap targetBmp = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(targetBmp);
        canvas.drawBitmap(src, 0, 0, null);

        int cx = srcWidth / 2;
        int cy = srcHeight / 2;

        // The scale factors fit the logo to size times the source dimension. For example, a
        // 400x400 code, a 100x100 logo and size 0.2 give sx = sy = 400*0.2/100 = 0.8, so the logo
        // is drawn at 80x80.
        float sx = srcWidth * size / logoWidth;
        float sy = srcHeight * size / logoHeight;

        // Scaling around the centre pivot keeps the logo centred when it is then drawn at cx -
        // logoWidth/2, cy - logoHeight/2.
        canvas.scale(sx, sy, cx, cy);

        canvas.drawBitmap(logo, cx - logoWidth / 2, cy - logoHeight / 2, null);

        return targetBmp;
    }

    /**
     * @param content 条形码的内容
     * @return 返回条形码
     */
    public static Bitmap createBarcode(String content) {

        // 生成二维矩阵,编码时指定大小,不要生成了图片以后再进行缩放,这样会模糊导致识别失败
        try {
            BitMatrix matrix = new MultiFormatWriter().encode(content, BarcodeFormat.CODE_128, 3000, 700);

            int w = matrix.getWidth();
            int h = matrix.getHeight();

            // 二维矩阵转为一维像素数组,也就是一直横着排了
            int[] pixels = new int[w * h];

            for (int y = 0; y < h; y++) {
                // offset is the start of row y in the flat row-major array, so pixel (x, y) sits
                // at index y*w + x.
                int offset = y * w;
                for (int x = 0; x < w; x++) {
                    pixels[offset + x] = matrix.get(x, y) ? COLOR_BLACK : COLOR_WHITE;
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, w, 0, 0, w, h);

            return bitmap;

        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds a size-by-size QR code whose unset modules take backgroundColor and draws the bundled
     * qr_ok_center image at its centre.
     */
    public static final Bitmap createQrCode(String text, int size, int backgroundColor) {
        if (backgroundColor == COLOR_TRANSPARENT) {
            backgroundColor = COLOR_TRANSPARENT;
        }

        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
        BitMatrix matrix = null;
        try {
            // A WriterException or an IllegalArgumentException returns null here.
            matrix = multiFormatWriter.encode(text, BarcodeFormat.QR_CODE, size, size);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }

        int w = matrix.getWidth();
        int h = matrix.getHeight();

        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            int offset = y * w;
            for (int x = 0; x < w; x++) {
                pixels[offset + x] = matrix.get(x, y) ? COLOR_BLACK : backgroundColor;
            }
        }

        Bitmap bitmap = BitmapFactory.decodeResource(AppUtils.getAppContext().getResources(), R.drawable.qr_ok_center);
        Bitmap codeBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // The stride passed here is size, which matches w as long as the encoder returns a matrix
        // of the requested width.
        codeBitmap.setPixels(pixels, 0, size, 0, 0, w, h);

        Canvas canvas = new Canvas(codeBitmap);

        canvas.drawBitmap(codeBitmap, 0, 0, null);
        // The centre image is drawn at its own pixel size, offset by half its width and height
        // from the centre of the code.
        canvas.drawBitmap(bitmap, (codeBitmap.getWidth() / 2 - (bitmap.getWidth() / 2)),
                (codeBitmap.getHeight() / 2 - (bitmap.getHeight() / 2)), null);

        return codeBitmap;
    }

    /**
     * 根据内容生成指定大小二维码
     */
    public static Bitmap createQrCodeWithLogo(String content, int width, int height, int colorBlack, int colorWhite, Bitmap logo, float logoSize) {

        // 内容为空则不生成
        if (TextUtils.isEmpty(content)) {
            return null;
        }

        if (width < 0 || height < 0) {
            return null;
        }

        // A margin of 0 removes ZXing's default quiet zone, so the modules fill the requested
        // width and height.
        try {
            /** 1.设置二维码相关配置 */
            Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();

            // 空白边距设置
            hints.put(EncodeHintType.MARGIN, 0);
            /** 2.将配置参数传入到QRCodeWriter的encode方法生成BitMatrix(位矩阵)对象 */
            BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);

            /** 3.创建像素数组,并根据BitMatrix(位矩阵)对象为数组元素赋颜色值 */
            int[] pixels = new int[width * height];

            // These loops index by the requested width and height rather than the matrix's own
            // size, so they rely on the encoder returning exactly those dimensions.
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * width + x] = colorBlack;// 黑色色块像素设置
                    } else {
                        pixels[y * width + x] = colorWhite;// 白色色块像素设置
                    }
                }
            }

            /** 4.创建Bitmap对象,根据像素数组设置Bitmap每个像素点的颜色值,之后返回Bitmap对象 */
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

            // logoSize is passed through to addLogo as the fraction of the code that the logo
            // covers.
            if (logo != null) {
                bitmap = addLogo(bitmap, logo, logoSize);
            }

            return bitmap;

        } catch (WriterException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 根据内容生成二维码
     */
    public static final Bitmap createQrCode(String content) {
        // Gives a 200x200 QR code on a white background.
        return createQrCode(content, 200, COLOR_WHITE);
    }
}
