// Stand-in for the Alipay inside SDK, which no registry serves: only the members this app's code
// calls.
package com.alipay.android.phone.inside.framework.service;

import android.content.Context;

import com.alipay.android.phone.inside.framework.LauncherApplication;

/** A named SDK service: ServiceExecutor runs it with its parameters. */
public abstract class AbstractInsideService<P, R> {

    public Context getContext() {
        return LauncherApplication.getInstance().getApplicationContext();
    }

    public abstract R startForResult(P params) throws Exception;

    public void start(IInsideServiceCallback<R> callback, P params) {
        try {
            R result = startForResult(params);
            if (callback != null) {
                callback.onComplted(result);
            }
        } catch (Throwable e) {
            if (callback != null) {
                callback.onException(e);
            }
        }
    }
}
