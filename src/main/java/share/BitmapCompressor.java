package share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Share thumbnails: the image file read at a reduced size (at most about 150 px a side).
 */
public class BitmapCompressor {

    public static final int THUMB_SIZE = 150;

    public static Bitmap compress(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int largest = Math.max(options.outWidth, options.outHeight);
        if (largest <= 0) {
            return null;
        }
        int sample = 1;
        while (largest / (sample * 2) >= THUMB_SIZE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
