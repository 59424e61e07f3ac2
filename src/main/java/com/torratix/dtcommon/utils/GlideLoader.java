/*
 * An image loader for the image selector library that displays local image files through Glide.
 */
package com.torratix.dtcommon.utils;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.torratix.dtcommon.R;
import com.yancy.imageselector.ImageLoader;

import java.io.File;

public class GlideLoader implements ImageLoader {
    @Override
    public void displayImage(Context context, String path, ImageView imageView) {
        // path must be a local file path; it is turned into a file Uri. img_default shows both
        // while loading and when loading fails.
        Glide.with(context).load(Uri.fromFile(new File(path))) // 加载本地文件
                .placeholder(R.drawable.img_default)
                .error(R.drawable.img_default)
                .into(imageView);
    }
}
