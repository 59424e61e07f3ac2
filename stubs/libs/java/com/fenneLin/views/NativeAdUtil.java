// Stand-in for the fenneLin native-ad SDK core (not in the tree, not served by the registry): no
// ad network is reachable, so every request answers "no ad" (onComplete(null), on the main
// thread); show, click and release have nothing to act on.
package com.fenneLin.views;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class NativeAdUtil {
    private static final NativeAdUtil INSTANCE = new NativeAdUtil();

    public static NativeAdUtil getsInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId) {
    }

    public void requestAd(String channelCode, final MNativeAdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(null);
            }
        });
    }

    public void show(String adId) {
    }

    public void click(Activity activity, String adId) {
    }

    public void release(String adId) {
    }

    public interface MNativeAdListener {
        void onComplete(MNativeAdItem adItem);
    }

    public static class MNativeAdItem {
        private String adId;
        private String adPic;

        public String getAdId() {
            return adId;
        }

        public String getAdPic() {
            return adPic;
        }
    }
}
