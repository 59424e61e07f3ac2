// Stand-in for the Baidu ad SDK (not served by the registry): the splash ad. No ad network is
// reachable, so it shows nothing and tells the listener it failed (on the main thread).
package com.baidu.mobads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

public class SplashAd {

    public SplashAd(Context context, ViewGroup container, SplashAdListener listener, String adPlaceId, boolean canClick) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailed("no splash ad for " + adPlaceId));
    }
}
