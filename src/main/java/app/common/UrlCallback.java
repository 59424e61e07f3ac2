/*
 * Single callback that receives a URL string.
 */
package app.common;

/**
 * URL回调接口
 */
public interface UrlCallback {
    void onUrlReceived(String url);
}
