/*
 * Draws the given view into a bitmap, inserts it into the device's image store under a time-based
 * name and toasts whether the insert worked.
 */
package nh;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Saves the invite card (a view) as a picture in the gallery, named by the time it was saved.
 */
public class InviteImageSaver {

    private final Context context;

    public InviteImageSaver(Context context) {
        this.context = context;
    }

    public void saveImage(View view) throws ParseException {
        // Each side is at least 1 because createBitmap throws on a zero width or height, as a view
        // that has not been laid out yet would give; such a view is saved as a 1×1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The name has second precision, so two saves within the same second get the same name.
        String name = "invite_" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
        // insertImage returns null when it fails, and that null selects the failure toast.
        String uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, name, "");
        Toast.makeText(context, uri != null ? "图片已保存到相册" : "图片保存失败", Toast.LENGTH_SHORT).show();
    }
}
