// Stand-in for the Alipay sign-in SDK's widget base, which no registry serves: only the members
// this app's code calls.
package com.alipay.user.mobile.utils;

import android.content.Context;

public class DensityUtil {
    /** Text size step per gear (gear 0 keeps the size). */
    private static final float GEAR_STEP = 0.1f;

    public static float px2sp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().scaledDensity;
    }

    /** The text size in sp for the given gear. */
    public static float getTextSize(float sp, int gear) {
        return sp * (1 + GEAR_STEP * gear);
    }

    public static boolean isValueEqule(float a, float b) {
        return Math.abs(a - b) < 0.01f;
    }
}
