/*
 * Stand-in for com.yancy:imageselector (an image picker no registry serves): opens the device's own
 * picture picker for a result under IMAGE_REQUEST_CODE; the picked pictures come back as the
 * result intent's data / clip data. Only the members this app calls.
 */
package com.yancy.imageselector;

import android.app.Activity;
import android.content.Intent;

public final class ImageSelector {

    public static final int IMAGE_REQUEST_CODE = 1002;
    public static final int IMAGE_CROP_CODE = 1003;

    private ImageSelector() {
    }

    public static void open(Activity activity, ImageConfig config) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, config.multiSelect);
        activity.startActivityForResult(intent, IMAGE_REQUEST_CODE);
    }
}
