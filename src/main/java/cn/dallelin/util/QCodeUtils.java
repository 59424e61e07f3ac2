/*
 * Renders text as a QR code Bitmap with ZXing. It rejects empty text and non-positive sizes,
 * passes only the non-empty string options as encoding hints, and encodes straight at the target
 * width and height. It then paints each matrix cell in one of two ARGB colors into an ARGB_8888
 * bitmap. Every failure path, including a WriterException from encoding, returns null.
 */
package cn.dallelin.util;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class QCodeUtils {

    /**
     * 使用ZXing库的二维码生成工具类
     * <p>
     * 文字转二维码
     *
     * @param qrContent     二维码中包含的文本内容
     * @param qrCodeWidth   要生成的二维码图片的宽度
     * @param qrCodeHeight  要生成的二维码图片的高度
     * @param characterSet  编码方式（一般使用UTF-8）
     * @param errorLevel    容错率 L：7% M：15% Q：25% H：35%
     * @param blankBorder   空白边距（二维码与边框的空白区域）
     * @param qrColorOfCode 二维码的颜色，可以设置成黑色0XFF000000可读性强
     * @param qrColorOfBg   二维码背景颜色0XFFFFFFFF
     * @return 生成的二维码图片，失败时为null
     */
    public static Bitmap createQRCodeBitmap(String qrContent, int qrCodeWidth, int qrCodeHeight,
                                            String characterSet, String errorLevel,
                                            String blankBorder, int qrColorOfCode, int qrColorOfBg) {
        // 字符串内容判空
        if (TextUtils.isEmpty(qrContent)) {
            return null;
        }
        // 宽和高>0
        if (qrCodeWidth <= 0 || qrCodeHeight <= 0) {
            return null;
        }
        try {
            // Hints left out fall back to ZXing's own defaults for charset, error correction and
            // margin.
            Hashtable<EncodeHintType, String> qrParam = new Hashtable<EncodeHintType, String>();
            // 字符转码格式设置
            if (!TextUtils.isEmpty(characterSet)) {
                qrParam.put(EncodeHintType.CHARACTER_SET, characterSet);
            }
            // 容错级别设置
            if (!TextUtils.isEmpty(errorLevel)) {
                qrParam.put(EncodeHintType.ERROR_CORRECTION, errorLevel);
            }
            // 空白边距设置
            if (!TextUtils.isEmpty(blankBorder)) {
                qrParam.put(EncodeHintType.MARGIN, blankBorder);
            }
            // 生成二维矩阵,编码时指定大小,不要生成了图片以后再进行缩放,这样会模糊导致识别失败
            BitMatrix matrix = new QRCodeWriter().encode(qrContent,
                    BarcodeFormat.QR_CODE, qrCodeWidth, qrCodeHeight, qrParam);
            // 二维矩阵转为一维像素数组,也就是一直横着排了
            int[] pixels = new int[qrCodeWidth * qrCodeHeight];
            for (int y = 0; y < qrCodeHeight; y++) {
                for (int x = 0; x < qrCodeWidth; x++) {
                    // A set bit is a dark module of the code and takes the code color; unset bits
                    // take the background color.
                    if (matrix.get(x, y)) {
                        // 设置二维码的样式以及背景颜色
                        pixels[y * qrCodeWidth + x] = qrColorOfCode;
                    } else {
                        pixels[y * qrCodeWidth + x] = qrColorOfBg;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(qrCodeWidth, qrCodeHeight,
                    Bitmap.Config.ARGB_8888);
            // The stride equals the width because the rows in pixels are packed with no padding.
            bitmap.setPixels(pixels, 0, qrCodeWidth, 0, 0, qrCodeWidth,
                    qrCodeHeight);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }
}
