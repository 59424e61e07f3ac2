/*
 * Success delivers a parsed CodeResultBean, while errors deliver a Req instead.
 */
package cn.dallelin.listener.applistener;

import cn.dallelin.bean.Req;
import cn.dallelin.bean.appresponse.CodeResultBean;

public interface OnQrCodeDataListener {
    void onSuccess(CodeResultBean codeRspEntity);

    void onError(Req req);
}
