package com.torratix.hybridengine.jsbridge;

/**
 * Default BridgeHandler, answers every call with a fixed response.
 */

public class DefaultHandler implements BridgeHandler {

    public String TAG = "DefaultHandler";

    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) {
            function.onCallBack("DefaultHandler response data");
        }
    }

}
