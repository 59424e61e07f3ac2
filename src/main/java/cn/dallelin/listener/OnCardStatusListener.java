package cn.dallelin.listener;

import cn.dallelin.bean.Req;

/*
* 获取发卡状态的Listener
* */
public interface OnCardStatusListener {
    /*
    * 申请成功
    * */
    void onSuccess(Req req);

    /*
    * 申请失败
    * */
    void onError(Req req);
}
