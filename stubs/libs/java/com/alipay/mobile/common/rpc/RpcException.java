// Stand-in for the Alipay inside SDK (its mPaaS RPC layer), which no registry serves: only the
// members this app's code calls.
package com.alipay.mobile.common.rpc;

/** A failed RPC call. */
public class RpcException extends RuntimeException {
    /** The code of a call that could not reach the gateway. */
    public static final int NETWORK_ERROR = 2;

    private final int code;

    public RpcException(String message) {
        this(NETWORK_ERROR, message);
    }

    public RpcException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return getMessage();
    }
}
