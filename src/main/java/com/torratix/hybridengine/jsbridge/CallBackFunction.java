package com.torratix.hybridengine.jsbridge;

/**
 * Carries an answer back to the page for one call.
 */
public interface CallBackFunction {

    void onCallBack(String data);
}
