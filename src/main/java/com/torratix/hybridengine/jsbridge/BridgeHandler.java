package com.torratix.hybridengine.jsbridge;

/**
 * Handles one named call from the page; the answer goes back through the function.
 */
public interface BridgeHandler {

    void handler(String data, CallBackFunction function);
}
