/*
 * Wraps Glide requests that load an image URL into an ImageView, with various crops, corner
 * rounding, size overrides and cache settings. It also has a helper that draws a Drawable into a
 * Bitmap. Each Glide call ties the request to the given context's lifecycle, and into() replaces
 * any pending load on the same view.
 */
package app.util2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class ImageLoader {

    //从Drawable中得到Bitmap
    public static Bitmap drawableToBitmap(Drawable drawable) {
        // A drawable without an intrinsic size reports -1 here, and Bitmap.createBitmap rejects
        // that with an exception.
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();

        // An opaque drawable gets RGB_565, which uses half the bytes per pixel of ARGB_8888
        // because no alpha channel is needed.
        Bitmap.Config config =
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565;

        Bitmap bitmap = Bitmap.createBitmap(w, h, config);

        Canvas canvas = new Canvas(bitmap);

        // Bounds are set to the intrinsic size so the whole drawable fills the bitmap.
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;

    }

    //Glide
    public static void loadRoundedImage(Context context, ImageView imageView, int round, String url, @DrawableRes int placeholder) {
        // round is given in dp and is converted to pixels before the corner transform is built.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(AppUtils.dpToPx(round)))
                .placeholder(placeholder);

        Glide.with(context).load(url).apply(requestOptions).into(imageView);
    }

    //Glide
    public static void loadImage(Context context, ImageView imageView, String url, @DrawableRes int placeholder) {
        Glide.with(context).load(url).into(imageView);
    }

    //Glide
    public static void loadCenterCropImage(Context context, ImageView imageView, String url, int width, int height) {
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .override(width, height);
        Glide.with(context).load(url).apply(requestOptions).into(imageView);
    }

    //Glide
    public static void loadTransformedImage(Context context, ImageView imageView, String url, int width, int height, @DrawableRes int placeholder, BitmapTransformation transformation) {
        // Options are applied in order. The second apply adds CenterCrop followed by the caller's
        // transformation, so the image is cropped first and the custom transform runs on the
        // cropped result.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(placeholder)
                                .override(width,height);
        Glide.with(context).load(url).apply(requestOptions).apply(new RequestOptions().transforms(new CenterCrop(),transformation)).into(imageView);
    }

    //Glide
    public static void loadCroppedTransformedImage(Context context, ImageView imageView, String url, @DrawableRes int placeholder, BitmapTransformation transformation) {
        RequestOptions requestOptions = new RequestOptions().placeholder(placeholder);

        Glide.with(context).load(url).apply(requestOptions).apply(new RequestOptions().transforms(new CenterCrop(),transformation)).into(imageView);
    }

    //Glide 是否跳过缓存
    public static void loadImageSkipCache(Context context, ImageView imageView, String url, boolean isSkip) {
        // With isSkip true, the in-memory cache is bypassed, but Glide's disk cache is still used.
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .skipMemoryCache(isSkip);
        Glide.with(context).load(url).apply(requestOptions).into(imageView);
    }
}
