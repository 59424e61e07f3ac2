// Stand-in for the Alipay sign-in SDK's widget base, which no registry serves: only the members
// this app's code calls.
package com.alipay.user.mobile.ui.widget;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/** A bitmap drawable that counts whether a view shows it. */
public class APRecyclingBitmapDrawable extends BitmapDrawable {
    private int displayCount;

    public APRecyclingBitmapDrawable(Resources res, Bitmap bitmap) {
        super(res, bitmap);
    }

    public synchronized void setIsDisplayed(boolean isDisplayed) {
        displayCount += isDisplayed ? 1 : -1;
    }
}
