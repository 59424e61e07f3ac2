// Stand-in for the Alipay inside SDK, which no registry serves: only the members this app's code
// calls.
package com.alipay.android.phone.inside.framework.service;

/** Called once when an SDK service ends. */
public interface IInsideServiceCallback<T> {
    void onComplted(T result);

    void onException(Throwable exception);
}
