/*
 * Pairs an H5ShareBean with a CallBackFunction so both travel together as one event object;
 * neither is set at construction, so each getter returns null until its setter runs.
 */
package com.torratix.hybridengine.event;

import com.torratix.dtcommon.bean.H5ShareBean;
import com.torratix.hybridengine.jsbridge.CallBackFunction;

/**
 * describe：HTML分享的事件传递
 */

public class H5ShareEvent {

    private H5ShareBean mH5ShareBean;
    private CallBackFunction mCallBackFunction;

    public void setH5ShareBean(H5ShareBean h5ShareBean) {
        mH5ShareBean = h5ShareBean;
    }

    public void setmCallBackFunction(CallBackFunction mCallBackFunction) {
        this.mCallBackFunction = mCallBackFunction;
    }

    public CallBackFunction getmCallBackFunction() {
        return mCallBackFunction;
    }

    public H5ShareBean getH5ShareBean() {
        return mH5ShareBean;
    }
}
