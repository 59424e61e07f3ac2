/*
 * Holds an Alipayauth reference and a CallBackFunction; each setter stores its argument as given,
 * and the matching getter returns that same reference, which is null until set.
 */
package com.torratix.hybridengine.event;

import com.torratix.hybridengine.jsbridge.CallBackFunction;

/**
 * describe：支付宝授权
 */

public class Alipayauth {
    private Alipayauth mAlipayauth;
    private CallBackFunction mCallBackFunction;

    /**
     * This setter assigns mAlipayauth, the value getmAlipayauth returns.
     */
    public void setmH5ShareBean(Alipayauth mAlipayauth) {
        this.mAlipayauth = mAlipayauth;
    }

   public Alipayauth getmAlipayauth(){
        return mAlipayauth;
   }

    public void setCallBackFunction(CallBackFunction mCallBackFunction) {
        this.mCallBackFunction = mCallBackFunction;
    }

    public CallBackFunction getCallBackFunction() {
        return mCallBackFunction;
    }
}
