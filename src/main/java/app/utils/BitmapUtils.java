/*
 * Helpers to decode, scale, convert and save bitmaps. Decoding takes two passes. A bounds-only
 * pass fills outWidth and outHeight, calculateInSampleSize turns them into a power-of-two
 * reduction, and a second pass decodes at that size. Every save goes through saveBitmapFile. It
 * rejects empty bitmaps, has FileUtils create the file, writes at quality 100 and closes the
 * stream. The wrappers differ only in how the File is obtained and whether the source is recycled.
 */
package app.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class BitmapUtils {
  /**
   * Doubles the factor while half of each side, divided by it, still exceeds the request, and
   * stops once another doubling would take a side to the request or below. It returns 1 when
   * neither side is larger than requested. Example: a 4000x3000 image with a 480x800 request has
   * halves of 2000x1500. Factor 1 passes, but at factor 2 the height gives 750, which is not above
   * 800, so the result is 2.
   */
  public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
    int height = options.outHeight;
    int width = options.outWidth;
    int inSampleSize = 1;

    if (height > reqHeight || width > reqWidth) {
      int halfHeight = height / 2;
      int halfWidth = width / 2;

      for (; halfHeight / inSampleSize > reqHeight && halfWidth / inSampleSize > reqWidth; inSampleSize *= 2) {
      }
    }

    return inSampleSize;
  }

  /**
   * Recycles the source unless it is returned as the result, so callers must not use the source
   * after this call except through the returned bitmap. Returns null for null input.
   */
  public static Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {
    if (bitmap == null) {
      return null;
    }

    int height = bitmap.getHeight();
    int width = bitmap.getWidth();
    Matrix matrix = new Matrix();
    matrix.postScale((float) newWidth / (float) width, (float) newHeight / (float) height);
    // Filtering is off, so the scale uses no bilinear smoothing.
    Bitmap scaled = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
    if (scaled != bitmap && !bitmap.isRecycled()) {
      bitmap.recycle();
    }

    return scaled;
  }

  public static Bitmap decodeSampledFile(String path, int reqWidth, int reqHeight) {
    BitmapFactory.Options options = new BitmapFactory.Options();
    // If the path can't be decoded, the bounds come back as -1, the factor stays 1 and the second
    // pass returns null.
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(path, options);
    options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
    options.inJustDecodeBounds = false;
    return BitmapFactory.decodeFile(path, options);
  }

  /**
   * A picture file decoded for upload, sampled down to about 480x800; null when it can't be read.
   */
  public static Bitmap getBitmap(String path) {
    return decodeSampledFile(path, 480, 800);
  }

  public static Bitmap nv21ToBitmap(byte[] data, int width, int height) {
    // Format 17 is ImageFormat.NV21. The frame is compressed to an in-memory JPEG at quality 100
    // and decoded back, so the result goes through a lossy round trip. Null comes back when
    // compression fails.
    YuvImage image = new YuvImage(data, 17, width, height, null);
    ByteArrayOutputStream stream = new ByteArrayOutputStream(data.length);
    return image.compressToJpeg(new Rect(0, 0, width, height), 100, stream) ? BitmapFactory.decodeByteArray(stream.toByteArray(), 0, stream.toByteArray().length) : null;
  }

  public static boolean isEmpty(Bitmap bitmap) {
    return bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0;
  }

  public static boolean saveBitmap(Bitmap bitmap, File file, Bitmap.CompressFormat format) {
    return saveBitmapFile(bitmap, file, format, false);
  }

  public static boolean saveBitmapFile(Bitmap bitmap, File file, Bitmap.CompressFormat format, boolean recycle) {
    // Returns false without writing for a null or zero-sized bitmap, or when
    // FileUtils.createOrExistsFile reports false.
    if (!isEmpty(bitmap) && FileUtils.createOrExistsFile(file)) {
      StringBuilder sizeText = new StringBuilder();
      sizeText.append(bitmap.getWidth());
      sizeText.append(", ");
      sizeText.append(bitmap.getHeight());
      // Prints the width and height to standard out, for example "480, 800".
      System.out.println(sizeText.toString());
      BufferedOutputStream outputStream = null;
      boolean saved = false;

      try {
        outputStream = new BufferedOutputStream(new FileOutputStream(file));
        // saved holds the result of compress, and an IOException while opening the file leaves it
        // false. The source is recycled only after compress has run, and only when the recycle
        // flag is set.
        saved = bitmap.compress(format, 100, outputStream);
        if (recycle) {
          if (!bitmap.isRecycled()) {
            bitmap.recycle();
          }
        }
      } catch (IOException e) {
        e.printStackTrace();
      } finally {
        // Runs on every path, so the file handle is released even when compress fails or throws.
        FileUtils.closeQuietly(outputStream);
      }

      return saved;
    } else {
      return false;
    }
  }

  public static boolean saveBitmapToPath(Bitmap bitmap, String path, Bitmap.CompressFormat format) {
    return saveBitmapFile(bitmap, FileUtils.getFileByPath(path), format, false);
  }

  public static boolean saveBitmapToPathRecycle(Bitmap bitmap, String path, Bitmap.CompressFormat format, boolean recycle) {
    return saveBitmapFile(bitmap, FileUtils.getFileByPath(path), format, recycle);
  }
}
