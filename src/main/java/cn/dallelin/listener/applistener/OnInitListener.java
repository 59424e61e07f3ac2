/*
 * Two callbacks, onSuccess and onError, each passed a Req instance.
 */
package cn.dallelin.listener.applistener;

import cn.dallelin.bean.Req;

public interface OnInitListener {
    void onSuccess(Req req);

    void onError(Req req);
}
