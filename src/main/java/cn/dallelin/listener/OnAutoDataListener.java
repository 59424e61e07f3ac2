/*
 * Implementers receive a Req on success and another on error.
 */
package cn.dallelin.listener;

import cn.dallelin.bean.Req;

public interface OnAutoDataListener {
    /*
    * 自动任务执行成功
    * */
    void onSuccess(Req req);

    /*
    * 自动任务执行失败
    * */
    void onError(Req req);
}
