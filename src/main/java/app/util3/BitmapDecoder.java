/*
 * Loads a downscaled image from a content or file uri in two passes over one BitmapFactory.Options
 * object. readBounds fills only the size fields, decodeSampledBitmap derives a sample size from
 * them, and decodeBitmap then decodes the pixels with those options. Each reader opens and closes
 * its own stream, so the uri is read twice. A null uri, any other scheme or a failure gives a null
 * bitmap.
 */
package app.util3;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public class BitmapDecoder {

    /**
     * Decodes the image at the given uri, sampled down so that its size stays close to the requested width and height.
     */
    public static Bitmap decodeSampledBitmap(Context context, Uri uri, int scaleWidth, int scaleHeight) {

        BitmapFactory.Options options = new BitmapFactory.Options();

        // get bound, below consume no memory, also no bitmap retain.
        options.inJustDecodeBounds = true;
        // readBounds only writes outWidth and outHeight; if it cannot read the uri, those fields
        // keep whatever the new Options object held.
        readBounds(context, uri, options);


        // grow the sample size while a side is still more than 1.4 times the requested size
        int nSample = 1;
        for (int a = 0; a < Integer.MAX_VALUE; a++) {
            // Each side is integer-divided by n and then compared with both tests; for positive
            // targets the 1.4 test is the stricter one, so it alone decides. Example: 4000x3000 to
            // 1000x1000 gives 4000, then 2000, above 1400, so n becomes 3, where 1333 and 1000
            // pass and the loop stops.
            if (((options.outWidth / nSample) > scaleWidth && (options.outWidth / nSample) > scaleWidth * 1.4)
                    || ((options.outHeight / nSample) > scaleHeight && (options.outHeight / nSample) > scaleHeight * 1.4)) {
                nSample++;
            } else {
                break;
            }
        }
        options.inSampleSize = nSample;
        // Must be reset, or the second pass would again fill only the sizes and return no pixels.
        options.inJustDecodeBounds = false;


        // RGB_565 stores two bytes per pixel and no alpha, halving memory compared with ARGB_8888
        // but dropping transparency.
        options.inPreferredConfig = Bitmap.Config.RGB_565;


        Bitmap bitmap = null;
        // Catching Throwable also covers OutOfMemoryError, so a decode that is too large returns
        // null instead of ending the process.
        try {
            bitmap = decodeBitmap(context, uri, options);
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return bitmap;
    }


    /**
     * Returns null unless the scheme is content or file and the stream opens and decodes;
     * exceptions while opening or decoding are swallowed, and an opened stream is closed in the
     * finally step.
     */
    public static Bitmap decodeBitmap(Context context, Uri uri, BitmapFactory.Options options) {
        if (uri == null) {
            return null;
        }


        Bitmap bitmap = null;
        final String scheme = uri.getScheme();
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)
                || ContentResolver.SCHEME_FILE.equals(scheme)) {
            InputStream stream = null;
            try {
                stream = context.getContentResolver().openInputStream(uri);


                bitmap = BitmapFactory.decodeStream(stream, null, options);


            } catch (Exception e) {
                new StringBuilder().append("Unable to open content: ").append(uri);
            } finally {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                        new StringBuilder().append("Unable to close content: ").append(uri);
                    }
                }
            }
        } else if (ContentResolver.SCHEME_ANDROID_RESOURCE.equals(scheme)) {
            new StringBuilder().append("Unable to close content: ").append(uri);
        } else {
            new StringBuilder().append("Unable to close content: ").append(uri);
        }


        return bitmap;
    }


    /**
     * Same open, decode and close path as decodeBitmap, but the result is dropped; with
     * inJustDecodeBounds set, only the size fields of options change.
     */
    public static void readBounds(Context context, Uri uri, BitmapFactory.Options options) {
        if (uri == null) {
            return;
        }


        final String scheme = uri.getScheme();
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)
                || ContentResolver.SCHEME_FILE.equals(scheme)) {
            InputStream stream = null;
            try {
                stream = context.getContentResolver().openInputStream(uri);
                BitmapFactory.decodeStream(stream, null, options);
            } catch (Exception e) {
                new StringBuilder().append("Unable to open content: ").append(uri);
            } finally {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                        new StringBuilder().append("Unable to close content: ").append(uri);
                    }
                }
            }
        } else if (ContentResolver.SCHEME_ANDROID_RESOURCE.equals(scheme)) {
            new StringBuilder().append("Unable to close content: ").append(uri);
        } else {
            new StringBuilder().append("Unable to close content: ").append(uri);
        }
    }
}
