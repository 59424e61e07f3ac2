/*
 * Stand-in for com.yancy:imageselector (an image picker no registry serves): opens the picker's
 * screen (ImageSelectorActivity) for a result under IMAGE_REQUEST_CODE; the picked pictures come
 * back as the "select_result" path list. Only the members this app calls.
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
        ImageSelectorActivity.config = config;
        activity.startActivityForResult(new Intent(activity, ImageSelectorActivity.class), IMAGE_REQUEST_CODE);
    }
}
