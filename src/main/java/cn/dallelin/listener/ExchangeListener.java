/*
 * Two callbacks, onSuccess and onError, each receiving a Req argument.
 */
package cn.dallelin.listener;

import cn.dallelin.bean.Req;

public interface ExchangeListener {
    void onSuccess(Req req);

    void onError(Req req);
}
