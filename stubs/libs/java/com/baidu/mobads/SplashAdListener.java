// Stand-in for the Baidu ad SDK (not served by the registry): splash ad events.
package com.baidu.mobads;

public interface SplashAdListener {
    void onAdPresent();

    void onAdDismissed();

    void onAdFailed(String errorMsg);

    void onAdClick();

    void onAdEvent();
}
