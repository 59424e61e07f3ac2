/*
 * Stand-in for com.yancy:imageselector (an image picker no registry serves): how the picker draws a
 * picture. Only the members this app calls.
 */
package com.yancy.imageselector;

import android.content.Context;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {
    void displayImage(Context context, String path, ImageView imageView);
}
