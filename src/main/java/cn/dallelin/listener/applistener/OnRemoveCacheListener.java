/*
 * Single no-argument callback; unlike the others it has no error method.
 */
package cn.dallelin.listener.applistener;

public interface OnRemoveCacheListener {
    void onSuccess();
}
