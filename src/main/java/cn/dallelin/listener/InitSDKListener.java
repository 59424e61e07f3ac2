package cn.dallelin.listener;

import cn.dallelin.bean.Req;

/*
* 获取初始化的Listener
* */
public interface InitSDKListener {
    /*
    * 初始化SDK成功
    * */
    void onInitSuccess(Req req);

    /*
    * 初始化SDK失败
    * */
    void onError(Req req);
}
